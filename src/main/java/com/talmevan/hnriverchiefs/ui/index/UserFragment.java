/*
 * Hosts three pages (chats, contacts and groups) in a ViewPager, with a tab indicator labelled
 * from cateData. Each onCreateView inflates a new view, and initView creates new page fragments
 * and links the pager and the indicator.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.adapter.IndicatorAdapter;
import com.talmevan.hnriverchiefs.ui.view.IndicatorViewPager;

import java.util.ArrayList;

public class UserFragment extends Fragment {

    private IndicatorViewPager indicatorViewPager;
    private View rootView;
    private TextView kefu;
    /**
     * The labels follow the order in which initView adds the pages, so label i titles page i.
     */
    private String[] cateData = {"会话", "通讯录", "工作组"};
    private ViewPager mViewPager;
    private ArrayList<Fragment> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike GroupFragment, this fragment inflates a new view and builds new pages on every
        // call.
        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        list = new ArrayList<Fragment>();
        list.add(new ChatFragment());
        list.add(new ContactsFragment());
        list.add(new GroupFragment());
        mViewPager = rootView.findViewById(R.id.id_viewpager);
        // The pages are managed by this fragment's child manager, so they go and come back with
        // this fragment's view.
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager = rootView.findViewById(R.id.indicator);
        indicatorViewPager.setTabItems(cateData);
        indicatorViewPager.setViewPager(mViewPager, 0);

    }
}
