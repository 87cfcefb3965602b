/*
 * Builds a horizontal strip of equal-width tab labels and keeps it in step with a ViewPager.
 * setTabItems replaces all children with one TextView per title; setViewPager stores the pager,
 * listens for page changes and selects a start page. Both paths end in highlight, which colors the
 * chosen tab and resets all others, so tapping a tab and swiping the pager give the same colors.
 * Call setTabItems before setViewPager: highlight only colors tabs that already exist.
 */
package com.talmevan.hnriverchiefs.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab texts bound to a ViewPager: a click selects the page, a page change highlights its tab.
 */
public class IndicatorViewPager extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private ViewPager mViewPager;

    public IndicatorViewPager(Context context) {
        this(context, null);
    }

    public IndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItems(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Copied into a final local so each tab's listener captures its own position.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setTextColor(COLOR_NORMAL);
            // 10 dp in pixels: at density 3.0 the top and bottom padding are 30 px each.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, pad, 0, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tabs still work with no pager attached; a tap then only recolors the strip.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                    // Coloring here does not rely on the pager reporting a page change.
                    highlight(index);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third of the
            // width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        // Keeps the tab colors in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // position should be a valid page index and, for the highlight to show, also a tab index.
        viewPager.setCurrentItem(position);
        highlight(position);
    }

    private void highlight(int position) {
        // The cast assumes every child was added by setTabItems.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
