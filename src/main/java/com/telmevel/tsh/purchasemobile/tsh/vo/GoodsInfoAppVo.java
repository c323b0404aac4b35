/*
 * Holds the data for one goods card, binds that data into list cells, and runs the add-to-cart
 * flow started from those cells. The getters for tags, corner tag and activity price work their
 * results out from the stored fields each time they are called, and the binders call them several
 * times per row. Every binder first resets each optional view and then decides whether to show it,
 * because holders are reused between rows. To add to cart, the code fetches goods details first
 * and then requests shop info and the SKU list. The three results go into one map, and the code
 * acts only when all three are present: it either opens a SKU selection screen, or it builds a
 * cart entry and hands it to Const after checking the purchase limit and stock.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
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
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.RemindDialog;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.socks.library.KLog;
import com.zhy.view.flowlayout.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Apart from the getters, the static binders touch instance state only through setSaleFinish.
 * Equality and hashing use goodsId alone.
 */
public class GoodsInfoAppVo {
    private String marketPrice;
    private String goodsSaleVolume;
    private String goodsTotals;
    private String goodsCode;
    private String sendProvince;      //发货地省份
    private String sendCity;
    private String sendArea;
    private String province;       //供应商 省份
    private String city;
    private String supplierArea;     //区域
    private String tagName;
    /**
     * These four fields start as empty strings rather than null, so a freshly built item binds
     * without null text and TextUtils.isEmpty treats them as empty.
     */
    private String goodsImgUrl = "";
    private String goodsName = "";
    private String salePrice = "";
    private String actPrice = "";
    /**
     * This is the only key used by equals and hashCode. It is also the id sent in every detail
     * intent and in the first goods request of the add-to-cart flow.
     */
    private long goodsId; // 商品ID
    private String area;
    private long saleVolume;
    /**
     * Every binder treats a value below 1 as sold out. The flash-sale binders also add this value
     * to the progress denominator.
     */
    private long stock;
    private long monSaleVolume;		//月销量 商品数
    /**
     * Supplies the progress bar numerator and the sold count shown under the bar in initRLGoods
     * and initMainGoods.
     */
    private long actVolume;		// 特卖销量
    /**
     * In the binders that use it, 2 shows area and 1 shows province followed by city. Any other
     * value leaves the location hidden.
     */
    private int gsType;	//1,2  标签文字
    private int reBateRate;
    /**
     * Starts false, and the binders only ever set it to true, when stock is below 1. Tap handlers
     * forward it as the isSaleFinish extra.
     */
    private boolean isSaleFinish=false;
    private Long themeId;    //商品的主题ID
    /**
     * Raw JSON array text. getTagList and getCornerTag parse it again on every call rather than
     * caching the result.
     */
    private String tagList;
    /**
     * Read only by initMainGoods, which uses it for the sales line.
     */
    private String monthSale;

    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public int getGsType() {
        return gsType;
    }

    public void setGsType(int gsType) {
        this.gsType = gsType;
    }

    public int getReBateRate() {
        return reBateRate;
    }

    public void setReBateRate(int reBateRate) {
        this.reBateRate = reBateRate;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Long getThemeId() {
        return themeId;
    }

    public void setThemeId(Long themeId) {
        this.themeId = themeId;
    }

    /**
     * Returns a new list on every call. The list is empty when tagList is null or exactly "[]";
     * otherwise it holds the parsed tags minus those whose isShow is 0 or 2. For example, tags
     * with isShow values 1, 2 and 0 leave only the first tag. Callers can change the returned list
     * without affecting the stored JSON.
     */
    public List<TagsVO> getTagList() {
        List<TagsVO> list=new ArrayList<>();
        if(tagList!=null&&!"[]".equals(tagList)){
            list=JSON.parseArray(tagList,TagsVO.class);
            // Matches are collected first and removed afterwards, because removing from the list
            // inside the for-each loop would throw ConcurrentModificationException.
            List<TagsVO> delList=new ArrayList<>();
            for(TagsVO vo:list){
                if(vo.getIsShow()==0||vo.getIsShow()==2){
                    delList.add(vo);
                }
            }
            list.removeAll(delList);
        }
        return list;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    /**
     * Scans the tags in order and returns the name of the first one whose isShow is 2. Returns an
     * empty string when no tag has isShow 2, or when tagList is null or "[]". The binders show the
     * rotated corner label only when this result is non-empty.
     */
    public String getCornerTag() {
        String cornerTag="";
        if(tagList!=null&&!"[]".equals(tagList)){
            List<TagsVO> list=JSON.parseArray(tagList,TagsVO.class);
            for(TagsVO vo:list){
                if(vo.getIsShow()==2){
                    cornerTag=vo.getTagName();
                    break;
                }
            }
        }
        return cornerTag;
    }
/*
*1,标签中有2，角标显示标签的值
* 0是否显示 0不显示 1显示 2角标
* */

    public boolean isSaleFinish() {
        return isSaleFinish;
    }

    public void setSaleFinish(boolean saleFinish) {
        isSaleFinish = saleFinish;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getGoodsTotals() {
        return goodsTotals;
    }

    public void setGoodsTotals(String goodsTotals) {
        this.goodsTotals = goodsTotals;
    }

    public String getGoodsSaleVolume() {
        return goodsSaleVolume;
    }

    public void setGoodsSaleVolume(String goodsSaleVolume) {
        this.goodsSaleVolume = goodsSaleVolume;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }
    public String getSendProvince() {
        return sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSupplierArea() {
        return supplierArea;
    }

    public void setSupplierArea(String supplierArea) {
        this.supplierArea = supplierArea;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Returns actPrice unless both prices are non-empty and numerically equal. Non-numeric text in
     * either field makes parseDouble throw NumberFormatException, which propagates to whichever
     * binder is running.
     */
    public String getActPrice() {
        if(!TextUtils.isEmpty(actPrice)&&!TextUtils.isEmpty(salePrice)){
            // The comparison is by parsed double, not by text. For example, actPrice "9.90" and
            // salePrice "9.9" count as equal, so the card shows only the sale price and no
            // struck-through price.
            if (Double.parseDouble(actPrice)==Double.parseDouble(salePrice)){
                // The field itself is cleared, so every later call returns null straight away, and
                // later binds take the plain sale-price branch.
                actPrice=null;
            }
        }
        return actPrice;
    }

    public void setActPrice(String actPrice) {
        this.actPrice = actPrice;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getSaleVolume() {
        return saleVolume;
    }

    public void setSaleVolume(long saleVolume) {
        this.saleVolume = saleVolume;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public long getMonSaleVolume() {
        return monSaleVolume;
    }

    public void setMonSaleVolume(long monSaleVolume) {
        this.monSaleVolume = monSaleVolume;
    }

    public long getActVolume() {
        return actVolume;
    }

    public void setActVolume(long actVolume) {
        this.actVolume = actVolume;
    }


    /**
     * Builds an adapter over the given list with the recommend_goods_item layout. Each cell shows
     * the image, title, current price with a struck-through original price, location, tag row and
     * corner label, and a tap on the inner container opens goods details.
     */
    public static CommonAdapter<GoodsInfoAppVo> getGoodsAdapter1(
            final Context context, List<GoodsInfoAppVo> list,Class cla) {
        CommonAdapter<GoodsInfoAppVo> adapter = new CommonAdapter<GoodsInfoAppVo>(
                context, list, R.layout.recommend_goods_item) {

            // Holds the corner label's layout text size, recorded from the first label this
            // adapter binds and shared by all its rows; -1 means nothing has been recorded yet.
            private float mCornerTagTextSize = -1;

            @Override
            public void convert(ViewHolder holder,
            final GoodsInfoAppVo goodsInfoAppVo) {
                holder.setImageByUrl(R.id.goods_Img,
                        goodsInfoAppVo.getGoodsImgUrl());
                // Stock below 1 shows the sold-out overlay and draws the image in grayscale
                // through a color matrix whose saturation is 0. It also marks the item so the
                // detail screen is told it is sold out.
                if (goodsInfoAppVo.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    // The flag is set on the list item itself, and the else branch below does not
                    // clear it.
                    goodsInfoAppVo.setSaleFinish(true);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                            matrix);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(filter);
                } else {
                    // A recycled holder may still carry the grayscale filter from a sold-out row,
                    // so the filter is cleared here.
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(null);
                }

                holder.setText(R.id.goods_title, goodsInfoAppVo.getGoodsName());
                String price1 = "";
                String price = "";
                // getActPrice returns null when the activity price equals the sale price, so such
                // items land here with a single price. When an activity price exists, it becomes
                // the main price and the sale price moves to the struck-through field.
                if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
                    price = goodsInfoAppVo.getSalePrice();
                    holder.setVisible(R.id.goods_price1, false);
                } else {
                    price = goodsInfoAppVo.getActPrice();
                    price1 = goodsInfoAppVo.getSalePrice();
                    holder.setVisible(R.id.goods_price1, true);
                }
                holder.setText(R.id.goods_price, price);
                // The text is written even while the view is hidden; with no activity price,
                // price1 is still empty, so only the suffix is written. The following setFlags
                // call replaces the paint's flags with strike-through plus anti-aliasing.
                holder.setText(R.id.goods_price1, (price1) + "元");
                ((TextView) holder.getView(R.id.goods_price1)).getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // The location starts hidden and is shown again only when the field chosen by
                // gsType is non-empty. With gsType 1, the text is the province immediately
                // followed by the city, with no separator.
                holder.setVisible(R.id.goods_supplierArea, false);
                if (goodsInfoAppVo.getGsType() == 2) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getArea())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea, goodsInfoAppVo.getArea());
                    }
                } else if (goodsInfoAppVo.getGsType() == 1) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getProvince())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea,
                                (goodsInfoAppVo.getProvince() + goodsInfoAppVo.getCity()));
                    }
                }

