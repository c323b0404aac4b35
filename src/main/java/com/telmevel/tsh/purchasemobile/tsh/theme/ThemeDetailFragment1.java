/*
 * Shows one theme as a pull-to-refresh, two-column grid of category headers, goods, sub-themes and
 * banners, with a tab strip kept in step with the list in both directions. The start chain is
 * onCreate reading the arguments, then onCreateView binding views and calling initView, then
 * loadData fetching the theme. initTheme builds the header (preheat carousel, time tabs, banner,
 * coupons) and the adapter, and loadCategory then sends one request per goods or sub-theme
 * category. Each response stores its data on categoryList and calls initCategory, which flattens
 * everything into the shared list once every request has answered. The flags isSelect and isScroll
 * stop a tab tap and a list scroll from triggering each other.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.recycler.BaseMultiItemQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.DividerGridItemDecoration;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.RVPauseOnScrollListener;
import com.telmevel.common.view.RotateTextView;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.TshWebActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.VerticalTextview;
import com.telmevel.tsh.purchasemobile.tsh.vo.BannerInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SubThemeInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.TGoodsCategoryAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.TTimeCategoryAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.TagsVO;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeModelVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeTypeVo;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.zhy.view.flowlayout.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ThemeDetailFragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.main_ll)
    LinearLayout main_ll;
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.rv_list)
    MyRecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Container of the category tab strip; initCategory hides it when the rebuilt list has no
     * category header rows.
     */
    @Bind(R.id.category_index_ll)
    LinearLayout category_index_ll;
    @Bind(R.id.moretab_indicator)
    ScrollIndicatorView moretab_indicator;
    /**
     * Pager linked to moretab_indicator by IndicatorViewPager; its current index is what selects a
     * tab, and its pages carry no category content.
     */
    @Bind(R.id.id_viewpager)
    ViewPager id_viewpager;
    @Bind(R.id.appbar_abl)
    AppBarLayout appbar_abl;
    @Bind(R.id.head_ll)
    LinearLayout head_ll;
    @Bind(R.id.sj_iv)
    ImageView sj_iv;
    /**
     * "More" button beside the tabs, shown only when there are more than two category headers;
     * tapping it opens the category popup built by initCategoryDialog.
     */
    @Bind(R.id.category_more_ll)
    LinearLayout category_more_ll;
    @Bind(R.id.empty_view)
    EmptyView empty_view;
    /**
     * Extra background behind the tab strip, made visible only under the isNianhuojie styling in
     * initTheme.
     */
    @Bind(R.id.category_tab_bg_view)
    View category_tab_bg_view;
    //预热
    @Bind(R.id.ll_preheat)
    RelativeLayout ll_preheat;
    /**
     * Vertical carousel with one line per preheat theme (shortened name plus start time); tapping
     * a line opens that theme's detail screen.
     */
    @Bind(R.id.tv_preheat_time)
    VerticalTextview tv_preheat_time;
    /**
     * Countdown started in initTheme when the theme has a positive begintime; when it ends the
     * preheat flag is cleared and the whole screen reloads.
     */
    @Bind(R.id.cdv_preheat_countdown)
    CountdownView cdv_preheat_countdown;
    /**
     * Created in onCreate so it already exists when onCreateView runs initView and the first
     * loadData.
     */
    ThemeHttp themeHttp;
    /**
     * Two-span grid; each row's span comes from its ThemeTypeVo, 2 for a full-width row and 1 for
     * a half-width goods cell.
     */
    GridLayoutManager manager;


    private String title;
    /**
     * Stays 0 when the "themeId" argument is missing.
     */
    private Long themeId = 0L;
    private String themeCode;
    private String sysType;
    private boolean isShowTop = false;
    private boolean isShowBtn = false;
    private int status = 0;
    /**
     * Decides layouts and colours for the whole screen; set in initTheme before the adapter is
     * built, because the adapter constructor picks its item layouts from it. Nothing in this class
     * sets it back to false.
     */
    private boolean isNianhuojie = false;
    int type = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHttp = new ThemeHttp(getActivity());
        if (getArguments() != null) {
            title = getArguments().getString("title");
            themeId = getArguments().getLong("themeId", themeId);
            themeCode = getArguments().getString("themeCode");
            sysType = getArguments().getString("sysType");
            isShowTop = getArguments().getBoolean("isShowTop");
            isShowBtn = getArguments().getBoolean("isShowBtn");
            type = getArguments().getInt("type",type);
            isPreheat = getArguments().getBoolean("isPreheat");
            if (!isShowBtn) {
                status = 1;
            }
        }
    }

    private View categoryDialog;
    private PopupWindow categoryWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.theme_detail_fragment2, container, false);

        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The top bar is hidden unless isShowTop was passed, but its back button is wired either
        // way and closes the host activity.
        if (!isShowTop) {
            topView.setVisibility(View.GONE);
        }
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The two rotations turn the "more" arrow to -90 degrees when the popup opens and back to
        // 0 when it closes; fillAfter keeps each end angle after the 300 ms run.
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation1.setDuration(300);
        animation1.setFillAfter(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_green_light, android.R.color.holo_blue_light, android.R.color.holo_red_light);

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0 or more);
        // otherwise a downward drag in the list would refresh instead of expanding the header.
        appbar_abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //头部完全展开时才允许下拉刷新
                swipeLayout.setEnabled(verticalOffset >= 0);


            }
        });

        manager = new GridLayoutManager(getContext(), 2);
        rvList.setLayoutManager(manager);
        rvList.setOnScrollListener(new RVPauseOnScrollListener());
        // Called with the item position the list reports while scrolling. With an empty header
        // (height 0) the app bar cannot gate refresh, so it is allowed only when item 0 is
        // reported. Unless a tab or popup choice is in progress (isSelect), the category of the
        // reported header or goods row is looked up in categoryIndexList and its tab selected.
        // Example: scrolling into the goods under the second header gives index 1. With no match
        // the index stays 0.
        rvList.setOnItemScrollChangeListener(new MyRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(View view, int position) {
                if (head_ll.getHeight() == 0) {
                    swipeLayout.setEnabled(position == 0);
                }
                if ((!isSelect)) {
                    if (list.get(position).getItemType() == ThemeTypeVo.CATEGORY_NAME || list.get(position).getItemType() == ThemeTypeVo.GOODS) {
                        int index = 0;
                        for (int i = 0; i < categoryIndexList.size(); i++) {
                            if (categoryIndexList.get(i).getCategoryId() == list.get(position).getCategoryId()) {
                                categoryIndexList.get(i).setSelected(true);
                                index = i;
                            } else {
                                categoryIndexList.get(i).setSelected(false);
                            }
                        }
                        // isScroll is raised around the indicator move so the page-change listener
                        // in initCategory skips moveToPosition; otherwise moving the tab would
                        // snap the list back to the header.
                        isScroll = true;//表示是列表在滚动
                        indicatorViewPager.setCurrentItem(index, true);
                        isScroll = false;
                    }
                }
            }
        });
        // Finishes the second step of moveToPosition when the target row was below the visible
        // area.
        rvList.addOnScrollListener(new RecyclerViewListener());

        loadData();
    }

    /**
     * Starts or restarts a full load: shows the loading state and the empty view, then fetches the
     * theme by code when one was given, else by id. The empty view stays until some goods row is
     * bound, since only that binding code hides it.
     */
    private void loadData() {
        showLoading();
        empty_view.empty(getResources().getDimensionPixelOffset(R.dimen.dip_50));
        if (!TextUtils.isEmpty(themeCode)) {
            getThemeInfoForAdv();
        } else {
            getThemeInfoById();
        }
    }

    /**
     * Latest theme payload; replaced on every successful theme load and read by the adapter and
     * the remind dialog.
     */
    ThemeModelVo themeModelVo;
    /**
     * Time slot whose category frame is loaded for a theme of type 3; reset to 0 by each
     * initTheme.
     */
    long timeCategroryId;
    /**
     * Start time of the selected time slot; sent with goods requests and compared with
     * currTimeLong when binding goods rows.
     */
    long timeLong;
    /**
     * Server time stored with the selected time slot; GOODS rows receive whether it is past
     * timeLong.
     */
    long currTimeLong;

    /**
     * Sends 1 as the query flag while isPreheat is set and 0 otherwise. The response re-derives
     * isPreheat from a positive preheat start time, stores it on the model and hands over to
     * initTheme; a response without data changes nothing.
     */
    private void getThemeInfoById() {
        BaseApplication.getInstance().isRequestFromMain = false;
        // isPreheat 0-正常查询
        themeHttp.getThemeInfoById(themeId, isPreheat ? 1 : 0, new ReturnCallback(getContext(), "getThemeInfoById") {
            @Override
            public void onResponse(ReturnVo rv) {
                if (rv.getData() != null) {
                    themeModelVo = JSON.parseObject(rv.getData(), ThemeModelVo.class);
                    if (themeModelVo.getPreheatStartTime() > 0) {
                        isPreheat = true;
                    } else {
                        isPreheat = false;
                    }
                    themeModelVo.setPreheat(isPreheat);
                    initTheme();
                }
            }

            // On failure the spinner and loading state are ended and the empty view shown, so the
            // screen does not stay in its loading state.
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                swipeLayout.setRefreshing(false);
                empty_view.empty(getResources().getDimensionPixelOffset(R.dimen.dip_50));
            }
        });
    }

    /**
     * Same flow as getThemeInfoById but keyed by themeCode, with no query flag; isPreheat is still
     * derived from a positive preheat start time before initTheme runs.
     */
    private void getThemeInfoForAdv() {
        themeHttp.getThemeInfoForAdv(themeCode, new ReturnCallback(getContext(), "getThemeInfoForAdv") {
            @Override
            public void onResponse(ReturnVo rv) {
                if (rv.getData() != null) {
                    themeModelVo = JSON.parseObject(rv.getData(), ThemeModelVo.class);
                    if (themeModelVo.getPreheatStartTime() > 0) {
                        isPreheat = true;
                    } else {
                        isPreheat = false;
                    }
                    initTheme();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                swipeLayout.setRefreshing(false);
                empty_view.empty(getResources().getDimensionPixelOffset(R.dimen.dip_50));
            }
        });
    }
    /**
     * Categories of the current theme or time slot; replaced wholesale on each load, and request
     * callbacks find their entry in it by category id.
     */
    List<TGoodsCategoryAppVo> categoryList;
    ThemeTimeView ttv;

    /**
     * Starts from the launch argument, is overwritten by every theme response and is cleared when
     * the preheat countdown ends.
     */
    private boolean isPreheat = false;
    /**
     * Builds everything that depends on the theme payload and is run again on every reload, so
     * each part either clears what it adds or replaces it.
     */
    private void initTheme() {
        topView.getMidView().setText(themeModelVo.getThemeName());
        ArrayList<String> preheats = new ArrayList<>();
        // A missing preheat list is replaced by an empty one so the size check and the insert
        // below work.
        if (themeModelVo.getPreheatThemeList() == null) {
            themeModelVo.setPreheatThemeList(new ArrayList<>());
        }
        if(isPreheat || (!isPreheat && themeModelVo.getPreheatThemeList().size() >0)){
            ll_preheat.setVisibility(View.VISIBLE);
            if(isPreheat){
                themeModelVo.getPreheatThemeList().add(0, themeModelVo);
            }

        }else{
            ll_preheat.setVisibility(View.GONE);
        }

        // Names longer than 10 characters are cut to their first 10 plus "..", so a 14-character
        // name shows 12 characters. Start times are formatted as yyyy-MM-dd HH:mm:ss in the device
        // time zone.
        for (ThemeModelVo vo : themeModelVo.getPreheatThemeList()) {
            String name = vo.getThemeName();
            if (name.length() > 10) {
                name = vo.getThemeName().substring(0, 10) + "..";
            }
            Date startTime = new Date(vo.getStartTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            preheats.add(name + "\n开始时间：" + sdf.format(startTime));
        }
        // Each carousel line is drawn at dip_28 in bg_cheng, stays 3000 ms and takes 300 ms to
        // animate to the next.
        tv_preheat_time.setTextList(preheats);
        tv_preheat_time.setText(getResources().getDimension(R.dimen.dip_28), 0, getResources().getColor(R.color.bg_cheng));
        tv_preheat_time.setTextStillTime(3000);
        tv_preheat_time.setAnimTime(300);
        //设置开始轮播
        tv_preheat_time.startAutoScroll();
        tv_preheat_time.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ThemeDetailActivity.class);
                intent.putExtra("themeId", themeModelVo.getPreheatThemeList().get(position).getThemeId());
                intent.putExtra("isPreheat",true);
                startActivity(intent);
            }
        });
        // Only a positive begintime starts the countdown. When it ends, isPreheat is false, so the
        // reload through getThemeInfoById asks for the theme with query flag 0.
        if(themeModelVo.getBegintime() > 0){
            cdv_preheat_countdown.start(themeModelVo.getBegintime());
            cdv_preheat_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    isPreheat = false;
                    loadData();
                }
            });
        }



        // Clearing head_ll stops repeated loads from stacking header views; the time slot id is
        // reset so a non-time theme sends 0 with its requests.
        head_ll.removeAllViews();
        timeCategroryId = 0;

        // Either the theme name check or the position code together with theme type 6 turns on the
        // isNianhuojie styling.
        if (themeModelVo.getThemeName() != null && themeModelVo.getThemeName().contains("年货节")) {
            isNianhuojie = true;
        }
        if ("FIX_004".equals(themeModelVo.getPositionCode()) && themeModelVo.getThemeType() == 6) {
            isNianhuojie = true;
        }
        // The styling narrows the list with 15 dp side margins, tiles a repeating background
        // behind the screen and shows the tab-strip background.
        if (isNianhuojie) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) rvList.getLayoutParams();
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
            main_ll.setBackgroundResource(R.drawable.nianhuojie_bg_repeat);
            category_tab_bg_view.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every load but over the same list instance, which initCategory
        // fills later; it must be built after isNianhuojie is settled.
        multipleItemAdapter = new MultipleItemQuickAdapter(getContext(), list);
        multipleItemAdapter.isFirstOnly(false);
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return list.get(position).getSpanSize();
            }
        });
        // The divider is created and added once per fragment, with the isNianhuojie value of the
        // first load; later loads reuse it so decorations do not pile up.
        if (dgi == null) {
            dgi = new DividerGridItemDecoration(getContext(), isNianhuojie);
            rvList.addItemDecoration(dgi);
        }
        rvList.setAdapter(multipleItemAdapter);

        // A theme of type 3 is split into time slots: the first slot is selected, its values
        // copied into the three time fields and its category frame fetched; changing slot repeats
        // that for the new index. An empty slot list ends loading with the empty view and fetches
        // no categories.
        if (themeModelVo.getThemeType() == 3) {
            if (themeModelVo.getTimeCategoryList().size() > 0) {
                timeCategroryId = themeModelVo.getTimeCategoryList().get(0).getCategoryId();
                timeLong = themeModelVo.getTimeCategoryList().get(0).getStartTime();
                currTimeLong = themeModelVo.getTimeCategoryList().get(0).getCurr();
                ttv = new ThemeTimeView(getContext(), JSON.toJSONString(themeModelVo.getTimeCategoryList()), 0);
                ttv.setPageChangeListener(new ThemeTimeView.PageChangeListener() {
                    @Override
                    public void onChange(int index) {
                        timeCategroryId = themeModelVo.getTimeCategoryList().get(index).getCategoryId();
                        timeLong = themeModelVo.getTimeCategoryList().get(index).getStartTime();
                        currTimeLong = themeModelVo.getTimeCategoryList().get(index).getCurr();
                        getThemeFrameByTimeId();
                    }
                });
                head_ll.addView(ttv.getMainView());
                getThemeFrameByTimeId();
            } else {
                dismissLoading();
                empty_view.empty(getResources().getDimensionPixelOffset(R.dimen.dip_50));
            }

        } else {
            // Other theme types already carry their categories in the payload, so loading goes
            // straight to the per-category requests.
            categoryList = themeModelVo.getCategoryList();
            loadCategory();
        }

        // Banner and coupon views are added after any time tabs, so for a type 3 theme the header
        // order is time tabs, banner, coupons.
        head_ll.addView(new BannerView(getContext(), JSON.toJSONString(themeModelVo.getBannerList())).getMainView());
        head_ll.addView(new CouponView(getContext(), sysType, themeModelVo.getThemeId(), JSON.toJSONString(themeModelVo.getCouponIds())).getMainView());
    }

    /**
     * Replaces categoryList with the frame returned for the selected time slot and reruns
     * loadCategory, which resets the counters and rebuilds the list.
     */
    private void getThemeFrameByTimeId() {
        themeHttp.getThemeFrameByTimeId(themeModelVo.getThemeId(), timeCategroryId, new ReturnCallback(getContext(), "getThemeFrameByTimeId") {
            @Override
            public void onResponse(ReturnVo rv) {
                categoryList = JSON.parseArray(rv.getData(), TGoodsCategoryAppVo.class);
                loadCategory();
            }
        });
    }

    /**
     * Responses received so far; initCategory rebuilds only when this equals categoryCounts.
     */
    int categoryLoadCount;
    /**
     * Requests sent by the current loadCategory run.
     */
    int categoryCounts;

    /**
     * Sends one request per category of type 1 or 3 (goods) or type 2 (sub-themes) and counts it;
     * type 4 and any other type send nothing because their rows come from the payload. The closing
     * initCategory call rebuilds at once when nothing was sent (both counters 0).
     */
    private void loadCategory() {
        categoryLoadCount = 0;
        categoryCounts = 0;
        for (TGoodsCategoryAppVo vo : categoryList) {
            if (vo.getType() == 1 || vo.getType() == 3) {
                getThemeGoodsList(vo.getCategoryId());
                categoryCounts++;
            } else if (vo.getType() == 2) {
                getSubThemeList(vo.getCategoryId());
                categoryCounts++;
            }
        }
        initCategory();
    }

    /**
     * Asks for page 1 with up to 1000 goods of one category at the selected slot time. The result
     * is stored on the first goods-type entry with that id, and only that match advances the
     * counter before initCategory runs.
     */
    private void getThemeGoodsList(final long categoryId) {
        themeHttp.getThemeGoodsList(themeModelVo.getThemeId(), categoryId, timeLong, 1, 1000, new ReturnCallback("getThemeGoodsList") {
            @Override
            public void onResponse(ReturnVo rv) {
                for (TGoodsCategoryAppVo vo : categoryList) {
                    if (vo.getCategoryId() != null && categoryId == vo.getCategoryId()) {
                        if (vo.getType() == 1 || vo.getType() == 3) {
                            vo.setGoodsList(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
                            categoryLoadCount++;
                            break;
                        }
                    }
                }
                initCategory();
            }
        });
    }

    /**
     * Asks for page 1 with up to 5 sub-themes of one category; the result goes to the first type 2
     * entry with that id.
     */
    private void getSubThemeList(final long subThemeCategoryId) {
        themeHttp.getSubThemeList(themeModelVo.getThemeId(), subThemeCategoryId, 1, 5, new ReturnCallback(getContext(), "getSubThemeList") {
            @Override
            public void onResponse(ReturnVo rv) {
                for (TGoodsCategoryAppVo vo : categoryList) {
                    if (vo.getCategoryId() != null && subThemeCategoryId == vo.getCategoryId()) {
                        if (vo.getType() == 2) {
                            vo.setSubThemeList(JSON.parseArray(rv.getData(), SubThemeInfoAppVo.class));
                            categoryLoadCount++;
                            break;
                        }
                    }
                }
                initCategory();
            }
        });

    }

    MyAdapter myAdapter;
    DividerGridItemDecoration dgi;
    MultipleItemQuickAdapter multipleItemAdapter;
    private LayoutInflater inflater;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Rows shown by the adapter; final because the adapter keeps this same instance, so it is
     * cleared and refilled rather than replaced.
     */
    final List<ThemeTypeVo> list = new ArrayList<>();
    /**
     * Adapter position of the first header row, or -1 when none; under isNianhuojie that header
     * hides its juanzhou_down_ll part.
     */
    int firstCategoryIndex = -1;

    private void initCategory() {
        // Every goods or sub-theme response calls this method, and so does loadCategory once it has
        // sent its requests, but the list is rebuilt only when the last outstanding request has
        // answered (at once when none was sent). For example, three goods categories and one
        // sub-theme category give categoryCounts 4, and the rebuild happens on the fourth
        // response, whatever order they arrive in.
        if (categoryLoadCount == categoryCounts) {

            // Rows and tab headers are rebuilt from scratch. categoryIndexList holds the same
            // header objects that go into list, which lets a tab index be turned into a list
            // position with list.indexOf.
            list.clear();
            categoryIndexList.clear();
            firstCategoryIndex = -1;
            for (TGoodsCategoryAppVo categoryAppVo : categoryList) {
                // Goods categories with at least one goods add a header only when the id is
                // nonzero and the type is 1, so type 3 never gets a tab. Every goods row carries
                // its category id for the scroll-to-tab lookup. Example: type 1 id 5 with 3 goods,
                // then type 3 with 2 goods, gives header, 5 goods cells, one tab,
                // firstCategoryIndex 0.
                if (categoryAppVo.getType() == 1 || categoryAppVo.getType() == 3) {
                    if (categoryAppVo.getGoodsList().size() > 0) {
                        if (categoryAppVo.getCategoryId() != 0 && categoryAppVo.getType() != 3) {
                            //分类
                            ThemeTypeVo vo = new ThemeTypeVo();
                            vo.setCategoryId(categoryAppVo.getCategoryId());
                            vo.setItemType(ThemeTypeVo.CATEGORY_NAME);
                            vo.setSpanSize(2);
                            vo.setCategoryName(categoryAppVo.getCategoryName());
                            list.add(vo);
                            categoryIndexList.add(vo);
                            if (firstCategoryIndex < 0) {
                                firstCategoryIndex = list.size() - 1;
                            }
                        }
                        for (GoodsInfoAppVo goods : categoryAppVo.getGoodsList()) {
                            // Any goods row means there is content, so the empty view is hidden.
                            empty_view.setVisibility(View.GONE);
                            ThemeTypeVo itemVo = new ThemeTypeVo();
                            itemVo.setCategoryId(categoryAppVo.getCategoryId());
                            itemVo.setItemType(ThemeTypeVo.GOODS);
                            itemVo.setSpanSize(1);
                            itemVo.setGoods(goods);
                            list.add(itemVo);
                        }
                    }
                } else if (categoryAppVo.getType() == 2) {
                    if (categoryAppVo.getSubThemeList().size() > 0) {
                        if (categoryAppVo.getCategoryId() != 0) {
                            //分类
                            ThemeTypeVo vo = new ThemeTypeVo();
                            vo.setCategoryId(categoryAppVo.getCategoryId());
                            vo.setItemType(ThemeTypeVo.CATEGORY_NAME);
                            vo.setSpanSize(2);
                            vo.setCategoryName(categoryAppVo.getCategoryName());
                            list.add(vo);
                            categoryIndexList.add(vo);
                            if (firstCategoryIndex < 0) {
                                firstCategoryIndex = list.size() - 1;
                            }
                            for (SubThemeInfoAppVo subTheme : categoryAppVo.getSubThemeList()) {
                                ThemeTypeVo itemVo = new ThemeTypeVo();
                                itemVo.setCategoryId(categoryAppVo.getCategoryId());
                                itemVo.setItemType(ThemeTypeVo.SUBTHEME);
                                itemVo.setSpanSize(2);
                                itemVo.setSubTheme(subTheme);
                                list.add(itemVo);
                            }
                        } else {
                            for (SubThemeInfoAppVo subTheme : categoryAppVo.getSubThemeList()) {
                                ThemeTypeVo itemVo = new ThemeTypeVo();
                                itemVo.setCategoryId(categoryAppVo.getCategoryId());
                                itemVo.setItemType(ThemeTypeVo.SUBTHEME);
                                itemVo.setSpanSize(2);
                                itemVo.setSubTheme(subTheme);
                                list.add(itemVo);
                            }
                        }
                    }
                } else if (categoryAppVo.getType() == 4) {
                    for (final BannerInfoAppVo bannerInfoAppVo : categoryAppVo.getBannerList()) {
                        ThemeTypeVo itemVo = new ThemeTypeVo();
                        itemVo.setItemType(ThemeTypeVo.BANNER);
                        itemVo.setSpanSize(2);
                        itemVo.setBannerInfoAppVo(bannerInfoAppVo);
                        list.add(itemVo);
                    }
                }
            }
            // Each tap on "more" turns the arrow, builds a new popup from the current tabs and
            // shows it 1 dp below the button.
            if (categoryIndexList.size() > 2) {
                category_more_ll.setVisibility(View.VISIBLE);
                category_more_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sj_iv.startAnimation(animation);
                        initCategoryDialog();
                        categoryWindow.showAsDropDown(category_more_ll, 0, getResources().getDimensionPixelOffset(R.dimen.dip_1));
                    }
                });
            } else {
                category_more_ll.setVisibility(View.GONE);
            }
            if (categoryIndexList.size() < 1) {
                category_index_ll.setVisibility(View.GONE);
            } else {
                category_index_ll.setVisibility(View.VISIBLE);

            }
            // A new indicator adapter is attached on every rebuild, so the tab count follows the
            // new header count.
            indicatorViewPager = new IndicatorViewPager(moretab_indicator, id_viewpager);
            myAdapter = new MyAdapter();
            indicatorViewPager.setAdapter(myAdapter);
            // A tab tap opens a selection window: isSelect blocks the list-scroll listener from
            // moving the tab back while the list scrolls to the header, and checkClickTime closes
            // the window one second after the last tap.
            moretab_indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
                @Override
                public void onItemSelected(View view, int position, int preSelect) {
                    isSelect = true;
                    clicekTime = System.currentTimeMillis();
                    indicatorViewPager.setCurrentItem(position, true);
                    checkClickTime();
                }
            });
            // Every page change recolours the tabs; only changes not caused by the list's own
            // scrolling move the list to that tab's header row.
            indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int oldIndex, int index) {
                    initTabColor(index);
                    if (!isScroll) {
                        ThemeTypeVo vo = categoryIndexList.get(index);
                        moveToPosition(list.indexOf(vo));
                    }
                }
            });
            // Shows the rebuilt rows and ends both the pull-to-refresh spinner and the loading
            // state.
            multipleItemAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
            dismissLoading();
        }
    }

    final RotateAnimation animation = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    final RotateAnimation animation1 = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    /**
     * Time of the latest tab tap, read by the waiting thread in checkClickTime.
     */
    long clicekTime;//点击时间
    /**
     * Non-null while a waiting thread runs, so further taps only move clicekTime forward instead
     * of starting another thread.
     */
    Thread chcekClickedThread;

    /**
     * Runs a background thread that loops until at least 1000 ms have passed since the latest tap,
     * then clears isSelect and its own reference. Example: taps at 0 ms and 600 ms leave isSelect
     * set until about 1600 ms.
     */
    private void checkClickTime() {
        if (chcekClickedThread == null) {
            chcekClickedThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    while (!(System.currentTimeMillis() - clicekTime >= 1000)) {

                    }
                    isSelect = false;
                    chcekClickedThread = null;
                }
            };
            chcekClickedThread.start();
        }
    }

    /**
     * A pull-to-refresh reruns the whole load, from the theme fetch through the category rebuild.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Builds a new full-screen popup with one chip per tab header, each showing its current
     * selected state. Tapping a chip selects only that header, raises isSelect, moves the
     * indicator (whose page-change listener scrolls the list), lowers isSelect 1000 ms later on
     * the main thread through the Handler, and closes the popup.
     */
    private void initCategoryDialog() {
        categoryDialog = inflater.inflate(R.layout.theme_category_dialog, null);
        final FlowLayout id_flowlayout = (FlowLayout) categoryDialog.findViewById(R.id.id_flowlayout);

        id_flowlayout.removeAllViews();
        for (int i = 0; i < categoryIndexList.size(); i++) {
            final ThemeTypeVo vo = categoryIndexList.get(i);
            final int position = i;
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.theme_category_item, null);
            tv.setText(vo.getCategoryName());
            tv.setSelected(vo.isSelected());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (ThemeTypeVo vo : categoryIndexList) {
                        vo.setSelected(false);
                    }
                    categoryIndexList.get(position).setSelected(true);

                    isSelect = true;
                    indicatorViewPager.setCurrentItem(position, true);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isSelect = false;
                        }
                    }, 1000);
                    categoryWindow.dismiss();
                }
            });
            id_flowlayout.addView(tv);
            // Margins are set after addView because a view inflated with a null parent has no
            // layout params until the FlowLayout gives it some.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();

            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
        }
        // A tap on the popup's backdrop closes it.
        categoryDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryWindow.dismiss();
            }
        });
        // Outside-touchable together with a non-null background drawable lets touches outside the
        // popup close it; closing turns the arrow back.
        categoryWindow = new PopupWindow(categoryDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        categoryWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        categoryWindow.setFocusable(true);
        categoryWindow.setOutsideTouchable(true);
        categoryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sj_iv.startAnimation(animation1);

            }
        });
    }

    /**
     * Resets every tab to txt_color1 and clears every header's selected flag, then marks index in
     * bg_cheng and sets its flag, so exactly one header is selected afterwards. Each index below
     * the tab count must have a tab view.
     */
    private void initTabColor(int index) {
        for (int i = 0; i < categoryIndexList.size(); i++) {
            LinearLayout ll = (LinearLayout) moretab_indicator.getItemView(i);
            TextView textView = (TextView) ll.findViewById(R.id.tab_name_tv);
            textView.setTextColor(getResources().getColor(R.color.txt_color1));
            categoryIndexList.get(i).setSelected(false);

        }
        LinearLayout selectedLl = (LinearLayout) moretab_indicator.getItemView(index);
        TextView selectedTextView = (TextView) selectedLl.findViewById(R.id.tab_name_tv);
        selectedTextView.setTextColor(getResources().getColor(R.color.bg_cheng));
        categoryIndexList.get(index).setSelected(true);
    }

    /**
     * Header rows in list order; a header's index here is its tab index.
     */
    List<ThemeTypeVo> categoryIndexList = new ArrayList<>();
    /**
     * True only while the list-scroll listener moves the indicator.
     */
    boolean isScroll = false;
    /**
     * True from a tab or popup choice until about a second later.
     */
    boolean isSelect = false;


    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Binds the four row kinds of list; it reads fragment state (isNianhuojie, themeModelVo, the
     * time fields, sysType) at bind time.
     */
    public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ThemeTypeVo, BaseViewHolder> {
        private int[] categoryColors = {R.color.category_color1, R.color.category_color2, R.color.category_color3, R.color.category_color4};
        private int colorIndex = 0;
        /**
         * Colour per header, keyed by category id as a string, so a header keeps its colour across
         * rebinds; colours are handed out in turn and wrap after the fourth. Example: ids 5, 8, 9,
         * 12, 15 get colours 1, 2, 3, 4, 1.
         */
        Map<String, Integer> categoryColorMap = new HashMap<>();
        /**
         * Selected time tab per sub-theme id, defaulting to 0, so a rebound row shows the slot the
         * user last chose.
         */
        Map<Long, Integer> subTimeThemeIndexMap = new HashMap<>();

        /**
         * 构造方法传入数据源
         *
         * @param data 数据源
         */
        public MultipleItemQuickAdapter(Context context, List data) {
            // Layouts are fixed here from isNianhuojie, which is why the adapter has to be built
            // after that flag is set.
            super(data);
            addItemType(ThemeTypeVo.SUBTHEME, R.layout.sub_theme_layout);
            if (isNianhuojie) {
                addItemType(ThemeTypeVo.CATEGORY_NAME, R.layout.category_name_layout1);
            } else {
                addItemType(ThemeTypeVo.CATEGORY_NAME, R.layout.category_name_layout);
            }
            if (isNianhuojie) {
                addItemType(ThemeTypeVo.GOODS, R.layout.nhj_recommend_goods_item);
            } else {
                addItemType(ThemeTypeVo.GOODS, R.layout.recommend_goods_item);
            }
            addItemType(ThemeTypeVo.BANNER, R.layout.subtheme_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThemeTypeVo item) {
            switch (helper.getItemViewType()) {
                case ThemeTypeVo.SUBTHEME:
                    final SubThemeInfoAppVo subTheme = item.getSubTheme();
                    // A sub-theme with time slots shows a time tab strip and a horizontal goods
                    // row for the selected slot; any other sub-theme shows its image and up to
                    // three goods. Both containers are emptied first because rows are reused for
                    // other sub-themes.
                    if (subTheme.getTimeCategoryList() != null && subTheme.getTimeCategoryList().size() > 0) {
                        helper.setVisible(R.id.time_subtheme_ll, true);
                        helper.setVisible(R.id.subtheme_ll, false);
                        LinearLayout time_item_ll = helper.getView(R.id.time_item_ll);
                        final LinearLayout subtheme_goods_ll = helper.getView(R.id.subtheme_goods_ll);
                        final HorizontalScrollView subtheme_hcv = helper.getView(R.id.subtheme_hcv);
                        time_item_ll.removeAllViews();
                        subtheme_goods_ll.removeAllViews();

                        if (subTimeThemeIndexMap.get(subTheme.getThemeId()) == null) {
                            subTimeThemeIndexMap.put(subTheme.getThemeId(), 0);
                        }
                        int timeIndex = subTimeThemeIndexMap.get(subTheme.getThemeId());
                        ThemeTimeView ttv = new ThemeTimeView(getContext(), JSON.toJSONString(subTheme.getTimeCategoryList()), timeIndex);
                        // Switching slot saves the new index, scrolls the goods row back to its
                        // start and loads that slot's goods.
                        ttv.setPageChangeListener(new ThemeTimeView.PageChangeListener() {
                            @Override
                            public void onChange(int index) {
                                subTimeThemeIndexMap.put(subTheme.getThemeId(), index);
                                subtheme_hcv.scrollTo(0, 0);
                                loadTimeThemeGoods(subTheme, subtheme_goods_ll);
                            }
                        });
                        ttv.setNianhuojie(isNianhuojie);
                        time_item_ll.addView(ttv.getMainView());
                        loadTimeThemeGoods(subTheme, subtheme_goods_ll);
                    } else {
                        helper.setVisible(R.id.time_subtheme_ll, false);
                        helper.setVisible(R.id.subtheme_ll, true);
                        LinearLayout subtheme_ll = helper.getView(R.id.subtheme_ll);
                        subtheme_ll.removeAllViews();
                        // The image and goods row appear only when the sub-theme has at least one
                        // goods. Tapping the image opens the sub-theme with isPreheat set from a
                        // positive preheat start time and reports one of three theme labels picked
                        // by styling and theme type.
                        if (subTheme.getGoodsList() != null && subTheme.getGoodsList().size() >= 1) {
                            ImageView subtheme_img = (ImageView) inflater.inflate(R.layout.subtheme_img, subtheme_ll, false);
                            ImageLoaderUtil.displayImage(subTheme.getThemeImgUrl() + ImageLoaderUtil.SIZE494, subtheme_img);
                            subtheme_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ThemeDetailActivity.class);
                                    intent.putExtra("themeId", subTheme.getThemeId());
                                    intent.putExtra("isPreheat",subTheme.getPreheatStartTime() > 0);
                                    HashMap<String, String> map = new HashMap<>();
                                    if (isNianhuojie) {
                                        map.put("themeType", "年货节主题");
                                    } else if (themeModelVo.getThemeType() == 3) {
                                        map.put("themeType", "秒杀主题");
                                    } else {
                                        map.put("themeType", "普通主题");
                                    }
                                    onEvent("subTheme_click", map);
                                    startActivity(intent);

                                }
                            });
                            subtheme_ll.addView(subtheme_img);
                            // Up to three goods share one horizontal row with weight 1 each; with
                            // 5 goods the first 3 are shown, each a third of the width.
                            LinearLayout ll = new LinearLayout(getContext());
                            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ll.setOrientation(LinearLayout.HORIZONTAL);
                            int index = 0;
                            for (GoodsInfoAppVo goods : subTheme.getGoodsList()) {
                                empty_view.setVisibility(View.GONE);
                                RelativeLayout item_rip;
                                if (isNianhuojie) {
                                    item_rip = (RelativeLayout) inflater.inflate(R.layout.nhj_recommend_goods_item, ll, false);
                                } else {
                                    item_rip = (RelativeLayout) inflater.inflate(R.layout.recommend_goods_item, ll, false);
                                }
                                // bindGoodsData reads this tag back as the sub-theme for the
                                // remind button and the click extras, so it must be set before
                                // binding.
                                item_rip.setTag(subTheme);
                                RelativeLayout goods_img_rl = (RelativeLayout) item_rip.findViewById(R.id.goods_img_rl);
                                if (subTheme.getGoodsList().size() == 1) {
                                    goods_img_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dip_180)));
                                } else {
                                    goods_img_rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dip_180)));
                                }

                                // Passing isJiJiang false and startTime 0 makes a click fall back
                                // to the sub-theme's own start time.
                                bindGoodsData(goods, item_rip, false, 0);
                                FlowLayout tag_fl = (FlowLayout) item_rip.findViewById(R.id.tag_fl);
                                // Tags are hidden for these cells, overriding what bindGoodsData
                                // just set.
                                tag_fl.setVisibility(View.GONE);
                                item_rip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                ll.addView(item_rip);
                                index++;
                                if (index == 3) {
                                    break;
                                }
                            }
                            subtheme_ll.addView(ll);
                        }
                    }
                    break;
                case ThemeTypeVo.CATEGORY_NAME:
                    // Outside the isNianhuojie styling a header gets its category colour; under
                    // it, only the header at firstCategoryIndex hides juanzhou_down_ll.
                    if (!isNianhuojie) {
                        if (categoryColorMap.get(item.getCategoryId() + "") == null) {
                            categoryColorMap.put(item.getCategoryId() + "", categoryColors[colorIndex]);
                            colorIndex++;
                            if (colorIndex == 4) {
                                colorIndex = 0;
                            }
                        }
                        helper.setBackgroundRes(R.id.category_name_ll, categoryColorMap.get(item.getCategoryId() + ""));
                    } else {
                        if (helper.getAdapterPosition() == firstCategoryIndex) {
                            helper.setVisible(R.id.juanzhou_down_ll, false);
                        } else {
                            helper.setVisible(R.id.juanzhou_down_ll, true);
                        }
                    }
                    helper.setText(R.id.category_name_tv, item.getCategoryName());
                    break;
                case ThemeTypeVo.GOODS:
                    // For a theme that never went through the time-slot branch both time fields
                    // are 0, so the comparison passed here is false.
                    GoodsInfoAppVo.initRLGoods(getContext(), helper, item.getGoods(), currTimeLong > timeLong, timeLong, themeModelVo);
                    break;
                case ThemeTypeVo.BANNER:
                    final BannerInfoAppVo bannerInfoAppVo = item.getBannerInfoAppVo();
                    ImageLoaderUtil.displayImage(bannerInfoAppVo.getBannerImgUrl() + ImageLoaderUtil.SIZE494, (ImageView) helper.getView(R.id.img_iv));
                    helper.getView(R.id.img_iv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Banner types 1 and 4 open the web screen (type 1 only with non-empty
                            // content, else the tap does nothing), type 3 opens the store with
                            // bizIds as supplyId, and type 2 fetches the goods first and opens its
                            // detail only when the response arrives. Type 2 parses bizIds as a
                            // long, so a non-numeric value throws NumberFormatException.
                            switch (bannerInfoAppVo.getBannerType()) {
                                case 1://网页
                                    if (!TextUtils.isEmpty(bannerInfoAppVo.getContent())) {
                                        intent = new Intent(getContext(), TshWebActivity.class);
                                        intent.putExtra("url", bannerInfoAppVo.getContent());
                                    } else {
                                        return;
                                    }
                                    break;
                                case 2://商品详情
                                    new GoodsHttp(getActivity()).getGoodsInfoVo(Long.parseLong(bannerInfoAppVo.getBizIds()), "", new ReturnCallback("getGoodsInfoVo") {
                                        @Override
                                        public void onResponse(ReturnVo rv) {
                                            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                                            intent.putExtra("goodsId", Long.parseLong(bannerInfoAppVo.getBizIds()));
                                            intent.putExtra("umengPage", "主题详情-广告-商品详情");
                                            startActivity(intent);
                                        }
                                    });
                                    return;
                                case 3://供应商详情
                                    intent = new Intent(getContext(), StoreActivity.class);
                                    intent.putExtra("supplyId", bannerInfoAppVo.getBizIds());
                                    intent.putExtra("umengPage", "主题详情-广告-供应商详情");
                                    break;
                                case 4://图文详情
                                    intent = new Intent(getContext(), TshWebActivity.class);
                                    intent.putExtra("title", bannerInfoAppVo.getBannerName());
                                    intent.putExtra("bannerId", bannerInfoAppVo.getId());
                                    break;
                            }
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }

        /**
         * Tags the container with the sub-theme, then shows the selected slot's cached goods, or
         * fetches page 1 with up to 5 goods and caches them on the slot. The response is drawn
         * only if the container still carries the same sub-theme, since a reused row may now show
         * another one. isJiJiang is startTime greater than curr; e.g. 1000 against 900 gives true.
         */
        private void loadTimeThemeGoods(final SubThemeInfoAppVo subTheme, final LinearLayout subtheme_goods_ll) {
            subtheme_goods_ll.setTag(subTheme);
            final int timeIndex = subTimeThemeIndexMap.get(subTheme.getThemeId());

            List<GoodsInfoAppVo> goodsList = subTheme.getTimeCategoryList().get(timeIndex).getGoodsList();
            final long curr = subTheme.getTimeCategoryList().get(timeIndex).getCurr();
            final long startTime = subTheme.getTimeCategoryList().get(timeIndex).getStartTime();
            if (goodsList != null && goodsList.size() >= 1) {
                initTimeThemeGoods(subtheme_goods_ll, subTheme.getTimeCategoryList().get(timeIndex).getGoodsList(), startTime > curr, startTime);
            } else {
                themeHttp.getThemeGoodsList(subTheme.getThemeId(), subTheme.getTimeCategoryList().get(timeIndex).getCategoryId(), startTime, 1, 5, new ReturnCallback("getThemeGoodsList") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        subTheme.getTimeCategoryList().get(timeIndex).setGoodsList(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
                        if (subtheme_goods_ll.getTag() == subTheme) {
                            initTimeThemeGoods(subtheme_goods_ll, subTheme.getTimeCategoryList().get(timeIndex).getGoodsList(), startTime > curr, startTime);
                        }
                    }
                });
            }
        }

        /**
         * Each cell is the screen width divided by 2.7, e.g. 400 px on a 1080 px screen; under
         * isNianhuojie cells get an 8 px left margin and the row a coloured background. The
         * container's tag is copied onto each cell for bindGoodsData. More than two goods add a
         * "more" cell that opens the theme of the first goods.
         */
        private void initTimeThemeGoods(LinearLayout ll, final List<GoodsInfoAppVo> goodsList, boolean isJiJiang, long startTime) {
            ll.removeAllViews();
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            for (GoodsInfoAppVo goodsInfoAppVo : goodsList) {
                empty_view.setVisibility(View.GONE);
                int leftMargin = 0;
                RelativeLayout item_rip;
                if (isNianhuojie) {
                    ll.setBackgroundColor(getResources().getColor(R.color.fbca55));
                    item_rip = (RelativeLayout) inflater.inflate(R.layout.nhj_recommend_goods_item, ll, false);
                    leftMargin = 8;
                } else {
                    item_rip = (RelativeLayout) inflater.inflate(R.layout.recommend_goods_item, ll, false);
                }
                item_rip.setTag(ll.getTag());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width / 2.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = leftMargin;
                item_rip.setLayoutParams(lp);
                bindGoodsData(goodsInfoAppVo, item_rip, isJiJiang, startTime);
                ll.addView(item_rip);
            }
            if (goodsList.size() > 2) {
                TextView subtheme_more_tv = (TextView) inflater.inflate(R.layout.subtheme_more_tv, ll, false);
                subtheme_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ThemeDetailActivity.class);
                        intent.putExtra("themeId", goodsList.get(0).getThemeId());
                        startActivity(intent);
                    }
                });
                ll.addView(subtheme_more_tv);
            }
        }

        /**
         * Fills one goods cell. Out-of-stock goods (stock below 1) get the sold-out mark, a grey
         * image made by zero saturation and a sale-finished flag that the click passes on;
         * in-stock goods get the filter cleared.
         */
        private void bindGoodsData(final GoodsInfoAppVo goodsInfoAppVo, RelativeLayout item_rip, boolean isJiJiang, long startTime) {
            ImageView goods_Img = (ImageView) item_rip.findViewById(R.id.goods_Img);
            ImageView iv_sale_finish = (ImageView) item_rip.findViewById(R.id.iv_sale_finish);
            TextView goods_title = (TextView) item_rip.findViewById(R.id.goods_title);
            TextView goods_price = (TextView) item_rip.findViewById(R.id.goods_price);
            TextView goods_price1 = (TextView) item_rip.findViewById(R.id.goods_price1);
            TextView goods_supplierArea = (TextView) item_rip.findViewById(R.id.goods_supplierArea);
            RotateTextView goods_label_tv = (RotateTextView) item_rip.findViewById(R.id.goods_label_tv);
            FlowLayout tag_fl = (FlowLayout) item_rip.findViewById(R.id.tag_fl);

            final TextView gsType_tv = (TextView) item_rip.findViewById(R.id.gsType_tv);
            goods_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中间横线

            final TextView tv_remind = (TextView) item_rip.findViewById(R.id.tv_remind);
            SubThemeInfoAppVo subTheme = (SubThemeInfoAppVo) item_rip.getTag();
            ImageLoaderUtil.displayImage(goodsInfoAppVo.getGoodsImgUrl() + ImageLoaderUtil.SIZE494, goods_Img);
            if (goodsInfoAppVo.getStock() < 1) {
                iv_sale_finish.setVisibility(View.VISIBLE);
                goodsInfoAppVo.setSaleFinish(true);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                goods_Img.setColorFilter(filter);
            } else {
                iv_sale_finish.setVisibility(View.GONE);
                goods_Img.setColorFilter(null);
            }
            goods_title.setText(goodsInfoAppVo.getGoodsName());
            String price;
            String price1 = "";
            // With an activity price the cell shows it and strikes through the sale price; without
            // one only the sale price is shown and the struck line is empty.
            if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
                price = goodsInfoAppVo.getSalePrice();
            } else {
                price = goodsInfoAppVo.getActPrice();
                price1 = goodsInfoAppVo.getSalePrice();
            }

            goods_price.setText(price);
            goods_price1.setText(price1);
            if (!TextUtils.isEmpty(goodsInfoAppVo.getProvince()) || !TextUtils.isEmpty(goodsInfoAppVo.getSendProvince())) {
                goods_supplierArea.setVisibility(View.VISIBLE);
                String province = goodsInfoAppVo.getProvince();
                String sendProvince = goodsInfoAppVo.getSendProvince();
                goods_supplierArea.setText(TextUtils.isEmpty(sendProvince) ? province : sendProvince);
            } else {
                goods_supplierArea.setVisibility(View.GONE);
            }
            //原价显示时，供应商地址隐藏
            if (!TextUtils.isEmpty(price1) || (TextUtils.isEmpty(goodsInfoAppVo.getProvince()) && TextUtils.isEmpty(goodsInfoAppVo.getSendProvince()))) {
                goods_supplierArea.setVisibility(View.GONE);
            } else {
                goods_supplierArea.setVisibility(View.VISIBLE);
            }
            // Tags are INVISIBLE, keeping their space, unless the goods has at least one; each tag
            // gets 6 dp right and bottom margins after being added.
            tag_fl.setVisibility(View.INVISIBLE);
            if (goodsInfoAppVo.getTagList() != null && goodsInfoAppVo.getTagList().size() > 0) {
                tag_fl.setVisibility(View.VISIBLE);
                tag_fl.removeAllViews();
                for (TagsVO vo : goodsInfoAppVo.getTagList()) {
                    TextView tv = (TextView) inflater.inflate(R.layout.goods_tag_item, null);
                    tv.setText(vo.getTagName());
                    tag_fl.addView(tv);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_6);
                    lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dip_6);
                }
            }
            gsType_tv.setVisibility(View.GONE);
            // The national or local badge is shown only when sysType equals "2" and gsType is 1 or
            // 2; sysType must be non-null when this runs.
            if (sysType.equals("2")) {
                if (goodsInfoAppVo.getGsType() == 1) {
                    gsType_tv.setVisibility(View.VISIBLE);
                    gsType_tv.setText("全国");
                    gsType_tv.setBackgroundResource(R.drawable.gstype_bg1);
                } else if (goodsInfoAppVo.getGsType() == 2) {
                    gsType_tv.setVisibility(View.VISIBLE);
                    gsType_tv.setText("本地");
                    gsType_tv.setBackgroundResource(R.drawable.gstype_bg2);
                }
            }

            goods_label_tv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
                goods_label_tv.setVisibility(View.VISIBLE);
                goods_label_tv.setText(goodsInfoAppVo.getCornerTag());
                goods_label_tv.setDegrees(-45);
                // Corner tags are rotated -45 degrees, and those of at most two characters get the
                // larger dip_26 text size in pixels.
                if (goodsInfoAppVo.getCornerTag().length() <= 2) {
                    goods_label_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dip_26));
                }
            }

            // Only layouts that contain tv_remind get a remind button, visible when the sub-theme
            // has a preheat start or is of type 3 with a slot not yet started. The tag-provided
            // sub-theme must be non-null here.
            if (tv_remind != null) {
                if (subTheme.getPreheatStartTime() > 0 || (subTheme.getThemeType() == 3 && isJiJiang)) {
                    tv_remind.setVisibility(View.VISIBLE);
                } else {
                    tv_remind.setVisibility(View.GONE);
                }
                tv_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemindDialog dialog = new RemindDialog(getActivity(), themeModelVo, goodsInfoAppVo, startTime);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        dialog.show();
                    }
                });
            }
            final SubThemeInfoAppVo finalSubTheme = subTheme;
            item_rip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                    intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                    intent.putExtra("goodsThemeId", goodsInfoAppVo.getThemeId());
                    intent.putExtra("isJiJiang", isJiJiang);
                    intent.putExtra("umengPage", "主题详情-商品");
                    // Under the same condition as the remind button the detail screen gets a
                    // preheat line; its time is the slot startTime when positive, else the
                    // sub-theme's own start time.
                    if(finalSubTheme.getPreheatStartTime() > 0 || (finalSubTheme.getThemeType() == 3 && isJiJiang)) {
                        long time = finalSubTheme.getStartTime();
                        if(startTime > 0){
                            time = startTime;
                        }
                        Date preheatDate = new Date(time);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        intent.putExtra("preheatStr", finalSubTheme.getThemeName() + "，开始时间：" + sdf.format(preheatDate));
                    }
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Second step of moveToPosition: once scrollToPosition has brought a target from below onto
     * the screen, the next scroll event moves it to the top.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                int n = mIndex - manager.findFirstVisibleItemPosition();
                // The target is pinned only if it is among the attached children; otherwise the
                // flag is already cleared and nothing moves.
                if (0 <= n && n < manager.getChildCount()) {
                    //获取要置顶的项顶部离RecyclerView顶部的距离
                    int top = rvList.getChildAt(n).getTop();
                    //最后的移动
                    rvList.scrollBy(0, top);
                }
            }
        }
    }

    /**
     * Brings adapter position n to the top of the list, choosing by where n sits against the
     * visible range. Example with items 10 to 20 visible: n = 4 jumps straight there, n = 15
     * scrolls by the top of child 5, and n = 30 scrolls it into view and leaves the final move to
     * RecyclerViewListener.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        rvList.stopScroll();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {//当要置顶的项在当前显示的第一个项的前面时
            rvList.scrollToPosition(n);
        } else if (n <= lastItem) {//当要置顶的项已经在屏幕上显示时
            //获取要置顶的项顶部离RecyclerView顶部的距离
            int top = rvList.getChildAt(n - firstItem).getTop();
            //最后的移动
            rvList.scrollBy(0, top);
        } else {//当要置顶的项在当前显示的最后一项的后面时
            //先调用scrollToPosition(n)方法，将要置顶的项显示在RecyclerView中
            rvList.scrollToPosition(n);
            //记录要置顶项
            move = true;
        }
    }

    private boolean move = false;//记录是否需要置顶选定项
    private int mIndex = 0;

    /**
     * One tab per header in categoryIndexList; pages are plain TextViews and the category names
     * appear only on the tab views.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return categoryIndexList.size();
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            TextView tv = new TextView(getContext());
            tv.setText("s");
            return tv;
        }

        @Override
        public View getViewForTab(int position, View view, ViewGroup container) {
            // Reuses the given tab view when present and inflates one otherwise; colours, divider
            // size and padding are set again each time because a reused view may come from another
            // position.
            LinearLayout ll = (LinearLayout) view;
            if (ll == null) {
                ll = (LinearLayout) inflater.inflate(R.layout.tab_top_ll, container, false);
            }
            TextView textView = (TextView) ll.findViewById(R.id.tab_name_tv);
            View line = ll.findViewById(R.id.line_view);
            if (isNianhuojie) {
                ll.setBackgroundColor(getResources().getColor(R.color.fbca55));
                textView.setBackgroundColor(getResources().getColor(R.color.fbca55));
                line.setBackgroundColor(getResources().getColor(R.color.c_513a7a));
            }
            line.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dip_1), getResources().getDimensionPixelSize(R.dimen.dip_20)));
            // Tab 0 starts highlighted with its divider hidden; initTabColor takes over
            // highlighting on later page changes.
            if (position == 0) {
                textView.setTextColor(getResources().getColor(R.color.bg_cheng));
                line.setVisibility(View.INVISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.txt_color1));
            }
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.dip_40), 0, getResources().getDimensionPixelSize(R.dimen.dip_40), 0);
            textView.setText(categoryIndexList.get(position).getCategoryName());
            return ll;
        }
    }

}
