/*
 * Extends the pull-to-refresh container with load-more on a ListView child. The list is found
 * lazily on the first layout pass, and this layout registers itself as the list's scroll listener.
 * onScroll sets isLoading before calling onLoad, so the caller must call setLoading(false) when
 * its load ends or no further load will fire.
 */
package com.talmevan.hnriverchiefs.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Pull-down refresh plus load-more: onLoad fires when the child ListView is scrolled so that its
 * last item is visible, unless a load or a refresh is running.
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    /**
     * Starts at -1 so the first onScroll call always counts as a position change.
     */
    private int lastFirstVisible = -1;

    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only until a list is found; only direct children are checked, so a ListView nested
        // deeper is never attached.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    // A ListView holds a single scroll listener, so this replaces any listener set
                    // on it before.
                    mListView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll also fires on layout and data changes without any movement; comparing the first
        // visible position skips calls where it stayed the same.
        boolean scrolled = firstVisibleItem != lastFirstVisible;
        lastFirstVisible = firstVisibleItem;
        // firstVisibleItem > 0 skips lists that fit on screen, e.g. 5 items all visible with first
        // 0. With first 12, 8 visible and 20 total, 12 + 8 >= 20, so a load starts.
        if (scrolled && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && mOnLoadListener != null && !isLoading && !isRefreshing()) {
            isLoading = true;
            mOnLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
