/*
 * Binds each supplier group of an order to a row with the shop name, a tap target that opens that
 * seller's store, and a nested goods list. For each bind, getView collects the distinct statuses
 * of the group's orders. It hands them, with the order list, to a new OrderDetailGoodsAdapter.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppSupplierVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<AppSupplierVo> mData = new ArrayList<>();
    private String status;
    /**
     * One set instance is reused for every row. It is cleared and refilled on each getView call
     * and passed by reference to each nested adapter.
     */
    HashSet<Integer> newOrdreType = new HashSet<Integer>();

    public OrderDetailAdapter(Context ctx, List<AppSupplierVo> list) {
        this.mContext = ctx;
        this.mData = list;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.order_detail_adapter, null);
            holdView = new HoldView();
            holdView.orders_details_goods_listview = (MyListView) convertView.findViewById(R.id.orders_details_goods_listview);
            holdView.tv_order_shop_name = (TextView) convertView.findViewById(R.id.tv_order_shop_name);
            holdView.rl_order_detail_shop = (RelativeLayout) convertView.findViewById(R.id.rl_order_detail_shop);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        holdView.tv_order_shop_name.setText(mData.get(position).getShowName());
        holdView.rl_order_detail_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the seller id when tapped, from the captured position, and passes it as a
                // string with a null third argument.
                PagerEnter.gotoStoreActivity(mContext, String.valueOf(mData.get(position).getSellerId()),null);
            }
        });
        if(newOrdreType !=null){
            newOrdreType.clear();
        }
        List<AppOrderVo> appOrderList = mData.get(position).getAppOrderList();
        // Duplicates collapse, so for example order statuses [3, 5, 5] give the set {3, 5}.
        for (int i = 0; i < appOrderList.size(); i++) {
            newOrdreType.add(appOrderList.get(i).getStatus());//小订单种类
        }
        // A fresh nested adapter is built on every bind, so a recycled row always shows the
        // current group's orders.
        holdView.orders_details_goods_listview.setAdapter(new OrderDetailGoodsAdapter(mContext, mData.get(position).getAppOrderList(), newOrdreType));

        return convertView;
    }

    public void setStatus(String mStatus) {
        this.status = mStatus;
    }

    private class HoldView {
        MyListView orders_details_goods_listview;
        TextView tv_order_shop_name;
        RelativeLayout rl_order_detail_shop;
    }
}
