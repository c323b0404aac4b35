/*
 * Shows one supplier's storefront: shop details, a coupon row, a two-column pageable grid of its
 * goods and, for sysType "1", a favorite toggle. initViews reads supplyId and sysType from the
 * intent and sets up the title bar, EventBus, sort bar and list. loadData then creates the
 * ShopInfoHttp client and sends the shop, goods and coupon requests, whose callbacks write
 * straight into the bound views. Refresh, load more, sort and the goods callback all share the
 * page field, while temp carries the favorite state from getShopInfo to the favorite button. Each
 * CouponEvent on EventBus reloads the coupons until onDestroy unregisters.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RVPauseOnScrollListener;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.caigou.http.CaiGouHttp;
import com.telmevel.tsh.purchasemobile.tsh.coupon.getBtBCouponUtil;
import com.telmevel.tsh.purchasemobile.tsh.event.CouponEvent;
import com.telmevel.tsh.purchasemobile.tsh.goods.GetCouponUtil;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.utils.SuperSwipeRefreshLayout;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.FrameAnimationLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 供应商首页
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.store_topView)
    TopView store_topView;
    @Bind(R.id.iv_store_photo)
    ImageView ivStorePhoto;
    @Bind(R.id.ll_store_coupon)
    LinearLayout llStoreCoupon;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.swipeLayout)
    SuperSwipeRefreshLayout swipeLayout;
    @Bind(R.id.tv_supplyName)
    TextView tv_supplyName;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_goodsTotals)
    TextView tv_goodsTotals;
    @Bind(R.id.tv_goodsSaleVolume)
    TextView tv_goodsSaleVolume;
    @Bind(R.id.tv_goodsTotals_wenzi)
    TextView tv_goodsTotals_wenzi;
    @Bind(R.id.tv_goodsSaleVolume_wenzi)
    TextView tv_goodsSaleVolume_wenzi;
    @Bind(R.id.v_line)
    View v_line;
    @Bind(R.id.sort_rl)
    RelativeLayout sort_rl;
    @Bind(R.id.go_top_iv)
    ImageView go_top_iv;
    @Bind(R.id.collect)
    ImageView collect;
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    /**
     * Last known favorite state of the shop: 0 not favorited, 1 favorited. getShopInfo sets it
     * from isFavorite, each successful add or delete flips it, and the click handler picks add or
     * delete from it.
     */
    private  int temp = 0;
    /**
     * True while an add or delete favorite request is in flight. It is set on click and cleared in
     * both the success and error callbacks, so taps in between are dropped.
     */
    private boolean favoriteRequesting = false;
    /**
     * Supplier id from the intent extra "supplyId", sent with every shop, goods, coupon and
     * favorite request.
     */
    String supplyId;
    /**
     * Read from the intent extra "sysType" and set to "1" when absent or empty. "1" shows the
     * favorite control and claims coupons through getBtBCouponUtil; "2" claims them through
     * GetCouponUtil.
     */
    String sysType;
    private Context mContext;
    private FrameAnimationLayout mHeaderLayout;
    public EventBus eventBus;
    private GoodsAdapter adapter;
    private GridLayoutManager manager;
    /**
     * 1-based page for getSupplierGoodsList. Refresh and sort reset it to 1, load more increments
     * it, and an empty page or a failed load more steps it back by one.
     */
    private int page = 1;
    /**
     * Coupon item views in the order they were added to llStoreCoupon; initCoupon empties and
     * refills it together with the container.
     */
    private ArrayList<View> tvList = new ArrayList<>();
    private ShopInfoHttp shopInfoHttp;
    /**
     * Latest coupon list parsed by getCouponList; item click handlers index into it by position at
     * click time.
     */
    private List<CouponVo> couponList;
    SortUtil sortUtil;//通过sortUtil。getRule();来获取当前排序规则

    @Override
    protected int setLayout() {
        return R.layout.activity_store;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Kept as a Context for the inflater, the HTTP callbacks and the cast to Activity in the
        // favorite requests.
        mContext=this;

        supplyId = getIntent().getStringExtra("supplyId");
        sysType = getIntent().getStringExtra("sysType");



        // The statistics event is sent with the intent's umengPage value, or with the fixed
        // default label when the extra is missing or empty.
        String umengPage = getIntent().getStringExtra("umengPage");
        if (TextUtils.isEmpty(umengPage)){
            umengPage = "供应商详情";

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("umengPage", umengPage+"");
        /**
         * 数据统计
         */
        onEvent("store_detail", map);

        if (TextUtils.isEmpty(sysType)) {
            sysType = "1";
        }

        // Order matters here. sortUtil must exist before loadData, which reads sortUtil.getRule()
        // for the first goods request, and initView creates the adapter that the goods callback
        // fills.
        inintTop();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // Choosing a sort order restarts paging at page 1 and reloads with the rule read back from
        // sortUtil, so the result replaces the grid instead of appending to it.
        sortUtil = new SortUtil(this.context, this.sort_rl, new SortUtil.SortListener() {
            @Override
            public void sort(String sortRule) {
                page = 1;
                getSupplierGoodsList(sortUtil.getRule());
            }
        },"供应商");
        initView();
        loadData();

    }

    private void initView() {
        // Two columns per row; the adapter starts empty and is filled by getSupplierGoodsList.
        manager = new GridLayoutManager(context, 2);
        rvList.setLayoutManager(manager);
        rvList.addOnScrollListener(new RVPauseOnScrollListener());
        adapter = new GoodsAdapter(new ArrayList<>());
        adapter.setUmengPage("供应商详情-商品");
        rvList.setAdapter(adapter);


        // Each createHeaderView call replaces mHeaderLayout, so the footer is created first and
        // after these two lines it refers to the view passed to setHeaderView.
        swipeLayout.setFooterView(createHeaderView());
        swipeLayout.setHeaderView(createHeaderView());
        swipeLayout.setTargetScrollWithLayout(true);
        swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1, so the response clears the adapter's data before
                // adding the new page.
                mHeaderLayout.refreshing();
                page = 1;
                getSupplierGoodsList(sortUtil.getRule());
            }

            @Override
            public void onPullDistance(int distance) {


            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });


        swipeLayout
                .setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The page is advanced before the request; the goods callback steps it
                        // back when the page comes back empty or the request fails.
                        page++;
                        getSupplierGoodsList(sortUtil.getRule());
                    }

                    @Override
                    public void onPushDistance(int distance) {

                    }

                    @Override
                    public void onPushEnable(boolean enable) {

                    }
                });

