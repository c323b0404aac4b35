/*
 * Shows two favorites tabs, stores and goods, as ViewPager pages backed by CollectStoreFragment
 * and CollectGoodsFragment. The radio group and the pager drive each other. Checking a button
 * moves the pager. Selecting a page recolors the buttons, checks the matching one, and reloads
 * that tab's list from page 1. onCreateView runs initData, then initView, then initEVent, because
 * the adapter needs the list and the listeners need the views.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telmevel.common.base.BaseFragment;
import com.telmevel.tsh.purchasemobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 收藏Fragment
 */
public class CollectFragment extends BaseFragment {

    private View view;
    private RadioGroup rg_select;
    private ViewPager vp_content;
    List<Fragment> fragmentList;
    CollectStoreFragment twoFragment;
    CollectGoodsFragment threeFragment;
    private Context mContext;
    private RadioButton rb_store;
    private RadioButton rb_goods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        view = LayoutInflater.from(mContext).inflate(R.layout.fragment_cai_gou, null);
        initData();
        initView();
        initEVent();
        return view;
    }

    /**
     * List order sets the page index: 0 is stores and 1 is goods. The switch statements in
     * initEVent rely on the same indices.
     */
    private void initData() {
        fragmentList = new ArrayList<>();
        twoFragment = new CollectStoreFragment();
        threeFragment = new CollectGoodsFragment();
        fragmentList.add(twoFragment);
        fragmentList.add(threeFragment);
    }

    private void initEVent() {
        rg_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Starts each call from the pager's current page. A checkedId that matches neither
            // button therefore leaves the pager where it is. For example, if the pager is on page
            // 1, it stays on page 1.
            private int mCurrentItem;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCurrentItem = vp_content.getCurrentItem();
                switch (checkedId) {
                    case R.id.rb_store:
                        mCurrentItem = 0;
                        break;

                    case R.id.rb_goods:
                        mCurrentItem = 1;
                        break;
                }
                vp_content.setCurrentItem(mCurrentItem);
            }
        });
        vp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        // The selected tab gets bg_cheng and the other gets txt_color1. This keeps
                        // the colors correct when the page changes by swiping rather than by
                        // tapping.
                        rb_store.setTextColor(getResources().getColor(R.color.bg_cheng));
                        rb_goods.setTextColor(getResources().getColor(R.color.txt_color1));
                        // Checking the button runs onCheckedChanged, which asks the pager for the
                        // page it is already on.
                        rb_store.setChecked(true);
                        // Resets paging before the reload so that each switch to the stores tab
                        // starts again from its first page. The goods case below does the same.
                        twoFragment.page = 1;
                        twoFragment.initData(true);
                        break;
                    case 1:
                        rb_goods.setTextColor(getResources().getColor(R.color.bg_cheng));
                        rb_store.setTextColor(getResources().getColor(R.color.txt_color1));
                        rb_goods.setChecked(true);
                        threeFragment.page = 1;
                        threeFragment.initData(true);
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
        rb_store = (RadioButton) view.findViewById(R.id.rb_store);
        rb_goods = (RadioButton) view.findViewById(R.id.rb_goods);
        // Colors the stores button as selected at the start, to match page 0, which the pager
        // shows by default.
        rb_store.setTextColor(getResources().getColor(R.color.bg_cheng));
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        // The adapter reads fragmentList, so initData must already have run.
        vp_content.setAdapter(new VpAdapter(getFragmentManager()));
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Returns the same two pre-built fragments that the page listener reloads. getCount is the
     * list size, so positions are 0 and 1.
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
