/*
 * Shows one category of a theme as a grid of goods loaded page by page from the theme and category
 * ids. initView inflates the layout, requests the first page and binds the grid adapter. The
 * fragment drives later loads by setting the public page field and calling getThemeGoodsList with
 * its refresh view. The context must be a BaseActivity, since the loading indicator and the HTTP
 * helper cast it to that type.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.RotateTextView;
import com.telmevel.common.view.XGridView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

import okhttp3.Call;

public class JijiangView extends BaseView {

    private XGridView xGridView;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    private int themeId;
    private int categoryId;
    /**
     * Set directly by the owning fragment: reset to 1 on pull-down and increased on pull-up before
     * each getThemeGoodsList call.
     */
    public int page = 1;

    public JijiangView(int themeId, int categoryId, Context context) {
        super(context);
        this.themeId = themeId;
        this.categoryId =categoryId;
    }

    @Override
    public void initView() {
        mainView = inflater.inflate(R.layout.theme_category_view, null);
        xGridView = (XGridView) mainView.findViewById(R.id.xgridview_category);
        // The first page is requested with no refresh view, so no refresh completion is signalled
        // for this initial load.
        getThemeGoodsList(null);

        // Item binding matches the fragment's grid of goods still to come.
        adapter = new CommonAdapter<GoodsInfoAppVo>(context, new ArrayList<GoodsInfoAppVo>(), R.layout.goods_item) {

            // Default tag text size, captured from the first tagged item so recycled views can be
            // reset after a two-character tag used dip_16; -1 means not yet captured.
            private float mCornerTagTextSize = -1;

            @Override
            public void convert(ViewHolder holder, final GoodsInfoAppVo goodsVO) {
                String price, price1;
                if (TextUtils.isEmpty(goodsVO.getActPrice())) {
                    price = goodsVO.getSalePrice();
                    price1 = "";
                    holder.setVisible(R.id.goods_price1, false);
                } else {
                    price = goodsVO.getActPrice();
                    price1 = goodsVO.getSalePrice();
                    holder.setVisible(R.id.goods_price1, true);
                }
                holder.setText(R.id.goods_title, goodsVO.getGoodsName());
                holder.setText(R.id.goods_price, price);
                holder.setText(R.id.goods_price1, price1 + "元");
                if (!TextUtils.isEmpty(goodsVO.getTagName())) {
                    holder.setVisible(R.id.goods_label_tv, true);
                    holder.setText(R.id.goods_label_tv, goodsVO.getTagName());
                    ((RotateTextView) holder.getView(R.id.goods_label_tv)).setDegrees(-45);
                    if (mCornerTagTextSize < 0) {
                        mCornerTagTextSize = ((RotateTextView) holder.getView(R.id.goods_label_tv)).getTextSize();
                    }
                    if (goodsVO.getTagName().length() == 2) {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dip_16));
                    } else {
                        ((RotateTextView) holder.getView(R.id.goods_label_tv)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mCornerTagTextSize);
                    }
                } else {
                    holder.setVisible(R.id.goods_label_tv, false);
                }
                ((TextView) holder.getView(R.id.goods_price1)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                holder.setImageByUrl(R.id.goods_Img, goodsVO.getGoodsImgUrl());
                //货品是否卖光
                if (goodsVO.getStock() < 1) {
                    holder.setVisible(R.id.iv_sale_finish, true);
                    goodsVO.setSaleFinish(true);
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ((ImageView) holder.getView(R.id.goods_Img)).setColorFilter(new ColorMatrixColorFilter(cm));
                } else {
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ((ImageView) holder.getView(R.id.goods_Img)).setColorFilter(null);
                }
                ((RelativeLayout) holder.getConvertView()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());
                        intent.putExtra("isJiJiang", true);
                        context.startActivity(intent);
                    }
                });
            }
        };
        xGridView.setAdapter(adapter);
    }

    /**
     * Loads the current page for this theme and category; refresh may be null, and is completed
     * only when given.
     */
    public void getThemeGoodsList(final PullToRefreshScrollView refresh) {
        ((BaseActivity)context).showLoading();
        new ThemeHttp((BaseActivity) context).getThemeGoodsList1(page, themeId, categoryId, new ReturnCallback(context, "getThemeGoodsList") {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the fragment's handler, this one clears the loading indicator on every
                // error, including cancellations.
                super.onError(call, e);
                ((BaseActivity) context).dismissLoading();
                if (refresh != null) {
                    refresh.onRefreshComplete();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                ((BaseActivity) context).dismissLoading();
                if (refresh != null) {
                    refresh.onRefreshComplete();
                }
                // Page 1 replaces the grid's goods; a later page is appended.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAllDatas(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
            }
        });
    }
}
