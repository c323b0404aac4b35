/*
 * Builds the B2B home screen: an ad carousel, a limited-purchase theme strip, a hot-goods grid and
 * shortcut tiles. onCreateView binds the views and swaps the host activity's intent for one
 * carrying the token. It opens a detail screen for any goodsId/goodsCode, supplierId or themeCode
 * the old intent held, wires the click and pull-to-refresh listeners, then calls loadData.
 * loadData starts the carousel and two requests. The theme callback either fills purchaseThemeData
 * and rebuilds the strip or falls back to getFitmentInfo. The hot-goods callback replaces the
 * contents of adapter, which onCreateView assigns just after loadData(true) returns.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CaiGouActivity;
import com.telmevel.tsh.purchasemobile.tsh.caigou.CollectActivity;
import com.telmevel.tsh.purchasemobile.tsh.category.CategoryHttp;
import com.telmevel.tsh.purchasemobile.tsh.coupon.CouponCentreActivity;
import com.telmevel.tsh.purchasemobile.tsh.game.GameListActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.SearchActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.MainTypeDataVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.telmevel.utils.ShowAdvertUtil;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment is itself the click listener for searchLl and the four shortcut tiles, so onClick
 * tells them apart by comparing the clicked view.
 */
public class B2BMainFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.ssv)
    SlideShowView ssv;
    @Bind(R.id.search_txt)
    TextView searchTxt;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.lv_special)
    LineXGridView lvSpecial;
    @Bind(R.id.main_scrollview)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.go_top_iv)
    ImageView go_top_iv;
    @Bind(R.id.ll_hitegg)
    LinearLayout ll_hitegg;
    @Bind(R.id.ll_yhq)
    LinearLayout ll_yhq;
    @Bind(R.id.ll_wdsc)
    LinearLayout ll_wdsc;
    @Bind(R.id.ll_yjbh)
    LinearLayout ll_yjbh;
    @Bind(R.id.ll_purchase_theme)
    LinearLayout ll_purchase_theme;

    /**
     * This is kept from onCreateView, though initPurchaseTheme inflates through
     * LayoutInflater.from(getContext()) instead.
     */
    private LayoutInflater inflater;//布局填充器
    private CommonAdapter<GoodsInfoAppVo> adapter;
    private CategoryHttp categoryHttp;
    public List<GuideCategoryInfoAppVo> categoryList;
    /**
     * Click listeners in initPurchaseTheme index into this list by position, so it must stay in
     * the same order as the views built from it.
     */
    private List<ThemeInfoAppVo> purchaseThemeData = new ArrayList<>();// 限购专场



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.activity_home_page, container, false);
        categoryHttp = new CategoryHttp(getActivity());
        ButterKnife.bind(this, view);

        // Replacing the activity's intent with i means a later onCreateView on the same activity
        // finds no goodsId, supplierId or themeCode, so each deep-link screen opens only once.
        Intent i = new Intent();
        i.putExtra("sysType", "1");
        i.putExtra("reqSource", "mobile_b2b");
        String token = getActivity().getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)) {
            // The token comes from the launching intent when present, otherwise from the stored
            // "token" preference with "" as the default.
            token = SPUtils.get(getActivity(), "token", "").toString();
        }
        i.putExtra("token", token);
        // These extras must be read before setIntent(i) swaps in the new intent, which lacks them.
        String goodsId = getActivity().getIntent().getStringExtra("goodsId");
        String supplierId = getActivity().getIntent().getStringExtra("supplierId");
        String goodsCode = getActivity().getIntent().getStringExtra("goodsCode");
        String themeCode = getActivity().getIntent().getStringExtra("themeCode");
        getActivity().setIntent(i);

        // Either identifier is enough to open GoodsDetailActivity; when both are present, both are
        // passed.
        if (!TextUtils.isEmpty(goodsId) || !TextUtils.isEmpty(goodsCode)) {
            Intent it1 = new Intent(getActivity(), GoodsDetailActivity.class);
            if (!TextUtils.isEmpty(goodsId))
                it1.putExtra("goodsId", Long.parseLong(goodsId));
            if (!TextUtils.isEmpty(goodsCode))
                it1.putExtra("goodsCode", goodsCode);
            startActivity(it1);
        }

        // The three checks are independent, so an intent carrying several extras starts several
        // activities in this order.
        if (!TextUtils.isEmpty(supplierId)) {
            Intent it2 = new Intent(getActivity(), StoreActivity.class);
            it2.putExtra("supplyId", supplierId);
            startActivity(it2);
        }
        if (!TextUtils.isEmpty(themeCode)) {
            Intent it3 = new Intent(getActivity(), ThemeDetailActivity.class);
            it3.putExtra("themeCode", themeCode);
            startActivity(it3);
        }
        IntentFilter iftCart = new IntentFilter(Const.SHOW_B2B_CART);//显示购物车消息
        iftCart.addAction(Const.HIDE_B2B_CART);//隐藏购物车消息

        searchLl.setOnClickListener(this);
        ll_hitegg.setOnClickListener(this);
        ll_yhq.setOnClickListener(this);
        ll_wdsc.setOnClickListener(this);
        ll_yjbh.setOnClickListener(this);

        // Only pulling from the top triggers a refresh, and the list can still be scrolled while a
        // refresh runs.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setPullToRefreshOverScrollEnabled(false);
        scrollView.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        // Both refresh paths reload without the loading indicator; only the first load in
        // onCreateView passes true.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                loadData(false);
                scrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                loadData(false);
                scrollView.onRefreshComplete();
            }
        });
        loadData(true);
        // The grid starts empty; getHotGoods's callback clears it and refills it with each
        // response.
        adapter = GoodsInfoAppVo.getGoodsAdapter1(getContext(), new ArrayList<GoodsInfoAppVo>(), B2BMainFragment.class);
        lvSpecial.setAdapter(adapter);
        return view;
    }

    private void checkIsNet() {
    }

    /**
     * 刷新数据
     */
    private void loadData(boolean showLoading) {
        // showLoading runs only for the initial load, so pull-to-refresh does not stack a second
        // indicator over the pull header.
        if (showLoading)
            showLoading();
        ShowAdvertUtil saUtil = new ShowAdvertUtil();
        // The carousel view ssv is handed to ShowAdvertUtil, which fills it.
        saUtil.showAdvert(getActivity(), ssv, GoodsDetailActivity.class, "1000000001", 2, 2);// 广告轮播
        // The two requests are fired without waiting on each other, so their responses can arrive
        // in either order; they update different views.
        getPurchaseThemequery();// 限购专场

        getHotGoods();// 热门推荐
    }

    /**
     * 热门推荐
     */
    private void getHotGoods() {
        BaseApplication.getInstance().isRequestFromMain = true;
        categoryHttp.getHotGoods(new ReturnCallback(getContext(), "getHotGoods") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // A null data field leaves the previous grid as it was; otherwise the whole list
                // is replaced, so repeated refreshes do not append duplicates.
                if (rv.getData() != null) {
                    List<GoodsInfoAppVo> goodsInfoAppVos = JSON.parseArray(rv.getData(), GoodsInfoAppVo.class);
                    adapter.clear();
                    adapter.addAllDatas(goodsInfoAppVos);
                }
            }
        });
    }

    private int page = 1;
    /**
     * getCouponList's callback sets this to true only when the parsed coupon list is non-empty.
     */
    boolean isExistGovernment = false;
    String govermentStr = "";
    private void initGoverMentAndRecharge() {
    }

    private void restCategoryViews() {
    }


    /**
     * 限购专场
     */
    private void getPurchaseThemequery() {
        // A new MainHttp is created on every load, bound to the current activity.
        MainHttp mainHttp = new MainHttp(getActivity());
        mainHttp.getPurchaseSaleThemeList(new ReturnCallback("getPurchaseThemequery") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // The strip is shown unless the data text is exactly "[]". In that case it is
                // hidden and the other themes are loaded through getFitmentInfo instead.
                if (!"[]".equals(rv.getData())) {
                    ll_purchase_theme.setVisibility(View.VISIBLE);

                    // Clearing before addAll keeps a refresh from doubling the theme list.
                    purchaseThemeData.clear();
                    List<ThemeInfoAppVo> themeInfoAppVos = JSON.parseArray(rv.getData(), ThemeInfoAppVo.class);
                    purchaseThemeData.addAll(themeInfoAppVos);

                    initPurchaseTheme();

                } else {
                    ll_purchase_theme.setVisibility(View.GONE);

                    getFitmentInfo();
                }
            }
        });
    }


    /**
     * 限购专场
     */
    private void initPurchaseTheme() {
        if (ll_purchase_theme != null) {
            // Old theme views are removed first, so each refresh rebuilds the strip from
            // purchaseThemeData instead of appending to it.
            ll_purchase_theme.removeAllViews();
        }
        for (int i = 0; i < purchaseThemeData.size(); i++) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_theme_layout1, null);
            final ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            // The image URL is the theme's URL with the ImageLoaderUtil.SIZE494 suffix appended.
            ImageLoaderUtil.displayImage(purchaseThemeData.get(i).getThemeImgUrl()
                    + ImageLoaderUtil.SIZE494, iv_img);
            ll_purchase_theme.addView(convertView);
            // The loop index is copied into a final local so the anonymous listener can capture
            // it. The listener reads purchaseThemeData at click time, not at build time.
            final int position = i;
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty("" + purchaseThemeData.get(position).getThemeId())) {
                        onEvent("main_theme_item");
                        Intent it = new Intent(getActivity(), ThemeDetailActivity.class);

                        it.putExtra("themeId", purchaseThemeData.get(position).getThemeId());
                        startActivity(it);
                    }
                }
            });
        }

    }

    /**
     * This is overwritten only when a response holds non-empty content, so a later response
     * without content leaves the previous value in place.
     */
    List<MainTypeDataVo> newThemeData;

    /**
     * 其他专场详情
     */
    private void getFitmentInfo() {
        BaseApplication.getInstance().isRequestFromMain = true;
        categoryHttp.getFitmentInfo(new ReturnCallback(getContext(), "getFitmentInfo") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // Each array element's "content" string is parsed in turn, and later elements
                // overwrite earlier ones. For example, contents A, "", B leave newThemeData parsed
                // from B.
                JSONArray objs = JSON.parseArray(rv.getData());
                themeData = new ArrayList<>();
                if (themeData != null)
                    themeData.clear();
                JSONObject obj;
                for (Object o : objs) {
                    obj = (JSONObject) o;
                    String content = obj.getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        newThemeData = JSON.parseArray(content, MainTypeDataVo.class);
                    }
                }
                initFitmentInfo();
            }
        });

    }

    private List<List<MainTypeDataVo>> themeData;

    private void initFitmentInfo() {
        // 没有任何带内容的专场时不处理
        if (newThemeData == null)
            return;
        for (int i = 0; i < newThemeData.size(); i++) {
            newThemeData.get(i).getType();
        }

    }

    private ThemeInfoAppVo themeInfoAppVo;

    @Override
    public void onClick(View v) {
        // The five registered views are distinct objects, so at most one branch matches a click,
        // although every if is evaluated.
        if (v.equals(searchLl)) {
            // The search tile alone logs an event, "main_search", before opening SearchActivity.
            onEvent("main_search");
            startActivity(new Intent(getContext(), SearchActivity.class));
        }
        if (v.equals(ll_hitegg)) {//嗨蛋网游
            startActivity(new Intent(getContext(), GameListActivity.class));
        }
        if (v.equals(ll_yhq)) {//优惠券
            startActivity(new Intent(getContext(), CouponCentreActivity.class));
        }
        if (v.equals(ll_wdsc)) {//我的收藏
            Intent intent = new Intent(getContext(), CollectActivity.class);
            startActivity(intent);
        }
        if (v.equals(ll_yjbh)) {
            startActivity(new Intent(getContext(), CaiGouActivity.class));
        }

    }


    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        new ShopInfoHttp(getActivity()).getCouponList("1", 1, new ReturnCallback("CouponCentreActivity_getCouponList") {

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // A null parse result and an empty list both count as no coupons.
                ArrayList<CouponVo> dataList = (ArrayList<CouponVo>) JSON.parseArray(rv.getData(), CouponVo.class);
                if (dataList == null || dataList.size() == 0) {
                    isExistGovernment = false;
                } else {
                    isExistGovernment = true;
                }

                initGoverMentAndRecharge();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The stored cart is cleared each time the fragment's view is destroyed, before the bound
        // fields are released.
        if (Const.getInstance().getCart(getActivity()) != null) {
            Const.getInstance().getCart(getActivity()).clear();
        }
        // Unbinding before super.onDestroyView nulls every @Bind field, which is why startAD and
        // stopAD check ssv for null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }


    @Override
    protected void startAD() {
        // ssv is null before ButterKnife.bind and after unbind, so carousel start/stop requests
        // outside that window do nothing.
        if(ssv!=null){
            ssv.startPlay();
        }
    }

    @Override
    protected void stopAD() {
        if(ssv!=null){
            ssv.stopPlay();
        }
    }
}
