/*
 * Shows a flash-sale screen with an advert slideshow above two tabs, the first for sales running
 * now and the second for sales about to start. initViews finds the views and fires the PanicHttp
 * request. The two fragments, their ThemeInfoAppVo arguments, the pager adapter and the tab-colour
 * listener are only created once the response arrives, so those fields stay null until then.
 * startAD and stopAD start and stop the slideshow when the base class calls them.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.telmevel.utils.ShowAdvertUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 惠抢购即活动页面
 * tab分为正在抢购跟即将开抢
 **/
public class HuiqianggouActivity extends BaseActivity {

    /**
     * Null until the first response is handled.
     */
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflater;
    /**
     * Its length sets the tab count, so each caption needs a matching fragment in fragmentList.
     */
    private String[] names;
    private FixedIndicatorView fixedIndicatorView;
    private ViewPager viewPager;
    /**
     * Sent with the sale request; nothing here changes it from 1.
     */
    private int type = 1;
    private TopView topView1;
    private SlideShowView ssv;
    /**
     * Index 0 holds the running-sale fragment and index 1 the upcoming one, in the same order as
     * names.
     */
    private List<Fragment> fragmentList;
    private Fragment zhengzai;
    private Fragment jijiang;
    private List<ThemeInfoAppVo> themeInfoAppVos;

    @Override
    protected int setLayout() {
        return R.layout.huiqianggou_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(this.context);
        topView1 = (TopView) findViewById(R.id.tv_huiqianggou);
        ssv = (SlideShowView)findViewById(R.id.ssv);
        new ShowAdvertUtil().showAdvert(this, ssv, this.getClass(), "0000000003", 2, 1);
        fixedIndicatorView = (FixedIndicatorView) findViewById(R.id.moretab_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        names = new String[]{ "正在抢购", "即将开抢"};
        // The request is asynchronous, so the pager is filled in later, in the callback.
        getPanicBuying();
        topView1.getMidView().setText("惠抢购");
        topView1.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void startAD() {
        // Guards against calls before initViews has found the slideshow.
        if(ssv != null){
            ssv.startPlay();
        }
    }

    @Override
    protected void stopAD() {
        if(ssv != null){
            ssv.stopPlay();
        }
    }

    public void getPanicBuying() {
        new PanicHttp(this).getPanicBuying(type, new ReturnCallback(context, "getPanicBuying") {
            @Override
            public void onResponse(ReturnVo rv) {
                // A null parse result is replaced by an empty list so the size checks below cannot
                // fail.
                themeInfoAppVos = JSON.parseArray(rv.getData(), ThemeInfoAppVo.class);
                if(themeInfoAppVos == null){
                    themeInfoAppVos = new ArrayList<>();
                }
                // Fresh fragments are built on every response, replacing the earlier ones.
                fragmentList = new ArrayList<>();
                zhengzai = new ZhengzaiFragment();
                jijiang = new JijiangFragment();
                // With two themes, the first goes to the running tab and the second to the
                // upcoming tab, relying on the response order.
                if(themeInfoAppVos.size()==2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vo", themeInfoAppVos.get(0));
                    zhengzai.setArguments(bundle);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("vo", themeInfoAppVos.get(1));
                    jijiang.setArguments(bundle1);
                }else if(themeInfoAppVos.size()==1){
                    //这时候数组的长度为1，可能是即将抢购或者正在抢购的一个；
                    ThemeInfoAppVo vo = themeInfoAppVos.get(0);
                    // A non-negative begintime is treated as not started yet; e.g. 0 or 120 goes
                    // to the upcoming tab, while -5 goes to the running tab. The two branches
                    // cover every value.
                    if(vo.getBegintime()>=0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vo",vo);
                        jijiang.setArguments(bundle);
                    }else if(vo.getBegintime()<0){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vo",vo);
                        zhengzai.setArguments(bundle);
                    }
                }
                // Both fragments are always added, even with zero or more than two themes, when
                // neither one gets arguments.
                fragmentList.add(zhengzai);
                fragmentList.add(jijiang);
                // Underline bar in the bg_cheng colour, 180 wide, marking the selected tab.
                ColorBar colorBar = new ColorBar(HuiqianggouActivity.this.context, HuiqianggouActivity.this.context.getResources().getColor(R.color.bg_cheng), 3);
                colorBar.setWidth(180);
                fixedIndicatorView.setScrollBar(colorBar);
                indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
                indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                // Keeps the neighbouring page alive, so with two pages both fragments stay loaded.
                indicatorViewPager.setPageOffscreenLimit(1);
                indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                    @Override
                    public void onIndicatorPageChange(int oldIndex, int index) {

                        // Resets the old tab's text to txt_color1 and highlights the new one; any
                        // failure, such as a missing tab view, is caught and the user is asked to
                        // reopen the screen.
                        try {
                            TextView textView1 = (TextView) ((LinearLayout) fixedIndicatorView.getItemView(oldIndex)).findViewById(R.id.tab_name_tv);
                            textView1.setTextColor(getResources().getColor(R.color.txt_color1));
                            TextView textView = (TextView) ((LinearLayout) fixedIndicatorView.getItemView(index)).findViewById(R.id.tab_name_tv);
                            textView.setTextColor(getResources().getColor(R.color.bg_cheng));
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyToast.showToast(context,"活动商品已更新，请重新进入");
                        }

                    }
                });
            }
        });
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Driven by names, so fragmentList must hold at least names.length entries or
            // getFragmentForPage goes out of range.
            return names.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            // Reuses the recycled tab view when one is given; otherwise inflates tab_top_ll.
            LinearLayout tabLL = (LinearLayout) (convertView == null ? inflater.inflate(R.layout.tab_top_ll, container, false) : convertView);
            TextView tabNameTV = (TextView) tabLL.findViewById(R.id.tab_name_tv);

            // The first tab starts highlighted to match the initial page 0, and only its line_view
            // is hidden; other tabs keep the layout's default.
            if (position == 0) {
                tabNameTV.setTextColor(getResources().getColor(R.color.bg_cheng));
                tabLL.findViewById(R.id.line_view).setVisibility(View.INVISIBLE);
            }
            // For the two positions used, the modulo leaves the index unchanged.
            tabNameTV.setText(names[position % names.length]);
            return tabLL;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Reads the list built in the response callback, so it is only valid after that
            // callback has run.
            return fragmentList.get(position);
        }
    }

}
