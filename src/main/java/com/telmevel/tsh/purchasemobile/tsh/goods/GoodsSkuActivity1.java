/*
 * Lets the user pick quantities for each SKU of one product and then either adds them to the cart
 * or goes straight to checkout. The SKUs are grouped into tabs by the first specification.
 * initViews reads the product, specs, shop and coupons from the launching intent, and initView
 * builds gpOfTab and skusOfTabMap, which MyAdapter turns into one tab and one page per property.
 * Every quantity change passes through initCount, which clamps the value, stores it on the SkuVo
 * and refreshes the tab badge and the totals. The submit button collects SKUs with a positive
 * count into a CartStore, checks stock and limits, and hands it to Const. Snapshot results
 * arriving through a listener or CartBroadcast go to goodsStatusCheck, which may close the screen
 * with result -2.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.DoubleUtil;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.FlowLayout;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RoundImageView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.DeliveryGoodsAddressActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AddShopVo;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SubStoreDialog;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.CommonLinearLayout;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoSnapshotVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsProperty;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsSkuSpecVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuActPriceVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class GoodsSkuActivity1 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_main)
    CommonLinearLayout ll_main;
    @Bind(R.id.goods_Img)
    RoundImageView goods_Img;
    @Bind(R.id.goods_title)
    TextView goods_title;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_left_jiantou)
    ImageView iv_left_jiantou;
    @Bind(R.id.moretab_indicator)
    ScrollIndicatorView moretab_indicator;
    @Bind(R.id.iv_right_jiantou)
    ImageView iv_right_jiantou;
    @Bind(R.id.vp_viewpager)
    ViewPager vp_viewpager;
    @Bind(R.id.tv_goods_count)
    TextView tv_goods_count;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.goods_submit_tv)
    TextView goods_submit_tv;

    @Bind(R.id.view_out)
    View view_out;

    /**
     * Created in initView only when goodsSpec is present. The arrow buttons use it, and they only
     * get click listeners in that same branch.
     */
    private IndicatorViewPager indicatorViewPager;
    private ShopInfoAppVo shop;
    boolean isBuyNow;
    String sysType;
    long goodsThemeId;
    private GoodsInfoVo goods;
    GoodsSkuSpecVo goodsSpec;
    private LayoutInflater inflater;
    /**
     * Unit label appended to counts and limits. It is replaced by the goods' unit name when that
     * name is not empty.
     */
    String unit = "件";
    /**
     * One entry per tab, in tab order. MyAdapter, initTotal and the submit loop all iterate over
     * it and look up skusOfTabMap by each entry's id.
     */
    List<GoodsProperty> gpOfTab = new ArrayList<>();
    /**
     * Badges are appended by getViewForTab. initTabColor and initCount index this list by tab
     * position, so the badge for tab i is expected at index i.
     */
    List<QBadgeView> badgeViews = new ArrayList<>();
    List<CouponVo> storeCouponVo;
    /**
     * Maps a tab property id to the SKUs shown on that tab. The lists hold the same SkuVo objects
     * as goodsSpec, so counts written with setCount on a page are what initTotal and the submit
     * loop later read.
     */
    Map<String, List<SkuVo>> skusOfTabMap = new HashMap<String, List<SkuVo>>();
    private CartBroadcast cartBroadcast;
    DoubleUtil du = new DoubleUtil();

    /**
     * Dialog handed back by Const during buy-now checkout. CartBroadcast and goodsStatusCheck
     * dismiss it.
     */
    private SubStoreDialog sdia;
    /**
     * Rebuilt on each submit path. goodsStatusCheck searches it to match snapshot entries to cart
     * lines.
     */
    private ArrayList<CartStore> cartStores;
    /**
     * Remembers which image URL is displayed, so initImg can skip reloading the main goods image
     * when it is already showing.
     */
    private String curImgUrl = "";
    /**
     * Always formats with two decimals. formatPrice trims a zero fraction afterwards.
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected int setLayout() {
        return R.layout.goods_sku_activity1;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        inflater = LayoutInflater.from(context);
        goods = (GoodsInfoVo) getIntent().getSerializableExtra("goods");
        goodsSpec = (GoodsSkuSpecVo) getIntent().getSerializableExtra("goodsSku");
        shop = (ShopInfoAppVo) getIntent().getSerializableExtra("shop");
        storeCouponVo = (List<CouponVo>) getIntent().getSerializableExtra("storeCouponVo");
        sysType = getIntent().getStringExtra("sysType");
        isBuyNow = getIntent().getBooleanExtra("isBuyNow", false);
        goodsThemeId = getIntent().getLongExtra("goodsThemeId", 0);
        cartBroadcast = new CartBroadcast();
        IntentFilter filter = new IntentFilter("tsh.greate.order.state");
        registerReceiver(cartBroadcast, filter);
        initView();
    }

    private void initView() {
        iv_close.setOnClickListener(this);
        view_out.setOnClickListener(this);
        if (!TextUtils.isEmpty(goods.getUnitName())) {
            unit = goods.getUnitName();
        }
        // When the keyboard closes, focus moves to the image. Taking focus away from a quantity
        // EditText fires its focus listener, which commits the typed value through initCount.
        ll_main.setKeyboardListener(new CommonLinearLayout.onKeyboardShowOrhide() {
            @Override
            public void onKeyboardHide() {
                goods_Img.setFocusable(true);
                goods_Img.setFocusableInTouchMode(true);
                goods_Img.requestFocus();
            }
        });
        if (goods != null) {
            goods_title.setText(goods.getGoodsName());
            // Shows the first gallery image with the size suffix and records the bare URL for the
            // comparison in initImg.
            ImageLoaderUtil.displayImage(goods.getGoodsImgUrlArr().get(0) + ImageLoaderUtil.SIZE494, goods_Img);
            curImgUrl = goods.getGoodsImgUrlArr().get(0);
        }

        if (goodsSpec != null) {
            // The submit button only gets a listener when SKU data exists.
            goods_submit_tv.setOnClickListener(this);
            // There are three cases. No specs gives one tab with a hidden indicator that holds
            // only the first SKU. One spec gives one tab, named after that spec's property, that
            // holds every SKU. Two or more specs give one tab per value of the first spec that at
            // least one SKU uses.
            if (goodsSpec.getSpectList().size() < 1) {
                // The id -1 only serves as the key into skusOfTabMap for this single tab.
                GoodsProperty gp = new GoodsProperty("-1", "");
                gpOfTab.add(gp);
                moretab_indicator.setVisibility(View.INVISIBLE);
                List<SkuVo> list = new ArrayList<>();
                list.add(goodsSpec.getSkuList().get(0));
                skusOfTabMap.put(gp.getId(), list);
            } else if (goodsSpec.getSpectList().size() == 1) {
                GoodsProperty gp = new GoodsProperty("-1", goodsSpec.getSpectList().get(0).getProperty().getName());
                gpOfTab.add(gp);
                skusOfTabMap.put(gp.getId(), goodsSpec.getSkuList());
            } else {
                // Values of the first spec that no SKU carries are dropped, so each tab built here
                // has at least one SKU.
                for (GoodsProperty gp : goodsSpec.getSpectList().get(0).getPropertyList()) {
                    if (isHaveSkuProperty(gp.getId())) {
                        gpOfTab.add(gp);
                    }
                }
                if (gpOfTab.size() > 0) {
                    // Shows the first tab's property image, if it has one, before the user
                    // switches tabs.
                    initImg(0);
                }
                if (gpOfTab.size() > 1) {
                    moretab_indicator.setScrollBar(new ColorBar(this, 0xff29a7e1, 4));
                }
                // The arrow buttons are made visible and given listeners only when there are three
                // or more tabs.
                if (gpOfTab.size() >= 3) {
                    iv_left_jiantou.setVisibility(View.VISIBLE);
                    iv_right_jiantou.setVisibility(View.VISIBLE);
                    iv_left_jiantou.setOnClickListener(this);
                    iv_right_jiantou.setOnClickListener(this);
                }
                for (GoodsProperty gp : gpOfTab) {
                    skusOfTabMap.put(gp.getId(), getSkuVosByPropertyId(gp.getId()));
                }
            }
            indicatorViewPager = new IndicatorViewPager(moretab_indicator, vp_viewpager);
            indicatorViewPager.setAdapter(new MyAdapter());
            // On each tab switch, the highlighted label and the header image follow the selected
            // property.
            indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
                @Override
                public void onIndicatorPageChange(int preItem, int currentItem) {
                    initTabColor(currentItem);
                    initImg(currentItem);
                }
            });
        }
    }

    /**
     * Uses the property's own image when it is set. Otherwise it falls back to the first goods
     * image, reloading only when curImgUrl differs from that image.
     */
    private void initImg(int currentItem) {
        GoodsProperty gp = gpOfTab.get(currentItem);
        if (!TextUtils.isEmpty(gp.getImg())) {
            ImageLoaderUtil.displayImage(gp.getImg() + ImageLoaderUtil.SIZE494, goods_Img);
            curImgUrl = gp.getImg();
        } else {
            if (!curImgUrl.equals(goods.getGoodsImgUrlArr().get(0))) {
                ImageLoaderUtil.displayImage(goods.getGoodsImgUrlArr().get(0) + ImageLoaderUtil.SIZE494, goods_Img);
            }
        }
    }

    /**
     * Linear scan that returns true as soon as any SKU's property id list contains id.
     */
    private boolean isHaveSkuProperty(String id) {
        for (int i = 0; i < goodsSpec.getSkuList().size(); i++) {
            if (goodsSpec.getSkuList().get(i).getSkuProperty().contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every SKU whose property list contains id, in goodsSpec order. Each tab's page is
     * filled from this list.
     */
    private List<SkuVo> getSkuVosByPropertyId(String id) {
        List<SkuVo> list = new ArrayList<>();
        for (int i = 0; i < goodsSpec.getSkuList().size(); i++) {
            if (goodsSpec.getSkuList().get(i).getSkuProperty().contains(id)) {
                list.add(goodsSpec.getSkuList().get(i));
            }
        }
        return list;
    }

    /**
     * Maps a property id to its display value by searching every spec. It returns an empty string
     * when no spec holds the id.
     */
    private String getPropertyName(String id) {
        for (int i = 0; i < goodsSpec.getSpectList().size(); i++) {
            for (GoodsProperty gp : goodsSpec.getSpectList().get(i).getPropertyList()) {
                if (gp.getId().equals(id)) {
                    return gp.getVal();
                }
            }
        }
        return "";
    }

    private void initTabColor(int currentItem) {
        // Resets every tab label to the normal colour, then highlights the selected one. The
        // badges' target views are the tab TextViews bound in getViewForTab.
        for (int i = 0; i < badgeViews.size(); i++) {
            TextView textView = (TextView) badgeViews.get(i).getTargetView();
            textView.setTextColor(getResources().getColor(R.color.txt_color2));
        }
        TextView textView = (TextView) badgeViews.get(currentItem).getTargetView();
        textView.setTextColor(getResources().getColor(R.color.bg_cheng));
    }

    /**
     * Builds one row per price tier. salePriceArr is a semicolon-separated list of count:price
     * pairs, and each price is divided by 100 for display. For example, "10:1200;50:1000" gives
     * rows for 10 and 50 units priced ￥12 and ￥10.
     */
    private void initLadder(FlowLayout ladder_fl, SkuVo sku) {
        // Clears earlier rows so that calling this again for the same SKU does not duplicate the
        // tiers.
        ladder_fl.removeAllViews();
        String[] vals = sku.getSalePriceArr().split(";");
        for (int j = 0; j < vals.length; j++) {
            final String[] item = vals[j].split(":");
            View view = inflater.inflate(R.layout.sku_goods_ladder_item, ladder_fl, false);
            TextView ladder_price_tv = ((TextView) view.findViewById(R.id.ladder_price_tv));
            TextView ladder_price_tv1 = ((TextView) view.findViewById(R.id.ladder_price_tv1));
            // The second price view is struck through. It only becomes visible when an activity
            // price replaces the tier price.
            ladder_price_tv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            TextView ladder_count_tv = ((TextView) view.findViewById(R.id.ladder_count_tv));
            ladder_count_tv.setText(item[0] + unit + "起批");
            ladder_price_tv.setText("￥" + formatPrice(true, item[1]));
            // Tiers of a SKU whose minimum order exceeds its stock are greyed out, matching the
            // disabled controls in initTabPage.
            if (sku.getMinCount() > sku.getStock()) {
                ladder_price_tv.setTextColor(getResources().getColor(R.color.txt_color2));
            }
            // actPrice is a JSON array of SkuActPriceVo. An entry whose batch count equals this
            // tier's count overrides the shown price. A parse failure is only printed, and the
            // normal tier price stays.
            if(!TextUtils.isEmpty(sku.getActPrice())){
                try{
                    List<SkuActPriceVo> actPriceVos=  JSON.parseArray(sku.getActPrice(),SkuActPriceVo.class);
                    if(actPriceVos!=null&&actPriceVos.size()>0){
                        for(SkuActPriceVo vo:actPriceVos){
                            if((item[0]).equals(vo.getBatchCount()+"")){
                                ladder_price_tv.setText("￥" +formatPrice(true,vo.getActPrice()+""));
                                // Both prices go through the same formatting before they are
                                // compared, so the struck-through original appears only when the
                                // displayed amounts differ. For example, an activity price of 1000
                                // against a tier price of 1200 shows ￥10 with ￥12 struck through.
                                if(Double.parseDouble(formatPrice(true,vo.getActPrice()+""))!=Double.parseDouble(formatPrice(true,item[1]))){
                                    ladder_price_tv1.setText("￥" + formatPrice(true, item[1]));
                                    ladder_price_tv1.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            ladder_fl.addView(view);
        }
    }
    /**
     * When isB2B is true, the value is divided by 100 first. In both cases it gets two decimals,
     * and a fraction of 00 is dropped: (true, "1250") gives "12.50", (true, "1200") gives "12" and
     * (false, "3.5") gives "3.50". A non-numeric price throws NumberFormatException.
     */
    private String formatPrice(boolean isB2B, String price) {
        String str = "";
        if (isB2B) {
            str = format.format(Double.parseDouble(price) / 100);
        } else {
            str = format.format(Double.parseDouble(price));
        }
        String[] price_arry = str.split("\\.");
        if (price_arry.length > 1) {
            if ("00".equals(price_arry[1]) || "0".equals(price_arry[1])) {
                str = price_arry[0];
            }
        }
        return str;
    }


    @Override
    public void onClick(final View v) {
        // Tapping the close icon or the area outside the panel finishes the screen without saving
        // any counts.
        if (v.equals(iv_close) || v.equals(view_out)) {
            finish();
        } else if (v.equals(iv_left_jiantou)) {
            // The arrows move one tab at a time and stop at the first and last tab.
            if (indicatorViewPager.getCurrentItem() > 0) {
                indicatorViewPager.setCurrentItem(indicatorViewPager.getCurrentItem() - 1, true);
            }
        } else if (v.equals(iv_right_jiantou)) {
            if (indicatorViewPager.getCurrentItem() < gpOfTab.size() - 1) {
                indicatorViewPager.setCurrentItem(indicatorViewPager.getCurrentItem() + 1, true);
            }
        } else if (v.equals(goods_submit_tv)) {
            // Reads the summed count that initTotal displayed rather than recomputing it.
            int goods_count = Integer.parseInt(tv_goods_count.getText().toString());
            if (goods_count < 1) {
                MyToast.showToast(context, "请先添加商品");
                return;
            } else if (goods.getBuyLimitNum() != null && goods.getBuyLimitNum() > 0 && goods_count < goods.getBuyLimitNum()) {
                MyToast.showToast(context, "最少采购" + goods.getBuyLimitNum() + unit);
                return;
            }
            // The button stays disabled while the order is built and checked. Every early return
            // below re-enables it.
            v.setEnabled(false);
            final CartStore cartStore = new CartStore();
            cartStore.setStoreName(shop.getSupplyName());
            cartStore.setSupplyId(shop.getSupplyId());
            // The supplier is keyed by the string form of its id.
            cartStore.getOriginalSupplyId().put(goods.getOriginalSupplyId() + "", goods.getOriginalSupplyId());
            cartStore.setCouponVos(storeCouponVo);

            // Only SKUs with a positive count become cart lines.
            for (GoodsProperty gp : gpOfTab) {
                List<SkuVo> skus = skusOfTabMap.get(gp.getId());
                for (SkuVo sku : skus) {
                    if (sku.getCount() > 0) {
                        CartGoods sg = new CartGoods();
                        sg.setPlpv(sku);
                        String price1 = "";
                        // When an activity price exists, the plain sale price is kept as both the
                        // market and the original price. Otherwise both stay empty.
                        if (!TextUtils.isEmpty(sku.getActPrice())) {
                            price1 = sku.getSalePrice();
                        }
                        sg.setGoodsId(goods.getGoodsId() + "");
                        sg.setGoodsName(goods.getGoodsName());
                        sg.setGoodsThemeId(goodsThemeId);
                        sg.setOriginalSupplyId(goods.getOriginalSupplyId());
                        sg.setAgentSellerId(goods.getSupplyId());
                        String img="";
                        if(!TextUtils.isEmpty(sku.getSkuImg())){
                            img=sku.getSkuImg();
                        }else{
                            img=goods.getGoodsImgUrlArr().get(0);
                        }

                        sg.setMaxBuyNum(sku.getLimitCounts());
                        sg.setGoodsImg(img);
                        sg.setMaxCount(sku.getStock());
                        sg.setMarketPrice(price1 + "");
                        sg.setOriginalPrice(price1 + "");
                        // The unit price for the chosen quantity comes from the SKU's tier lookup.
                        // It is formatted without dividing by 100.
                        sg.setSalePrice(formatPrice(false, sku.getSalePriceByCount(sku.getCount()) + ""));
                        sg.setQuantity(sku.getCount());
                        sg.setReBateRate(sku.getReBateRate());
                        sg.setExtendMaps(sku.getExtendMaps());
                        sg.setBuyLimitNum(goods.getBuyLimitNum());
                        String sku_names = "";
                        // Builds a space-separated name from every property of the SKU, then drops
                        // the leading space. For example, ids for Red and L give "Red L".
                        for (int i = 0; i < sku.getSkuProperty().size(); i++) {
                            sku_names = sku_names + " " + getPropertyName(sku.getSkuProperty().get(i));
                        }
                        if (sku_names.length() > 0) {
                            sku_names = sku_names.substring(1);
                        }
                        sg.setSku_names(sku_names);
                        // A missing SKU id aborts the whole submit, not just this line, so nothing
                        // is added.
                        if (sku.getSkuId() == null) {
                            KLog.e("goodsSku", "SkuId==null");
                            MyToast.showToast(context, sku_names + "，商品数据异常");
                            v.setEnabled(true);
                            return;
                        } else {
                            sg.setSkuid(sku.getSkuId() + "");
                        }
                        // Both checks add what the cart already holds for this SKU, as reported by
                        // getSameGoodsCount, to the new quantity. For example, 3 already in the
                        // cart plus 8 chosen, against a stock of 10, is rejected.
                        if (Const.getInstance().getSameGoodsCount(this, sg) + sg.getQuantity() > sg.getMaxCount()) {
                            v.setEnabled(true);
                            MyToast.showToast(context, sku_names + "，数量超出商品库存");
                            return;
                        }
                        // The per-person limit applies only when maxBuyNum is positive.
                        if (sg.getMaxBuyNum() > 0 && Const.getInstance().getSameGoodsCount(this, sg) + sg.getQuantity() > sg.getMaxBuyNum()) {
                            MyToast.showToast(context, sku_names + "，每人限购" + sg.getMaxBuyNum() + unit);
                            v.setEnabled(true);
                            return;
                        }
                        sg.setChecked(true);
                        cartStore.getGoods().add(sg);
                    }
                }
            }
            // Buy-now first loads the user's shop info and requires a contact address before
            // checkout opens. The normal path goes through findGoodsInfoSnapshotVo and ends in the
            // cart.
            if (isBuyNow) {
                new ShopInfoHttp(this).getShopInfoById(new ReturnCallback(context, "getShopInfoById") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        if (TextUtils.isEmpty(rv.getData())) {
                            MyToast.showToast(GoodsSkuActivity1.this.context, GoodsSkuActivity1.this.context.getString(R.string.data_anomaly));
                            v.setEnabled(true);
                        } else {
                            AddShopVo addShopVo = JSON.parseObject(rv.getData(), AddShopVo.class);
                            if (TextUtils.isEmpty(addShopVo.getContactAddress())) {
                                MyToast.showToast(GoodsSkuActivity1.this.context, "请先完善收货地址");
                                Intent intent = new Intent(GoodsSkuActivity1.this.context, DeliveryGoodsAddressActivity.class);
                                GoodsSkuActivity1.this.context.startActivity(intent);
                                v.setEnabled(true);
                            } else {
                                // cartStores must be set before checkout, because goodsStatusCheck
                                // matches snapshot entries against it.
                                cartStores=new ArrayList<>();
                                cartStores.add(cartStore);
                                Const.getInstance().goToCashierClickListener(v, GoodsSkuActivity1.this,cartStores, new Const.CartGoodsListener() {
                                    @Override
                                    public void setSdia(SubStoreDialog sdia) {
                                        GoodsSkuActivity1.this.sdia = sdia;
                                    }

                                    @Override
                                    public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> data) {
                                     goodsStatusCheck(sdia, data);
                                    }

                                    @Override
                                    public void canContinue() {

                                    }
                                });
                                v.setEnabled(true);
                            }
                        }
                    }
                });
            } else {
                findGoodsInfoSnapshotVo(cartStore,goods_count);
                // Re-enables the button after 100 ms, whether or not the cart check has finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 100);
            }
        }
    }

    /**
     * Validates a single store through Const.goToCashier. If canContinue is called, the count and
     * the store are added to the cart and the screen closes. Snapshot problems go to
     * goodsStatusCheck instead.
     */
    public void findGoodsInfoSnapshotVo(final CartStore cartStore, final int count){
        cartStores=new ArrayList<>();
        cartStores.add(cartStore);

        Const.getInstance().goToCashier(context,null,cartStores,null, new Const.CartGoodsListener() {
            @Override
            public void setSdia(SubStoreDialog sdia) {
            }

            @Override
            public void goodsSnapshot(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> data) {
                goodsStatusCheck(sdia, data);

            }
            @Override
            public void canContinue() {
                Const.getInstance().addGoodsNum(GoodsSkuActivity1.this, count);
                Const.getInstance().addCartStore(GoodsSkuActivity1.this, cartStore);
                finish();
            }
        },false);
    }
    /**
     * For each snapshot entry, finds the cart line with the same goods id and SKU id and dismisses
     * the dialog. Status 1 only shows a message and returns, leaving the screen open. Status 2,
     * and every other matched entry, shows a message, sets result -2 and finishes so the caller
     * can reload.
     */
    private void goodsStatusCheck(SubStoreDialog sdia, List<GoodsInfoSnapshotVo> data){
        for (GoodsInfoSnapshotVo info : data) {
            for(CartStore cs:cartStores){
                for (CartGoods vo:cs.getGoods()) {
                    if (vo.getGoodsId().equals(info.getGoodsId()+"") && vo.getSkuid().equals(info.getSkuId()+"")) {
                        if(sdia!=null){
                            sdia.dismiss();
                        }
                        if (info.getStatus() == 1) {
                            MyToast.showToast(context, vo.getSku_names() + "，商品已下架");
                            return;
                        } else if (info.getStatus() == 2) {
                            MyToast.showToast(context, vo.getSku_names() + "，商品库存不足");
                            setResult(-2);
                            finish();
                            return;
                        }
                        // A validation message from the snapshot takes priority. Otherwise, an
                        // original and sale price of zero counts as a minimum-order change, which
                        // is reported only when sysType is 1. Any other case is reported as a
                        // price change.
                        if (!TextUtils.isEmpty(info.getGoodsValidateStr())) {
                            MyToast.showLongToast(context, info.getGoodsValidateStr());
                        } else if(info.getOriginalPrice()==0&&info.getSalesPrice()==0){
                            if (getIntent().getStringExtra("sysType").equals("1")) {
                                if (info.getOriginalPrice() == 0 && info.getSalesPrice() == 0) {
                                    MyToast.showToast(context, vo.getSku_names() + "，起批量变动，重新加载数据");
                                }
                            }
                        }else {
                            MyToast.showToast(context, vo.getSku_names() + "，商品价格变动，重新加载数据");
                        }
                        setResult(-2);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Listens for the order-state broadcast registered in initViews. State 1 closes the checkout
     * dialog. Any other state that carries a message has it parsed as a snapshot list and passed
     * to goodsStatusCheck.
     */
    public class CartBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("tsh.greate.order.state")) {
                int state = intent.getIntExtra("state", 0);
                String msg = intent.getStringExtra("msg");
                if (state == 1) {
                    if (sdia != null) {
                        sdia.dismiss();
                    }
                } else if (!TextUtils.isEmpty(msg)) {
                    goodsStatusCheck(sdia, JSON.parseArray(msg, GoodsInfoSnapshotVo.class));
                }
            }
        }
    }

    /**
     * Supplies one tab label and one page of SKU rows for each gpOfTab entry. The pages edit SkuVo
     * counts in place and refresh the badges and totals through initCount.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return gpOfTab.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The tab view is reused when one is given, but a new badge is still created and
            // appended to badgeViews on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sku_tab_ll, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab_name);
            textView.setText(gpOfTab.get(position).getVal());
            QBadgeView qbv = new QBadgeView(context);
            qbv.bindTarget(textView);
            // The badge text is set 14 smaller than the tab label's pixel text size.
            qbv.setBadgeTextSize(textView.getTextSize() - 14, false);
            qbv.setBadgeTextColor(0xffffffff);
            qbv.setBadgeGravity(Gravity.END | Gravity.TOP);
            qbv.setShowShadow(false);
            qbv.setBadgeBackgroundColor(0xffe32d25);
            badgeViews.add(qbv);
            // Tab 0 starts highlighted because the pager opens on it and no page-change event
            // fires for it.
            if (position == 0) {
                textView.setTextColor(getResources().getColor(R.color.bg_cheng));
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each page is inflated fresh. Counts survive because they live on the SkuVo objects,
            // and the EditTexts are refilled from getCount.
            View view = inflater.inflate(R.layout.sku_tab_view, container, false);
            LinearLayout ll_main = (LinearLayout) ((ScrollView) view).findViewById(R.id.ll_main);
            List<SkuVo> skus = skusOfTabMap.get(gpOfTab.get(position).getId());
            initTabPage(position, ll_main, skus);
            return view;
        }

        /**
         * Each row name lists the SKU's other properties, skipping the tab's own value. When
         * nothing else remains, a default label is used.
         */
        private void initTabPage(int i, LinearLayout ll_main, final List<SkuVo> skus) {
            for (final SkuVo sku : skus) {
                final View view = inflater.inflate(R.layout.sku_tab_item, ll_main, false);
                final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                final TextView tv_stock = (TextView) view.findViewById(R.id.tv_stock);
                final FlowLayout ladder_fl = (FlowLayout) view.findViewById(R.id.ladder_fl);
                final EditText goods_count = (EditText) view.findViewById(R.id.goods_count);
                final View goods_num_des = view.findViewById(R.id.goods_num_des);
                final View goods_num_add = view.findViewById(R.id.goods_num_add);
                String skuName = "";
                for (String id : sku.getSkuProperty()) {
                    if (!id.equals(gpOfTab.get(i).getId())) {
                        skuName = skuName + " " + getPropertyName(id);
                    }
                }
                if (skuName.length() > 0) {
                    skuName = skuName.substring(1);
                } else {
                    skuName = "默认";
                }
                tv_name.setText(skuName);
                tv_stock.setText(sku.getStock() + unit + "可售");
                // A SKU whose minimum order exceeds its stock cannot be bought, so its name is
                // greyed and all three inputs are disabled.
                if (sku.getMinCount() > sku.getStock()) {
                    tv_name.setTextColor(getResources().getColor(R.color.txt_color2));
                    goods_num_des.setEnabled(false);
                    goods_num_add.setEnabled(false);
                    goods_count.setEnabled(false);
                }
                final int tabIndex = i;
                initLadder(ladder_fl, sku);

                if (sku.getCount() < 1) {
                }
                goods_count.setText(sku.getCount() + "");
                // Minus steps down by one, but at the minimum order it drops straight to 0. For
                // example, a minimum of 5 and a count of 5 gives 0, because counts between 1 and
                // the minimum are not allowed.
                goods_num_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(goods_count.getText().toString());
                        if (count > 0) {
                             goods_count.setText((count - 1) + "");
                            if (count == sku.getMinCount()) {
                                goods_count.setText("0");
                            } else {
                                goods_count.setText((count - 1) + "");
                            }
                            goods_count.setSelection(goods_count.getText().length());
                            initCount(sku, goods_count, skus, tabIndex);
                        }
                    }
                });
                // Plus only increases the count while stock is greater than the current count.
                goods_num_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(goods_count.getText().toString());
                        if (sku.getStock() > count) {
                            goods_count.setText((count + 1) + "");
                            goods_count.setSelection(goods_count.getText().length());
                            initCount(sku, goods_count, skus, tabIndex);
                        } else {
                            MyToast.showToast(context, "购买数量超过库存了");
                        }
                    }
                });

                // Typed values are committed only when the field loses focus.
                goods_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText edt = (EditText) v;
                        if (!hasFocus) {
                            initCount(sku, edt, skus, tabIndex);
                        }
                    }
                });
                ll_main.addView(view);
            }
        }

        /**
         * Clamps in this order: empty text counts as 0, then the purchase limit when it is
         * positive, then a nonzero count below the minimum is raised to the minimum, then stock
         * below the minimum forces 0, then the stock cap. With a limit of 20, a minimum of 5 and
         * stock of 30, 3 becomes 5 and 25 becomes 20. With stock of 4, any entry becomes 0. The
         * result is stored on the SKU and written back, and the tab badge shows the sum of that
         * tab's counts.
         */
        private void initCount(SkuVo sku, EditText edt, List<SkuVo> skus, int tabIndex) {
            String str = edt.getText().toString();
            if (str.equals("")) {
                str = "0";
            }
            int count = Integer.parseInt(str);
            if (sku.getLimitCounts() > 0 && sku.getLimitCounts() < count) {
                count = Integer.parseInt(sku.getLimitCounts() + "");
                MyToast.showToast(context, "购买数量不能超过限购数");
            }
            if (count != 0 && count < sku.getMinCount()) {
                count = Integer.parseInt(sku.getMinCount() + "");
            }
            if (sku.getStock() < sku.getMinCount()) {
                count = Integer.parseInt("0");
                MyToast.showToast(context, "库存小于最低起批量");
            }
            if (sku.getStock() < count) {
                count = Integer.parseInt(sku.getStock() + "");
                MyToast.showToast(context, "购买数量不能超过库存");
            }
            sku.setCount(count);
            edt.setText(count + "");
            edt.setSelection(edt.getText().length());

            int allCount = 0;
            for (SkuVo sv : skus) {
                allCount = allCount + sv.getCount();
            }
            QBadgeView badgeView = badgeViews.get(tabIndex);
            badgeView.setBadgeNumber(allCount);
            initTotal();
        }

        /**
         * Totals the SKUs of every tab, adding each SKU's getTotalMoney with DoubleUtil.add. The
         * money is formatted without dividing by 100.
         */
        private void initTotal() {
            int count = 0;
            double money = 0;

            for (GoodsProperty gp : gpOfTab) {
                List<SkuVo> skus = skusOfTabMap.get(gp.getId());
                for (SkuVo sku : skus) {
                    count = count + sku.getCount();
                    money = du.add(money, sku.getTotalMoney());
                }
            }
            tv_goods_count.setText(count + "");
            tv_total_money.setText("￥" + formatPrice(false, money + ""));
        }
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initViews registered.
        if (cartBroadcast != null) {
            unregisterReceiver(cartBroadcast);
        }
    }
}
