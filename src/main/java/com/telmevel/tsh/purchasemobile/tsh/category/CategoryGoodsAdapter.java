/*
 * Binds goods rows for a category list and handles a one-tap add-to-cart from each row. convert
 * fills each recycled row: the image, greying for sold-out stock, the add-cart button state
 * according to the stored isAuth flag, prices (only when isAuth is 1), the area, the tags and a
 * rotated corner tag. It resets each optional view first, because views are recycled. Tapping the
 * row opens goods detail. Tapping the cart button fetches goods info, then asks for shop info and
 * the SKU list at the same time. Each result is put into a shared map, and both of those callbacks
 * call addCart. addCart only proceeds once goods, shop and sku are all present. It then either
 * opens a SKU-selection screen or builds a one-unit cart entry, checked against the purchase limit
 * and the stock, and adds it through Const.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.adapter.recycler.BaseViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RotateTextView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsSkuActivity1;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityPresaleVO;
import com.telmevel.tsh.purchasemobile.tsh.vo.ActivityTypeEnum;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartGoods;
import com.telmevel.tsh.purchasemobile.tsh.vo.CartStore;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsSkuSpecVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ShopInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SkuVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.TagsVO;
import com.socks.library.KLog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 分类商品列表适配器
 */
public class CategoryGoodsAdapter extends BaseQuickAdapter<GoodsInfoAppVo, BaseViewHolder> {

    /**
     * Caches the corner tag's original text size, with -1 meaning not captured yet. A recycled
     * view that was enlarged for a short tag can then be returned to its original size for a
     * longer tag.
     */
    private float mCornerTagTextSize = -1;

