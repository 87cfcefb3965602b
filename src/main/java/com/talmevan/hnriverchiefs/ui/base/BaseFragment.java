/*
 * Subclasses supply a layout id and optional hooks; the base keeps the host activity from attach
 * time so it can start screens.
 */
package com.talmevan.hnriverchiefs.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates setLayoutResourceID(), binds ButterKnife, then runs setUpView() and init().
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here so doActivity works, and it stays null until the fragment is attached.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, view);
        // Hooks run after binding, so subclasses can use bound fields, and setUpView runs before
        // init.
        setUpView();
        init();
        return view;
    }

    protected abstract int setLayoutResourceID();

    protected void setUpView() {
    }

    protected void init() {
    }

    public void doActivity(Class<?> c) {
        startActivity(new Intent(activity, c));
    }
}