                //标签
                holder.setVisible(R.id.tag_fl, View.GONE);
                // getTagList parses the JSON again on each call in this block. The flow layout is
                // emptied before new tags are added, because a reused holder may still hold
                // another row's tags.
                if (goodsInfoAppVo.getTagList() != null && goodsInfoAppVo.getTagList().size() > 0) {
                    holder.setVisible(R.id.tag_fl, true);
                    FlowLayout tag_fl = holder.getView(R.id.tag_fl);
                    tag_fl.removeAllViews();
                    for (TagsVO vo : goodsInfoAppVo.getTagList()) {
                        // The tag is inflated with no parent, so it has no layout params until
                        // addView gives it the flow layout's defaults. That is why the margins are
                        // set after adding it.
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_item, null);
                        tv.setText(vo.getTagName());
                        tag_fl.addView(tv);

                        // The cast depends on the flow layout handing out margin params. Both
                        // margins use the dip_6 dimension, which spaces tags to the right and
                        // below.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                        lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                        lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                    }
                }
                //角标
                holder.setVisible(R.id.goods_label_tv, false);
                // The corner label is rotated by -45 degrees. Labels of two characters or fewer
                // get the larger dip_26 size, and longer labels return to the recorded layout
                // size. For example, a two-character tag is enlarged while a four-character tag
                // keeps the original size.
                if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
                    holder.setVisible(R.id.goods_label_tv, true);
                    holder.setText(R.id.goods_label_tv, goodsInfoAppVo.getCornerTag());
                    ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
                    // The size is recorded before the first resize, so it holds the layout's own
                    // value. Restoring it matters because a recycled label may have been enlarged
                    // earlier for a short tag.
                    if (mCornerTagTextSize < 0) {
                        mCornerTagTextSize = ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize();
                    }
                    if(goodsInfoAppVo.getCornerTag().length()<=2){
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dip_26));
                    } else {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mCornerTagTextSize);
                    }
                }

                // This card never shows the gsType label.
                holder.setVisible(R.id.gsType_tv, false);

                // Tapping the inner container opens goods details with the id, the sold-out flag
                // set above and the adapter's umengPage value.
                RelativeLayout item_rip = holder.getView(R.id.item_rip);
                item_rip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                        intent.putExtra("umengPage",getUmengPage());
                        context.startActivity(intent);
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * Uses the same cell logic as getGoodsAdapter1 on the recommend_goods_item1 layout, but shows
     * a single price and has no tag row.
     */
    public static CommonAdapter<GoodsInfoAppVo> getGoodsAdapter2(
            final Context context, List<GoodsInfoAppVo> list,Class cla) {
        CommonAdapter<GoodsInfoAppVo> adapter = new CommonAdapter<GoodsInfoAppVo>(
                context, list, R.layout.recommend_goods_item1) {

            // This adapter keeps its own record of the label's layout text size; it is not shared
            // with the other adapters.
            private float mCornerTagTextSize = -1;

            @Override
            public void convert(ViewHolder holder,
            final GoodsInfoAppVo goodsInfoAppVo) {
                holder.setImageByUrl(R.id.goods_Img,
                        goodsInfoAppVo.getGoodsImgUrl());
                // Sold-out handling matches the first adapter: overlay shown, item flagged, image
                // grayscaled, and everything undone for reused holders in the else branch.
                if (goodsInfoAppVo.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    goodsInfoAppVo.setSaleFinish(true);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                            matrix);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(filter);
                } else {
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(null);
                }

                holder.setText(R.id.goods_title, goodsInfoAppVo.getGoodsName());
                String price = "";
                // Shows the activity price when getActPrice returns one and the sale price
                // otherwise. This layout has no struck-through second price.
                if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
                    price = goodsInfoAppVo.getSalePrice();
                } else {
                    price = goodsInfoAppVo.getActPrice();
                }
                holder.setText(R.id.goods_price, price);

                // The location follows the gsType rule: area for 2, province plus city for 1, and
                // hidden otherwise or when the chosen field is empty.
                holder.setVisible(R.id.goods_supplierArea, false);
                if (goodsInfoAppVo.getGsType() == 2) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getArea())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea, goodsInfoAppVo
                                .getArea());
                    }
                } else if (goodsInfoAppVo.getGsType() == 1) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getProvince())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea, (goodsInfoAppVo
                                .getProvince() + goodsInfoAppVo.getCity()));
                    }
                }

                holder.setVisible(R.id.goods_label_tv, false);
                // Same corner-label sizing: two characters or fewer use dip_26, and longer labels
                // use the size recorded from the first bound label.
                if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
                    holder.setVisible(R.id.goods_label_tv, true);
                    holder.setText(R.id.goods_label_tv, goodsInfoAppVo.getCornerTag());
                    ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
                    if (mCornerTagTextSize < 0) {
                        mCornerTagTextSize = ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize();
                    }
                    if(goodsInfoAppVo.getCornerTag().length()<=2){
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dip_26));

                    } else {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mCornerTagTextSize);
                    }
                }

                holder.setVisible(R.id.gsType_tv, false);
                // Unlike initRLGoods and initMainGoods, the detail intent here carries no theme
                // id.
                RelativeLayout item_rip = holder.getView(R.id.item_rip);
                item_rip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                        intent.putExtra("umengPage",getUmengPage());
                        context.startActivity(intent);
                    }
                });
            }

        };
        return adapter;
    }


    /**
     * Builds a category grid adapter on the category_goods_item layout. Each cell has an
     * add-to-cart icon that fetches goods, shop and SKU data before adding one unit or opening the
     * SKU screen.
     */
    public static CommonAdapter<GoodsInfoAppVo> getGoodsAdapter3(
            final Context context, List<GoodsInfoAppVo> list) {
        CommonAdapter<GoodsInfoAppVo> adapter = new CommonAdapter<GoodsInfoAppVo>(
                context, new ArrayList<GoodsInfoAppVo>(), R.layout.category_goods_item) {

            private float mCornerTagTextSize = -1;

            @Override
            public void convert(ViewHolder holder,
            final GoodsInfoAppVo goodsInfoAppVo) {
                holder.setImageByUrl(R.id.goods_Img,
                        goodsInfoAppVo.getGoodsImgUrl());
                // For sold-out items the add-to-cart icon is also grayed, switched to the white
                // background and disabled, so its click handler does not fire. The else branch
                // restores all three because holders are reused.
                if (goodsInfoAppVo.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    goodsInfoAppVo.setSaleFinish(true);
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                            matrix);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(filter);
                    ((ImageView) holder.getView(R.id.add_cart_iv))
                            .setColorFilter(filter);
                    ((ImageView) holder.getView(R.id.add_cart_iv))
                            .setBackgroundResource(R.drawable.white_solid_bg);
                    holder.getView(R.id.add_cart_iv).setEnabled(false);// 不可点击
                } else {
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ((ImageView) holder.getView(R.id.goods_Img))
                            .setColorFilter(null);
                    ((ImageView) holder.getView(R.id.add_cart_iv))
                            .setColorFilter(null);
                    ((ImageView) holder.getView(R.id.add_cart_iv))
                            .setBackgroundResource(R.drawable.tag_bg);
                    holder.getView(R.id.add_cart_iv).setEnabled(true);// 可点击

                }

                holder.setText(R.id.goods_title, goodsInfoAppVo.getGoodsName());
                String price1 = "";
                String price = "";
                if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
                    price = goodsInfoAppVo.getSalePrice();
                    holder.setVisible(R.id.goods_price1, false);
                } else {
                    price = goodsInfoAppVo.getActPrice();
                    price1 = goodsInfoAppVo.getSalePrice();
                    holder.setVisible(R.id.goods_price1, true);
                }
                // The same price pick as getGoodsAdapter1: the activity price is shown with the
                // sale price struck through, or the sale price is shown alone.
                holder.setText(R.id.goods_price, "" + price);
                holder.setText(R.id.goods_price1, (price1) + "元");
                ((TextView) holder.getView(R.id.goods_price1)).getPaint()
                        .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                //中划线

                holder.setVisible(R.id.goods_supplierArea, false);
                if (goodsInfoAppVo.getGsType() == 2) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getArea())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea, goodsInfoAppVo
                                .getArea());
                    }
                } else if (goodsInfoAppVo.getGsType() == 1) {
                    if (!TextUtils.isEmpty(goodsInfoAppVo.getProvince())) {
                        holder.setVisible(R.id.goods_supplierArea, true);
                        holder.setText(R.id.goods_supplierArea, (goodsInfoAppVo
                                .getProvince() + goodsInfoAppVo.getCity()));
                    }
                }

                //标签
                holder.setVisible(R.id.tag_fl, View.GONE);
                // The tag row is rebuilt from scratch for each bind, with dip_6 margins set after
                // each tag view is added.
                if (goodsInfoAppVo.getTagList() != null && goodsInfoAppVo.getTagList().size() > 0) {
                    holder.setVisible(R.id.tag_fl, true);
                    FlowLayout tag_fl = holder.getView(R.id.tag_fl);
                    tag_fl.removeAllViews();
                    for (TagsVO vo : goodsInfoAppVo.getTagList()) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_item, null);
                        tv.setText(vo.getTagName());
                        tag_fl.addView(tv);

                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                        lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                        lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                    }
                }

                //角标
                holder.setVisible(R.id.goods_label_tv, false);
                // The corner label is sized by its length against the size recorded from this
                // adapter's first bound label.
                if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
                    holder.setVisible(R.id.goods_label_tv, true);
                    holder.setText(R.id.goods_label_tv, goodsInfoAppVo.getCornerTag());
                    ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
                    if (mCornerTagTextSize < 0) {
                        mCornerTagTextSize = ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize();
                    }
                    if(goodsInfoAppVo.getCornerTag().length()<=2){
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dip_26));
                    } else {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mCornerTagTextSize);
                    }
                }

                // Here the whole cell view, not an inner container, opens the detail screen.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                        intent.putExtra("umengPage",getUmengPage());
                        context.startActivity(intent);
                    }
                });

                // The loading indicator shown here is dismissed by addCart and by each error
                // callback. The casts require the context to be a BaseActivity that is also an
                // Activity.
                holder.setOnClickListener(R.id.add_cart_iv,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) context).showLoading();
                                // Collects the goods, shop, sku and preSaleSku results from the
                                // separate callbacks. addCart reads the map to tell when
                                // everything has arrived.
                                final Map<String, Object> map = new HashMap<>();
                                final GoodsHttp goodsHttp = new GoodsHttp((Activity) context);
                                // Goods details must come first: the shop request needs their
                                // supplier id, and the SKU request needs their goods id.
                                goodsHttp.getGoodsInfoVo(
                                        goodsInfoAppVo.getGoodsId(), "",
                                        new ReturnCallback(context, "getGoodsInfoVo") {
                                            @Override
                                            public void onResponse(ReturnVo rv) {
                                                final GoodsInfoVo goods = JSON
                                                        .parseObject(rv.getData(),
                                                                GoodsInfoVo.class);
                                                map.put("goods", goods);
                                                // The shop and SKU requests start together, and each
                                                // success calls addCart. Whichever response arrives
                                                // second finds all entries present, while the
                                                // earlier call only dismisses the loading indicator.
                                                goodsHttp.getShopInfo(goods.getSupplyId(),
                                                        new ReturnCallback(context, "getShopInfo") {
                                                            @Override
                                                            public void onResponse(ReturnVo rv) {
                                                                ShopInfoAppVo shop = JSON.parseObject(
                                                                        rv.getData(),
                                                                        ShopInfoAppVo.class);
                                                                map.put("shop", shop);
                                                                addCart();
                                                            }

                                                            @Override
                                                            public void onError(Call call, Exception e) {
                                                                // Any failure ends this tap's flow after the base
                                                                // callback runs and the indicator is dismissed. No
                                                                // further request is retried.
                                                                super.onError(call, e);
                                                                ((BaseActivity) context).dismissLoading();
                                                                if ("Canceled".equals(e.getMessage())) {

                                                                } else if ("Socket closed".equals(e.getMessage())) {
                                                                } else {
                                                                }
                                                            }
                                                        });
                                                goodsHttp.getSkuList(goods.getGoodsId(), "",
                                                        new ReturnCallback(context, "getSkuList") {
                                                            @Override
                                                            public void onResponse(ReturnVo rv) {
                                                                GoodsSkuSpecVo goodsSku = JSON.parseObject(
                                                                        rv.getData(), GoodsSkuSpecVo.class);
                                                                // A null SKU result leaves sku unset and skips
                                                                // addCart, so addCart never gets past its presence
                                                                // check for this tap.
                                                                if (goodsSku != null) {
                                                                    map.put("sku", goodsSku);

                                                                    int i = 0;
                                                                    SkuVo preSaleSku = null;
                                                                    // Looks for the first SKU whose extendMaps hold a
                                                                    // non-null activityPresale object and an
                                                                    // activityType equal to the presale type. A null SKU
                                                                    // list is treated as empty.
                                                                    for (SkuVo vo : goodsSku.getSkuList() != null ? goodsSku.getSkuList() : new ArrayList<SkuVo>()) {
                                                                        Map<String, Object> extendMaps = vo.getExtendMaps();
                                                                        int acType = -1;
                                                                        ActivityPresaleVO apVo = null;
                                                                        if (extendMaps != null) {
                                                                            // The value is cast to Integer and unboxed, so
                                                                            // whenever extendMaps is non-null, activityType must
                                                                            // hold an Integer.
                                                                            acType = (int) extendMaps.get("activityType");
                                                                            if (extendMaps.get("activityPresale") != null) {
                                                                                apVo = JSON.parseObject(extendMaps.get("activityPresale")
                                                                                        .toString(), ActivityPresaleVO.class);
                                                                            }
                                                                        }
                                                                        if (apVo != null
                                                                                && i == 0
                                                                                && (acType == ActivityTypeEnum.ACTIVITY_TYPE_PRESALE
                                                                                .getType().intValue())) {
                                                                            preSaleSku = vo;
                                                                            break;
                                                                        }
                                                                    }
                                                                    // preSaleSku is stored even when it is null. addCart
                                                                    // then opens GoodsSkuActivity1 rather than
                                                                    // GoodsSkuActivity.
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
                                                // A failure fetching goods details dismisses the
                                                // indicator, and neither follow-up request is sent.
                                                super.onError(call, e);
                                                ((BaseActivity) context).dismissLoading();
                                                if ("Canceled".equals(e.getMessage())) {

                                                } else if ("Socket closed".equals(e.getMessage())) {
                                                } else {
                                                }
                                            }

                                            // Runs after each of the shop and SKU responses. It
                                            // dismisses the indicator every time, then continues
                                            // only when goods, shop and sku are all non-null in
                                            // the map; a shop that parsed to null counts as
                                            // missing.
                                            public void addCart() {
                                                ((BaseActivity) context).dismissLoading();
                                                if (map.get("goods") != null
                                                        && map.get("shop") != null
                                                        && map.get("sku") != null) {
                                                    GoodsInfoVo goods = (GoodsInfoVo) map
                                                            .get("goods");
                                                    GoodsSkuSpecVo goodsSku = (GoodsSkuSpecVo) map
                                                            .get("sku");
                                                    ShopInfoAppVo shop = (ShopInfoAppVo) map
                                                            .get("shop");
                                                    // The stock check uses the freshly fetched details,
                                                    // so the toast can appear even if the list cell
                                                    // showed stock.
                                                    if (goods.getStock() < 1) {
                                                        MyToast.showToast(context, "库存不足");
                                                    } else {
                                                        //商品有多规格时 跳转
                                                        if (((goodsSku != null
                                                                && goodsSku
                                                                .getSkuList() != null
                                                                && goodsSku
                                                                .getSkuList()
                                                                .size() > 0 && !""
                                                                .equals(goodsSku
                                                                        .getSkuList()
                                                                        .get(0)
                                                                        .getSkuProperty())))
                                                                || "1".equals(((BaseActivity) context).getIntent().getStringExtra("sysType"))) {
                                                            // Reached when the first SKU's property is anything
                                                            // other than the empty string, or when the hosting
                                                            // activity was started with sysType "1". Goods, SKU
                                                            // spec and shop are passed with isBuyNow false.
                                                            Intent intent = new Intent(context, GoodsSkuActivity1.class);
                                                            if (map.get("preSaleSku") != null) {
                                                                intent = new Intent(context, GoodsSkuActivity.class);      //预售跳到新的加购界面
                                                            }
                                                            intent.putExtra("goods", goods);
                                                            intent.putExtra("goodsSku", goodsSku);
                                                            intent.putExtra("shop", shop);
                                                            intent.putExtra("isBuyNow", false);
                                                            context.startActivity(intent);
                                                        } else {
                                                            // Otherwise the goods goes straight into the cart as
                                                            // a single-store entry with quantity 1.
                                                            CartStore cartStore = new CartStore();
                                                            cartStore.setStoreName(shop.getSupplyName());
                                                            cartStore.setSupplyId(shop.getSupplyId());
                                                            // The original supplier id is stored in the store's
                                                            // map under its own string form.
                                                            cartStore.getOriginalSupplyId().put("" + goods.getOriginalSupplyId(), goods.getOriginalSupplyId());
                                                            CartGoods sg = new CartGoods();
                                                            sg.setGoodsId("" + goods.getGoodsId());
                                                            sg.setGoodsName(goods.getGoodsName());
                                                            sg.setOriginalSupplyId(goods.getOriginalSupplyId());
                                                            sg.setAgentSellerId(goods.getSupplyId());
                                                            sg.setMaxBuyNum(goods.getLimitCounts());
                                                            if (goods.getGoodsImgUrlArr() != null
                                                                    && goods.getGoodsImgUrlArr().size() > 0) {
                                                                sg.setGoodsImg(goods.getGoodsImgUrlArr()
                                                                        .get(0));
                                                            }
                                                            // As on the cards, an activity price becomes the
                                                            // sale price and the plain sale price fills both
                                                            // market and original price. With no activity price,
                                                            // the sale price stands alone and the other two stay
                                                            // empty.
                                                            String price1 = "";
                                                            String price = "";
                                                            if (TextUtils.isEmpty(goods.getActPrice())) {
                                                                price = goods.getSalePrice();
                                                            } else {
                                                                price = goods.getActPrice();
                                                                price1 = goods.getSalePrice();
                                                            }
                                                            // Defaults come from the goods record: its stock as
                                                            // the count cap, its limit as the purchase cap, and
                                                            // skuid "0". A non-empty SKU list then replaces
                                                            // skuid, both caps and extendMaps with the values
                                                            // from its first SKU.
                                                            sg.setMaxCount(goods.getStock());
                                                            sg.setMarketPrice(price1);
                                                            sg.setOriginalPrice(price1);
                                                            sg.setSalePrice(price);
                                                            sg.setQuantity(1);
                                                            sg.setSku_property_name("");
                                                            sg.setSkuid("0");
                                                            sg.setReBateRate(goods.getReBateRate());
                                                            //单规格时，存在sku规格值
                                                            if (goodsSku != null
                                                                    && goodsSku.getSkuList() != null
                                                                    && goodsSku.getSkuList().size() > 0) {
                                                                // If the first SKU has no id, the add stops with a
                                                                // log entry and a data-error toast.
                                                                if (goodsSku.getSkuList().get(0).getSkuId() == null) {
                                                                    KLog.e("goodsSku", "SkuId==null");
                                                                    MyToast.showToast(context, "商品数据异常");
                                                                    return;
                                                                }
                                                                sg.setSkuid("" + goodsSku.getSkuList().get(0).getSkuId());
                                                                sg.setMaxBuyNum(goodsSku.getSkuList().get(0).getLimitCounts());
                                                                sg.setMaxCount(goodsSku.getSkuList().get(0).getStock());
                                                                sg.setExtendMaps(goodsSku.getSkuList().get(0).getExtendMaps());
                                                            }

                                                            String unit = "件";
                                                            if(!TextUtils.isEmpty(goods.getUnitName())){
                                                                unit=goods.getUnitName();
                                                            }
                                                            // Both checks compare against what the cart already
                                                            // holds for this goods. For example, a limit of 2
                                                            // with 2 already in the cart gives 2 + 1 = 3 > 2, so
                                                            // the limit toast appears with the unit name. A
                                                            // limit of 0 or less skips that check. With a stock
                                                            // cap of 5 and 5 already in the cart, 5 + 1 > 5
                                                            // triggers the stock toast.
                                                            if(sg.getMaxBuyNum()>0&&Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxBuyNum()){//购买数大于限购数
                                                                MyToast.showToast(context, "每人限购" + sg.getMaxBuyNum()+unit);
                                                                return;
                                                            }else if (Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxCount()) {//购买的数量超出商品库存
                                                                MyToast.showToast(context, "数量超出商品库存");
                                                                return;
                                                            }
                                                            // Only after both checks pass is the entry marked
                                                            // checked and given to Const, which also raises the
                                                            // cart count by 1.
                                                            sg.setChecked(true);
                                                            cartStore.getGoods().add(sg);
                                                            Const.getInstance().addCartStore(
                                                                    (Activity) context, cartStore);
                                                            Const.getInstance().addGoodsNum(
                                                                    (Activity) context, 1);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }

        };
        return adapter;
    }

    /**
     * Binds a theme-page flash-sale card into a recycler holder. isShowBtn toggles the buy-button
     * row and feeds into the reminder rule. timeLong, in epoch milliseconds, is the start time
     * used outside theme type 6. themeModelVo supplies the theme type, preheat flag, start time
     * and name. Prices appear only when the stored isAuth is 1.
     */
    public static void initRLGoods(final Context context,
    BaseViewHolder holder,final GoodsInfoAppVo goodsInfoAppVo,final boolean isShowBtn, final long timeLong, final ThemeModelVo themeModelVo) {
        // The ImageLoaderUtil SIZE494 suffix is appended to the image URL before loading.
        ImageLoaderUtil.displayImage(goodsInfoAppVo.getGoodsImgUrl() + ImageLoaderUtil.SIZE494,
                (ImageView) holder.getView(R.id.goods_Img));
        holder.setVisible(R.id.qianggou_ll, isShowBtn);
        //设置底部内容
        if (goodsInfoAppVo.getStock() < 1) {
            // When sold out, the action button also turns gray and shows the sold-out caption. The
            // else branch restores the selector background and the buy caption for reused holders.
            holder.setVisible(R.id.iv_sale_finish, true);
            goodsInfoAppVo.setSaleFinish(true);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                    matrix);
            ((ImageView) holder.getView(R.id.goods_Img))
                    .setColorFilter(filter);
            holder.getView(R.id.add_cart_tv).setBackgroundResource(R.drawable.gray_corners_bg);
            holder.setText(R.id.add_cart_tv, "已抢完");
        } else {
            holder.setVisible(R.id.iv_sale_finish, false);
            ((ImageView) holder.getView(R.id.goods_Img))
                    .setColorFilter(null);
            holder.getView(R.id.add_cart_tv).setBackgroundResource(R.drawable.twxq_bg_selector);
            holder.setText(R.id.add_cart_tv, "立即抢购");
        }

        holder.setText(R.id.goods_title, goodsInfoAppVo.getGoodsName());
        // Both price fields default to BaseApplication.flagString and are replaced only when
        // isAuth is 1, so any other value shows that placeholder instead of prices.
        final String flag = BaseApplication.flagString;
        String price1 = flag;
        String price = flag;
        // isAuth is read from SPUtils with a default of 0, and the cast expects an int back.
        int isAuth=(int) SPUtils.get(context, "isAuth",0);
        if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
            if (isAuth==1) {
                price = goodsInfoAppVo.getSalePrice();
            }
            holder.setVisible(R.id.goods_price1, false);
        } else {
            if (isAuth==1) {
                price = goodsInfoAppVo.getActPrice();
                price1 = goodsInfoAppVo.getSalePrice();
            }
            holder.setVisible(R.id.goods_price1, true);
        }
        holder.setText(R.id.goods_price, price);
        // The struck-through field is always written but stays visible only when an activity price
        // exists.
        holder.setText(R.id.goods_price1, (price1) + "元");
        ((TextView) holder.getView(R.id.goods_price1)).getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // This card shows the shipping province and city whenever the province is set, regardless
        // of gsType.
        if (TextUtils.isEmpty(goodsInfoAppVo.getSendProvince())) {
            holder.setVisible(R.id.goods_supplierArea, false);
        } else {
            holder.setVisible(R.id.goods_supplierArea, true);
            holder.setText(R.id.goods_supplierArea, goodsInfoAppVo.getSendProvince()
                + goodsInfoAppVo.getSendCity());
        }
        //角标
        holder.setVisible(R.id.goods_label_tv, false);
        if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
            holder.setVisible(R.id.goods_label_tv, true);
            holder.setText(R.id.goods_label_tv, goodsInfoAppVo.getCornerTag());
            ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
            // This method is static, so the layout's own label size is kept on the label view itself
            // the first time it is bound, before it can have been enlarged.
            if (((RotateTextView) holder.getView(R.id.goods_label_tv)).getTag(R.id.goods_label_tv) == null) {
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTag(R.id.goods_label_tv, ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize());
            }
            // For example, a two-character corner tag gets dip_26, while three or more characters
            // get the size stored in the view's tag.
            if(goodsInfoAppVo.getCornerTag().length()<=2){
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dip_26));
            } else {
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTag(R.id.goods_label_tv));
            }
        }
        //标签
        holder.setVisible(R.id.tag_fl, View.INVISIBLE);
        // The tag row is cleared and refilled from getTagList, with the same dip_6 margins set
        // after each addView.
        if (goodsInfoAppVo.getTagList() != null && goodsInfoAppVo.getTagList().size() > 0) {
            holder.setVisible(R.id.tag_fl, true);
            FlowLayout tag_fl = holder.getView(R.id.tag_fl);
            tag_fl.removeAllViews();
            for (TagsVO vo : goodsInfoAppVo.getTagList()) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_item, null);
                tv.setText(vo.getTagName());
                tag_fl.addView(tv);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
            }
        }

        holder.setVisible(R.id.gsType_tv, false);

        // Shows the sold share as a whole percent, truncated. For example, actVolume 30 with stock
        // 70 gives 30 / 100 × 100 = 30. When both are 0, the float division gives NaN, which the
        // int cast turns into 0.
        int progress= (int) ((float)goodsInfoAppVo.getActVolume()/(goodsInfoAppVo.getActVolume()+goodsInfoAppVo.getStock())*100);
        holder.setProgress(R.id.progress,progress);
        holder.setText(R.id.tv_yiqiang,"已售："+goodsInfoAppVo.getActVolume()+"件");

        // A sold-out item replaces the sold count with the fully-sold message, keeping the count
        // at the front.
        if(goodsInfoAppVo.getStock()<1){
            holder.setText(R.id.tv_yiqiang,""+(goodsInfoAppVo.getActVolume())+"件已全被抢完啦！");
        }

        //是否显示提前提醒
        if(holder.getView(R.id.tv_remind)!=null){
            // Only layouts that contain tv_remind get a reminder. It shows for theme type 3 when
            // the buy row is hidden, or for theme type 6 during preheat; && binds tighter than ||,
            // so the preheat flag matters only for type 6. Tapping it opens a centered
            // RemindDialog.
            holder.setVisible(R.id.tv_remind,((themeModelVo.getThemeType()==3&&!isShowBtn)||themeModelVo.getThemeType()==6&&themeModelVo.isPreheat()));
        holder.setOnClickListener(R.id.tv_remind, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemindDialog dialog=new RemindDialog((Activity)context,themeModelVo,goodsInfoAppVo,timeLong);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
            }
        });
        }


        // The buy button and the container tap build the same detail intent with goods id,
        // sold-out flag, theme id and a fixed umengPage.
        holder.getView(R.id.add_cart_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                intent.putExtra("goodsThemeId", goodsInfoAppVo.getThemeId());

                if((themeModelVo.getThemeType()==3&&!isShowBtn)||themeModelVo.getThemeType()==6&&themeModelVo.isPreheat()){
                    // When the reminder rule holds, preheatStr combines the theme name with the
                    // start time formatted as yyyy-MM-dd HH:mm:ss in the device's default time
                    // zone. Type 6 uses the theme's own start time instead of timeLong.
                    long time = timeLong;
                    if(themeModelVo.getThemeType()==6){
                        time=themeModelVo.getStartTime();
                    }
                    Date startTime=new Date(time);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    intent.putExtra("preheatStr", themeModelVo.getThemeName()+"，开始时间："+sdf.format(startTime));
                }
                intent.putExtra("umengPage","主题详情-商品");
                context.startActivity(intent);
            }
        });

        // The container tap repeats the buy button's intent, including the preheat text, so both
        // entry points open details the same way.
        RelativeLayout item_rip = holder.getView(R.id.item_rip);
        item_rip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                intent.putExtra("goodsThemeId", goodsInfoAppVo.getThemeId());//商品主题id
                //判断开始时间
                if((themeModelVo.getThemeType()==3&&!isShowBtn)||themeModelVo.getThemeType()==6&&themeModelVo.isPreheat()){
                    long time = timeLong;
                    if(themeModelVo.getThemeType()==6){
                        time=themeModelVo.getStartTime();
                    }
                    Date startTime=new Date(time);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    intent.putExtra("preheatStr", themeModelVo.getThemeName()+"，开始时间："+sdf.format(startTime));
                }
                intent.putExtra("umengPage","主题详情-商品");
                context.startActivity(intent);
            }
        });
        // isAuth 0 shows the disabled cart icon without setting a click listener. Any other value
        // shows the active icon and, on tap, adds to cart through submit with an empty umengPage.
        if(isAuth==0){
            holder.getView(R.id.iv_shopping_car).setBackgroundResource(R.drawable.icon_un_shoipping_cart);

        }else{
            holder.getView(R.id.iv_shopping_car).setBackgroundResource(R.drawable.icon_shoipping_cart);
            holder.getView(R.id.iv_shopping_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit(context, holder, goodsInfoAppVo, "");
                }
            });
        }
    }
    /**
     * Binds a main-page card.
     */
    public static void initMainGoods(final Context context,
    BaseViewHolder holder,final GoodsInfoAppVo goodsInfoAppVo,final String uemngPage) {
        // Main-page cards always get the border background and hide the flash-sale buy row, then
        // follow the same sold-out, price and tag steps as initRLGoods.
        holder.setBackgroundRes(R.id.item_rip,R.drawable.border_bg);
        ImageLoaderUtil.displayImage(goodsInfoAppVo.getGoodsImgUrl() + ImageLoaderUtil.SIZE494,
                (ImageView) holder.getView(R.id.goods_Img));
        holder.setVisible(R.id.qianggou_ll, false);

        //设置底部内容
        if (goodsInfoAppVo.getStock() < 1) {
            holder.setVisible(R.id.iv_sale_finish, true);
            goodsInfoAppVo.setSaleFinish(true);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                    matrix);
            ((ImageView) holder.getView(R.id.goods_Img))
                    .setColorFilter(filter);
            holder.getView(R.id.add_cart_tv).setBackgroundResource(R.drawable.gray_corners_bg);
            holder.setText(R.id.add_cart_tv, "已抢完");
        } else {
            holder.setVisible(R.id.iv_sale_finish, false);
            ((ImageView) holder.getView(R.id.goods_Img))
                    .setColorFilter(null);
            holder.getView(R.id.add_cart_tv).setBackgroundResource(R.drawable.twxq_bg_selector);
            holder.setText(R.id.add_cart_tv, "立即抢购");
        }

        holder.setText(R.id.goods_title, goodsInfoAppVo.getGoodsName());
        // The same isAuth gate applies: prices show only when the stored value is 1, and the
        // flagString placeholder shows otherwise.
        int isAuth=(int) SPUtils.get(context, "isAuth",0);
        final String flag = BaseApplication.flagString;
        String price1 = flag;
        String price = flag;
        if (TextUtils.isEmpty(goodsInfoAppVo.getActPrice())) {
            if (isAuth==1) {
                price = goodsInfoAppVo.getSalePrice();
            }
            holder.setVisible(R.id.goods_price1, false);
        } else {
            if (isAuth==1) {
                price = goodsInfoAppVo.getActPrice();
                price1 = goodsInfoAppVo.getSalePrice();
            }
            holder.setVisible(R.id.goods_price1, true);
        }
        holder.setText(R.id.goods_price, price);
        // Here the struck-through price carries a prefix character rather than the 元 suffix used
        // by the other cards.
        holder.setText(R.id.goods_price1, "\uffe5" +(price1));
        ((TextView) holder.getView(R.id.goods_price1)).getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        holder.setVisible(R.id.goods_supplierArea, false);
        // Unlike initRLGoods, this card picks its location by gsType: area for 2, province plus
        // city for 1.
        if (goodsInfoAppVo.getGsType() == 2) {
            if (!TextUtils.isEmpty(goodsInfoAppVo.getArea())) {
                holder.setVisible(R.id.goods_supplierArea, true);
                holder.setText(R.id.goods_supplierArea, goodsInfoAppVo.getArea());
            }
        } else if (goodsInfoAppVo.getGsType() == 1) {
            if (!TextUtils.isEmpty(goodsInfoAppVo.getProvince())) {
                holder.setVisible(R.id.goods_supplierArea, true);
                holder.setText(R.id.goods_supplierArea,
                        (goodsInfoAppVo.getProvince() + goodsInfoAppVo.getCity()));
            }
        }
        //角标
        holder.setVisible(R.id.goods_label_tv, false);
        // The corner label's layout size is stored in the view tag on first bind, then reused when
        // a longer label follows a short one.
        if (!TextUtils.isEmpty(goodsInfoAppVo.getCornerTag())) {
            holder.setVisible(R.id.goods_label_tv, true);
            holder.setText(R.id.goods_label_tv, goodsInfoAppVo.getCornerTag());
            ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
            // As in initRLGoods, the layout's own label size is kept on the label view.
            if (((RotateTextView) holder.getView(R.id.goods_label_tv)).getTag(R.id.goods_label_tv) == null) {
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTag(R.id.goods_label_tv, ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize());
            }
            if(goodsInfoAppVo.getCornerTag().length()<=2){
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.dip_26));
            } else {
                ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTag(R.id.goods_label_tv));
            }
        }
        //标签
        holder.setVisible(R.id.tag_fl, View.INVISIBLE);
        // The tag row is rebuilt each bind from getTagList, with margins set after each tag is
        // added to the flow layout.
        if (goodsInfoAppVo.getTagList() != null && goodsInfoAppVo.getTagList().size() > 0) {
            holder.setVisible(R.id.tag_fl, true);
            FlowLayout tag_fl = holder.getView(R.id.tag_fl);
            tag_fl.removeAllViews();
            for (TagsVO vo : goodsInfoAppVo.getTagList()) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.goods_tag_item, null);
                tv.setText(vo.getTagName());
                tag_fl.addView(tv);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
                lp.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
                lp.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dip_6);
            }
        }

        holder.setVisible(R.id.gsType_tv, false);

        // Same progress formula as initRLGoods: a truncated percent of actVolume over actVolume
        // plus stock, with 0 when both are 0.
        int progress= (int) ((float)goodsInfoAppVo.getActVolume()/(goodsInfoAppVo.getActVolume()+goodsInfoAppVo.getStock())*100);
        holder.setProgress(R.id.progress,progress);
        holder.setText(R.id.tv_yiqiang,"已售："+goodsInfoAppVo.getActVolume()+"件");

        if(goodsInfoAppVo.getStock()<1){
            holder.setText(R.id.tv_yiqiang,""+(goodsInfoAppVo.getActVolume())+"件已全被抢完啦！");
        }

        if(holder.getView(R.id.tv_remind)!=null){
            // Main-page cards never show the reminder, even in layouts that contain it.
            holder.setVisible(R.id.tv_remind,false);
        }

        //判断是否显示销量
        holder.setText(R.id.tv_sales_volume,"");
        // The sales line starts blank and shows monSaleVolume only when it is non-zero. For
        // example, 12 gives the text 12 followed by the sold suffix.
        if(0!=goodsInfoAppVo.getMonSaleVolume()){
            holder.setText(R.id.tv_sales_volume,""+goodsInfoAppVo.getMonSaleVolume()+"件已售");
        }
        // Checked after the monthly count, so a non-null monthSale overwrites the sales text.
        if(goodsInfoAppVo.getMonthSale()!=null){
            holder.setText(R.id.tv_sales_volume,""+goodsInfoAppVo.getMonthSale()+"件已售");
        }

        // As in initRLGoods, isAuth 0 leaves the icon disabled. Other values pass this card's
        // umengPage on to submit.
        if(isAuth==0){
            holder.getView(R.id.iv_shopping_car).setBackgroundResource(R.drawable.icon_un_shoipping_cart);

        }else{
            holder.getView(R.id.iv_shopping_car).setBackgroundResource(R.drawable.icon_shoipping_cart);
            holder.getView(R.id.iv_shopping_car).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit(context, holder, goodsInfoAppVo, uemngPage);
                }
            });
        }


        // The detail intent carries the goods id, sold-out flag, theme id and the caller's
        // umengPage.
        RelativeLayout item_rip = holder.getView(R.id.item_rip);
        item_rip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("goodsId", goodsInfoAppVo.getGoodsId());
                intent.putExtra("isSaleFinish", goodsInfoAppVo.isSaleFinish());
                intent.putExtra("goodsThemeId", goodsInfoAppVo.getThemeId());//商品主题id
                intent.putExtra("umengPage",uemngPage);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Equality is decided by goodsId alone, so two items with the same id but different prices,
     * stock or tags count as equal in contains, remove and indexOf. Anything that is not a
     * GoodsInfoAppVo, including null, is not equal.
     */
    @Override
    public boolean equals(Object o) {
    	// The instanceof test returns false for null and for other types, so the cast below never
    	// fails.
    	if (!(o instanceof GoodsInfoAppVo)) {
    		return false;
    	}
    	GoodsInfoAppVo info = (GoodsInfoAppVo) o;
        return goodsId == (info.getGoodsId());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id the same way Long.hashCode does, so equal goodsIds always hash the
        // same, as equals requires. For example, goodsId 4294967301 has high word 1 and low word
        // 5, so 5 XOR 1 gives 4.
        return (int) (goodsId ^ (goodsId >>> 32));
    }

        /**
         * Fetches goods info, then shop info and the SKU list in parallel, and adds the goods to
         * the cart once all three are in. The same flow as the add-cart button in
         * getGoodsAdapter3. The Activity class used to build GoodsHttp is taken from the class
         * of the context itself.
         */
        public static void submit(final Context context, BaseViewHolder holder, final GoodsInfoAppVo goodsInfoAppVo, String uemngPage) {
        // The instanceof checks below are independent; for these three activity classes at most
        // one can match.
        GoodsHttp goodsHttp = null;
        // The context's own class picks the cast: MainPageActivity, StoreActivity or
        // ThemeDetailActivity.
        if(context instanceof MainPageActivity){
            goodsHttp = new GoodsHttp((MainPageActivity) context);
        }
        if(context instanceof StoreActivity){
            goodsHttp = new GoodsHttp((StoreActivity) context);
        }
        if(context instanceof ThemeDetailActivity){
            goodsHttp = new GoodsHttp((ThemeDetailActivity) context);
        }
        final Map<String, Object> map = new HashMap<>();
        // goodsHttp is reassigned above, so a final copy is needed for the anonymous callbacks to
        // capture it.
        final GoodsHttp finalGoodsHttp = goodsHttp;
        // The goods-detail request runs first because its result supplies the supplier id and
        // goods id for the two follow-up requests.
        goodsHttp.getGoodsInfoVo(
                goodsInfoAppVo.getGoodsId(), "",
                new ReturnCallback(context, "getGoodsInfoVo") {
                    @Override
                    public void onResponse(ReturnVo rv) {
                        final GoodsInfoVo goods = JSON
                                .parseObject(rv.getData(),
                                        GoodsInfoVo.class);
                        map.put("goods", goods);
                        // The shop and SKU requests run concurrently, and each success calls
                        // addCart. Only the response that arrives last finds goods, shop and sku
                        // all present.
                        finalGoodsHttp.getShopInfo(goods.getSupplyId(),
                                new ReturnCallback(context, "getShopInfo") {
                                    @Override
                                    public void onResponse(ReturnVo rv) {
                                        ShopInfoAppVo shop = JSON.parseObject(
                                                rv.getData(),
                                                ShopInfoAppVo.class);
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
                        // The SKU list is requested with the goods id from the fetched details,
                        // not the list item's id.
                        finalGoodsHttp.getSkuList(goods.getGoodsId(), "",
                                new ReturnCallback(context, "getSkuList") {
                                    @Override
                                    public void onResponse(ReturnVo rv) {
                                        GoodsSkuSpecVo goodsSku = JSON.parseObject(
                                                rv.getData(), GoodsSkuSpecVo.class);
                                        // If the SKU result is null, nothing is stored and addCart
                                        // is not called, so the add never completes for this tap.
                                        if (goodsSku != null) {
                                            map.put("sku", goodsSku);

                                            int i = 0;
                                            SkuVo preSaleSku = null;
                                            // Looks for the first SKU carrying a presale object
                                            // whose activityType equals the presale type. A null
                                            // SKU list is treated as empty.
                                            for (SkuVo vo : goodsSku.getSkuList() != null ? goodsSku.getSkuList() : new ArrayList<SkuVo>()) {
                                                Map<String, Object> extendMaps = vo.getExtendMaps();
                                                int acType = -1;
                                                ActivityPresaleVO apVo = null;
                                                if (extendMaps != null) {
                                                    // Unboxed as an Integer; activityType must hold one
                                                    // whenever extendMaps exists.
                                                    acType = (int) extendMaps.get("activityType");
                                                    if (extendMaps.get("activityPresale") != null) {
                                                        apVo = JSON.parseObject(extendMaps.get("activityPresale")
                                                                .toString(), ActivityPresaleVO.class);
                                                    }
                                                }
                                                if (apVo != null
                                                        && i == 0
                                                        && (acType == ActivityTypeEnum.ACTIVITY_TYPE_PRESALE
                                                        .getType().intValue())) {
                                                    preSaleSku = vo;
                                                    break;
                                                }
                                            }
                                            // A null entry still counts as stored. addCart then
                                            // chooses GoodsSkuActivity1 over the presale
                                            // GoodsSkuActivity.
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
                        // A goods-detail failure dismisses the indicator and sends no follow-up
                        // requests.
                        super.onError(call, e);
                        ((BaseActivity) context).dismissLoading();
                        if ("Canceled".equals(e.getMessage())) {

                        } else if ("Socket closed".equals(e.getMessage())) {
                        } else {
                        }
                    }

                    // Runs after both the shop and the SKU responses. It dismisses loading, then
                    // proceeds only when goods, shop and sku are all non-null in the map.
                    public void addCart() {
                        ((BaseActivity) context).dismissLoading();
                        if (map.get("goods") != null
                                && map.get("shop") != null
                                && map.get("sku") != null) {
                            GoodsInfoVo goods = (GoodsInfoVo) map
                                    .get("goods");
                            GoodsSkuSpecVo goodsSku = (GoodsSkuSpecVo) map
                                    .get("sku");
                            ShopInfoAppVo shop = (ShopInfoAppVo) map
                                    .get("shop");
                            // Stock is rechecked from the fetched goods record, not from the list
                            // item that was tapped.
                            if (goods.getStock() < 1) {
                                MyToast.showToast(context, "库存不足");
                            } else {
                                //商品有多规格时 跳转
                                if (((goodsSku != null
                                        && goodsSku
                                        .getSkuList() != null
                                        && goodsSku
                                        .getSkuList()
                                        .size() > 0 && !""
                                        .equals(goodsSku
                                                .getSkuList()
                                                .get(0)
                                                .getSkuProperty())))
                                        || "1".equals(((BaseActivity) context).getIntent().getStringExtra("sysType"))) {
                                    // Opens SKU selection when the first SKU has a property other
                                    // than the empty string, or when the hosting activity received
                                    // sysType "1". A stored presale SKU switches the target to
                                    // GoodsSkuActivity.
                                    Intent intent = new Intent(context, GoodsSkuActivity1.class);
                                    if (map.get("preSaleSku") != null) {
                                        intent = new Intent(context, GoodsSkuActivity.class);      //预售跳到新的加购界面
                                    }
                                    intent.putExtra("goods", goods);
                                    intent.putExtra("goodsSku", goodsSku);
                                    intent.putExtra("shop", shop);
                                    intent.putExtra("isBuyNow", false);
                                    context.startActivity(intent);
                                } else {
                                    CartStore cartStore = new CartStore();
                                    cartStore.setStoreName(shop.getSupplyName());
                                    cartStore.setSupplyId(shop.getSupplyId());
                                    // The single-store entry records the original supplier id as
                                    // both key (in string form) and value.
                                    cartStore.getOriginalSupplyId().put("" + goods.getOriginalSupplyId(), goods.getOriginalSupplyId());
                                    CartGoods sg = new CartGoods();
                                    sg.setGoodsId("" + goods.getGoodsId());
                                    sg.setGoodsName(goods.getGoodsName());
                                    sg.setOriginalSupplyId(goods.getOriginalSupplyId());
                                    sg.setAgentSellerId(goods.getSupplyId());
                                    sg.setMaxBuyNum(goods.getLimitCounts());
                                    if (goods.getGoodsImgUrlArr() != null
                                            && goods.getGoodsImgUrlArr().size() > 0) {
                                        sg.setGoodsImg(goods.getGoodsImgUrlArr()
                                                .get(0));
                                    }
                                    // The activity price, when present, becomes the item's sale
                                    // price with the plain sale price as market and original
                                    // price. Otherwise only the sale price is set.
                                    String price1 = "";
                                    String price = "";
                                    if (TextUtils.isEmpty(goods.getActPrice())) {
                                        price = goods.getSalePrice();
                                    } else {
                                        price = goods.getActPrice();
                                        price1 = goods.getSalePrice();
                                    }
                                    sg.setMaxCount(goods.getStock());
                                    sg.setMarketPrice(price1);
                                    sg.setOriginalPrice(price1);
                                    sg.setSalePrice(price);
                                    sg.setQuantity(1);
                                    sg.setSku_property_name("");
                                    // skuid "0" and the goods-level caps remain only when the SKU
                                    // list is empty; otherwise the first SKU's id, limit, stock
                                    // and extendMaps replace them.
                                    sg.setSkuid("0");
                                    sg.setReBateRate(goods.getReBateRate());
                                    //单规格时，存在sku规格值
                                    if (goodsSku != null
                                            && goodsSku.getSkuList() != null
                                            && goodsSku.getSkuList().size() > 0) {
                                        // A first SKU without an id ends the add with a log line
                                        // and a data-error toast.
                                        if (goodsSku.getSkuList().get(0).getSkuId() == null) {
                                            KLog.e("goodsSku", "SkuId==null");
                                            MyToast.showToast(context, "商品数据异常");
                                            return;
                                        }
                                        sg.setSkuid("" + goodsSku.getSkuList().get(0).getSkuId());
                                        sg.setMaxBuyNum(goodsSku.getSkuList().get(0).getLimitCounts());
                                        sg.setMaxCount(goodsSku.getSkuList().get(0).getStock());
                                        sg.setExtendMaps(goodsSku.getSkuList().get(0).getExtendMaps());
                                    }

                                    String unit = "件";
                                    if(!TextUtils.isEmpty(goods.getUnitName())){
                                        unit=goods.getUnitName();
                                    }
                                    // Cart quantity already held plus 1 is checked first against a
                                    // positive purchase limit, then against the stock cap. For
                                    // example, limit 3 with 3 held gives 4 > 3, so the limit toast
                                    // shows with the unit name, which defaults to 件.
                                    if(sg.getMaxBuyNum()>0&&Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxBuyNum()){//购买数大于限购数
                                        MyToast.showToast(context, "每人限购" + sg.getMaxBuyNum()+unit);
                                        return;
                                    }else if (Const.getInstance().getSameGoodsCount((Activity) context, sg) + sg.getQuantity() > sg.getMaxCount()) {//购买的数量超出商品库存
                                        MyToast.showToast(context, "数量超出商品库存");
                                        return;
                                    }
                                    // Once both checks pass, the item is marked checked, wrapped
                                    // in its store and added through Const, and the cart count
                                    // rises by exactly 1.
                                    sg.setChecked(true);
                                    cartStore.getGoods().add(sg);
                                    Const.getInstance().addCartStore(
                                            (Activity) context, cartStore);
                                    Const.getInstance().addGoodsNum(
                                            (Activity) context, 1);
                                }
                            }
                        }
                    }
                });
    }
}
