/*
 * Pager adapter over a list of fragments with no page titles: the array passed up holds one null
 * slot per fragment.
 */
package com.talmevan.hnriverchiefs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talmevan.hnriverchiefs.adapter.base.FragmentViewPagerAdapter;

import java.util.ArrayList;

public class IndicatorAdapter extends FragmentViewPagerAdapter {

    public IndicatorAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments, new String[fragments.size()]);
    }
}
