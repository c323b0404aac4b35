/*
 * Binds a list of SupplierVo rows into RecyclerView items. Each item shows the supplier name,
 * goods totals, monthly sales and a favorite icon, and has taps that open the supplier's store or
 * a coupon dialog. On every bind it also requests that supplier's main goods through ShopInfoHttp.
 * When the reply arrives, it fills the row's nested horizontal list with a GalleryAdapter whose
 * images open GoodsDetailActivity. A tag on the nested list ties each reply to the supplier the
 * row currently shows, so recycled rows drop late replies. Whole-row clicks are forwarded to an
 * optional OnItemClickListener, using the position stored in the item view's tag.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.RoundImageView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.tsh.dialog.SelectYHQDialog;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.CouponVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SupplierVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecycCategorySupplierAdapter extends RecyclerView.Adapter<RecycCategorySupplierAdapter.SupplyListViewHolder> implements View.OnClickListener {
    /**
     * Later cast to Activity for the goods request and to MainPageActivity for the coupon dialog,
     * so the adapter must be built with a context of that type.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference, so later changes to it show up on the next bind;
     * getItemCount treats null as zero rows.
     */
    private List<SupplierVo> mDatas;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setOnItemClickListener is called; onClick checks for null before using it.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public RecycCategorySupplierAdapter(Context c, List<SupplierVo> list) {
        this.mContext = c;
        this.mDatas = list;
        this.mLayoutInflater = LayoutInflater.from(c);
    }


    /**
     * 创建ViewHolder，并把控件绑定到ViewHolder
     */
    @Override
    public SupplyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row view gets this adapter as its click listener, so a tap on the row itself
        // reaches onClick below.
        View view = mLayoutInflater.inflate(R.layout.adapter_all_categero_item, null, false);
        SupplyListViewHolder myViewHolder = new SupplyListViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    /**
     * 填充数据
     */
    @Override
    public void onBindViewHolder(final SupplyListViewHolder holder, final int position) {
        if (holder instanceof SupplyListViewHolder) {

            holder.store_goods_count_tv_one.setText(mDatas.get(position).getSupplierName());
            // The same fixed image URI is shown for every supplier, not an image taken from the
            // row's data.
            ImageLoaderUtil.displayImage("drawable://2130838015", holder.new_store_img_riv);
            // Html.fromHtml lets the total be coloured inside the label; a total of 35 renders as
            // "全部商品: 35" with only 35 in #eb6100.
            holder.store_sales_tv_one.setText(Html.fromHtml("全部商品:&nbsp"
                    + "<font color='#eb6100'>"
                    + mDatas.get(position).getGoodsTotals() + "</font>"));

            // The listener reads mDatas at the position captured at bind time and sends that
            // supplier id to StoreActivity as a string under "supplyId".
            holder.tv_goto_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent storeIntent = new Intent(mContext,
                            StoreActivity.class);
                    storeIntent.putExtra("supplyId", mDatas.get(position).getSupplierId() + "");
                    storeIntent.putExtra("umengPage", "商品详情-供应商");
                    mContext.startActivity(storeIntent);
                }
            });

            // Held in a final local so the coupon listener below can reach it.
            final SupplierVo shopInfoVo = mDatas.get(position);
            // Only the values 1 and 0 set the icon; any other value leaves whatever image the
            // recycled view showed last.
            if (shopInfoVo.getIsFavorite() == 1) {
                Drawable res = mContext.getResources().getDrawable(R.drawable.goodscollected);
                res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
                holder.iv_supplier_collect.setImageResource(R.drawable.goodscollected);
            } else if (shopInfoVo.getIsFavorite() == 0) {
                Drawable res = mContext.getResources().getDrawable(R.drawable.goodscollect);
                res.setBounds(0, 0, res.getMinimumWidth(), res.getMinimumHeight());
                holder.iv_supplier_collect.setImageResource(R.drawable.goodscollect);
            }

            holder.tv_supplier_neak_coupons.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is given an empty list, the fixed value 3 and the supplier id as
                    // a string.
                    List<CouponVo> dataList = new ArrayList<CouponVo>();
                    SelectYHQDialog dialog = new SelectYHQDialog((MainPageActivity) (mContext), mContext, 3,
                            shopInfoVo.getSupplierId() + "", dataList);
                    dialog.show();
                }
            });

            holder.tv_supplier_goods_total.setText("商品总数: " + shopInfoVo.getGoodsTotals());
            holder.tv_supplier_monthly_sales.setText("月销量: " + shopInfoVo.getMonthlySales());
            // Starts a network request on every bind, including each time a recycled row is
            // rebound.
            getMainGoodsPageList(holder, shopInfoVo.getSupplierId() + "");
        }
        holder.itemView.setTag(position);
    }

    private void getMainGoodsPageList(final SupplyListViewHolder holder, final String supplyId) {
        // The nested list is tagged with the supplier id before the request, so the callback can
        // check that the row still shows this supplier.
        holder.my_recycler_list.setTag(supplyId);
        new ShopInfoHttp((Activity) (mContext)).getSupplierMainGoodsList(supplyId, new ReturnCallback(mContext, "getSupplierGoodsList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // If the holder was rebound to another supplier while the request was waiting, the
                // tag differs and the reply is dropped; a reply for "7" is ignored once the tag
                // reads "9".
                if (!supplyId.equals(holder.my_recycler_list.getTag())) {
                    return;
                }
                // The reply's data is parsed as a JSON array of goods. Each accepted reply
                // replaces the nested list's layout manager and adapter with new horizontal ones.
                List<GoodsInfoAppVo> list = JSON.parseArray(rv.getData(),
                        GoodsInfoAppVo.class);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.my_recycler_list.setLayoutManager(linearLayoutManager);
                holder.my_recycler_list.setAdapter(new GalleryAdapter(mContext, list));
            }

            @Override
            public void onError(Call call, Exception e) {
                // Errors whose message is exactly "Canceled" or "Socket closed" are silenced; all
                // others go to ReturnCallback's own handling.
                if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                } else {
                    super.onError(call, e);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions rather than suppliers, so an id belongs to a slot, not to a row's
        // data.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public static class SupplyListViewHolder extends RecyclerView.ViewHolder {
        TextView store_goods_count_tv_one;
        TextView store_sales_tv_one;
        RelativeLayout tv_goto_shop;
        RoundImageView new_store_img_riv;
        TextView tv_supplier_hot_tag;
        ImageView tv_supplier_neak_coupons;
        ImageView iv_supplier_collect;
        TextView tv_supplier_monthly_sales;
        TextView tv_supplier_goods_total;
        MyRecyclerView my_recycler_list;


        /**
         * Each child view is looked up once per holder, so binds reuse the stored references
         * instead of searching the layout again.
         */
        public SupplyListViewHolder(View itemView) {
            super(itemView);
            store_goods_count_tv_one = (TextView) itemView.findViewById(R.id.store_goods_count_tv_name);
            store_sales_tv_one = (TextView) itemView.findViewById(R.id.store_sales_tv_sum);
            tv_goto_shop = (RelativeLayout) itemView.findViewById(R.id.rl_enter);
            new_store_img_riv = (RoundImageView) itemView.findViewById(R.id.new_store_img_riv);
            my_recycler_list = (MyRecyclerView) itemView.findViewById(R.id.rv_supplier_list);
            tv_supplier_neak_coupons = (ImageView) itemView.findViewById(R.id.tv_supplier_neak_coupons);
            iv_supplier_collect = (ImageView) itemView.findViewById(R.id.iv_supplier_collect);
            tv_supplier_monthly_sales = (TextView) itemView.findViewById(R.id.tv_supplier_monthly_sales);
            tv_supplier_goods_total = (TextView) itemView.findViewById(R.id.tv_supplier_goods_total);
        }
    }

    /**
     * A non-static inner class, so its click handler can use the outer adapter's mContext to start
     * activities.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<GoodsInfoAppVo> mDatas;

        /**
         * The list must be non-null, because getItemCount calls size() on it directly.
         */
        public GalleryAdapter(Context context, List<GoodsInfoAppVo> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_surpplier_pic_item;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_surpplier_pic_item = (ImageView) itemView.findViewById(R.id.id_gallery_item_image);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        /**
         * 创建ViewHolder，并把控件绑定到ViewHolder
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int potison) {
            // Inflated against the parent with attachToRoot false, so the item gets layout params
            // from the parent's type while RecyclerView does the attaching.
            View view = mInflater.inflate(R.layout.supplier_goods_recycler_item_picture, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * 填充数据
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int potison) {
            if (holder instanceof ViewHolder) {
                // Loads each goods image from its own URL; a tap opens GoodsDetailActivity with
                // that item's goodsId and its sale-finished flag.
                ImageLoaderUtil.displayImage(mDatas.get(potison).getGoodsImgUrl(), holder.iv_surpplier_pic_item);
                holder.iv_surpplier_pic_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", mDatas.get(potison).getGoodsId());
                        intent.putExtra("isSaleFinish", mDatas.get(potison).isSaleFinish());
                        intent.putExtra("umengPage", "供应商-商品");
                        mContext.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * item的点击事件
     */
    @Override
    public void onClick(View v) {
        // The position comes from the Integer tag set at the end of onBindViewHolder; clicks are
        // reported only while a listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 对外暴露的点击回调接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the position tagged on it at bind time.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 对外暴露的点击回调接口绑定方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns row-click reporting off.
        this.mOnItemClickListener = onItemClickListener;
    }
}
