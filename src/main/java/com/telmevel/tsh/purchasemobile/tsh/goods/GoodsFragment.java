/*
 * Shows one product's detail page inside GoodsDetailActivity and turns its buy-now and add-to-cart
 * actions into checkout or cart calls. loadGoods fetches the product, then starts independent
 * requests for the store, the SKU list, coupons and activities, plus a shipping quote for some
 * products; each response fills its own views. The loading dialog closes once product, store and
 * SKU list have all arrived. loadSku picks either a presale SKU or the cheapest timed activity
 * SKU, which decides the visible price block and the SKU screen submit opens. Checkout problems,
 * from callbacks or the order-state broadcast, reach goodsStatusCheck, which warns and reloads.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.GoodImgShowView;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RoundImageView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ImagePreviewActivity;
import com.telmevel.tsh.purchasemobile.tsh.dialog.GoodsActivityDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SelectYHQDialog;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityPresaleVO;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityTypeEnum;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsActivityVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsServiceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsSkuSpecVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.TagsVO;
import com.socks.library.KLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Bound views are injected by ButterKnife in onCreateView and released in onDestroyView, so they
 * are only usable between those two calls.
 */
public class GoodsFragment extends BaseFragment {
    LoadingDialog loadingDialog;
    @Bind(R.id.saleprice_tv)
    TextView saleprice_tv;
    @Bind(R.id.fl_serity_tag)
    FlowLayout flSerityTag;
    @Bind(R.id.actprice_tv)
    TextView actprice_tv;
    @Bind(R.id.sales_progress)
    ProgressBar sales_progress;
    @Bind(R.id.cdv_time)
    CountdownView cdv_time;
    @Bind(R.id.actSalesVolume_tv)
    TextView actSalesVolume_tv;
    @Bind(R.id.tv_batch_production)
    TextView tv_batch_production;

