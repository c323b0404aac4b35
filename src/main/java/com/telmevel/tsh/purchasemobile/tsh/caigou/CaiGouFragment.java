/*
 * Inflates the purchase layout, hides its radio group, and sets up a ViewPager with one page
 * holding a LiShiCaiGouFragment. showDeleteView and showSubmitView forward the host activity's
 * edit toggle to that child. onCreateView has to run initData, initView and initEVent in that
 * order. The adapter reads fragmentList, and the listener is attached to the pager that initView
 * creates.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.telmevel.common.base.BaseFragment;
import com.telmevel.tsh.purchasemobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购Fragment
 */
public class CaiGouFragment extends BaseFragment {

    private View view;
    private RadioGroup rg_select;
    private ViewPager vp_content;
    List<Fragment> fragmentList;
    /**
     * Assigned only in initData. The forwarding methods below therefore work only after
     * onCreateView has run, and throw NullPointerException before that.
     */
    LiShiCaiGouFragment oneFragment;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // Inflating with a null parent means the layout's own root layout_ attributes are not
        // applied against a container.
        view = LayoutInflater.from(mContext).
                inflate(R.layout.fragment_cai_gou, null);
        initData();
        initView();
        initEVent();
        return view;
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        oneFragment = new LiShiCaiGouFragment();
        fragmentList.add(oneFragment);
    }

    /**
     * Passes the call to the same child instance the pager shows, because getItem returns that
     * object.
     */
    public void showDeleteView() {
        oneFragment.showDeleteView();
    }

    public void showSubmitView() {
        oneFragment.showSubmitView();
    }

    private void initEVent() {

        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the only page. Selecting it resets the child to page 1 and reloads it
                // with initData(true).
                switch (position) {
                    case 0:
                        oneFragment.page = 1;
                        oneFragment.initData(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        rg_select = (RadioGroup) view.findViewById(R.id.rg_select);
        // Hidden because one page needs no tab selector.
        rg_select.setVisibility(View.GONE);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        // The adapter reads fragmentList when it is asked for items, which is why initData must
        // run before this line.
        vp_content.setAdapter(new VpAdapter(getFragmentManager()));

    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Returns the pre-built fragments from fragmentList instead of creating new ones. getCount is
     * the list size, so positions run from 0 to size-1. Here that is only 0.
     */
    public class VpAdapter extends FragmentStatePagerAdapter {


        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment frgment;
            frgment = fragmentList.get(position);
            return frgment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
