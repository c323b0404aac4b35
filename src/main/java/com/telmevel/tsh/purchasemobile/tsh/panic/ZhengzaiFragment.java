/*
 * Shows one panic-buying theme's goods: a countdown to the theme's deadline, plus either one paged
 * grid or, when the theme has categories, a tab strip over a ViewPager with one ZhengzaiView page
 * per category. onCreate reads the ThemeInfoAppVo from the "vo" argument. onCreateView wires the
 * views, the pull-to-refresh control and the grid adapter, then calls getThemeCategory. That
 * response looks at vo's category list to choose between the grid path and the tab path. Pull down
 * and pull up go to whichever path is active: the fragment's own page counter drives the grid,
 * while each ZhengzaiView keeps its own page. When the countdown ends, the host activity is asked
 * to reload panic-buying data.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeCategoryAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ZhengzaiFragment extends BaseFragment {
    /**
     * Theme passed in through the "vo" argument; when it is null, getThemeCategory's response
     * shows the empty layout instead of a countdown and goods.
     */
    ThemeInfoAppVo vo;
    private IndicatorViewPager indicatorViewPager;
    private View view1, view2;
    private LineXGridView xGridView;
    private LinearLayout lly_tab, lly_view, lly_top;
    /**
     * One page per category, in the same order as catcgoryName so a tab index picks its page;
     * getThemeCategory rebuilds both lists together.
     */
    private List<ZhengzaiView> views = new ArrayList<>();
    private CountdownView countdownView;
    /**
     * Stays null until a getThemeCategory response with a non-null vo; the refresh listener uses
     * null, empty and non-empty to choose between reloading categories, the flat grid and the
     * current tab.
     */
    private List<ThemeCategoryAppVo> themeCategoryAppVos;
    private Long themeId;
    private EmptyView emptyView;
    private FixedIndicatorView fixedIndicatorView;
    private LayoutInflater inflater;
    private ViewPager viewPager;
    private TextView tv_day;
    private List<String> catcgoryName = new ArrayList<>();
    /**
     * Only ever 0 in this class, so getThemeGoodsList asks for the whole theme rather than one
     * category.
     */
    int categoryId;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    /**
     * Page number for the flat grid; 1 makes the response replace the goods, higher values append.
     */
    public int page = 1;
    ImageView go_top_iv;
    private PullToRefreshScrollView refresh;
    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        if (getArguments() != null) {
            // The stored value is cast to ThemeInfoAppVo, so a caller must put that type under the
            // "vo" key.
            Serializable v = getArguments().getSerializable("vo");
            if (v != null) {
                vo = (ThemeInfoAppVo) v;
            } else if (emptyView != null) {
                emptyView.empty(getResources().getDimensionPixelOffset(R.dimen.dip_150));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.zhengzai_fragment, container, false);
        countdownView = (CountdownView) mainView.findViewById(R.id.countdown_view);
        xGridView = (LineXGridView) mainView.findViewById(R.id.xgridview);
        refresh = (PullToRefreshScrollView) mainView.findViewById(R.id.refresh);
        lly_tab = (LinearLayout) mainView.findViewById(R.id.lly_tab);
        lly_view = (LinearLayout) mainView.findViewById(R.id.lly_view);
        emptyView = (EmptyView) mainView.findViewById(R.id.empty_view);
        fixedIndicatorView = (FixedIndicatorView) mainView.findViewById(R.id.moretab_indicator1);
        viewPager = (ViewPager) mainView.findViewById(R.id.id_viewpager);
        view1 = mainView.findViewById(R.id.view1);
        view2 = mainView.findViewById(R.id.view2);
        lly_top = (LinearLayout) mainView.findViewById(R.id.lly_top);
        go_top_iv = (ImageView) mainView.findViewById(R.id.go_top_iv);


        // When vo is null, themeId stays null and is still passed to getThemeCategory.
        if (vo != null) {
            themeId = vo.getThemeId();
        }
        // Clearing the footer's drawable and labels leaves the pull-up load-more indicator without
        // an icon or text.
        refresh.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
        refresh.getLoadingLayoutProxy(false, true).setPullLabel("");
        refresh.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        refresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        // BOTH turns on pull-down reload and pull-up load-more; the listener below handles each
        // direction.
        refresh.setMode(PullToRefreshBase.Mode.BOTH);
        refresh.setScrollingWhileRefreshingEnabled(true);//标记是否在刷新的时候能够滚动
        refresh.setPullToRefreshOverScrollEnabled(false);//标记是否启用过度滚动
        refresh.getRefreshableView().listenerFlowViewScrollState(go_top_iv);//监听滑动状态、设置顶部按钮显示是否显示
        refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Back to the first page so the response replaces the goods instead of appending.
                page = 1;
                // Categories are not known yet (the first request failed, or vo was null), so the
                // whole setup request is repeated.
                if (themeCategoryAppVos == null) {
                    getThemeCategory(themeId);
                } else if (themeCategoryAppVos.size() == 0) {
                    getThemeGoodsList();
                } else {
                    // The visible tab's ZhengzaiView keeps its own page counter, and it gets the
                    // refresh view so it can end the spinner itself.
                    views.get(indicatorViewPager.getCurrentItem()).page = 1;
                    views.get(indicatorViewPager.getCurrentItem()).getThemeGoodsList(refresh);
                }
            }

            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Next page: after page 2, a pull up asks for page 3, whose goods are appended; on
                // the tab path this counter also grows but is not the one sent.
                page += 1;
                if (themeCategoryAppVos == null) {
                    getThemeCategory(themeId);
                } else if (themeCategoryAppVos.size() == 0) {
                    getThemeGoodsList();
                } else {
                    // Only the visible tab moves to its next page; other tabs keep their own page
                    // numbers.
                    views.get(indicatorViewPager.getCurrentItem()).page += 1;
                    views.get(indicatorViewPager.getCurrentItem()).getThemeGoodsList(refresh);
                }
            }


        });



        // Grid adapter for the no-category path; it starts empty and getThemeGoodsList fills it.
        adapter = new CommonAdapter<GoodsInfoAppVo>(getContext(), new ArrayList<GoodsInfoAppVo>(), R.layout.zhengzai_gridview_item) {
            @Override
            public void convert(ViewHolder holder, final GoodsInfoAppVo goodsVO) {
                String price1 = "";
                String price = "";
                TextView tv_liji = (TextView) holder.getView(R.id.tv_liji);
                // With no activity price, the sale price is the only price. Otherwise the activity
                // price is shown and the sale price is struck through: actPrice "9.9" with
                // salePrice "19.9" shows 9.9 beside a crossed-out 19.9元.
                if (TextUtils.isEmpty(goodsVO.getActPrice())) {
                    price = goodsVO.getSalePrice();
                    holder.setVisible(R.id.goods_price1, false);
                } else {
                    price = goodsVO.getActPrice();
                    price1 = goodsVO.getSalePrice();
                    holder.setVisible(R.id.goods_price1, true);
                }
                holder.setText(R.id.goods_title, goodsVO.getGoodsName());
                holder.setText(R.id.goods_price, price);
                holder.setText(R.id.goods_price1, price1 + "元");
                ((TextView) holder.getView(R.id.goods_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setImageByUrl(R.id.goods_Img, goodsVO.getGoodsImgUrl());

                //货品是否卖光
                if (goodsVO.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    goodsVO.setSaleFinish(true);
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0); //设置饱和度
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    ImageView img = (ImageView) holder.getView(R.id.goods_Img);
                    img.setColorFilter(grayColorFilter);
                } else {
                    // Cells are reused, so a gray filter left from a sold-out item is cleared
                    // here.
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ImageView img = (ImageView) holder.getView(R.id.goods_Img);
                    img.setColorFilter(null);
                }

                //条目点击进入商品详情
                ((RelativeLayout) holder.getView(R.id.ripple_rv)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the goods id and the sold-out flag set above; the
                        // tv_liji button below opens the same screen.
                        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());//是否卖光
                        getContext().startActivity(intent);
                    }
                });


                // A sale volume of 0 hides the sold row; the count is still written into it.
                if (goodsVO.getSaleVolume() == 0) {
                    holder.setVisible(R.id.lly_yishou, false);
                } else {
                    holder.setVisible(R.id.lly_yishou, true);
                }
                holder.setText(R.id.tv_yishou, goodsVO.getSaleVolume() + "件");
                holder.setText(R.id.tv_shengyu, goodsVO.getStock() + "件");
                tv_liji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());//是否卖光
                        getContext().startActivity(intent);
                    }
                });
            }
        };


        xGridView.setAdapter(adapter);
        // First request; its response decides between the flat grid and the category tabs.
        getThemeCategory(themeId);

        return mainView;
    }

    /**
     * 获取主题分类列表
     */
    private void getThemeCategory(Long themeId) {
        showLoading();
        new ThemeHttp(getActivity()).getThemeCategory(themeId, new ReturnCallback(getContext(), "getThemeCategory") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // An error whose message is "Canceled" or "Socket closed" leaves the loading
                // indicator and refresh spinner as they are; any other error closes both.
                if ("Canceled".equals(e.getMessage())) {
                } else if ("Socket closed".equals(e.getMessage())) {
                } else {
                    dismissLoading();
                    refresh.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                refresh.onRefreshComplete();
                dismissLoading();
                // The body rv is not read; everything shown comes from vo. A null vo gets the
                // empty layout with the countdown area hidden.
                if (vo == null) {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    lly_top.setVisibility(View.GONE);
                    // The empty placeholder appears only when the grid holds no goods yet.
                    if (adapter.getCount() < 1) {
                        emptyView.hqgEmpty(emptyView.getResources().getDimensionPixelOffset(R.dimen.dip_150));
                    }
                } else {
                    long deadtime = vo.getDeadtime();
                    countdownView.start(deadtime);
                    // When the countdown ends, a HuiqianggouActivity or XianshiActivity host
                    // reloads panic-buying data; any other host does nothing.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            if (getActivity() instanceof HuiqianggouActivity) {
                                ((HuiqianggouActivity) getActivity()).getPanicBuying();
                            }else if (getActivity() instanceof XianshiActivity) {
                                ((XianshiActivity) getActivity()).getPanicBuying();
                            }
                        }
                    });


                    // The categories come from vo, not from the response.
                    themeCategoryAppVos = vo.getCategoryList();
                    //主题分类
                    if (themeCategoryAppVos == null || themeCategoryAppVos.size() == 0) {//无分类
                        // No categories: the whole theme is shown in the fragment's own grid, with
                        // categoryId 0.
                        categoryId = 0;
                        xGridView.setVisibility(View.VISIBLE);
                        getThemeGoodsList();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        lly_tab.setVisibility(View.VISIBLE);
                        // Both lists are cleared before rebuilding so a repeated response does not
                        // duplicate tabs; index i in each list refers to the same category.
                        catcgoryName.clear();
                        views.clear();
                        for (int i = 0; i < themeCategoryAppVos.size(); i++) {
                            catcgoryName.add(themeCategoryAppVos.get(i).getCategoryName());
                            // ZhengzaiView takes the theme id as an int, so themeId is unboxed
                            // here.
                            views.add(new ZhengzaiView(themeId.intValue(), themeCategoryAppVos.get(i).getCategoryId(), getActivity()));
                        }

                        int unSelectColor = R.color.txt_color1;
                        int selectColor = R.color.bg_cheng;
                        // Selected tab text uses bg_cheng and unselected tabs use txt_color1.
                        OnTransitionTextListener ott1 = new OnTransitionTextListener().setColorId(getContext(), selectColor, unSelectColor);
                        fixedIndicatorView.setOnTransitionListener(ott1);

                        // A new IndicatorViewPager binds the tab strip to the pager; the refresh
                        // listener reads its current item to pick the page.
                        indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
                        indicatorViewPager.setAdapter(new MyAdapter());
                    }
                }
            }
        });
    }

    private void getThemeGoodsList() {
        showLoading();
        // Requests page `page` of the theme filtered by categoryId; both callbacks finish the
        // refresh spinner.
        new ThemeHttp(getActivity()).getThemeGoodsList1(page, themeId, categoryId, new ReturnCallback(getContext(), "getThemeGoodsList") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Same cancel rule as getThemeCategory: a cancelled or closed-socket call leaves
                // the loading state untouched.
                if (!("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage()))) {
                    dismissLoading();
                    refresh.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                refresh.onRefreshComplete();
                dismissLoading();
                // Page 1 replaces the grid's goods; a later page is appended.
                if (page == 1) {
                    adapter.clear();
                }
                // The data string is parsed as a JSON array of GoodsInfoAppVo.
                adapter.addAllDatas(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
                // After the merge, a first page with no goods shows the empty placeholder; any
                // goods hide it.
                if (adapter.getCount() < 1) {
                    emptyView.hqgEmpty(emptyView.getResources().getDimensionPixelOffset(R.dimen.dip_150));
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Tabs and pages index into catcgoryName and views, which getThemeCategory fills in step.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return catcgoryName.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {

            // Each page reuses its ZhengzaiView's main view; convertView is ignored.
            return views.get(position).getMainView();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view is inflated only when none is reused, and its root is cast to TextView,
            // so tab_top's root must be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // For any position below the tab count, the modulo leaves the position unchanged.
            textView.setText(catcgoryName.get(position % catcgoryName.size()));
            return textView;
        }

    }
}
