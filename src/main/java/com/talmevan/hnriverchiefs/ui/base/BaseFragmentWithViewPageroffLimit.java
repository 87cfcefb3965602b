/*
 * Base for pager fragments that load their data once, lazily. initData and bindData run together
 * the first time the fragment is both visible and has a view, whichever of setUserVisibleHint and
 * onCreateView comes second. isPrepared records that a view exists and hasLoaded that the first
 * load happened. Neither flag is reset here, so a recreated view only gets bindData again. The
 * arguments are read once, in onCreate.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragmentWithViewPageroffLimit extends Fragment {
    public LayoutInflater inflater;
    private View mContentView;
    public Bundle arguments;
    protected boolean isVisible = false;
    protected boolean hasLoaded = false;
    protected boolean isPrepared = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // If the view is not created yet, this does nothing and onCreateView performs the
            // first load instead.
            if (isVisible && isPrepared && !hasLoaded) {
                hasLoaded = true;
                initData();
                bindData();
            }  //初始化
        } else {
            isVisible = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getActivity()).inflate(setLayoutResourceID(), null);
        ButterKnife.bind(this, mContentView);
        isPrepared = true;
        if (isVisible && isPrepared && !hasLoaded) {
            hasLoaded = true;
            initData();
            bindData();
        } //初始化
        else if (hasLoaded) {
            bindData();
        }
        return mContentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    public abstract void initData();

    public abstract void bindData();

    // 设置XML的资源文件
    protected abstract int setLayoutResourceID();

}
