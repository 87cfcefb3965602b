/*
 * Builds in code a dialog with five NumberPickers for year, month, day, hour and minute. The
 * pickers stay in step with one Calendar, selected, which is kept between the start and end times
 * given as "yyyy-MM-dd HH:mm". showSpecificTime must be called before show, because show reads it
 * when it hides or shows the time wheels. Each wheel change rebuilds selected from all five wheels
 * and calls refresh, which clamps the time and narrows the bounds of each wheel. Confirm passes
 * the chosen time to the ResultHandler in the same format.
 */
package com.talmevan.hnriverchiefs.widget.customdatepicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog picking a date (and, if asked, a time) between a start and an end, both "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {
    /**
     * Picker i edits Calendar field FIELDS[i], so the month wheel holds Calendar's zero-based
     * month.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler handler;
    /**
     * selected is created once and reused by every show call, while start and end are fixed in the
     * constructor.
     */
    private final Calendar start, end, selected = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[5];
    private boolean specificTime;
    private boolean loop;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start = parse(startDate);
        end = parse(endDate);
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void show(String currentTime) {
        // An unreadable currentTime throws IllegalArgumentException from parse before any dialog
        // is built.
        selected.setTimeInMillis(parse(currentTime).getTimeInMillis());
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < pickers.length; i++) {
            pickers[i] = new NumberPicker(context);
            // The month wheel shows value + 1, so January, which Calendar stores as 0, reads "01".
            // The other wheels show their value padded to two digits.
            pickers[i].setFormatter(i == 1 ? new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.CHINA, "%02d", value + 1);
                }
            } : new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.CHINA, "%02d", value);
                }
            });
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = pickers[2].getValue();
                    // The day is set to 1 first so a change of month or year cannot roll the date
                    // over: from 31 January, picking February would otherwise land in March. The
                    // saved day is then capped at the new month's length, so 31 becomes 28 or 29.
                    selected.set(pickers[0].getValue(), pickers[1].getValue(), 1, pickers[3].getValue(), pickers[4].getValue());
                    selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    refresh();
                }
            });
            // The hour and minute wheels are hidden unless specificTime is set, but their values
            // still go into selected. A pick of only a date therefore keeps the hour and minute of
            // currentTime, clamped into range.
            pickers[i].setVisibility(i < 3 || specificTime ? View.VISIBLE : View.GONE);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the clamped selection, formatted with the same pattern the constructor
                // used to parse the start and end.
                handler.handle(format.format(selected.getTime()));
                dialog.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // Gives each wheel its bounds and value before the dialog is first drawn.
        refresh();
        dialog.setContentView(root);
        dialog.show();
    }

    private void refresh() {
        // Clamping comes first so that each wheel value set below lies within the bounds it is
        // given.
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        // A wheel is bounded by the start or end field only while every wheel before it equals the
        // start or end. Example: start 2020-03-15, end 2021-06-10 and selected 2020-05-01 give
        // years 2020 to 2021, months March to December, and days 1 to 31, since May is past March.
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < pickers.length; i++) {
            int field = FIELDS[i], value = selected.get(field);
            NumberPicker picker = pickers[i];
            picker.setMinValue(atStart ? start.get(field) : selected.getActualMinimum(field));
            picker.setMaxValue(atEnd ? end.get(field) : selected.getActualMaximum(field));
            picker.setValue(value);
            picker.setWrapSelectorWheel(loop);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
    }

    private Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(time));
        } catch (ParseException e) {
            // A date string that cannot be read fails at once, with the string as the message;
            // this applies to the constructor and to show.
            throw new IllegalArgumentException(time, e);
        }
        return calendar;
    }

    /**
     * Receives the confirmed time as a "yyyy-MM-dd HH:mm" string; cancel does not call it.
     */
    public interface ResultHandler {
        void handle(String time);
    }
}
