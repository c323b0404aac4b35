/*
 * Shows and edits the purchase cart kept by Const. The cart is a list of stores (CartStore), each
 * holding plain goods plus goods grouped under store-bound promotions (ActivityInfos). Quantity
 * edits, deletions, most broadcasts, server snapshots and, outside delete mode, check changes end
 * in getActivityInfos. That method folds the groups back into each store's goods, sends the
 * checked goods to the server, regroups goods under the returned promotions and calls initData.
 * initData redraws the list, the promotion bar, the totals and the edit bar. goodsStatusCheck
 * first writes server-reported status, stock and price changes into the cart, then triggers that
 * same refresh.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.DeliveryGoodsAddressActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AddShopVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.NumPopuWindow;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SelectYHQDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SpaceItemDecoration;
import com.telmevel.tsh.purchasemobile.tsh.utils.SwipeLayout;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityCartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityCartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityInfos;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Serves both as an embedded page and as a standalone screen. The isActivity argument picks the
 * title bar colours and decides whether a back button that finishes the host activity is shown.
 */
public class CartFragment1 extends BaseFragment{


    @Bind(R.id.rl_top)
    RelativeLayout rl_top;//标题栏
    @Bind(R.id.top_leftbutton)
    ImageView top_leftbutton;//返回按钮
    @Bind(R.id.top_titletext)
    TextView top_titletext;//标题名称
    @Bind(R.id.top_rightbutton)
    TextView top_rightbutton;//编辑

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created on the first initData over the cart list. Later passes only hand the list over again
     * with setNewData.
     */
    QuickAdapter adapter;//购物车Adapter
    /**
     * Net total last written to total_tv, after promotion savings are taken off. It is only
     * updated outside delete mode.
     */
    double total = 0.00;
    @Bind(R.id.total_tv)
    TextView total_tv;//合计价格
    @Bind(R.id.empty_view)
    EmptyView empty_view;
    @Bind(R.id.submit_tv)
    TextView submit_tv;//结算按钮
    @Bind(R.id.all_cb)
    CheckBox all_cb;//结算全选

    // 1:b2b
    private String sysType = "1";
    /**
     * Registered on the host activity in onCreateView and unregistered in onDestroyView. It
     * listens for the order-state action and for CART_CHANGE_ACTION.
     */
    private CartBroadcast cartBroadcast;//购物车广播

    @Bind(R.id.bottom_ll)
    RelativeLayout bottom_ll;
    @Bind(R.id.bottom_line)
    View bottom_line;

    @Bind(R.id.activity_ll)
    LinearLayout activity_ll;
    @Bind(R.id.activity_list_ll)
    LinearLayout activity_list_ll;

    /**
     * Read from the arguments in onCreate, before onCreateView styles the title bar with it. When
     * true, an empty cart also hides the bottom bar and its line.
     */
    boolean isActivity = false;