    public CategoryGoodsAdapter(List<GoodsInfoAppVo> data) {
        super(R.layout.category_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfoAppVo item) {
        Context context = helper.getConvertView().getContext();

        ImageLoaderUtil.displayImage(item.getGoodsImgUrl() + ImageLoaderUtil.SIZE200, (ImageView) helper.getView(R.id.goods_Img));
        // With stock below 1, the row shows the sold-out badge and records saleFinish on the item,
        // which the row click later passes on. A saturation of 0 greys the image and the button,
        // and the button is disabled. The else branch clears all of this, because a recycled row
        // may carry the previous item's state.
        if (item.getStock() < 1) {
            helper.setVisible(R.id.iv_sale_finish, true);
            item.setSaleFinish(true);
            ColorMatrix filterMatrix = new ColorMatrix();
            filterMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(filterMatrix);
            ((ImageView) helper.getView(R.id.goods_Img)).setColorFilter(filter);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setColorFilter(filter);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setBackgroundResource(R.drawable.white_solid_bg);
            helper.getView(R.id.add_cart_iv).setEnabled(false);
        } else {
            helper.setVisible(R.id.iv_sale_finish, false);
            ((ImageView) helper.getView(R.id.goods_Img)).setColorFilter(null);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setColorFilter(null);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setBackgroundResource(R.drawable.tag_bg);
            helper.getView(R.id.add_cart_iv).setEnabled(true);
        }
        // isAuth is read from SharedPreferences and defaults to 0. This block runs after the stock
        // block, so its setting of the add-cart button is the one that stays: 0 greys and disables
        // the button, and any other value clears the filter and enables it.
        int isAuth = (int) SPUtils.get(mContext, "isAuth", 0);
        if (isAuth == 0) {
            ColorMatrix filterMatrix = new ColorMatrix();
            filterMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(filterMatrix);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setColorFilter(filter);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setBackgroundResource(R.drawable.white_solid_bg);
            helper.getView(R.id.add_cart_iv).setEnabled(false);
        } else {
            ((ImageView) helper.getView(R.id.add_cart_iv)).setColorFilter(null);
            ((ImageView) helper.getView(R.id.add_cart_iv)).setBackgroundResource(R.drawable.tag_bg);
            helper.getView(R.id.add_cart_iv).setEnabled(true);
        }

        helper.setText(R.id.goods_title, item.getGoodsName());
        // Both fields start as BaseApplication.flagString and are replaced with real prices only
        // when isAuth is exactly 1.
        String price = BaseApplication.flagString;
        String price1 = BaseApplication.flagString;

        // Without an activity price, the sale price is the main price and the struck-through field
        // is hidden. With one, the activity price is the main price and the sale price is shown
        // struck through.
        if (TextUtils.isEmpty(item.getActPrice())) {
            if (isAuth == 1) {
                price = item.getSalePrice();
            }
            helper.setVisible(R.id.goods_price1, false);
        } else {
            if (isAuth == 1) {
                price = item.getActPrice();
                price1 = item.getSalePrice();
            }
            helper.setVisible(R.id.goods_price1, true);
        }

        helper.setText(R.id.goods_price, price + "");
        // The "元" suffix is appended even when the field still holds flagString.
        helper.setText(R.id.goods_price1, price1 + "元");
        ((TextView) helper.getView(R.id.goods_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // Hidden by default for recycled rows. gsType 2 shows the area, gsType 1 shows province
        // plus city when the province is non-empty, and any other type stays hidden.
        helper.setVisible(R.id.goods_supplierArea,false);
        if(item.getGsType() == 2){
            if(!TextUtils.isEmpty(item.getArea())){
                helper.setVisible(R.id.goods_supplierArea,true);
                helper.setText(R.id.goods_supplierArea,item.getArea());
            }
        }else if(item.getGsType() == 1) {
            if (!TextUtils.isEmpty(item.getProvince())) {
                helper.setVisible(R.id.goods_supplierArea, true);
                helper.setText(R.id.goods_supplierArea, item.getProvince() + item.getCity());
            }
        }

        helper.setVisible(R.id.tag_fl, View.GONE);
        //标签
        if (item.getTagList() != null && item.getTagList().size() > 0) {
            helper.setVisible(R.id.tag_fl, true);
            FlowLayout tag_fl = (FlowLayout) helper.getView(R.id.tag_fl);
            // A recycled FlowLayout still holds the previous item's tags, so it is cleared before
            // the tags are added again.
            tag_fl.removeAllViews();
            for (TagsVO tag : item.getTagList()) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_item, null);
                textView.setText(tag.getTagName());
                tag_fl.addView(textView);
                // The margins are set after addView, because a view inflated with a null parent
                // gets its layout params from the FlowLayout. The cast needs those params to be
                // MarginLayoutParams.
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                margin.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                margin.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
            }
        }

        helper.setVisible(R.id.goods_label_tv,false);
        if(!TextUtils.isEmpty(item.getCornerTag())){
            helper.setVisible(R.id.goods_label_tv,true);
            helper.setText(R.id.goods_label_tv,item.getCornerTag());
            ((RotateTextView)helper.getView(R.id.goods_label_tv)).setDegrees(-45);
            // The size is captured before any setTextSize call on this adapter's corner tags, so
            // the cache holds the view's original size.
            if (mCornerTagTextSize < 0) {
                mCornerTagTextSize = ((RotateTextView)helper.getView(R.id.goods_label_tv)).getTextSize();
            }
            // Tags of one or two characters get the larger dip_26 size, in pixels. Longer tags
            // fall back to the cached original size.
            if(item.getCornerTag().length() <= 2){
                ((RotateTextView)helper.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(R.dimen.dip_26));
            } else {
                ((RotateTextView)helper.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mCornerTagTextSize);
            }
        }

        //商品详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goodsId", item.getGoodsId());
                intent.putExtra("isSaleFinish", item.isSaleFinish());
                intent.putExtra("umengPage", getUmengPage());
                context.startActivity(intent);
            }
        });
        //加入购物车
        helper.setOnClickListener(R.id.add_cart_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).showLoading();
                final GoodsHttp goodsHttp = new GoodsHttp((Activity) context);
                // Collects the results of the three requests under the keys "goods", "shop", "sku"
                // and "preSaleSku". addCart reads these keys.
                final Map<String, Object> map = new HashMap<>();
                //商品详情
                goodsHttp.getGoodsInfoVo(item.getGoodsId(), "", new ReturnCallback(context, "getGoodsInfoVo") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        // Once the goods are parsed, the shop and SKU requests are both sent
                        // without waiting for each other. Whichever answers last completes the
                        // map.
                        final GoodsInfoVo goods = JSON.parseObject(rv.getData(), GoodsInfoVo.class);
                        map.put("goods", goods);
                        //店铺信息
                        goodsHttp.getShopInfo(goods.getSupplyId(), new ReturnCallback(context, "getShopInfo") {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                ShopInfoAppVo shop = JSON.parseObject(rv.getData(), ShopInfoAppVo.class);
                                map.put("shop", shop);
                                addCart();
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                ((BaseActivity) context).dismissLoading();
                                if ("Canceled".equals(e.getMessage())) {
                                } else if ("Socket closed".equals(e.getMessage())) {
                                } else {
                                }
                            }
                        });
                        goodsHttp.getSkuList(goods.getGoodsId(), "", new ReturnCallback(context, "getSkuList") {
                            @Override
                            public void onResponse(ReturnVo rv) {
                                GoodsSkuSpecVo goodsSku = JSON.parseObject(rv.getData(), GoodsSkuSpecVo.class);
                                // With a null result, no "sku" entry is stored, so addCart's
                                // presence check cannot pass through this path.
                                if (goodsSku != null) {
                                    map.put("sku", goodsSku);
                                    //预售
                                    int isPreSale = 0;
                                    SkuVo preSaleSku = null;
                                    // A null SKU list is replaced by an empty one, so the loop
                                    // does nothing and preSaleSku stays null.
                                    for (SkuVo vo : goodsSku.getSkuList() != null ? goodsSku.getSkuList() : new ArrayList<SkuVo>()) {
                                        Map<String, Object> extendMaps = vo.getExtendMaps();
                                        int activityType = -1;
                                        ActivityPresaleVO apVo = null;
                                        if (extendMaps != null) {
                                            // The value from the extend map is unboxed into an
                                            // int.
                                            activityType = (int) extendMaps.get("activityType");
                                            if (extendMaps.get("activityPresale") != null) {
                                                apVo = JSON.parseObject(extendMaps.get("activityPresale").toString(), ActivityPresaleVO.class);
                                            }
                                        }
                                        // Picks the first SKU that has both a presale object and
                                        // the presale activity type, then stops looking.
                                        if (apVo != null && isPreSale == 0 && activityType == ActivityTypeEnum.ACTIVITY_TYPE_PRESALE.getType()) {
                                            preSaleSku = vo;
                                            break;
                                        }
                                    }
                                    // Stored even when null. addCart only uses it to choose which
                                    // SKU screen to open.
                                    map.put("preSaleSku", preSaleSku);
                                    addCart();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                ((BaseActivity) context).dismissLoading();
                                if ("Canceled".equals(e.getMessage())) {
                                } else if ("Socket closed".equals(e.getMessage())) {
                                } else {
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        ((BaseActivity) context).dismissLoading();
                        if ("Canceled".equals(e.getMessage())) {
                        } else if ("Socket closed".equals(e.getMessage())) {
                        } else {
                        }
                    }

                    // Called by both the shop and the SKU callbacks, and it hides the loading
                    // indicator on each call. It returns early until all three entries are
                    // present.
                    public void addCart() {
                        ((BaseActivity) context).dismissLoading();
                        if (map.get("goods") == null || map.get("shop") == null || map.get("sku") == null) {
                            return;
                        }
                        GoodsInfoVo goods = (GoodsInfoVo) map.get("goods");
                        GoodsSkuSpecVo goodsSku = (GoodsSkuSpecVo) map.get("sku");
                        ShopInfoAppVo shop = (ShopInfoAppVo) map.get("shop");

                        // Checks the freshly fetched goods stock, not the stock shown in the list
                        // item.
                        if (goods.getStock() < 1) {
                            MyToast.showToast(context, "库存不足");
                            return;
                        }
                        // A SKU screen opens when the first SKU's property is anything other than
                        // "" (null included), or when the host activity was started with sysType
                        // "1". Otherwise the goods go straight into the cart.
                        if ((goodsSku != null && goodsSku.getSkuList() != null && goodsSku.getSkuList().size() > 0 && !"".equals(goodsSku.getSkuList().get(0).getSkuProperty()))
                                || "1".equals(((BaseActivity) context).getIntent().getStringExtra("sysType"))
                                ) {
                            // GoodsSkuActivity1 is the default, and GoodsSkuActivity replaces it
                            // when a presale SKU was found.
                            Intent intent = new Intent(context, GoodsSkuActivity1.class);
                            if (map.get("preSaleSku") != null) {
                                intent = new Intent(context, GoodsSkuActivity.class);
                            }
                            intent.putExtra("goods", goods);
                            intent.putExtra("goodsSku", goodsSku);
                            intent.putExtra("shop", shop);
                            intent.putExtra("isBuyNow", false);
                            context.startActivity(intent);
                        } else {
                            CartStore cartStore = new CartStore();
                            cartStore.setStoreName(shop.getSupplyName()); //店铺名
                            cartStore.setSupplyId(shop.getSupplyId());
                            // The original supplier id is keyed by its string form.
                            cartStore.getOriginalSupplyId().put("" + goods.getOriginalSupplyId(), goods.getOriginalSupplyId());  //注意： 原供应商
                            CartGoods sg = new CartGoods();
                            sg.setGoodsId("" + goods.getGoodsId()); //商品goodsid
                            sg.setGoodsName(goods.getGoodsName());  //商品名称
                            sg.setOriginalSupplyId(goods.getOriginalSupplyId());
                            sg.setAgentSellerId(goods.getSupplyId());
                            sg.setMaxBuyNum(goods.getLimitCounts());
                            if (goods.getGoodsImgUrlArr() != null && goods.getGoodsImgUrlArr().size() > 0) {
                                sg.setGoodsImg(goods.getGoodsImgUrlArr().get(0)); //存储url
                            }

                            String price = "";
                            String price1 = "";
                            // Same price selection as the list row, but with no isAuth check.
                            // Without an activity price, price1 stays "", so the market and
                            // original prices are "".
                            if (TextUtils.isEmpty(goods.getActPrice())) {
                                price = goods.getSalePrice();
                            } else {
                                price = goods.getActPrice();
                                price1 = goods.getSalePrice();
                            }
                            // Goods-level limit and stock are the defaults. The first SKU's values
                            // overwrite them when a SKU list exists.
                            sg.setMaxCount(goods.getStock());
                            sg.setMarketPrice(price1);
                            sg.setOriginalPrice(price1);
                            sg.setSalePrice(price);
                            sg.setQuantity(1);
                            sg.setSku_property_name("");
                            // "0" is used only when there is no SKU list. Otherwise the first
                            // SKU's id replaces it, or the add is aborted if that id is null.
                            sg.setSkuid("0");
                            sg.setReBateRate(goods.getReBateRate());
                            if(goodsSku != null && goodsSku.getSkuList() != null && goodsSku.getSkuList().size() > 0) {
                                //注意 商品SkuId
                                if (goodsSku.getSkuList().get(0).getSkuId() == null) {
                                    KLog.e("goodsSku", "SkuId==null");
                                    MyToast.showToast(context, "商品数据异常");
                                    return;
                                }
                                sg.setSkuid(goodsSku.getSkuList().get(0).getSkuId() + ""); //Sku_Id
                                sg.setMaxBuyNum(goodsSku.getSkuList().get(0).getLimitCounts());
                                sg.setMaxCount(goodsSku.getSkuList().get(0).getStock());
                                sg.setExtendMaps(goodsSku.getSkuList().get(0).getExtendMaps());
                            }

                            String unit = "件";
                            if (!TextUtils.isEmpty(goods.getUnitName())) {
                                unit = goods.getUnitName();
                            }
                            // The limit check applies only when maxBuyNum is above 0. Example: a
                            // limit of 5 with 5 of the same goods already counted gives 5 + 1 > 5,
                            // so the limit toast is shown. Otherwise the same count plus 1 is
                            // checked against maxCount (the stock).
                            if (sg.getMaxBuyNum() > 0 && Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxBuyNum()) {
                                MyToast.showToast(context, "每人限购" + sg.getMaxBuyNum() + unit);
                            } else if (Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxCount()) {
                                MyToast.showToast(context, "数量超出商品库存");
                            } else {
                                sg.setChecked(true);
                                cartStore.getGoods().add(sg);
                                // The store carries a single checked goods item with quantity 1,
                                // and the cart total is raised by that same 1.
                                Const.getInstance().addCartStore((Activity) context, cartStore);
                                Const.getInstance().addGoodsNum((Activity) context, 1);
                            }
                        }
                    }
                });

            }
        });
    }

}
