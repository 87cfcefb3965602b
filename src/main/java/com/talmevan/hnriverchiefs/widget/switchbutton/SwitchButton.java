/*
 * Draws a two-state switch itself. onMeasure asks for 50 by 28 dp unless the parent imposes
 * another size. onDraw paints a pill-shaped track, green when checked and grey otherwise, with a
 * white circle at the right end when checked and at the left end when not. The checked state and
 * the toggle on click come from CompoundButton.
 */
package com.talmevan.hnriverchiefs.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off toggle drawn as a rounded track with a round thumb; a click toggles it.
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompoundButton toggles its checked state in performClick, so the view must be clickable
        // to react to taps.
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The dp sizes are turned into pixels with the screen density, so on a density-2 screen
        // the size wished for is 100 by 56 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The circle's centre sits r from either end and its radius is r - 2, which leaves a thin
        // rim of track: a view 28 px tall gets a radius of 12 at x = 14 or x = w - 14.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - 2, paint);
    }
}