//只有 sysType 为 1 时出现收藏选项
        if ("1".equals(sysType)){
            // For any other sysType the favorite row keeps whatever visibility the layout gives
            // it, and the heart gets no click listener.
            ll_collect.setVisibility(View.VISIBLE);
            collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (favoriteRequesting) {
                        return;
                    }
                    favoriteRequesting = true;
                    showLoading();
                    //设置按钮不可以被点击，1秒后恢复
                    v.setEnabled(false);
                    // Re-enables the button after one second whether or not the request has
                    // answered; favoriteRequesting stops a second request before the first reply.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                        }
                    }, 1000);


                    // Chooses the request from temp: 0 adds the shop to favorites, 1 removes it.
                    // On success the heart drawable and temp switch together. On error both stay
                    // as they were, so the next tap retries the same action.
                    if (temp == 0) {
                        //动态添加收藏
                        new CaiGouHttp((Activity) mContext).addFavoriteShop(supplyId + "", new ReturnCallback(mContext, "addFavoriteShop") {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                dismissLoading();
                                collect.setBackgroundResource(R.drawable.goodscollected);//收藏
                                temp = 1;
                                favoriteRequesting = false;
                            }
                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                dismissLoading();
                                favoriteRequesting = false;
                            }
                        });
                    } else if (temp == 1) {
                        //动态删除收藏
                        new CaiGouHttp((Activity) mContext).delFavoriteShop(supplyId + "", new ReturnCallback(mContext, "addFavoriteShop") {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                dismissLoading();
                                collect.setBackgroundResource(R.drawable.goodscollect);
                                temp = 0;
                                favoriteRequesting = false;
                            }
                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                dismissLoading();
                                favoriteRequesting = false;
                            }
                        });
                    }
                }
            });

        }

    }

    private View createHeaderView() {
        // No AttributeSet is passed, so no per-view attributes reach the FrameAnimationLayout;
        // only the styled values resolved for the PullToRefresh styleable apply.
        TypedArray typedArray = context.obtainStyledAttributes(null, com.handmark.pulltorefresh.library.R.styleable.PullToRefresh);
        // Each call builds a new pull-from-start vertical layout and also stores it in
        // mHeaderLayout, which onRefresh later animates.
        mHeaderLayout = new FrameAnimationLayout(context,
                PullToRefreshBase.Mode.PULL_FROM_START,
                PullToRefreshBase.Orientation.VERTICAL,
                typedArray);
        return mHeaderLayout;
    }


    private void loadData() {
        // shopInfoHttp is created here, so the three requests below and any later refresh, load
        // more or sort depend on loadData having run. The requests are independent, and their
        // callbacks may arrive in any order.
        shopInfoHttp = new ShopInfoHttp(this);
        getShopInfo();//获得商店信息
        getSupplierGoodsList(sortUtil.getRule());
        getCouponList();

    }

    public void unEventBus() {
        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted CouponEvent while the activity is
     * registered; refetching the coupons redraws their claimed or unclaimed state.
     */
    public void onEventMainThread(CouponEvent bus) {
        getCouponList();

    }


    private void inintTop() {
        store_topView.getMidView().setText("店铺首页");
        // This listener is replaced by the one set below; either way a tap on the left view
        // finishes the activity.
        store_topView.getLeftView().setOnClickListener(this);
        store_topView.setFocusable(true);
        store_topView.setFocusableInTouchMode(true);
        store_topView.requestFocus();
        store_topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化优惠券
     */
    private void initCoupon() {
        // Rebuilds the coupon row from scratch each time, so repeated calls after a CouponEvent do
        // not stack duplicate items.
        if (tvList != null) {
            tvList.clear();
        }
        if (llStoreCoupon != null) {
            llStoreCoupon.removeAllViews();
        }
        if (couponList != null && couponList.size() > 0) {
            for (int i = 0; i < couponList.size(); i++) {
                final int idx = i;
                // Inflated with llStoreCoupon as parent so it gets proper layout params, but not
                // attached; it is added explicitly at the end of the loop.
                View view = LayoutInflater.from(mContext).inflate(R.layout.store_conpon_item, llStoreCoupon, false);
                TextView tv_store_account_money = (TextView) view.findViewById(R.id.tv_store_account_money);
                TextView tv_useScope = (TextView) view.findViewById(R.id.tv_useScope);
                TextView iv_lingqu = (TextView) view.findViewById(R.id.iv_lingqu);
                TextView tv_dolor = (TextView) view.findViewById(R.id.tv_dolor);
                ImageView iv_store_qiangwan = (ImageView) view.findViewById(R.id.iv_store_qiangwan);
                ImageView iv_store_coupon_bg = (ImageView) view.findViewById(R.id.iv_store_coupon_bg);
                ImageView iv_store_couponed_bg = (ImageView) view.findViewById(R.id.iv_store_couponed_bg);
                TextView iv_lingwan = (TextView) view.findViewById(R.id.iv_lingwan);
                // Status 1 gets the claimed look: txt_color2 text, the claimed background and
                // marker, and the lingwan label instead of the claim button. Any other status gets
                // the claimable look.
                if (couponList.get(idx).getCouponStatus() == 1) {//已领取
                    iv_store_couponed_bg.setVisibility(View.VISIBLE);
                    iv_store_coupon_bg.setVisibility(View.GONE);
                    iv_lingqu.setVisibility(View.GONE);
                    iv_lingwan.setVisibility(View.VISIBLE);


                    tv_store_account_money.setTextColor(getResources().getColor(R.color.txt_color2));
                    tv_useScope.setTextColor(getResources().getColor(R.color.txt_color2));
                    tv_dolor.setTextColor(getResources().getColor(R.color.txt_color2));
                    iv_store_qiangwan.setVisibility(View.VISIBLE);
                    iv_lingqu.setBackgroundDrawable(getResources().getDrawable(R.drawable.lingquwan));
                } else {//未领取
                    iv_store_couponed_bg.setVisibility(View.GONE);
                    iv_store_coupon_bg.setVisibility(View.VISIBLE);
                    iv_lingqu.setVisibility(View.VISIBLE);
                    iv_lingwan.setVisibility(View.GONE);

                }
                tv_useScope.setText(couponList.get(idx).getUseScope());
                tv_store_account_money.setText(couponList.get(idx).getMoney() + "");
                // idx is a final copy of the loop index for the listener, and the status is read
                // again at click time. An unclaimed coupon is claimed through getBtBCouponUtil
                // with its rule id when sysType is "1", or through GetCouponUtil with the whole
                // list and position when it is "2". Any other sysType does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (couponList.get(idx).getCouponStatus() == 1) {//已领取
                            MyToast.showToast(context, "优惠券已领完");
                        } else {//未领取
                            if ("1".equals(sysType)) {
                                new getBtBCouponUtil(context).getB2BCoupon(idx, couponList.get(idx).getRuleID() + "");
                            } else if ("2".equals(sysType)) {
                                new GetCouponUtil().getCoupon(context, StoreActivity.this, couponList, idx);
                            }
                        }

                    }
                });
                tvList.add(view);
                llStoreCoupon.addView(view);
            }


        }

    }

    @Override
    public void onClick(View v) {
        if (v == store_topView.getLeftView()) {//返回
            finish();
        }
    }


    /**
     * Requests whatever page the page field holds, so callers set page first. The loading
     * indicator is shown on every call and dismissed on success or on a reported error.
     */
    public void getSupplierGoodsList(String sortRule) {
        showLoading();
        shopInfoHttp.getSupplierGoodsList(2, supplyId, sortRule, page, new ReturnCallback(mContext, "getSupplierGoodsList") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                swipeLayout.setRefreshing(false);
                swipeLayout.setLoadMore(false);
                // startIndex is taken before any clear and only matters for pages after the first.
                // For example, with 20 items shown and 10 arriving for page 3, positions 20 to 29
                // are announced as inserted.
                int startIndex = adapter.getData().size();
                List<GoodsInfoAppVo> dataList = JSON.parseArray(rv.getData(), GoodsInfoAppVo.class);

                // Page 1 replaces the grid: the old items are cleared, and the whole data set is
                // redrawn below.
                if (page == 1) {
                    adapter.getData().clear();
                }

                adapter.addAllDatasNotNotify(dataList);

                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(startIndex, adapter.getData().size() - startIndex);
                }
                // An empty page is treated as past the last one. Page goes back by one, so the
                // next load more requests that page again. After an empty page 1,
                // page becomes 0, and load more then requests page 1, which clears and reloads the
                // grid.
                if (dataList.size() == 0) {
                    page--;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors whose message is "Canceled" or "Socket closed" are passed over
                // completely, leaving the loading indicator, swipe states and page as they are.
                if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                    super.onError(call, e);
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setLoadMore(false);
                    dismissLoading();
                    // Only a failed later page is stepped back. For example, a failed load more of
                    // page 3 returns page to 2, so the next pull retries page 3. A failed page 1
                    // keeps page at 1.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    public void getShopInfo() {

        shopInfoHttp.getShopInfo(supplyId, new ReturnCallback(mContext, "getShopInfo") {
            @Override
            public void onResponse(ReturnVo rv) {
                // Nothing on screen is updated when the response carries no data.
                if (rv.getData() != null) {
                    ShopInfoAppVo shopInfoVo = JSON.parseObject(rv.getData(), ShopInfoAppVo.class);
                    // Name, contact and phone each fall back to fixed text when the server value
                    // is empty.
                    if (!TextUtils.isEmpty(shopInfoVo.getSupplyName())) {
                        tv_supplyName.setText(shopInfoVo.getSupplyName());
                    } else {
                        tv_supplyName.setText("示例供应商");
                    }

                    if (!TextUtils.isEmpty(shopInfoVo.getContact())) {
                        tv_contact.setText(shopInfoVo.getContact());
                    } else {
                        tv_contact.setText("示例小二");
                    }

                    if (!TextUtils.isEmpty(shopInfoVo.getTel())) {
                        tv_tel.setText(shopInfoVo.getTel());
                    } else {
                        tv_tel.setText("400-000-0000");
                    }

                    // The address is the province, followed by city and area when present, joined
                    // with no separator. Without a province, tv_address keeps its layout text.
                    if (!TextUtils.isEmpty(shopInfoVo.getProvince())) {
                        String address = shopInfoVo.getProvince();
                        if (!TextUtils.isEmpty(shopInfoVo.getCity())) {
                            address += shopInfoVo.getCity();
                        }
                        if (!TextUtils.isEmpty(shopInfoVo.getArea())) {
                            address += shopInfoVo.getArea();
                        }
                        tv_address.setText(address);
                    }

                    ivStorePhoto.setImageResource(R.drawable.store_logo_icon);
                    // A goods total of "0" or the literal string "null" leaves the count and its
                    // label as the layout sets them. Otherwise the label is made visible and the
                    // total shown.
                    if ("0".equals(shopInfoVo.getGoodsTotals()) || "null".equals(shopInfoVo.getGoodsTotals())) {


                    } else {
                        tv_goodsTotals_wenzi.setVisibility(View.VISIBLE);
                        tv_goodsTotals.setText(shopInfoVo.getGoodsTotals() + "");
                    }
                    if ("0".equals(shopInfoVo.getGoodsSaleVolume()) || "null".equals(shopInfoVo.getGoodsSaleVolume())) {


                    } else {

                    }
                    //收藏红心
                    if (shopInfoVo.getIsFavorite() == 1) {
                        // An isFavorite of 1 or 0 sets the heart drawable and temp together; any
                        // other value leaves both unchanged.
                        collect.setBackgroundResource(R.drawable.goodscollected);
                        temp = 1;

                    } else if (shopInfoVo.getIsFavorite() == 0) {
                        collect.setBackgroundResource(R.drawable.goodscollect);
                        temp = 0;
                    }


                }
            }
        });

    }


    /**
     * Each response replaces couponList with the parsed list and rebuilds the coupon row through
     * initCoupon.
     */
    public void getCouponList() {
        shopInfoHttp.getCouponList(supplyId, 3, new ReturnCallback(mContext, "getCouponList") {
            @Override
            public void onResponse(ReturnVo responseInfo) {
                if (couponList != null) {
                    couponList.clear();
                }
                // The row is only ever made visible here, never hidden. After an earlier non-empty
                // response, an empty one therefore leaves it visible, but initCoupon leaves it
                // with no items.
                couponList = JSON.parseArray(responseInfo.getData(), CouponVo.class);
                if (couponList != null && couponList.size() > 0) {
                    llStoreCoupon.setVisibility(View.VISIBLE);
                }
                initCoupon();
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the value stored under Const.TEL via SPUtils is overwritten
        // with an empty string. EventBus registration is then dropped, so no CouponEvent reaches
        // the destroyed activity.
        super.onDestroy();
        SPUtils.put(this.context, Const.TEL, "");
        unEventBus();
    }


    /**
     * 一般商品布局
     */
    public class GoodsAdapter extends BaseQuickAdapter<GoodsInfoAppVo, BaseViewHolder> {

        /**
         * An inner class, so convert can use the activity's context; each cell inflates
         * recommend_goods_item.
         */
        public GoodsAdapter(List<GoodsInfoAppVo> list) {
            super(R.layout.recommend_goods_item, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsInfoAppVo item) {
            // Cell binding is delegated to GoodsInfoAppVo.initMainGoods, which also receives the
            // page label set through setUmengPage in initView.
            GoodsInfoAppVo.initMainGoods(context, helper, item,getUmengPage());

        }
    }


}