    @Bind(R.id.detail_slide_show_view)
    GoodImgShowView detailSlideShowView;
    @Bind(R.id.goods_name_tv)
    TextView goodsNameTv;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;
    @Bind(R.id.goods_price_tv1)
    TextView goodsPriceTv1;
    @Bind(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @Bind(R.id.goods_sale_number_tv)
    TextView goodsSaleNumberTv;
    @Bind(R.id.goods_send_postage_tv)
    TextView goods_send_postage_tv;
    @Bind(R.id.goods_ship_address_tv)
    TextView goods_ship_address_tv;
    @Bind(R.id.tag_fl)
    FlowLayout tag_fl;
    @Bind(R.id.service_fl)
    FlowLayout service_fl;

    @Bind(R.id.store_img_riv)
    RoundImageView storeImgRiv;
    @Bind(R.id.ll_collect)
    LinearLayout ll_collect;
    @Bind(R.id.collect)
    TextView collect;
    @Bind(R.id.store_name_tv)
    TextView storeNameTv;
    @Bind(R.id.store_sales_tv)
    TextView storeSalesTv;
    @Bind(R.id.store_goods_count_tv)
    TextView storeGoodsCountTv;
    @Bind(R.id.store_go_ll)
    LinearLayout store_go_ll;

    @Bind(R.id.theme_info_ll)
    LinearLayout theme_info_ll;
    @Bind(R.id.goods_price_ll)
    LinearLayout goods_price_ll;
    @Bind(R.id.goods_presale_price_ll)
    LinearLayout goods_presale_price_ll;
    @Bind(R.id.presale_price_tv)
    TextView presale_price_tv;
    @Bind(R.id.presale_price_tv1)
    TextView presale_price_tv1;
    @Bind(R.id.presale_price_type_tv)
    TextView presale_price_type_tv;
    @Bind(R.id.super_return_tv)
    TextView super_return_tv;
    @Bind(R.id.presale_ll)
    LinearLayout presale_ll;
    @Bind(R.id.presale_total_price_tv)
    TextView presale_total_price_tv;

    @Bind(R.id.presale_cdv)
    CountdownView presale_cdv;
    @Bind(R.id.presale_progress)
    ProgressBar presale_progress;
    @Bind(R.id.presale_progress_tv)
    TextView presale_progress_tv;
    @Bind(R.id.presale_end_time_tv)
    TextView presale_end_time_tv;
    @Bind(R.id.presale_rule_tv)
    TextView presale_rule_tv;

    @Bind(R.id.presale_target_ll)
    LinearLayout presale_target_ll;
    @Bind(R.id.presale_target_tv)
    TextView presale_target_tv;
    @Bind(R.id.presale_target_tv1)
    TextView presale_target_tv1;
    @Bind(R.id.presale_endtext_tv)
    TextView presale_endtext_tv;

    @Bind(R.id.ll_preheat)
    LinearLayout ll_preheat;
    @Bind(R.id.tv_preheat)
    TextView tv_preheat;
    @Bind(R.id.tv_jySalePrice)
    TextView tv_jySalePrice;

    private String goodsCode;
    /**
     * Starts as the launch argument and is overwritten with the id from the loadGoods response, so
     * every later request uses the server's id.
     */
    private long goodsId;
    /**
     * Passed unchanged into the cart item and to the SKU screen; it is never read from the server.
     */
    private long goodsThemeId;
    /**
     * Null until the first loadGoods response; submit refuses to run before then, and the store
     * listeners read it on tap.
     */
    private GoodsInfoVo goods;
    /**
     * Assigned only at the end of a non-null loadSku response, together with isLoadSku.
     */
    private GoodsSkuSpecVo goodsSku;
    /**
     * Filled by loadStore; submit needs it for the store name and supply id of the cart entry.
     */
    private ShopInfoAppVo shop;
    /**
     * Product coupons from getCouponList, handed to SelectYHQDialog; stays null when the server
     * returns none.
     */
    private List<CouponVo> couponList;
    /**
     * Store coupons filled by getStoreCoupon's response; attached to the cart store and passed to
     * the SKU screen, so it may be null.
     */
    private List<CouponVo> storeCouponVo;
    private int temp = 0;
    GoodsHttp goodsHttp;
    @Bind(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @Bind(R.id.ll_activity)
    LinearLayout ll_activity;
    @Bind(R.id.tfl_activity)
    TagFlowLayout tfl_activity;
    @Bind(R.id.tv_activity_more)
    TextView tv_activity_more;
    LayoutInflater inflater;
    //是否即将开始
    boolean isJiJiang;
    /**
     * Aggregates over the timed activity SKUs built in loadSku: lowest and highest activity price
     * as "0.00" strings, summed sales, and the original price of the SKU holding the highest
     * price.
     */
    String actSkuMinPrice;
    String actSkuMaxPrice;
    int actSalesVolume;
    String actOriginalPrice;
    SkuVo actSkuVo;//活动价最低的sku
    /**
     * Presale SKU chosen by loadSku; when set, submit opens GoodsSkuActivity and the coupon and
     * activity rows are hidden.
     */
    SkuVo preSaleSku;
    //是否出售完毕
    boolean isSaleFinish;
    /**
     * Optional banner text from the arguments; the preheat row is shown only when it is non-empty.
     */
    private String preheatStr;
    /**
     * Becomes true once a non-null SKU response has been processed; submit and loadStore both wait
     * for it.
     */
    private boolean isLoadSku = false;
    private CartBroadcast cartBroadcast;
    /**
     * Read from the host activity's intent; "1" forces the SKU screen even for a single
     * property-less SKU and enables the batch-quantity toast in goodsStatusCheck.
     */
    String sysType;
    /**
     * Request code for the SKU screen; onActivityResult reloads only for results carrying this
     * code.
     */
    private final int GOODS_REQUEST_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        // getArguments must be non-null here; missing keys fall back to 0, null or false, so a
        // product can be opened by id or by code.
        goodsId = getArguments().getLong("goodsId");
        goodsCode = getArguments().getString("goodsCode");
        isSaleFinish = getArguments().getBoolean("isSaleFinish");
        isJiJiang = getArguments().getBoolean("isJiJiang");
        sysType = getActivity().getIntent().getStringExtra("sysType");
        goodsThemeId = getArguments().getLong("goodsThemeId");
        preheatStr = getArguments().getString("preheatStr");
        // One GoodsHttp instance serves product, SKU, store and shipping requests for this
        // fragment's whole life.
        goodsHttp = new GoodsHttp(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.goods_fragment, container, false);
        // Views must be bound before initView attaches listeners and before loadGoods responses
        // write to them.
        ButterKnife.bind(this, view);
        // The receiver is registered with the view and unregistered in onDestroyView, so
        // order-state broadcasts are handled only while the view exists.
        cartBroadcast = new CartBroadcast();
        IntentFilter filter = new IntentFilter("tsh.greate.order.state");
        getActivity().registerReceiver(cartBroadcast, filter);
        initView();
        // Loading starts as soon as the view exists; all content below is filled asynchronously.
        loadGoods();
        return view;
    }

    private void initView() {
        // The store avatar and the store row both open StoreActivity with the product's supply id;
        // the listener reads goods, so it expects the first loadGoods response to have arrived.
        storeImgRiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                onEvent("goods_go_shop");
                Intent storeIntent = new Intent(getContext(), StoreActivity.class);
                storeIntent.putExtra("supplyId", goods.getSupplyId() + "");
                storeIntent.putExtra("umengPage", "商品详情-供应商");
                startActivity(storeIntent);
            }
        });
        store_go_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计
                onEvent("goods_go_shop");
                Intent storeIntent = new Intent(getContext(), StoreActivity.class);
                storeIntent.putExtra("supplyId", goods.getSupplyId() + "");
                storeIntent.putExtra("umengPage", "商品详情-供应商");
                startActivity(storeIntent);
            }
        });
        // Opens the coupon picker with product coupons; couponList is whatever getCouponList
        // stored, which may be null.
        ll_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectYHQDialog dialog = new SelectYHQDialog(getActivity(), GoodsFragment.this.getContext(), 2, goodsId + "", couponList);
                dialog.show();
            }
        });
    }

    /**
     * Add-to-cart path for a single-SKU product: cartStores is replaced by a list holding only
     * this store, so goodsStatusCheck compares server snapshots against this one item. Only when
     * checking lets the flow continue does canContinue raise the cart count by one and store the
     * cart entry through Const.
     */
    public void findGoodsInfoSnapshotVo(final CartStore cartStore) {
        cartStores = new ArrayList<>();
        cartStores.add(cartStore);
        Const.getInstance().goToCashier(getActivity(), null, cartStores, null, new Const.CartGoodsListener() {
            @Override
            public void setSdia(SubStoreDialog sdia) {
            }

            @Override
            public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> goodsInfos) {
                goodsStatusCheck(sdia, goodsInfos);
            }

            @Override
            public void canContinue() {
                Const.getInstance().addGoodsNum(GoodsFragment.this.getActivity(), 1);
                Const.getInstance().addCartStore(getActivity(), cartStore);
            }
        }, false);
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    /**
     * Quantity unit used in toasts and labels; starts as the default piece unit and is replaced by
     * the product's unit name when loadGoods or loadSku finds one.
     */
    String unit = "件";

    /**
     * Handles both buy-now and add-to-cart. After the guards it either opens a SKU screen, when
     * the product needs a choice, or builds a one-item CartStore with quantity 1 and sends it to
     * checkout or to the cart.
     */
    public void submit(View v, final boolean isBuyNow) {
        // All three of product, store and SKU list must have loaded; any missing one shows the
        // still-loading toast.
        if (goods != null && shop != null && isLoadSku) {
        } else {
            MyToast.showToast(getContext(), "数据加载中，请稍候..");
            return;
        }
        // Sold-out data, the sold-out flag and the not-yet-started flag each block the purchase
        // with its own toast.
        if (goods.getStock() < 1 || isSaleFinish) {
            MyToast.showToast(getContext(), "库存不足");
            return;
        }
        if (isJiJiang) {
            MyToast.showToast(getContext(), "活动暂未开始");
            return;
        }
        // A choice is needed when there is at least one SKU and the first has a non-empty property
        // string, or when sysType is "1"; a single SKU with property "" and another sysType skips
        // the screen.
        if (goodsSku != null && goodsSku.getSkuList() != null && goodsSku.getSkuList().size() > 0 && (!"".equals(goodsSku.getSkuList().get(0).getSkuProperty()) || "1".equals(sysType))) {
            Intent intent = new Intent(getContext(), GoodsSkuActivity1.class);
            // A presale SKU switches to the presale-aware SKU screen; otherwise GoodsSkuActivity1
            // is used.
            if (preSaleSku != null) {
                intent = new Intent(getContext(), GoodsSkuActivity.class);
            }
            intent.putExtra("goods", goods);
            intent.putExtra("goodsSku", goodsSku);
            intent.putExtra("shop", shop);
            intent.putExtra("storeCouponVo", (Serializable) storeCouponVo);
            intent.putExtra("isBuyNow", isBuyNow);
            intent.putExtra("goodsThemeId", goodsThemeId);
            // The SKU screen's result comes back through onActivityResult, which reloads the
            // product for the result code it watches.
            startActivityForResult(intent, GOODS_REQUEST_CODE);
            return;
        }
        // The cart store records the product's original supply id keyed by its string form, e.g.
        // 88 is stored under "88".
        final CartStore cartStore = new CartStore();
        cartStore.setStoreName(shop.getSupplyName());
        cartStore.setSupplyId(shop.getSupplyId());
        cartStore.getOriginalSupplyId().put(goods.getOriginalSupplyId() + "", goods.getOriginalSupplyId());
        CartGoods sg = new CartGoods();
        sg.setGoodsId(goodsId + "");
        sg.setGoodsName(goods.getGoodsName());
        sg.setGoodsThemeId(goodsThemeId);
        sg.setOriginalSupplyId(goods.getOriginalSupplyId());
        sg.setAgentSellerId(goods.getSupplyId());
        sg.setMaxBuyNum(goods.getLimitCounts());
        if (goods.getGoodsImgUrlArr() != null && goods.getGoodsImgUrlArr().size() > 0) {
            sg.setGoodsImg(goods.getGoodsImgUrlArr().get(0));
        }
        // With an activity price, the item sells at that price and the normal sale price becomes
        // market and original price; without one, it sells at the sale price and the original
        // price stays "".
        String price = "";
        String price1 = "";
        if (TextUtils.isEmpty(goods.getActPrice())) {
            price = goods.getSalePrice();
        } else {
            price = goods.getActPrice();
            price1 = goods.getSalePrice();
        }
        // Stock and limit start from product level and are replaced below by the first SKU's
        // values when a SKU list exists; skuid "0" stays for products without SKUs.
        sg.setMaxCount(goods.getStock());
        sg.setMarketPrice(price1);
        sg.setOriginalPrice(price1);
        sg.setSalePrice(price);
        sg.setQuantity(1);
        sg.setSku_property_name("");
        sg.setSkuid("0");
        sg.setReBateRate(goods.getReBateRate());
        if (goodsSku != null && goodsSku.getSkuList() != null && goodsSku.getSkuList().size() > 0) {
            // A SKU without an id is treated as bad data: logged, toasted, and nothing is added.
            if(goodsSku.getSkuList().get(0).getSkuId() == null){
                KLog.e("goodsSku", "SkuId==null");
                MyToast.showToast(getActivity(), "商品数据异常");
                return;
            }
            sg.setSkuid(goodsSku.getSkuList().get(0).getSkuId() + "");
            sg.setMaxBuyNum(goodsSku.getSkuList().get(0).getLimitCounts());
            sg.setMaxCount(goodsSku.getSkuList().get(0).getStock());
            sg.setExtendMaps(goodsSku.getSkuList().get(0).getExtendMaps());
        }
        // Limit check counts what the cart already holds for this item plus the one being added;
        // with a limit of 2 and 2 already in the cart, 2 + 1 > 2 is rejected. A limit of 0 or less
        // means no limit.
        if (sg.getMaxBuyNum() > 0 && Const.getInstance().getSameGoodsCount(getActivity(), sg) + sg.getQuantity() > sg.getMaxBuyNum()) {
            MyToast.showToast(getActivity(), "每人限购" + sg.getMaxBuyNum() + unit);
            return;
        }
        // The stock check has no zero exception, so a maxCount of 0 always rejects, since at least
        // 1 is being added.
        if (Const.getInstance().getSameGoodsCount(getActivity(), sg) + sg.getQuantity() > sg.getMaxCount()) {
            MyToast.showToast(getActivity(), "数量超出商品库存");
            return;
        }
        // The item is marked checked before being added, and the store carries the store coupons
        // along.
        sg.setChecked(true);
        cartStore.getGoods().add(sg);
        cartStore.setCouponVos(storeCouponVo);
        // Buy-now goes straight to checkout with only this store; add-to-cart goes through
        // findGoodsInfoSnapshotVo.
        if (isBuyNow) {
            cartStores = new ArrayList<>();
            cartStores.add(cartStore);
            Const.getInstance().goToCashierClickListener(v, getActivity(), cartStores, new Const.CartGoodsListener() {
                @Override
                public void setSdia(SubStoreDialog sdia) {
                    // The dialog is kept so the order-state broadcast can dismiss it or pass it to
                    // goodsStatusCheck.
                    GoodsFragment.this.sdia = sdia;
                }

                @Override
                public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> goodsInfos) {
                    goodsStatusCheck(sdia, goodsInfos);
                }

                // Buy-now needs no follow-up on continue; the cart is not touched on this path.
                @Override
                public void canContinue() {

                }
            });
        } else {
            findGoodsInfoSnapshotVo(cartStore);
        }
    }

    /**
     * Compares each server snapshot with the items in cartStores by goods id and SKU id, both as
     * strings. On a match it closes the checkout dialog, shows one message by status, and reloads
     * the product; status 1 and 2 return at once, so later snapshots are not examined.
     */
    private void goodsStatusCheck(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> goodsInfos) {
        // Nothing to compare when no purchase has been started from this fragment.
        if (cartStores == null || cartStores.size() < 1) {
            return;
        }
        for (GoodsInfoSnapshotVo info : goodsInfos) {
            for (CartStore cs : cartStores) {
                for (CartGoods vo : cs.getGoods()) {
                    if (vo.getGoodsId().equals(info.getGoodsId() + "") && vo.getSkuid().equals(info.getSkuId() + "")) {
                        if (sdia != null) {
                            sdia.dismiss();
                        }
                        // Status 1 shows the delisted toast and does not reload.
                        if (info.getStatus() == 1) {
                            MyToast.showToast(getActivity(), "商品已下架");
                            return;
                        } else if (info.getStatus() == 2) {
                            MyToast.showToast(getActivity(), "商品库存不足");
                            loadGoods();
                            return;
                        } else if (!TextUtils.isEmpty(info.getGoodsValidateStr())) {//错误信息
                            MyToast.showLongToast(getActivity(), info.getGoodsValidateStr());
                        } else if (info.getOriginalPrice() == 0 && info.getSalesPrice() == 0) {//商品价格为空
                            if ("1".equals(getActivity().getIntent().getStringExtra("sysType"))) {
                                MyToast.showToast(getActivity(), "起批量变动，重新加载数据");
                            }
                        } else {
                            MyToast.showToast(getActivity(), "商品价格变动，重新加载数据");
                        }
                        // Every non-returning match reloads, so several matches can start several
                        // reloads.
                        loadGoods();
                    }
                }
            }
        }
    }

    /**
     * Fetches the product and, from its response, starts the store, SKU, coupon and activity
     * requests, then fills every view that depends only on the product. Called again after
     * countdowns end, after stock or price changes, and after the SKU screen returns.
     */
    private void loadGoods() {
        // The dialog is dismissed by loadStore or loadSku, whichever finds the other two pieces
        // already loaded.
        showLoading();
        goodsHttp.getGoodsInfoVo(goodsId, goodsCode, new ReturnCallback(getContext(), "getGoodsInfoVo") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A cancelled call or closed socket is ignored; any other failure closes the
                // activity, since the page cannot show without a product.
                if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e
                        .getMessage())) {
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // The host activity gets the same product object, so its own actions see this
                // response.
                goods = JSON.parseObject(rv.getData(), GoodsInfoVo.class);
                ((GoodsDetailActivity) getActivity()).goods = goods;
                goodsId = goods.getGoodsId();

                // These four requests run in parallel with no ordering; loadStore and
                // getActivityList read goods, so they must start after it is assigned.
                loadStore();
                loadSku();
                getCouponList();
                getActivityList();
                // Only gsType 1 asks for a shipping quote, using the shop id saved in preferences
                // as the area.
                if (goods.getGsType() == 1) {
                    findGoodsShipping(goodsId, goods.getGoodsSaleModel(), Long.valueOf((String) SPUtils.get(getContext(), "shopId", "")));
                }

                // isAuth 1 reveals prices; otherwise the shown price is BaseApplication.flagString
                // and the struck-through price is hidden below.
                int isAuth = (int) SPUtils.get(GoodsFragment.this.getActivity(), "isAuth", 0);
                String sp = BaseApplication.flagString;
                String sp1 = "";
                // With an activity price and isAuth 1, the activity price is the main price and
                // the sale price is struck through; without one, only the sale price is shown.
                if (TextUtils.isEmpty(goods.getActPrice())) {
                    if (1 == isAuth) {
                        sp = goods.getSalePrice();
                    }
                } else {
                    if (1 == isAuth) {
                        sp = goods.getActPrice();
                        sp1 = goods.getSalePrice();
                    }
                }

                if (!TextUtils.isEmpty(preheatStr)) {
                    ll_preheat.setVisibility(View.VISIBLE);
                    tv_preheat.setText(preheatStr);
                }
                // The suggested retail price is masked for isAuth 0 and shown in full otherwise;
                // the row stays unset when the product has none.
                if (!TextUtils.isEmpty(goods.getJySalePrice())) {
                    if (isAuth == 0) {
                        tv_jySalePrice.setText(Html.fromHtml("建议零售价:<font color='#eb6100'> ￥****</font>"));
                    } else {
                        tv_jySalePrice.setText(Html.fromHtml("建议零售价:<font color='#eb6100'> ￥" + goods.getJySalePrice() + "</font>"));
                    }
                }

                // The subtitle needs both the show flag set to 1 and non-empty text.
                if (goods.getSubtitleShow() == 1 && !TextUtils.isEmpty(goods.getSubtitle())) {//副标题
                    tv_subtitle.setVisibility(View.VISIBLE);
                    tv_subtitle.setText(goods.getSubtitle());

                }
                goodsNameTv.setText(goods.getGoodsName());
                // Strike-through is set every time; the text is only filled when an activity price
                // exists.
                goodsPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                goodsPriceTv.setText("¥" + sp);

                if (!TextUtils.isEmpty(goods.getActPrice())) {//原价
                    goodsPriceTv1.setText("¥" + sp1);
                }
                // A sales count of 0 leaves the row in its layout default.
                if (goods.getSaleVolume() != 0) {
                    goodsSaleNumberTv.setVisibility(View.VISIBLE);
                    goodsSaleNumberTv.setText("销量：" + goods.getSaleVolume());
                }
                if (isAuth == 0) {
                    goodsPriceTv1.setVisibility(View.GONE);
                }
                // Sold out, finished or not started greys the host's two buy buttons; submit still
                // shows the matching toast.
                if (goods.getStock() < 1 || isSaleFinish || isJiJiang) {
                    ((GoodsDetailActivity) getActivity()).add_cart_tv1.setBackgroundResource(R.drawable.gray_corners_bg);
                    ((GoodsDetailActivity) getActivity()).buy_now_tv1.setBackgroundResource(R.drawable.gray_corners_bg);
                }
                if (!TextUtils.isEmpty(goods.getUnitName())) {
                    unit = goods.getUnitName();
                }
                // A positive buy-limit count wins; otherwise the start-batch number is shown, e.g.
                // 10 with unit "箱" gives "起批量:10箱".
                if (goods.getBuyLimitNum() != null && goods.getBuyLimitNum() > 0) {
                    tv_batch_production.setText("起批量:" + goods.getBuyLimitNum() + unit);
                } else if (!TextUtils.isEmpty(goods.getStartBatchNum() + "")) {
                    tv_batch_production.setText("起批量:" + goods.getStartBatchNum() + unit);
                }

                // Ship-from text needs a province. gsType 2 shows only the area, hidden when
                // empty; gsType 1 shows province plus city, e.g. province and city joined without
                // a separator.
                if (!TextUtils.isEmpty(goods.getSendProvince())) {
                    String addressStr = "";
                    if (!TextUtils.isEmpty(goods.getSendCity())) {
                        addressStr = goods.getSendCity();
                    }
                    if (goods.getGsType() == 2) {
                        if (!TextUtils.isEmpty(goods.getSendArea())) {
                            goods_ship_address_tv.setVisibility(View.VISIBLE);
                            goods_ship_address_tv.setText("发货地：" + goods.getSendArea());
                        } else {
                            goods_ship_address_tv.setVisibility(View.GONE);
                        }
                    } else if (goods.getGsType() == 1) {
                        goods_ship_address_tv.setVisibility(View.VISIBLE);
                        goods_ship_address_tv.setText("发货地：" + goods.getSendProvince() + addressStr);
                    }

                }
                // Tags are rebuilt from scratch so a reload does not duplicate them.
                if (goods.getTagList() != null && goods.getTagList().size() > 0) {
                    tag_fl.setVisibility(View.VISIBLE);
                    tag_fl.removeAllViews();
                    for (TagsVO vo : goods.getTagList()) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_tag_item, null);
                        tv.setText(vo.getTagName());
                        tag_fl.addView(tv);
                        // Layout params exist only after addView, because the tag view was
                        // inflated with no parent; margins are therefore set after adding.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                        lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_6);
                        lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dip_6);
                    }
                }

                // Kept in a field so the slide click listener can open the same list in the
                // full-screen preview.
                thumbnailList = goods.getGoodsImgUrlArr();

                detailSlideShowView.setData(thumbnailList);
                detailSlideShowView.setOnClick(slideOnClick);
                detailSlideShowView.initShow();
                detailSlideShowView.stopPlay();
                //服务保障
                service_fl.removeAllViews();
                // The genuine-goods and after-sale rows are always added; the returnable rows
                // below depend on the service tokens.
                TextView zpbz = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                zpbz.setText("正品保证");
                Drawable zpbz_icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                zpbz.setCompoundDrawablesWithIntrinsicBounds(zpbz_icon, null, null, null);
                service_fl.addView(zpbz);
                ViewGroup.MarginLayoutParams zpbz_lp = (ViewGroup.MarginLayoutParams) zpbz.getLayoutParams();
                zpbz_lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                zpbz_lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                TextView shwy = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                shwy.setText("售后无忧");
                Drawable shwy_icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                shwy.setCompoundDrawablesWithIntrinsicBounds(shwy_icon, null, null, null);
                service_fl.addView(shwy);
                ViewGroup.MarginLayoutParams shwy_lp = (ViewGroup.MarginLayoutParams) shwy.getLayoutParams();
                shwy_lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                shwy_lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                // Only the no-reason and quality-return tokens count as returnable; replace,
                // repair and refund add rows but do not set this flag.
                boolean is_returnable = false;
                if (goods.getGoodsServiceVoList() != null && goods.getGoodsServiceVoList().size() > 0) {
                    for (GoodsServiceVo gsv : goods.getGoodsServiceVoList()) {
                        if ("no_reason_return".equals(gsv.getToken())) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                            tv.setText("7天无理由退货");
                            Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            is_returnable = true;
                            service_fl.addView(tv);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                        }
                        if ("quality_return".equals(gsv.getToken())) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                            tv.setText("7天质量问题退货");
                            Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            is_returnable = true;
                            service_fl.addView(tv);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                        }
                        if ("quality_replace".equals(gsv.getToken())) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                            tv.setText("15天质量问题换货");
                            Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            service_fl.addView(tv);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                        }
                        if ("quality_repair".equals(gsv.getToken())) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                            tv.setText("30天质量问题返修");
                            Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            service_fl.addView(tv);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                        }
                        if ("quality_refund".equals(gsv.getToken())) {
                            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                            tv.setText("30天质量问题退款");
                            Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                            tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            service_fl.addView(tv);
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dip_16);
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                        }
                    }
                }
                // With neither return token, the not-returnable row is added last, with top margin
                // only.
                if (!is_returnable) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.goods_service_item, null);
                    tv.setText("不支持退货");
                    Drawable icon = getContext().getResources().getDrawable(R.drawable.fwbz_img_icon);
                    tv.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                    service_fl.addView(tv);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                    lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dip_15);
                }
            }
        });
    }

    /**
     * Shows the shipping fee for one area. An empty or "0.00" fee shows the free-shipping text; a
     * missing response body leaves the row hidden.
     */
    private void findGoodsShipping(long goodsId, int goodsSaleModel, long areaId) {
        goodsHttp.findGoodsShipping(goodsId, goodsSaleModel, areaId, new ReturnCallback(getContext(), "findGoodsShipping") {
            @Override
            public void onResponse(ReturnVo rv) {
                if (rv.getData() != null && !TextUtils.isEmpty(rv.getData())) {
                    String shippingMoney = JSONObject.parseObject(rv.getData()).getString("shippingMoney");
                    goods_send_postage_tv.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(shippingMoney) && !"0.00".equals(shippingMoney)) {
                        goods_send_postage_tv.setText("运费：￥" + shippingMoney);
                    } else {
                        goods_send_postage_tv.setText("卖家包邮");
                    }
                }
            }
        });
    }


    private void getStoreCoupon() {
        ShopInfoHttp sh = new ShopInfoHttp(getActivity());
        sh.getCouponList(goods.getSupplyId() + "", 3, new ReturnCallback(GoodsFragment.this.getContext(), "getStoreCoupon") {

            @Override
            public void onResponse(ReturnVo rv) {
                storeCouponVo = JSON.parseArray(rv.getData(), CouponVo.class);

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
            }
        });
    }

    /**
     * Fetches the SKU list, classifies each SKU as presale, timed activity or plain, and shows the
     * presale block, the activity block, or neither. Presale wins over activity, and the result
     * also controls coupon and activity rows and the SKU screen submit opens.
     */
    private void loadSku() {
        // Views and choices are reset first so a reload starts from the normal price block with no
        // SKU chosen.
        theme_info_ll.setVisibility(View.GONE);
        goods_price_ll.setVisibility(View.VISIBLE);
        goods_presale_price_ll.setVisibility(View.GONE);
        presale_ll.setVisibility(View.GONE);
        actSkuVo = null;
        preSaleSku = null;
        goodsHttp.getSkuList(goodsId, goodsCode, new ReturnCallback(getContext(), "getSkuList") {
            @Override
            public void onResponse(ReturnVo rv) {
                GoodsSkuSpecVo goodsSku = JSON.parseObject(rv.getData(), GoodsSkuSpecVo.class);
                if (goodsSku != null) {
                    // Activity prices arrive as whole hundredths; dividing by 100 and formatting
                    // with two decimals turns 1290 into "12.90".
                    DecimalFormat df = new DecimalFormat("0.00");
                    // A missing SKU list is treated as empty, so nothing is chosen and only the
                    // flags at the end are set.
                    for (SkuVo vo : goodsSku.getSkuList() != null ? goodsSku.getSkuList() : new ArrayList<SkuVo>()) {
                        Map<String, Object> eMaps = vo.getExtendMaps();
                        int activityType = -1;
                        ActivityPresaleVO pVo = null;
                        // SKUs without extended data stay at activityType -1 and no presale info,
                        // so they count as plain or timed activity SKUs.
                        if (eMaps != null) {
                            activityType = (int) eMaps.get("activityType");
                            if (eMaps.get("activityPresale") != null) {
                                pVo = JSON.parseObject(eMaps.get("activityPresale").toString(), ActivityPresaleVO.class);
                            }
                        }
                        // The first presale SKU is taken; each later one replaces it only if its
                        // lowest price is strictly lower. The lowest price is the last entry of
                        // the activity price list, or the sale price when the list is empty.
                        if (pVo != null) {
                            if (preSaleSku == null && activityType == ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()) {
                                preSaleSku = vo;
                            } else if (activityType == ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()) {
                                String minPrice = "";
                                List<SkuActPriceVo> priceVos = JSON.parseArray(preSaleSku.getActPrice(), SkuActPriceVo.class);
                                if (priceVos != null && priceVos.size() > 0) {
                                    minPrice = df.format(Double.parseDouble(priceVos.get(priceVos.size() - 1).getActPrice() + "") / 100);
                                }
                                if (TextUtils.isEmpty(minPrice)) {
                                    minPrice = preSaleSku.getSalePrice();
                                }
                                String minPrice1 = "";
                                List<SkuActPriceVo> actPriceVos1 = JSON.parseArray(vo.getActPrice(), SkuActPriceVo.class);
                                if (actPriceVos1 != null && actPriceVos1.size() > 0) {
                                    minPrice1 = df.format(Double.parseDouble(actPriceVos1.get(actPriceVos1.size() - 1).getActPrice() + "") / 100);
                                }
                                if (TextUtils.isEmpty(minPrice1)) {
                                    minPrice1 = vo.getSalePrice();
                                }
                                // E.g. the current choice lowest at "12.90" and a new SKU at
                                // "11.50": 11.50 < 12.90, so the new SKU becomes preSaleSku.
                                if (Double.parseDouble(minPrice1) < Double.parseDouble(minPrice)) {
                                    preSaleSku = vo;
                                }
                            }
                        }
                        // Timed activity SKUs are only tracked while no presale SKU has been
                        // found; a remaining time above 0 and no presale info mark one.
                        if (preSaleSku == null) {
                            if (vo.getSurplusDate() > 0 && pVo == null) {//非预售商品
                                // The first activity SKU seeds every aggregate; the price list's
                                // last entry is taken as its lowest price and its first entry as
                                // its highest.
                                if (actSkuVo == null) {
                                    actSkuVo = vo;
                                    String minPrice = "";
                                    String maxPrice = "";
                                    List<SkuActPriceVo> priceVos = JSON.parseArray(actSkuVo.getActPrice(), SkuActPriceVo.class);
                                    if (priceVos != null && priceVos.size() > 0) {
                                        minPrice = df.format(Double.parseDouble(priceVos.get(priceVos.size() - 1).getActPrice() + "") / 100);
                                        maxPrice = df.format(Double.parseDouble(priceVos.get(0).getActPrice() + "") / 100);
                                    }
                                    actSkuMinPrice = minPrice;
                                    actSkuMaxPrice = maxPrice;
                                    actSalesVolume = actSkuVo.getActSalesVolume();
                                    actStock = actSkuVo.getStock();
                                    actOriginalPrice = actSkuVo.getSalePrice();
                                    actSurplusDate = actSkuVo.getSurplusDate();
                                } else {
                                    String minPrice = "";
                                    String maxPrice = "";
                                    List<SkuActPriceVo> priceVos = JSON.parseArray(actSkuVo.getActPrice(), SkuActPriceVo.class);
                                    if (priceVos != null && priceVos.size() > 0) {
                                        minPrice = df.format(Double.parseDouble(priceVos.get(priceVos.size() - 1).getActPrice() + "") / 100);
                                        maxPrice = df.format(Double.parseDouble(priceVos.get(0).getActPrice() + "") / 100);
                                    }
                                    String minPrice1 = "";
                                    String maxPrice1 = "";
                                    List<SkuActPriceVo> actPriceVos1 = JSON.parseArray(vo.getActPrice(), SkuActPriceVo.class);
                                    if (actPriceVos1 != null && actPriceVos1.size() > 0) {
                                        minPrice1 = df.format(Double.parseDouble(actPriceVos1.get(actPriceVos1.size() - 1).getActPrice() + "") / 100);
                                        maxPrice1 = df.format(Double.parseDouble(actPriceVos1.get(0).getActPrice() + "") / 100);
                                    }
                                    // E.g. current lowest "12.90" and new "12.90": the tie moves
                                    // actSkuVo to the newer SKU.
                                    if (Double.parseDouble(minPrice1) <= Double.parseDouble(minPrice)) {
                                        actSkuMinPrice = minPrice1;
                                        actSkuVo = vo;
                                    }
                                    if (Double.parseDouble(actSkuMaxPrice) <= Double.parseDouble(maxPrice1)) {
                                        actSkuMaxPrice = maxPrice1;
                                        actOriginalPrice = vo.getSalePrice();
                                    }
                                    if (actSurplusDate > vo.getSurplusDate()) {
                                        actSurplusDate = vo.getSurplusDate();
                                    }
                                    // Sales and stock are summed so the progress bar covers all
                                    // activity SKUs together.
                                    actSalesVolume = actSalesVolume + vo.getActSalesVolume();
                                    actStock = actStock + vo.getStock();
                                }
                            }
                        }
                    }
                    // Presale layout: normal price, activity and coupon rows are hidden, and the
                    // price comes from the chosen SKU's lowest activity price, or its sale price
                    // when none exists.
                    if (preSaleSku != null) {

                        goods_price_ll.setVisibility(View.GONE);
                        ll_activity.setVisibility(View.GONE);
                        ll_coupon.setVisibility(View.GONE);
                        ActivityPresaleVO pVo = JSON.parseObject(preSaleSku.getExtendMaps().get("activityPresale").toString(), ActivityPresaleVO.class);
                        presale_ll.setVisibility(View.VISIBLE);
                        goods_presale_price_ll.setVisibility(View.VISIBLE);
                        String minPrice = "";
                        String oPrice = "";
                        if (TextUtils.isEmpty(preSaleSku.getActPrice())) {
                            minPrice = preSaleSku.getSalePrice();
                        } else {
                            List<SkuActPriceVo> priceVos = JSON.parseArray(preSaleSku.getActPrice(), SkuActPriceVo.class);
                            if (priceVos != null && priceVos.size() > 0) {
                                minPrice = df.format(Double.parseDouble(priceVos.get(priceVos.size() - 1).getActPrice() + "") / 100);
                            }
                            if (TextUtils.isEmpty(minPrice)) {
                                minPrice = preSaleSku.getSalePrice();
                            } else {
                                // The sale price is shown struck through only when an activity
                                // price was found.
                                oPrice = preSaleSku.getSalePrice();
                            }
                        }
                        presale_price_tv.setText(minPrice + "元");
                        presale_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        if (!TextUtils.isEmpty(oPrice)) {
                            presale_price_tv1.setText(oPrice + "元");
                        }
                        presale_price_type_tv.setText("预售价：");
                        presale_cdv.setVisibility(View.VISIBLE);

                        // When the countdown ends the whole product is reloaded so the page leaves
                        // the presale state.
                        presale_cdv.start(preSaleSku.getSurplusDate());
                        presale_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                loadGoods();
                            }
                        });
                        // The sales row shows the presale SKU's activity sales and is hidden when
                        // that is 0.
                        if (preSaleSku.getActSalesVolume() == 0) {
                            goodsSaleNumberTv.setVisibility(View.GONE);
                        } else {
                            goodsSaleNumberTv.setVisibility(View.VISIBLE);
                        }
                        goodsSaleNumberTv.setText("销量：" + preSaleSku.getActSalesVolume());
                        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
                        presale_end_time_tv.setText("结束时间：" + sdf.format(pVo.getAchieveEndTime()));
                        presale_rule_tv.setText("预售规则：预售成功后" + pVo.getSendTime() + "天内发货");
                        // Any payment method other than 1 is shown as deposit plus balance: the
                        // big price becomes the deposit and the full price moves to the total
                        // line.
                        if (pVo.getPaymentMethod() != 1) {
                            DoubleUtil du = new DoubleUtil();
                            presale_price_type_tv.setText("定金：");
                            presale_total_price_tv.setVisibility(View.VISIBLE);
                            // Deposit = price × proportion / 100; e.g. "200.00" with proportion 20
                            // gives 40.0, formatted by Utils.formatMoney.
                            presale_price_tv.setText(Utils.formatMoney(du.mul(Double.valueOf(minPrice), pVo.getDepositProportion() / 100.0) + "") + "元");
                            presale_total_price_tv.setText("预售价：" + minPrice + "元");
                            presale_rule_tv.setText(presale_rule_tv.getText() + "\n付定金后" + pVo.getPayRetainageTimeout() + "天内需付尾款，如规定时间内不付尾款，定金不退回");
                        }

                        // Any target flag other than 1 shows the sales target, progress and the
                        // automatic-refund rule.
                        if (pVo.getPresaleTarget() != 1) {
                            presale_target_tv.setVisibility(View.VISIBLE);

                            presale_cdv.setVisibility(View.VISIBLE);
                            presale_target_ll.setVisibility(View.VISIBLE);
                            presale_target_tv.setText("目标：" + pVo.getPresaleTargetNumber() + unit);
                            presale_target_tv1.setText("预售目标：" + pVo.getPresaleTargetNumber() + unit);
                            presale_cdv.start(preSaleSku.getSurplusDate());
                            presale_cdv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    loadGoods();
                                }
                            });
                            presale_progress.setVisibility(View.VISIBLE);
                            presale_progress_tv.setVisibility(View.VISIBLE);
                            // Progress is sold ÷ target × 100 truncated to int; 45 sold of a 150
                            // target gives 30, shown as "已完成30%".
                            int progress = (int) ((float) pVo.getPresellSalesVolum() / pVo.getPresaleTargetNumber().intValue() * 100.0F);
                            presale_progress.setProgress(progress);
                            presale_progress_tv.setText("已完成" + progress + "%，共" + pVo.getPresellSalesVolum() + unit);
                            presale_rule_tv.setText(presale_rule_tv.getText() + "\n预售活动到期后，如果未达到预售目标，系统会自动退款");
                        }
                    } else if (actSkuVo != null) {
                        theme_info_ll.setVisibility(View.VISIBLE);
                        String cNewPrice = "";
                        if (!TextUtils.isEmpty(actSkuMaxPrice) && !actSkuMinPrice.equals(actSkuMaxPrice)) {
                            cNewPrice = actSkuMinPrice + "-" + actSkuMaxPrice;
                        } else {
                            cNewPrice = actSkuMinPrice;
                        }
                        actprice_tv.setText(cNewPrice + "元");
                        saleprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        // The struck-through original price is shown only when it differs from the
                        // displayed activity price text.
                        if (!TextUtils.isEmpty(actOriginalPrice) && !cNewPrice.equals(actOriginalPrice)) {
                            saleprice_tv.setText(actOriginalPrice + "元");
                        }
                        // Sold share of sold plus remaining stock; 30 sold with 70 left gives 30.
                        int progress = (int) ((actSalesVolume / (float) (actStock + actSalesVolume)) * 100);
                        sales_progress.setProgress(progress);
                        if (!TextUtils.isEmpty(goods.getUnitName())) {
                            unit = goods.getUnitName();
                        }
                        actSalesVolume_tv.setText("已售" + actSalesVolume + unit);
                        // When the activity countdown ends the product is reloaded.
                        cdv_time.start(actSurplusDate);
                        cdv_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                loadGoods();
                            }
                        });
                    }
                    // Closes the dialog only if loadStore already filled shop; otherwise loadStore
                    // closes it.
                    if (goods != null && shop != null) {
                        dismissLoading();
                    }
                    // Stored last, after the views, so submit only sees a SKU list once all of the
                    // above is done.
                    GoodsFragment.this.goodsSku = goodsSku;
                    isLoadSku = true;
                }
            }
        });
    }

    /**
     * Loads coupons for this product, using type 2 with the product id. The coupon row is shown
     * only for a non-empty list and hidden for an empty body.
     */
    private void getCouponList() {
        ShopInfoHttp sh = new ShopInfoHttp(getActivity());
        sh.getCouponList(goodsId + "", 2, new ReturnCallback(GoodsFragment.this.getContext(), "getCouponList") {

            @Override
            public void onResponse(ReturnVo rv) {
                // Depends on preSaleSku already set by loadSku's response; loadSku also hides this
                // row itself when a presale SKU is chosen.
                if (preSaleSku != null) {
                    ll_coupon.setVisibility(View.GONE);
                    return;
                }
                if (rv.getData() != null && rv.getData().length() > 0) {
                    couponList = JSON.parseArray(rv.getData(), CouponVo.class);
                    if (couponList != null && couponList.size() > 0) {
                        ll_coupon.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_coupon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the product's promotions and shows them as tags, at most two inline, with a "more"
     * link opening the full list in a dialog.
     */
    private void getActivityList() {
        ShopInfoHttp sh = new ShopInfoHttp(getActivity());
        sh.getActivityList(goods.getGoodsId() + "", new ReturnCallback(GoodsFragment.this.getContext(), "getActivityList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // Same presale dependency as the coupon row: hidden when preSaleSku is already
                // set.
                if (preSaleSku != null) {
                    ll_activity.setVisibility(View.GONE);
                    return;
                }
                if (rv.getData() != null && rv.getData().length() > 0) {
                    final ArrayList<GoodsActivityVo> list = (ArrayList<GoodsActivityVo>) JSON.parseArray(rv.getData(), GoodsActivityVo.class);
                    // An empty parsed list leaves the row in its previous visibility.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    ll_activity.setVisibility(View.VISIBLE);
                    // Two or fewer activities are all shown and the "more" link is hidden.
                    if (list.size() <= 2) {
                        tv_activity_more.setVisibility(View.GONE);
                        tfl_activity.setAdapter(new TagAdapter<GoodsActivityVo>(list) {
                            @Override
                            public View getView(FlowLayout parent, int position, GoodsActivityVo vo) {
                                TextView tv = (TextView) inflater.inflate(R.layout.goods_detail_activity_item, tfl_activity, false);
                                tv.setText(vo.getShowMessge());
                                return tv;
                            }
                        });
                    } else {
                        // More than two: only the first two are shown as tags and the link opens
                        // GoodsActivityDialog with every activity.
                        tv_activity_more.setVisibility(View.VISIBLE);
                        ArrayList<GoodsActivityVo> tagList = new ArrayList<>();
                        tagList.add(list.get(0));
                        tagList.add(list.get(1));
                        tfl_activity.setAdapter(new TagAdapter<GoodsActivityVo>(tagList) {
                            @Override
                            public View getView(FlowLayout parent, int position, GoodsActivityVo vo) {
                                TextView tv = (TextView) inflater.inflate(R.layout.goods_detail_activity_item, tfl_activity, false);
                                tv.setText(vo.getShowMessge());
                                return tv;
                            }
                        });
                        // The dialog opens on touch, not click; returning false lets the touch
                        // continue to the view.
                        tv_activity_more.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                GoodsActivityDialog dia = new GoodsActivityDialog(getContext(), list);
                                dia.show();
                                return false;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Loads the store for the product's supply id, fills the store card, and closes the loading
     * dialog if the product and SKU list are already in.
     */
    private void loadStore() {
        goodsHttp.getShopInfo(goods.getSupplyId(), new ReturnCallback(getContext(), "getShopInfo") {
            @Override
            public void onResponse(ReturnVo rv) {
                shop = JSON.parseObject(rv.getData(), ShopInfoAppVo.class);
                if (goods != null && isLoadSku) {
                    dismissLoading();
                }

                // An empty supply name falls back to a fixed supplier label; the logo is always
                // the built-in icon.
                if (!TextUtils.isEmpty(shop.getSupplyName())) {
                    storeNameTv.setText(shop.getSupplyName());
                } else {
                    storeNameTv.setText("惠选供应商");
                }
                storeImgRiv.setImageResource(R.drawable.store_logo_icon);
                // The store's total product count is shown in a second colour after the label.
                storeGoodsCountTv.setText(Html.fromHtml("<font color='#333333'>全部商品：</font>" + "<font color='#29A7E1'>" + shop.getGoodsTotals() + "</font>"));
            }
        });
    }

    private List<String> thumbnailList;
    /**
     * Summed stock and shortest remaining time of the timed activity SKUs, set in loadSku.
     */
    Long actStock = 0l;
    Long actSurplusDate = 0l;
    /**
     * Opens the full-screen image preview on the slide the user tapped, using the list stored by
     * loadGoods.
     */
    private View.OnClickListener slideOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //友盟统计
            onEvent("goods_top_img");
            ImagePreviewActivity.openThisActivity(getContext(), (ArrayList<String>)thumbnailList, detailSlideShowView.currentItem);
        }
    };

    /**
     * The stores of the latest purchase attempt; goodsStatusCheck matches server snapshots against
     * these.
     */
    List<CartStore> cartStores;
    /**
     * Checkout dialog from the latest buy-now; the broadcast receiver dismisses it on success or
     * passes it to goodsStatusCheck on failure.
     */
    SubStoreDialog sdia;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of -2 from the SKU screen triggers a reload.
        if (requestCode == GOODS_REQUEST_CODE && resultCode == -2) {
            loadGoods();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views before the receiver goes, so late responses must not touch views after
        // this point.
        ButterKnife.unbind(this);
        // Clears the value stored under Const.TEL whenever this view is torn down.
        SPUtils.put(getContext(), Const.TEL, "");
        if (cartBroadcast != null) {
            // Pairs with the registration in onCreateView.
            getActivity().unregisterReceiver(cartBroadcast);
        }
    }

    /**
     * Receives order submission results. State 1 closes the checkout dialog; any other state with
     * a message parses it as a JSON array of product snapshots and checks them against the pending
     * cart.
     */
    public class CartBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the order-state action is handled, the same one the filter in onCreateView
            // registers.
            if (intent.getAction().equals("tsh.greate.order.state")) {
                int state = intent.getIntExtra("state", 0);
                String msg = intent.getStringExtra("msg");
                // A missing state counts as 0, which takes the failure branch; an empty message
                // then does nothing.
                if (state == 1) {
                    //提交成功
                    if (sdia != null) {
                        sdia.dismiss();
                    }
                } else {
                    //提交失败
                    if (!TextUtils.isEmpty(msg)) {
                        // The message must be a JSON array of GoodsInfoSnapshotVo;
                        // goodsStatusCheck closes the dialog on a match and reloads the product.
                        goodsStatusCheck(sdia, JSON.parseArray(msg, GoodsInfoSnapshotVo.class));
                    }
                }
            }
        }
    }
}
