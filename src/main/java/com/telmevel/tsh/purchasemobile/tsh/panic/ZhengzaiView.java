/*
 * Shows one category page inside the tab pager: a grid of the theme's goods for one categoryId,
 * loaded page by page. initView inflates the layout, starts loading page 1, and then installs the
 * grid adapter. For reloads and load-more, the owning fragment sets page and calls
 * getThemeGoodsList with its pull-to-refresh view. The context must be a BaseActivity, because the
 * loading indicator and the HTTP helper come from casting it.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.XGridView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

import okhttp3.Call;

public class ZhengzaiView extends BaseView {
    private XGridView xGridView;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    /**
     * Public so the fragment can reset it to 1 or advance it before calling getThemeGoodsList; 1
     * replaces the goods, higher values append.
     */
    public int page = 1;
    private int themeId;
    private int categoryId;

    /**
     * Both ids are stored and sent with every goods request.
     */
    public ZhengzaiView(int themeId, int categoryId, Context context) {
        super(context);
        this.themeId = themeId;
        this.categoryId = categoryId;
    }

    @Override
    public void initView() {
        // Inflated with no parent; the fragment's pager adapter hands this view out as the page.
        mainView = inflater.inflate(R.layout.theme_category_view, null);
        xGridView = (XGridView) mainView.findViewById(R.id.xgridview_category);
        // The first page is requested before the adapter below is created; onResponse reads the
        // adapter field only when the callback runs. A null refresh means there is no spinner to
        // finish.
        getThemeGoodsList(null);

        adapter = new CommonAdapter<GoodsInfoAppVo>(context, new ArrayList<GoodsInfoAppVo>(), R.layout.zhengzai_gridview_item) {
            @Override
            public void convert(ViewHolder holder, final GoodsInfoAppVo goodsVO) {
                String price1 = "";
                String price = "";
                TextView tv_liji = (TextView) holder.getView(R.id.tv_liji);
                // Same price rule as the fragment's grid: an activity price is shown with the sale
                // price struck through, otherwise the sale price stands alone.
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
                    holder.setVisible(R.id.iv_sale_finish, false);
                    ImageView img = (ImageView) holder.getView(R.id.goods_Img);
                    img.setColorFilter(null);
                }

                //条目点击进入商品详情
                holder.getView(R.id.ripple_rv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());//是否卖光
                        context.startActivity(intent);
                    }
                });



                // The sold count here is the monthly sale volume, and the row stays visible even
                // at 0.
                holder.setText(R.id.tv_yishou, goodsVO.getMonSaleVolume() + "件");
                holder.setText(R.id.tv_shengyu, goodsVO.getStock() + "件");

                tv_liji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsVO.getGoodsId());
                        intent.putExtra("isSaleFinish", goodsVO.isSaleFinish());//是否卖光
                        context.startActivity(intent);
                    }
                });
            }
        };

        xGridView.setAdapter(adapter);
    }

    /**
     * refresh is null for the first load from initView; when it is given, its spinner is ended on
     * both success and error.
     */
    public void getThemeGoodsList(final PullToRefreshScrollView refresh) {
        ((BaseActivity) context).showLoading();
        new ThemeHttp((BaseActivity) context).getThemeGoodsList1(page, themeId, categoryId, new ReturnCallback(context, "getThemeGoodsList") {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the fragment, every error dismisses the loading indicator, cancellation
                // included.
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
                // The data string is parsed as a JSON array of GoodsInfoAppVo and added after
                // whatever the adapter still holds.
                adapter.addAllDatas(JSON.parseArray(rv.getData(), GoodsInfoAppVo.class));
            }
        });
    }
}
