/*
 * An ExpandableListView that changes no behaviour. Its setHeaderView only forwards to
 * addHeaderView, so each call adds one more header rather than replacing the earlier one.
 */
package com.talmevan.hnriverchiefs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class CustomExpandListview extends ExpandableListView {

    public CustomExpandListview(Context context) {
        super(context);
    }

    public CustomExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        addHeaderView(view);
    }
}
