/*
 * Base for fragments shown in a pager. The pager's visibility hint sets isVisible and calls
 * onVisible or onInvisible, and onVisible runs initData by default. onCreate calls the createview
 * hook before any view exists. onCreateView inflates the layout from setLayoutResourceID, binds
 * views with ButterKnife, reads the arguments and calls setUpView, and onDestroyView drops the
 * view. initData can therefore run each time the hint turns visible, and a hint may arrive before
 * onCreateView, while mContentView is still null.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talmevan.hnriverchiefs.utils.MyPDialog;

public abstract class BaseFragmentWithViewPager extends Fragment {
    public View mContentView;
    public LayoutInflater inflater;
    private Bundle arguments;

    protected boolean isVisible = false;
    protected boolean hasLoaded = false;
    protected boolean isPrepared = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            // A subclass that overrides onVisible without calling super stops initData from
            // running each time the fragment is shown.
            onVisible();
        } else {
            isVisible = false;
            onInvisible();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createview();
    }

    protected void onInvisible() {
    }

    protected void createview() {
    }

    protected void onVisible() {

        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasLoaded = false;
        // The layout is inflated with no parent, so the layout params on the resource's root are
        // not resolved against container.
        mContentView = LayoutInflater.from(getActivity()).inflate(setLayoutResourceID(), null);
        ButterKnife.bind(this, mContentView);
        arguments = getArguments();
        setUpView();

        return mContentView;
    }

    // 显示加载中
    protected MyPDialog myPDialog;


    public void showDialog(String msg) {
        // The dialog is built on first use and reused for later messages.
        if (myPDialog == null)
            myPDialog = new MyPDialog(getActivity());
        myPDialog.showDialog(msg);
    }

    protected void setUpView() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view tree be freed while the fragment instance stays
        // in the pager.
        mContentView = null;
        hasLoaded = false;
    }

    protected abstract void initData();

    // 设置XML的资源文件
    protected abstract int setLayoutResourceID();


    public void startActivity(Intent intent, Class<?> pCla) {
        getActivity().startActivity(intent);
    }
}
