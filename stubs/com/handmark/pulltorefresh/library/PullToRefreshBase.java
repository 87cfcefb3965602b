// Stand-in for PullToRefreshBase: a layout holding one refreshable view that reports pull-down and pull-up refreshes to its listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /**
     * This stub has no touch handling: a pull-down is reported only when setRefreshing is called,
     * whatever the mode and even while a refresh is already running, whereas the library reports a
     * pull-down when the user drags the view.
     */
    public void setRefreshing() {
        mRefreshing = true;
        if (mListener != null) {
            mListener.onPullDownToRefresh(this);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
    }

    /**
     * A pull-up is reported only when a subclass calls this method; no drag gesture triggers it,
     * unlike the library.
     */
    protected void onPulledUpAtEnd() {
        if (!mRefreshing && mListener != null && (mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END)) {
            mRefreshing = true;
            mListener.onPullUpToRefresh(this);
        }
    }
}