    @Bind(R.id.realUsedMoney_tv)
    TextView realUsedMoney_tv;//已优惠
    /**
     * Sum of promotion savings. setTotalTxt resets it to zero on each call and subtracts it from
     * the total.
     */
    double realUsedMoney;
    @Bind(R.id.ll_submit)
    LinearLayout ll_submit;
    @Bind(R.id.ll_del)
    LinearLayout ll_del;
    @Bind(R.id.del_count_tv)
    TextView del_count_tv;
    @Bind(R.id.del_tv)
    TextView del_tv;
    /**
     * 购物车属性变化  刷新购物车
     * CART_CHANGE_ACTION
     */
    public static String CART_CHANGE_ACTION= "CART_CHANGE_ACTION";
    /**
     * Promotions from the last applied server reply that no store took. initActivity lists them in
     * the bar above the cart, and setTotalTxt adds their savings when some good is checked. Null
     * until the first reply is applied.
     */
    List<ActivityInfos> activityInfoses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle carrying isActivity.
        isActivity = getArguments().getBoolean("isActivity");
    }

    /**
     * Assigned near the end of onCreateView, just before the first getActivityInfos, which may
     * send a request through it.
     */
    ShopInfoHttp shopInfoHttp;
    /**
     * Kept from onCreateView so promotion headers, goods rows and bar rows can be inflated later,
     * outside view creation.
     */
    LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View view=inflater.inflate(R.layout.cart_fragment, container,false);
        ButterKnife.bind(this, view);
        // Replaces the default with the host intent's extra. If the extra is absent it becomes
        // null, so every "1".equals(sysType) test fails and B2B tier repricing and rebate labels
        // are skipped.
        sysType = getActivity().getIntent().getStringExtra("sysType");
        top_titletext.setText("采购单");
        if (isActivity) {
            top_leftbutton.setVisibility(View.VISIBLE);
            top_leftbutton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            rl_top.setBackgroundColor(Color.WHITE);
            top_titletext.setTextColor(getResources().getColor(R.color.txt_color1));
            top_rightbutton.setTextColor(getResources().getColor(R.color.txt_color1));
        } else {
            top_leftbutton.setVisibility(View.GONE);
            rl_top.setBackgroundColor(getResources().getColor(R.color.bg_cheng));
            top_titletext.setTextColor(Color.WHITE);
            top_rightbutton.setTextColor(Color.WHITE);
        }
        cartBroadcast = new CartBroadcast();
        // One receiver handles both the order-state action and CART_CHANGE_ACTION; CartBroadcast
        // tells them apart.
        IntentFilter filter = new IntentFilter("tsh.greate.order.state");
        filter.addAction(CART_CHANGE_ACTION);
        getActivity().registerReceiver(cartBroadcast, filter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dip_20)));
        submit_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEvent("cart_submit");
                // Checkout first reloads the shop profile. Empty data shows an error toast, and a
                // shop without a contact address is sent to the address screen. Only a profile
                // with an address goes on to the cashier flow.
                shopInfoHttp.getShopInfoById(new ReturnCallback(getContext(), "getShopInfoById") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        if (TextUtils.isEmpty(rv.getData())) {
                            MyToast.showToast(getContext(),getContext().getString(R.string.data_anomaly));
                        } else {
                            AddShopVo addShopVo= JSON.parseObject(rv.getData(),AddShopVo.class);
                            if(TextUtils.isEmpty(addShopVo.getContactAddress())){
                                MyToast.showToast(getContext(),"请先完善收货地址");
                                Intent intent=new Intent(getContext(),DeliveryGoodsAddressActivity.class);
                                getContext().startActivity(intent);
                            }else{
                                // The cashier flow gets the whole cart. The listener keeps
                                // whatever dialog setSdia passes in as sdia, for later use by the
                                // broadcast path. A goods snapshot reported by the flow goes to
                                // goodsStatusCheck, which refreshes the cart and dismisses the
                                // given dialog.
                                Const.getInstance().goToCashierClickListener(submit_tv,getActivity(), Const.getInstance().getCart(getActivity()), new Const.CartGoodsListener() {
                                    @Override
                                    public void setSdia(SubStoreDialog sdia) {
                                        CartFragment1.this.sdia=sdia;
                                    }
                                    @Override
                                    public void goodsSnapshot(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos) {
                                        goodsStatusCheck(sdia,goodsInfos);
                                    }

                                    @Override
                                    public void canContinue() {

                                    }
                                });
                            }

                        }
                    }
                });
            }
        });
        all_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doCheckAll();
            }
        });
        // Must come before getActivityInfos, which uses shopInfoHttp at once whenever some good is
        // checked. The snapshot check is started only after that first refresh.
        shopInfoHttp=new ShopInfoHttp(getActivity());
        getActivityInfos();
        findGoodsInfoSnapshotVo();
        return view;
    }
    /**
     * Count of getOrderActivityFavorable requests still outstanding. A reply is applied only when
     * it brings the count to zero, so when requests overlap, only the reply that arrives last
     * redraws the cart.
     */
    int requestCount=0;

    /**
     * 获取各个订单包含的活动列表
     */
    public void getActivityInfos(){
        // Builds the request body. It holds one ActivityCartStore per store that has at least one
        // checked good, listing each checked good's name, quantity, sale price and SKU id. Stores
        // with nothing checked are left out.
        List<ActivityCartStore> list=new ArrayList<>();
        for (CartStore cs : Const.getInstance().getCart(getActivity())) {
            ActivityCartStore tcs=new ActivityCartStore();
            tcs.setSupplyID(cs.getSupplyId());
            tcs.setStoreName(cs.getStoreName());
            List<ActivityCartGoods> goodsList=new ArrayList<>();
            // Moves goods out of the promotion groups back into the store's plain list and empties
            // the groups. The server reply can then regroup them from scratch, and no good is lost
            // if no reply is ever applied.
            for (ActivityInfos infos : cs.getActivityInfoses()) {
                for (CartGoods cg : infos.getCartGoodses()) {
                    cs.getGoods().add(cg);
                }
            }
            cs.getActivityInfoses().clear();
            for (CartGoods cg : cs.getGoods()) {
                if (cg.isChecked()) {
                    ActivityCartGoods tcg=new ActivityCartGoods();
                    tcg.setGoodsName(cg.getGoodsName());
                    tcg.setNumber(cg.getQuantity());
                    tcg.setSalesPrice(cg.getSalePrice());
                    // getSkuid must hold a decimal number, because Long.parseLong throws on
                    // anything else.
                    tcg.setSkuId(Long.parseLong(cg.getSkuid()));
                    goodsList.add(tcg);
                }
            }
            if (goodsList.size() >= 1) {
                tcs.setCartGoodsItemVoList(goodsList);
                list.add(tcs);
            }
        }

        // With no checked goods anywhere there is nothing to ask the server. The cart is redrawn
        // at once with every good ungrouped, while activityInfoses keeps the previous reply's
        // leftovers.
        if (list.size() < 1) {
            initData();
        } else {
            // Counted before sending, so onResponse can tell whether newer requests are still
            // pending.
            requestCount++;
            shopInfoHttp.getOrderActivityFavorable(JSON.toJSONString(list), new ReturnCallback(getContext(), "getOrderActivityFavorable") {

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // An error whose message is "Canceled" or "Socket closed" leaves the counter
                    // and the views as they are. Any other error removes this request from the
                    // count and redraws from the local cart, with goods ungrouped.
                    if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                        requestCount--;
                        initData();
                    }
                }


                @Override
                public void onResponse(ReturnVo rv) {
                    // Pre-decrement. With two requests in flight, the first reply takes the count
                    // from 2 to 1 and is ignored; the second takes it to 0 and is applied.
                    if (--requestCount == 0) {

                        if (rv.getData() != null) {
                            // The reply replaces activityInfoses outright. An empty list just
                            // redraws the cart with every good ungrouped.
                            activityInfoses = JSON.parseArray(rv.getData(), ActivityInfos.class);

                            if (activityInfoses.size() < 1) {
                                initData();
                            } else {
                                for (CartStore cs : Const.getInstance().getCart(getActivity())) {
                                    // Another live cart view may have regrouped the shared cart
                                    // since this request was sent; as in getActivityInfos, its
                                    // promotions' goods go back first so none drop out.
                                    for (ActivityInfos infos : cs.getActivityInfoses()) {
                                        cs.getGoods().addAll(infos.getCartGoodses());
                                    }
                                    List<ActivityInfos> Infoses = new ArrayList<>();
                                    for (ActivityInfos infos : activityInfoses) {
                                        // Only promotions with balance business type 1 can attach
                                        // to a store. A promotion attaches to the store whose
                                        // supply id equals its balance business id, or whose
                                        // getOriginalSupplyId map, keyed by that id as a string,
                                        // yields the same id. Example: a promotion with id 42
                                        // matches a store with supplyId 42, or a store whose map
                                        // has key "42" mapped to 42.
                                        if (infos.getActivityInfo().getBalanceBusinessType() == 1) {
                                            Long originalId = cs.getOriginalSupplyId().get(""+infos.getActivityInfo().getBalanceBusinessId());
                                            if (infos.getActivityInfo().getBalanceBusinessId() == cs.getSupplyId() || (originalId!=null&&originalId ==infos.getActivityInfo().getBalanceBusinessId())) {
                                                boolean isAdd = false;
                                                List<CartGoods> cartGoodses = new ArrayList<CartGoods>();
                                                // Each SKU the server lists for the promotion pulls
                                                // every good with that SKU out of the store's plain
                                                // list. A promotion that matches no good is not
                                                // attached here and stays available to later stores
                                                // and to the top bar.
                                                for (ActivityCartGoods acg : infos.getGoodsItems()) {
                                                    for (CartGoods cg : cs.getGoods()) {
                                                        if (cg.getSkuid().equals(""+acg.getSkuId())) {
                                                            cartGoodses.add(cg);
                                                            isAdd = true;
                                                        }
                                                    }
                                                }
                                                if (isAdd) {
                                                    infos.setCartGoodses(cartGoodses);
                                                    cs.getGoods().removeAll(cartGoodses);
                                                    Infoses.add(infos);
                                                }
                                            }
                                        }
                                    }
                                    // Attached promotions leave the shared list, so later stores
                                    // cannot attach them again. setTotalTxt then counts their
                                    // savings only through the store that holds them.
                                    activityInfoses.removeAll(Infoses);
                                    // The store's groups are replaced as a whole. Goods that
                                    // matched no promotion stay in the plain list.
                                    cs.setActivityInfoses(Infoses);
                                }
                                initData();
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Redraws everything from the cart. The first call creates the adapter over the cart list, and
     * later calls pass the list again. Then totals, the promotion bar and the edit bar are
     * rebuilt, in that order.
     */
    private void initData(){
        if (adapter == null) {
            adapter = new QuickAdapter();
            rvList.setAdapter(adapter);
        } else {
            adapter.setNewData(Const.getInstance().getCart(getActivity()));
        }
        setTotalTxt();
        initActivity();
        initEdit();
    }

    /**
     * Returns the bottom bar to checkout mode and installs the title-button listener again on
     * every redraw. The button switches between checkout mode and delete mode by its current text,
     * and does nothing while the cart is empty.
     */
    private void initEdit() {
        ll_submit.setVisibility(View.VISIBLE);
        ll_del.setVisibility(View.GONE);
        top_rightbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Const.getInstance().getCart(getActivity()).size() != 0) {
                    if (top_rightbutton.getText().equals("编辑")) {
                        top_rightbutton.setText("取消");
                        ll_submit.setVisibility(View.GONE);
                        ll_del.setVisibility(View.VISIBLE);
                        // The delete bar starts from Const.goods_num_b2b. Each later check change
                        // in delete mode overwrites it with the checked unit count from
                        // setTotalTxt.
                        del_count_tv.setText(Const.getInstance().goods_num_b2b);
                        del_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A checked store is dropped whole. Otherwise only its checked
                                // goods, plain or grouped, are removed.
                                for (Iterator<CartStore> it = Const.getInstance().getCart(getActivity()).iterator(); it.hasNext(); ) {
                                    CartStore cs = it.next();
                                    if (cs.isChecked()) {
                                        it.remove();
                                    } else {
                                        for (Iterator<CartGoods> itg = cs.getGoods().iterator(); itg.hasNext(); ) {
                                            CartGoods cg = itg.next();
                                            if (cg.isChecked()) {
                                                itg.remove();
                                            }
                                        }
                                        for (ActivityInfos infos : cs.getActivityInfoses()) {
                                            for (Iterator<CartGoods> ita = infos.getCartGoodses().iterator(); ita.hasNext(); ) {
                                                if (ita.next().isChecked()) {
                                                    ita.remove();
                                                }
                                            }
                                        }
                                    }
                                }

                                // The list repaint is posted to run later, not done now. The cart
                                // is saved before the server refresh regroups what remains.
                                specialUpdate();
                                Const.getInstance().saveCart(getActivity());
                                getActivityInfos();
                                top_rightbutton.setText("编辑");
                            }
                        });
                    } else {
                        top_rightbutton.setText("编辑");
                        ll_submit.setVisibility(View.VISIBLE);
                        ll_del.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fills the bar above the list with one row per promotion left in activityInfoses, meaning the
     * ones no store took. The bar is made visible even when there are none. Old rows are removed
     * first so a redraw does not duplicate them.
     */
    private void initActivity() {
        activity_ll.setVisibility(View.VISIBLE);
        activity_list_ll.removeAllViews();
        if (activityInfoses != null && activityInfoses.size() >= 1) {
            for (final ActivityInfos infos : activityInfoses) {
                View v = inflater.inflate(R.layout.cart_store_activity_item, null);
                TextView activity_type_tv = (TextView) v.findViewById(R.id.activity_type_tv);
                TextView activity_name_tv = (TextView) v.findViewById(R.id.activity_name_tv);
                TextView coudan_tv = (TextView) v.findViewById(R.id.coudan_tv);
                activity_name_tv.setText(infos.getActivityInfo().getActivityName());
                // Types 4, 6, 9 and 10 get a label; any other type leaves the label as inflated.
                if (infos.getActivityInfo().getActivityType() == 4) {
                    activity_type_tv.setText("满减");
                } else if (infos.getActivityInfo().getActivityType() == 6) {
                    activity_type_tv.setText("满折");
                } else if (infos.getActivityInfo().getActivityType() == 9) {
                    activity_type_tv.setText("跨店铺满减");
                } else if (infos.getActivityInfo().getActivityType() == 10) {
                    activity_type_tv.setText("跨店铺满折");
                }
                // Use status 2 offers to view the promotion; any other status invites the user to
                // add more goods toward it.
                if (infos.getActivityInfo().getActivityUseStatus()==2) {
                    coudan_tv.setText("查看活动");
                } else {
                    coudan_tv.setText("去凑单");
                }
                coudan_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The screen title is the promotion name up to its first comma, or the
                        // whole name if it has none. getActivityName must not be null here.
                        String title = infos.getActivityInfo().getActivityName().split(",")[0];
                        Intent intent = new Intent(getContext(), ActivityGoodsActivity.class);
                        intent.putExtra("activityId", infos.getActivityInfo().getId());
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                });
                activity_list_ll.addView(v);
            }
        }
    }


    /**
     * CART_CHANGE_ACTION
     */
    public class CartBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // For the order-state action, state 1 clears the cart's goods through Const and
            // refreshes. Any other state, a missing one reading as 0, parses a non-empty message
            // as a JSON list of goods snapshots and applies it with the dialog last kept in sdia.
            if (intent.getAction().equals("tsh.greate.order.state")) {
                int state = intent.getIntExtra("state", 0);
                String msg = intent.getStringExtra("msg");
                if (state == 1) {
                    Const.getInstance().clearCartGoods(getActivity());
                    getActivityInfos();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        goodsStatusCheck(sdia,JSON.parseArray(msg, GoodsInfoSnapshotVo.class));
                    }
                }
            }else if(intent.getAction().equals(CART_CHANGE_ACTION)){
                getActivityInfos();
            }
        }
    }

    /**
     * Runs the cashier check on the whole cart with no trigger view and false as the last
     * argument. Only a reported goods snapshot is acted on, through goodsStatusCheck; the dialog
     * and continue callbacks are left empty.
     */
    public void findGoodsInfoSnapshotVo() {
        Const.getInstance().goToCashier(getActivity(), null, Const.getInstance().getCart(getActivity()), null, new Const.CartGoodsListener() {

            @Override
            public void setSdia(SubStoreDialog sdia) {

            }

            @Override
            public void goodsSnapshot(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos) {
                goodsStatusCheck(sdia,goodsInfos);
            }

            @Override
            public void canContinue() {

            }
        }, false);
    }

    /**
     * Dialog handed over by the checkout flow through setSdia; null until that happens. The
     * order-state broadcast passes it to goodsStatusCheck, which dismisses it if it is set.
     */
    private SubStoreDialog sdia;

    /**
     * Returns a new list of the store's plain goods followed by the goods of each promotion group,
     * so callers can walk every good of a store in one loop. The list is new, but the goods in it
     * are the same objects as in the cart.
     */
    private List<CartGoods> allGoods(CartStore cs) {
        List<CartGoods> all = new ArrayList<>(cs.getGoods());
        for (ActivityInfos infos : cs.getActivityInfoses()) {
            all.addAll(infos.getCartGoodses());
        }
        return all;
    }
    /**
     * 在结算时判断商品是否已经下架，库存是否充足，分销价格是否变动
     * 如果库存不足，需要消除选中的状态，减少数量
     */
    private void goodsStatusCheck(SubStoreDialog sdia,List<GoodsInfoSnapshotVo> goodsInfos ) {

        // Each snapshot is matched against every good of every store by goods id and SKU id,
        // compared as strings. A snapshot that matches nothing is skipped. When several snapshots
        // match one good, the later one overwrites the fields.
        List<CartStore> cartStores = Const.getInstance().getCart(getActivity());
        DoubleUtil du = new DoubleUtil();
        for (GoodsInfoSnapshotVo info : goodsInfos) {
            for (CartStore cs : cartStores) {
                for (CartGoods vo : allGoods(cs)) {
                    if (vo.getGoodsId().equals(info.getGoodsId() + "") && vo.getSkuid().equals(info.getSkuId() + "")) {
                        vo.setStatus(info.getStatus());
                        vo.setLimitCounts(info.getLimitCounts());
                        vo.setCanCounts(info.getCanCounts());
                        vo.setGoodsValidateStr(info.getGoodsValidateStr());
                        vo.setOriginalPrice(info.getOriginalPrice() + "");
                        // A non-empty validation message sets the quantity to the server's allowed
                        // count, which may be 0; initGoods then greys the row out when it is 0.
                        if (!TextUtils.isEmpty(vo.getGoodsValidateStr())) {
                            vo.setQuantity(vo.getCanCounts());
                        }
                        // Status 1 unchecks the good and its store so it leaves the total.
                        // initGoods later marks the good as off the shelf and disables its
                        // controls.
                        if (info.getStatus() == 1) {
                            vo.setChecked(false);
                            cs.setChecked(false);
                        }

                        // Status 2 caps the quantity at the stock; stock 3 gives quantity 3 and a
                        // stock note. The good is unchecked, then its status is reset to 0, so it
                        // counts again once rechecked and only the note remains.
                        if (info.getStatus() == 2) {// 库存
                            vo.setPrice_change("库存仅剩" + info.getStock() + "件");
                            vo.setMaxCount(info.getStock());
                            vo.setQuantity(Integer.parseInt(info.getStock() + ""));
                            vo.setChecked(false);
                            cs.setChecked(false);
                            vo.setStatus(0);
                        }

                        // A non-zero snapshot price is compared with the stored sale price. Any
                        // difference keeps the old price as market price, takes the new one, notes
                        // the change and unchecks the good. Example: old 12.0 and new 10.5 give
                        // -1.5, which yields the price-drop note with 1.5; a positive difference
                        // yields the restored-price note.
                        if (info.getSalesPrice() != 0) {
                            double result = du.sub(info.getSalesPrice(), Double.parseDouble(vo.getSalePrice()));
                            if (result != 0) {
                                vo.setMarketPrice(vo.getSalePrice());
                                vo.setSalePrice(info.getSalesPrice()+"");
                                String num = result < 0 ? "已降" + Math.abs(result) + "元" : "已恢复原价";
                                vo.setPrice_change(num);
                                vo.setChecked(false);
                                cs.setChecked(false);
                            }
                        }
                        // For B2B carts with tier values, the good gets SKU pricing if it has
                        // none. The pricing then receives the new tiers and the sale price is
                        // picked again for the current quantity.
                        if ("1".equals(sysType)&&!TextUtils.isEmpty(info.getSetValues())) {
                            if (vo.getPlpv() == null) {
                                SkuVo plpv = new SkuVo();
                                plpv.setSkuId(info.getSkuId());
                                plpv.setSalePriceArr(info.getSetValues());
                                vo.setPlpv(plpv);
                            }
                            if (vo.getPlpv() != null) {
                                vo.getPlpv().setSalePriceArr(info.getSetValues());
                                vo.getPlpv().setActPrice(null);
                                // Activity prices are cleared so that initGoods, when it binds the
                                // row, does not override the tier price picked below.
                                String[] vals = vo.getPlpv().getSalePriceArr().split(";");
                                boolean result;
                                // Tiers read "count:price" joined by ";" in ascending count. A
                                // tier applies from its count up to just below the next tier's
                                // count, and the last tier applies from its count upward. The
                                // chosen price is divided by 100 by formatPrice. Example:
                                // "10:1200;50:1000" with quantity 30 picks the first tier and
                                // gives "12"; quantity 5 matches no tier and keeps the old price.
                                for (int j = 0; j < vals.length; j++) {
                                    int nowCount = vo.getQuantity();
                                    String[] str = vals[j].split(":");
                                    int count1 = Integer.parseInt(str[0]);
                                    if (j + 1 < vals.length) {
                                        int lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                        result = (nowCount >= count1 && nowCount < lastCount);
                                    } else {
                                        result = (nowCount >= count1);
                                    }
                                    if (result) {
                                        vo.setSalePrice(formatPrice(true, str[1]));
                                        break;
                                    }
                                }
                                // When both snapshot prices are 0, the good is unchecked and noted
                                // with the first tier's count as the minimum, which is 10 for
                                // "10:1200;50:1000".
                                if (info.getOriginalPrice() == 0 && info.getSalesPrice() == 0) {
                                    String[] str = vo.getPlpv().getSalePriceArr().split(";")[0].split(":");
                                    vo.setPrice_change("不能低于" + str[0] + "件");
                                    vo.setChecked(false);
                                    cs.setChecked(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The refresh starts before the dialog closes, regrouping and redrawing with the updated
        // goods. The dialog may be null, for example when a broadcast arrives before any checkout
        // has kept one.
        getActivityInfos();
        if (sdia != null) {
            sdia.dismiss();
        }
    }



    /**
     * Runs when a store checkbox changes. It copies the state to every good of the store, plain
     * and grouped. In delete mode only the list and totals are refreshed locally; otherwise the
     * cart is regrouped through the server. groupPosition must be a valid adapter position.
     */
    public void checkGroup(int groupPosition, boolean isChecked) {
        CartStore group = adapter.getItem(groupPosition);
        List<CartGoods> childs = group.getGoods();
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChecked(isChecked);
        }
        for (ActivityInfos info : group.getActivityInfoses()) {
            for (CartGoods cg : info.getCartGoodses()) {
                cg.setChecked(isChecked);
            }
        }
        if (ll_del.getVisibility() == View.VISIBLE) {
            specialUpdate();
            setTotalTxt();
        } else {
            getActivityInfos();
        }
    }

    /**
     * 删除时带刷新区域
     */
    private void specialUpdate() {
        // Posts notifyDataSetChanged to the current thread's looper, so it runs after the current
        // callback returns. It does not run while a checkbox listener fired during binding is
        // still on the stack.
        Handler handler = new Handler();
        Runnable r = new Runnable() {

            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        handler.post(r);
    }

    /**
     * Recomputes the store's box after one good changed. The store is checked only when every
     * good, plain and grouped, has the new state. Example: checking the last unchecked of three
     * goods checks the store, and unchecking any good unchecks it.
     */
    public void checkChild(int groupPosition, boolean isChecked) {
        boolean allChildSameState = true; // 判断改组下面的所有子元素是否是同一种状态
        CartStore group = adapter.getItem(groupPosition);
        List<CartGoods> childs = group.getGoods();
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChecked() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        for (ActivityInfos info : group.getActivityInfoses()) {
            for (CartGoods cg : info.getCartGoodses()) {
                // 不全部相同，提前跳出循环，减少循环
                if (cg.isChecked() != isChecked) {
                    allChildSameState = false;
                    break;
                }
            }
        }
        if (allChildSameState) {
            group.setChecked(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChecked(false);// 否则，一律置为未选中状态
        }
        if (ll_del.getVisibility() == View.VISIBLE) {
            specialUpdate();
            setTotalTxt();
        } else {
            getActivityInfos();
        }
    }

    /**
     * True when every store is checked. An empty cart also returns true, so all_cb shows as
     * ticked.
     */
    private boolean isAllCheck() {
        for (CartStore group : Const.getInstance().getCart(getActivity())) {
            if (!group.isChecked())
                return false;
        }
        return true;
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Recomputes the footer. Only checked goods with status 0 count, at quantity times sale price.
     * Savings of store-bound promotions are always added; top-bar savings only when some unit is
     * counted. Example: 2 × 12.5 plus 1 × 3 gives 28, and savings of 5 leave 23, shown as "23".
     */
    public void setTotalTxt() {
        int count = 0;
        double total = 0.0;
        // Reset here so each call sums savings from zero.
        realUsedMoney = 0;
        DoubleUtil du = new DoubleUtil();
        if (isAllCheck()){//选中状态的控制,还原
            all_cb.setChecked(true);
        }else{
            all_cb.setChecked(false);
        }
        bottom_ll.setVisibility(View.VISIBLE);
        top_titletext.setText("采购单"+" ( " + Const.getInstance().getTotalNum(Const.getInstance().getCart(getActivity())) + " )");
        // With an empty cart, the stored goods count is cleared, the empty cart is saved and the
        // empty view is shown. The standalone screen also hides the bottom bar and its line.
        if (Const.getInstance().getCart(getActivity()).size() == 0) {
            if (isActivity) {
                bottom_ll.setVisibility(View.GONE);
                bottom_line.setVisibility(View.GONE);
            }
            Const.getInstance().clearGoodsNum(getActivity());
            Const.getInstance().saveCart(getActivity());
            empty_view.cartEmpty(new EmptyView.RetryListener() {

                @Override
                public void retry() {

                }
            });
            top_titletext.setText("采购单");
        } else {
            bottom_line.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            for (CartStore cs : Const.getInstance().getCart(getActivity())) {
                for (CartGoods cg : cs.getGoods()) {
                    if (cg.getStatus() == 0 && cg.isChecked()) {
                        count += cg.getQuantity();
                        total += cg.getQuantity() * Double.parseDouble(cg.getSalePrice());
                    }
                }
                for (ActivityInfos infos : cs.getActivityInfoses()) {
                    for (CartGoods cg : infos.getCartGoodses()) {
                        if (cg.getStatus() == 0 && cg.isChecked()) {
                            count += cg.getQuantity();
                            total += cg.getQuantity() * Double.parseDouble(cg.getSalePrice());
                        }
                    }
                    realUsedMoney = du.add(realUsedMoney, infos.getActivityInfo().getRealUsedMoney());
                }
            }
            if (activityInfoses != null && activityInfoses.size() > 0 && count > 0) {
                for (ActivityInfos infos : activityInfoses) {
                    realUsedMoney = du.add(realUsedMoney, infos.getActivityInfo().getRealUsedMoney());
                }
            }

            // Const keeps the checked unit count computed here.
            Const.getInstance().setGoodsNum(getActivity(), count);
            if (realUsedMoney > 0) {
                total = du.sub(total, realUsedMoney);
                realUsedMoney_tv.setText("已优惠"+realUsedMoney+"元");
                realUsedMoney_tv.setVisibility(View.GONE);
            } else {
                realUsedMoney_tv.setText("");
                realUsedMoney_tv.setVisibility(View.GONE);
            }
            // In delete mode the footer shows the checked unit count, and the total field is left
            // unchanged. Otherwise the net total goes to total_tv and to the total field.
            if (ll_del.getVisibility() == View.VISIBLE) {
                del_count_tv.setText(""+count);
            } else {
                total_tv.setText(""+formatPrice(false,total+""));
                this.total=total;
            }

        }

    }

    /**
     * Applies all_cb's new state, already toggled by the click, to every store and every good,
     * plain or grouped. It then refreshes the same way checkGroup does: locally in delete mode,
     * through the server otherwise.
     */
    private void doCheckAll() {

        List<CartStore> groups = Const.getInstance().getCart(getActivity());
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChecked(all_cb.isChecked());

            CartStore group = groups.get(i);
            List<CartGoods> childs = group.getGoods();
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChecked(all_cb.isChecked());
            }
            for (ActivityInfos info : group.getActivityInfoses()) {
                for (CartGoods cg : info.getCartGoodses()) {
                    cg.setChecked(all_cb.isChecked());
                }
            }
        }
        if (ll_del.getVisibility() == View.VISIBLE) {
            specialUpdate();
            setTotalTxt();
        } else {
            getActivityInfos();
        }
    }
    /**
     * Always writes two decimals; formatPrice then trims ".00".
     */
    private  DecimalFormat format=new DecimalFormat("0.00");
    /**
     * 格式化金额
     * @param price 13.00或13
     * @return 13.00->13 13.01->13.01 13.10->13.10
     */
    private String formatPrice(boolean isB2B,String price){
        String str;
        if(isB2B){
            str= format.format(Double.parseDouble(price)/100);
        }else{
            str=format.format(Double.parseDouble(price));
        }
        String[] price_arry = str.split("\\.");
        if(price_arry.length>1&&("00".equals(price_arry[1])||"0".equals(price_arry[1]))){
            str=price_arry[0];
        }
        return str;
    }

    /**
     * Draws one row per store, working on the cart list handed to the constructor, so edits to
     * that list appear after a notify call. Each bind rebuilds the store's goods rows from
     * scratch.
     */
    public class QuickAdapter extends BaseQuickAdapter<CartStore, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.cart_store_item, Const.getInstance().getCart(getActivity()));
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CartStore item) {
            final CheckBox store_cb = (CheckBox) helper.getView(R.id.store_cb);
            TextView store_name_tv = (TextView) helper.getView(R.id.store_name_tv);
            final TextView tv_lingjuang = (TextView) helper.getView(R.id.tv_lingjuang);
            final FrameLayout fl_cb_store = (FrameLayout) helper.getView(R.id.fl_cb_store);
            // Coupons are requested on every bind. getCoupon's tag check drops a reply meant for a
            // store that this row no longer shows.
            getCoupon(tv_lingjuang, item.getSupplyId() + "");
            // A missing name, or one containing the literal tested here, is replaced by a fixed
            // supplier label.
            if (!TextUtils.isEmpty(item.getStoreName()) && !item.getStoreName().contains("示例商城")) {
                store_name_tv.setText(item.getStoreName());
            } else {
                store_name_tv.setText("惠选供应商");
            }
            store_name_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent storeIntent = new Intent(getContext(), StoreActivity.class);
                    storeIntent.putExtra("supplyId", item.getSupplyId()+"");
                    storeIntent.putExtra("umengPage", "购物车-供应商");
                    startActivity(storeIntent);
                }
            });

            // Tapping the frame only toggles the box; the box's listener does the actual work.
            fl_cb_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    store_cb.setChecked(!store_cb.isChecked());
                }
            });
            // The box takes the store's state before its listener is attached, so binding does not
            // fire checkGroup (a refresh while the list is laid out).
            store_cb.setOnCheckedChangeListener(null);
            store_cb.setChecked(item.isChecked());
            store_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The store flag is set before checkGroup, so the totals and isAllCheck
                    // already see the new state.
                    item.setChecked(isChecked);
                    checkGroup(helper.getAdapterPosition(), isChecked);
                }
            });
            final LinearLayout goods_ll = (LinearLayout) helper.getView(R.id.goods_ll);
            // Plain goods come first, then each non-empty promotion group as a header followed by
            // its goods. Store-bound headers label only types 4 and 6.
            goods_ll.removeAllViews();

            for (final CartGoods sg : item.getGoods()) {
                initGoods(helper, item, goods_ll, sg, null);
            }
            for (final ActivityInfos infos : item.getActivityInfoses()) {
                if (infos.getCartGoodses().size() >= 1) {
                    View v = inflater.inflate(R.layout.cart_store_activity_item, null);
                    TextView activity_type_tv = (TextView) v.findViewById(R.id.activity_type_tv);
                    TextView activity_name_tv = (TextView) v.findViewById(R.id.activity_name_tv);
                    TextView coudan_tv = (TextView) v.findViewById(R.id.coudan_tv);
                    activity_name_tv.setText(infos.getActivityInfo().getActivityName());
                    if (infos.getActivityInfo().getActivityType() == 4) {
                        activity_type_tv.setText("满减");
                    } else if (infos.getActivityInfo().getActivityType() == 6) {
                        activity_type_tv.setText("满折");
                    }
                    if (infos.getActivityInfo().getActivityUseStatus()==2) {
                        coudan_tv.setText("查看活动");
                    } else {
                        coudan_tv.setText("去凑单");
                    }
                    coudan_tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A promotion with scope type 6 and balance business type 1 opens that
                            // business's store page. Any other opens the promotion's goods list,
                            // titled by the name up to its first comma.
                            if (infos.getActivityInfo().getScopeType() == 6 && infos.getActivityInfo().getBalanceBusinessType() == 1) {
                                Intent storeIntent = new Intent(getContext(), StoreActivity.class);
                                storeIntent.putExtra("supplyId", infos.getActivityInfo().getBalanceBusinessId()+"");
                                storeIntent.putExtra("umengPage", "活动凑单-供应商");
                                startActivity(storeIntent);
                            } else {
                                String title = infos.getActivityInfo().getActivityName().split(",")[0];
                                Intent intent = new Intent(getContext(), ActivityGoodsActivity.class);
                                intent.putExtra("activityId", infos.getActivityInfo().getId());
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                        }
                    });
                    goods_ll.addView(v);
                    for (final CartGoods sg : infos.getCartGoodses()) {
                        initGoods(helper, item, goods_ll, sg, infos);
                    }
                }
            }
        }

        /**
         * Inflates one swipeable goods row into goods_ll and binds it to sg. infos is the
         * promotion group holding sg, or null for a plain good, and decides which list a deletion
         * removes sg from. Prices are worked out again from the tiers here, so binding also writes
         * sale, market and original prices back into sg.
         */
        private void initGoods(final BaseViewHolder helper, final CartStore item, final LinearLayout goods_ll, final CartGoods sg, final ActivityInfos infos) {
            final SwipeLayout v = (SwipeLayout) inflater.inflate(R.layout.cart_goods_item, null);
            final ImageView goods_img_iv = (ImageView) v
                    .findViewById(R.id.goods_img_iv);
            final TextView goods_name_tv = (TextView) v
                    .findViewById(R.id.goods_name_tv);
            final TextView goods_price_tv = (TextView) v
                    .findViewById(R.id.goods_price_tv);
            final TextView goods_price_tv1 = (TextView) v
                    .findViewById(R.id.goods_price_tv1);
            Button goods_num_des = (Button) v
                    .findViewById(R.id.goods_num_des);
            Button goods_num_add = (Button) v
                    .findViewById(R.id.goods_num_add);
            TextView delete_tv = (TextView) v
                    .findViewById(R.id.delete_tv);
            TextView failure_iv = (TextView) v
                    .findViewById(R.id.failure_iv);
            TextView price_change_tv = (TextView) v
                    .findViewById(R.id.price_change_tv);
            goods_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            TextView goods_sku_tv = (TextView) v
                    .findViewById(R.id.goods_sku_tv);
            final TextView goods_item_count = (TextView) v
                    .findViewById(R.id.goods_item_count);
            TextView yuan_tv = (TextView) v
                    .findViewById(R.id.yuan_tv);
            TextView super_return_tv = (TextView) v.findViewById(R.id.super_return_tv);
            TextView goods_validate_tv = (TextView) v.findViewById(R.id.goods_validate_tv);
            final CheckBox goods_cb = (CheckBox) v
                    .findViewById(R.id.goods_cb);
            final View bottom_line = v
                    .findViewById(R.id.bottom_line);
            final View bottom_line1 = v
                    .findViewById(R.id.bottom_line1);
            LinearLayout ll_count = (LinearLayout) v
                    .findViewById(R.id.ll_count);
            FrameLayout fl_cb = (FrameLayout) v.findViewById(R.id.fl_cb);

            ImageLoaderUtil.displayImage(sg.getGoodsImg() + ImageLoaderUtil.SIZE494, goods_img_iv);
            goods_name_tv.setText(sg.getGoodsName());
            // Set before the listener below exists, so this initial state triggers no checkChild.
            goods_cb.setChecked(sg.isChecked());
            fl_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goods_cb.setChecked(!goods_cb.isChecked());
                }
            });
            goods_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sg.setChecked(isChecked);
                    // The adapter position is read at click time, because the store row may have
                    // moved since binding.
                    checkChild(helper.getAdapterPosition(), isChecked);
                }
            });

            // Picks the tier for the current quantity as goodsStatusCheck does. If the SKU's
            // activity price list has an entry whose batch count equals the chosen tier's count,
            // that activity price becomes the sale price and the tier price becomes the market and
            // original price. Example: tier "10:1200" with an entry of batch count 10 and price
            // 1000 gives sale "10" and market "12". A list that fails to parse is only logged.
            if (sg.getPlpv() != null) {
                String[] vals = sg.getPlpv().getSalePriceArr().split(";");
                boolean result;
                for (int j = 0; j < vals.length; j++) {
                    int nowCount = sg.getQuantity();
                    String[] str = vals[j].split(":");
                    int count1 = Integer.parseInt(str[0]);
                    if (j + 1 < vals.length) {
                        int lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                        result = (nowCount >= count1 && nowCount < lastCount);
                    } else {
                        result = (nowCount >= count1);
                    }
                    if (result) {
                        sg.setSalePrice(formatPrice(true, str[1]));
                        if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
                            try {
                                List<SkuActPriceVo> actPriceVos = JSON.parseArray(sg.getPlpv().getActPrice(), SkuActPriceVo.class);
                                if (actPriceVos != null && actPriceVos.size() > 0) {
                                    for (SkuActPriceVo vo : actPriceVos) {
                                        if (str[0].equals(vo.getBatchCount() + "")) {
                                            sg.setSalePrice(formatPrice(true, vo.getActPrice() + ""));
                                            sg.setMarketPrice(formatPrice(true, str[1]));
                                            sg.setOriginalPrice(formatPrice(true, str[1]));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                }
            }
            // Initial tier values set only the market and original price for the current quantity,
            // never the sale price.
            if (!TextUtils.isEmpty(sg.getInitialSetValues())) {
                String[] vals = sg.getInitialSetValues().split(";");
                boolean result;
                for (int j = 0; j < vals.length; j++) {
                    int nowCount = sg.getQuantity();
                    String[] str = vals[j].split(":");
                    int count1 = Integer.parseInt(str[0]);
                    if (j + 1 < vals.length) {
                        int lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                        result = (nowCount >= count1 && nowCount < lastCount);
                    } else {
                        result = (nowCount >= count1);
                    }
                    if (result) {
                        sg.setMarketPrice(formatPrice(true,str[1]));
                        sg.setOriginalPrice(formatPrice(true,str[1]));
                        break;
                    }
                }
            }
            goods_price_tv.setText(sg.getSalePrice());
            if (!TextUtils.isEmpty(sg.getMarketPrice())) {
                goods_price_tv1.setText(sg.getMarketPrice() + "元");
            } else {
                goods_price_tv1.setText("");
            }
            goods_sku_tv.setText(sg.getSku_names());
            goods_item_count.setText(sg.getQuantity() + "");
            goods_num_add.setEnabled(true);
            goods_num_des.setEnabled(true);
            goods_item_count.setEnabled(true);
            // Enabled controls and normal colours are set first; the limit and status branches
            // below only override them.
            goods_item_count.setTextColor(getResources().getColor(R.color.bg_cheng));
            goods_name_tv.setTextColor(getResources().getColor(R.color.txt_color1));
            price_change_tv.setVisibility(View.GONE);
            yuan_tv.setVisibility(View.VISIBLE);
            goods_img_iv.setColorFilter(null);
            // A rebate label shows for B2B carts when the rate is positive and Const.ShopType is
            // 0. The rate is divided by 100, so 250 shows "2.5%".
            if ("1".equals(sysType)&&sg.getReBateRate()>0&&Const.getInstance().ShopType==0) {
                super_return_tv.setText("返"+sg.getReBateRate()/100.0+"%");
                super_return_tv.setVisibility(View.VISIBLE);
            } else {
                super_return_tv.setVisibility(View.GONE);
            }

            //先判断限购
            if (!TextUtils.isEmpty(sg.getGoodsValidateStr())) {
                goods_validate_tv.setVisibility(View.VISIBLE);
                goods_validate_tv.setText(sg.getGoodsValidateStr());
                // A limited good with no allowed count left is greyed out and its quantity
                // controls are disabled, but its checkbox stays enabled.
                if (sg.getCanCounts() == 0) {
                    goods_validate_tv.setText("该商品购买数量已超过限购数，请删除");
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0.0f);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    goods_img_iv.setColorFilter(filter);
                    goods_num_add.setEnabled(false);
                    goods_num_des.setEnabled(false);
                    goods_item_count.setEnabled(false);
                    goods_item_count.setTextColor(getResources().getColor(R.color.txt_color2));
                    goods_name_tv.setTextColor(getResources().getColor(R.color.txt_color2));
                }
            }else{
                goods_validate_tv.setVisibility(View.GONE);
            }

            // Status 1 greys the row, disables the checkbox too, and hides the prices and quantity
            // controls.
            if (sg.getStatus() == 1) {
                failure_iv.setVisibility(View.VISIBLE);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0.0f);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                goods_img_iv.setColorFilter(filter);
                goods_num_add.setEnabled(false);
                goods_num_des.setEnabled(false);
                goods_item_count.setEnabled(false);
                goods_cb.setEnabled(false);
                goods_item_count.setTextColor(getResources().getColor(R.color.txt_color2));
                goods_name_tv.setTextColor(getResources().getColor(R.color.txt_color2));
                price_change_tv.setVisibility(View.VISIBLE);
                price_change_tv.setText("商品已下架");
                goods_price_tv.setVisibility(View.GONE);
                goods_price_tv1.setVisibility(View.GONE);
                yuan_tv.setVisibility(View.GONE);
                ll_count.setVisibility(View.GONE);
            }

            // A note left by goodsStatusCheck, such as a price or stock change, is shown whenever
            // one is present.
            if (sg.getStatus() == 2 || !TextUtils.isEmpty(sg.getPrice_change())) {
                price_change_tv.setVisibility(View.VISIBLE);
                price_change_tv.setText(sg.getPrice_change());
            }

            // The popup edits goods_item_count directly, and all the work happens on dismiss by
            // reading the text it left there.
            NumPopuWindow pop = new NumPopuWindow(getContext(), goods_item_count);
            pop.setDismiss(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    MobclickAgent.onEvent(getContext(), "cart_num");
                    // An emptied field falls back to the view's tag, which must be set by then.
                    // Counts below 1 become 1.
                    if (goods_item_count.getText().length() < 1) {
                        goods_item_count.setText(goods_item_count.getTag().toString());
                    }
                    int count = Integer.parseInt(goods_item_count.getText().toString());
                    if (count < 1) {
                        count = 1;
                    }
                    // A count above the per-person limit is cut to the limit, then applied below
                    // like any other count, so the tier price matches the limited count.
                    if (sg.getMaxBuyNum() > 0 && count > sg.getMaxBuyNum()) {
                        MyToast.showToast(getContext(), "每人限购" + sg.getMaxBuyNum() + "件");
                        count = sg.getMaxBuyNum();
                    }
                    {
                        boolean result;
                        int nowCount;
                        String[] vals;
                        int j;
                        int count1;
                        int lastCount;
                        String[] str;
                        if (sg.getPlpv() != null) {
                            vals = sg.getPlpv().getSalePriceArr().split(";");

                            for (j = 0; j < vals.length; j++) {
                                // Only the first tier's count is checked here. A count below it is
                                // refused: the field is restored from the tag and nothing is
                                // stored.
                                count1 = Integer.parseInt(vals[j].split(":")[0]);
                                if (j == 0) {
                                    if (count < count1) {
                                        MyToast.showToast(getContext(), "不能少于起批数量");
                                        goods_item_count.setText(goods_item_count.getTag().toString());
                                        return;
                                    }
                                }
                            }

                            for (j = 0; j < vals.length; j++) {
                                nowCount = count;
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);

                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setSalePrice(formatPrice(true, str[1]));
                                    if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
                                        try {
                                            List<SkuActPriceVo> actPriceVos = JSON.parseArray(sg.getPlpv().getActPrice(), SkuActPriceVo.class);
                                            if (actPriceVos != null && actPriceVos.size() > 0) {
                                                for (SkuActPriceVo vo : actPriceVos) {
                                                    if (str[0].equals(vo.getBatchCount() + "")) {
                                                        sg.setSalePrice(formatPrice(true, vo.getActPrice() + ""));
                                                        sg.setMarketPrice(formatPrice(true, str[1]));
                                                        sg.setOriginalPrice(formatPrice(true, str[1]));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    goods_price_tv.setText(sg.getSalePrice());
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sg.getInitialSetValues())) {
                            vals = sg.getInitialSetValues().split(";");
                            for (j = 0; j < vals.length; j++) {
                                nowCount = sg.getQuantity();
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);
                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setMarketPrice(formatPrice(true, str[1]));
                                    sg.setOriginalPrice(formatPrice(true, str[1]));
                                    break;
                                }
                            }
                        }
                        // Only a count that passed every check is written to the good. The cart is
                        // then regrouped and redrawn through the server.
                        sg.setQuantity(count);
                        goods_item_count.setText(count + "");
                        getActivityInfos();
                    }
                }
            });
            goods_num_des.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    MobclickAgent.onEvent(getContext(), "cart_des");
                    // Reads the count from the field, so it follows any popup edit. It refuses to
                    // go below 1 or below the first tier's count; with tiers starting at 10, a
                    // count of 10 cannot be lowered.
                    int count = Integer
                            .parseInt(goods_item_count.getText().toString());
                    if (count > 1) {
                        count--;
                        boolean result;
                        int nowCount;
                        String[] vals;
                        int j;
                        int count1;
                        int lastCount;
                        String[] str;
                        if (sg.getPlpv() != null) {
                            vals = sg.getPlpv().getSalePriceArr().split(";");

                            for (j = 0; j < vals.length; j++) {
                                count1 = Integer.parseInt(vals[j].split(":")[0]);
                                if (j == 0) {
                                    if (count < count1) {
                                        MyToast.showToast(getContext(), "不能少于起批数量");
                                        return;
                                    }
                                }
                            }

                            for (j = 0; j < vals.length; j++) {
                                nowCount = count;
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);

                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setSalePrice(formatPrice(true, str[1]));
                                    if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
                                        try {
                                            List<SkuActPriceVo> actPriceVos = JSON.parseArray(sg.getPlpv().getActPrice(), SkuActPriceVo.class);
                                            if (actPriceVos != null && actPriceVos.size() > 0) {
                                                for (SkuActPriceVo vo : actPriceVos) {
                                                    if (str[0].equals(vo.getBatchCount() + "")) {
                                                        sg.setSalePrice(formatPrice(true,vo.getActPrice() + ""));
                                                        sg.setMarketPrice(formatPrice(true,str[1]));
                                                        sg.setOriginalPrice(formatPrice(true,str[1]));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    goods_price_tv.setText(sg.getSalePrice());
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sg.getInitialSetValues())) {
                            vals = sg.getInitialSetValues().split(";");
                            for (j = 0; j < vals.length; j++) {
                                nowCount = sg.getQuantity();
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);
                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setMarketPrice(formatPrice(true,str[1]));
                                    sg.setOriginalPrice(formatPrice(true,str[1]));
                                    break;
                                }
                            }
                        }
                        sg.setQuantity(count);
                        goods_item_count.setText(count + "");
                        getActivityInfos();
                    } else {
                        MyToast.showToast(getContext(),
                                "很抱歉，购买数量不能小于1");
                    }
                }
            });

            goods_num_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "cart_add");
                    int count = Integer
                            .parseInt(goods_item_count.getText().toString());
                    count++;
                    // Increments stop at the per-person limit when one is set, and at 99999 in any
                    // case.
                    if (sg.getMaxBuyNum() > 0 && count > sg.getMaxBuyNum()) {
                        MyToast.showToast(getContext(), "每人限购" + sg.getMaxBuyNum() + "件");
                    } else if (count > 99999) {
                        MyToast.showToast(getContext(), "最多购买99999件");
                    } else {
                        boolean result;
                        int nowCount;
                        String[] vals;
                        int j;
                        int count1;
                        int lastCount;
                        String[] str;
                        if (sg.getPlpv() != null) {
                            vals = sg.getPlpv().getSalePriceArr().split(";");
                            for (j = 0; j < vals.length; j++) {
                                nowCount = count;
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);

                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setSalePrice(formatPrice(true, str[1]));
                                    if (!TextUtils.isEmpty(sg.getPlpv().getActPrice())) {
                                        try {
                                            List<SkuActPriceVo> actPriceVos = JSON.parseArray(sg.getPlpv().getActPrice(), SkuActPriceVo.class);
                                            if (actPriceVos != null && actPriceVos.size() > 0) {
                                                for (SkuActPriceVo vo : actPriceVos) {
                                                    if (str[0].equals(vo.getBatchCount() + "")) {
                                                        sg.setSalePrice(formatPrice(true, vo.getActPrice() + ""));
                                                        sg.setMarketPrice(formatPrice(true, str[1]));
                                                        sg.setOriginalPrice(formatPrice(true, str[1]));
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    goods_price_tv.setText(sg.getSalePrice());
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(sg.getInitialSetValues())) {
                            vals = sg.getInitialSetValues().split(";");
                            for (j = 0; j < vals.length; j++) {
                                nowCount = sg.getQuantity();
                                str = vals[j].split(":");
                                count1 = Integer.parseInt(str[0]);
                                if (j + 1 < vals.length) {
                                    lastCount = Integer.parseInt(vals[j + 1].split(":")[0]);
                                    result = (nowCount >= count1 && nowCount < lastCount);
                                } else {
                                    result = (nowCount >= count1);
                                }
                                if (result) {
                                    sg.setMarketPrice(formatPrice(true,str[1]));
                                    sg.setOriginalPrice(formatPrice(true,str[1]));
                                    break;
                                }
                            }
                        }
                        sg.setQuantity(count);
                        goods_item_count.setText(count + "");
                        getActivityInfos();
                    }
                }
            });
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "cart_del_btn");
                    // The dialog is shown before ok_tv is used, because DeleteDialog assigns ok_tv
                    // in onCreate, which runs during show(). Read earlier, the field would be
                    // null.
                    final DeleteDialog dialog = new DeleteDialog(getContext());
                    dialog.show();

                    dialog.ok_tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getContext(), "cart_del_ok_btn");
                            dialog.dismiss();
                            // infos tells where sg lives: the store's plain list when infos is
                            // null, otherwise the promotion group.
                            if (infos == null) {
                                item.getGoods().remove(sg);
                            } else {
                                infos.getCartGoodses().remove(sg);
                            }
                            // A store with no goods left in any list is removed from the cart and
                            // the whole list is refreshed. Otherwise only this store's row is
                            // rebound.
                            int goodsCount = item.getGoods().size();
                            for (ActivityInfos info : item.getActivityInfoses()) {
                                goodsCount += info.getCartGoodses().size();
                            }
                            if (goodsCount == 0) {
                                Const.getInstance().getCart(getActivity()).remove(item);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemChanged(helper.getAdapterPosition());
                            }
                            Const.getInstance().saveCart(getActivity());
                            getActivityInfos();

                        }
                    });

                }
            });
            v.setShowMode(SwipeLayout.ShowMode.PullOut);
            //add drag edge.(If the BottomView has 'layout_gravity' attribute, this line is unnecessary)
            v.addDrag(SwipeLayout.DragEdge.Right, v.findViewById(R.id.bottom_wrapper_2));
            // Tapping the row surface opens the goods detail; getGoodsId must parse as a long.
            v.getSurfaceView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent goodsIntent = new Intent(getContext(), GoodsDetailActivity.class);
                    goodsIntent.putExtra("goodsId", Long.parseLong(sg.getGoodsId()));
                    goodsIntent.putExtra("umengPage","购物车-商品");
                    getContext().startActivity(goodsIntent);
                }
            });
            // The swipe-revealed trash button deletes without confirmation. When the store is
            // removed it defers the full repaint through specialUpdate, unlike the dialog path.
            v.findViewById(R.id.trash2).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "cart_del_ok_btn");
                    if (infos == null) {
                        item.getGoods().remove(sg);
                    } else {
                        infos.getCartGoodses().remove(sg);
                    }
                    int goodsCount = item.getGoods().size();
                    for (ActivityInfos info : item.getActivityInfoses()) {
                        goodsCount += info.getCartGoodses().size();
                    }
                    if (goodsCount == 0) {
                        Const.getInstance().getCart(getActivity()).remove(item);
                        specialUpdate();
                    } else {
                        adapter.notifyItemChanged(helper.getAdapterPosition());
                    }
                    Const.getInstance().saveCart(getActivity());
                    getActivityInfos();
                }
            });

            goods_ll.addView(v);
        }
    }

    /**
     * Confirmation dialog for deleting one good. The caller attaches the confirm action to ok_tv
     * after show(), while cancel only closes the dialog.
     */
    class DeleteDialog extends Dialog {

        public TextView ok_tv, cancel_tv;

        public DeleteDialog(Context context) {
            super(context, R.style.DialogStyleRight);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // 不显示程序的标题栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature has to come before setContentView, or Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.cart_goods_del_dialog);

            ok_tv = (TextView) findViewById(R.id.ok_tv);
            cancel_tv = (TextView) findViewById(R.id.cancel_tv);
            cancel_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getContext(), "cart_del_cancel_btn");
                    DeleteDialog.this.dismiss();
                }
            });
        }

    }

    /**
     * 加载优惠券
     */
    private void getCoupon(final TextView tv_lingjuang, final String supplyId) {
        // The coupon view is tagged with the supply id before the request. The reply is applied
        // only if the tag still matches, because a recycled view may show another store by then. A
        // non-empty coupon list shows the entry, which opens the coupon dialog for that store.
        tv_lingjuang.setTag(supplyId);
        new ShopInfoHttp(getActivity())
                .getCouponList(supplyId, 3, new ReturnCallback("getCouponList") {

                    @Override
                    public void onResponse(ReturnVo rv) {
                        if (!supplyId.equals(tv_lingjuang.getTag())) {
                            return;
                        }
                        final List<CouponVo> couponList = JSON.parseArray(rv.getData(), CouponVo.class);
                        if (couponList != null && couponList.size() != 0) {
                            tv_lingjuang.setVisibility(View.VISIBLE);
                        } else {
                            tv_lingjuang.setVisibility(View.GONE);
                        }
                        tv_lingjuang.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getContext(), "cart_coupon");
                                SelectYHQDialog dialog = new SelectYHQDialog(getActivity(), getContext(), 3, supplyId + "", couponList);
                                dialog.show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Broadcasts Const.SHOW_B2B_CART when the host intent's sysType is "1", and
        // Const.SHOW_B2C_CART otherwise. The receiver is then unregistered if it was created, the
        // bound views are released, and Const.TEL is stored as an empty string.
        if ("1".equals(getActivity().getIntent().getStringExtra("sysType"))) {
            Intent intent1 = new Intent(Const.SHOW_B2B_CART);
            getActivity().sendBroadcast(intent1);
        } else {
            Intent intent = new Intent(Const.SHOW_B2C_CART);
            getActivity().sendBroadcast(intent);
        }
        if (cartBroadcast != null) {
            getActivity().unregisterReceiver(cartBroadcast);
        }
        ButterKnife.unbind(this);
        SPUtils.put(getActivity(), Const.TEL, "");
    }


}
