/*
 * Shows one row per SubOrderVOList in the adapter_order_transaction_details_item layout. Each row
 * has a title from getShowName, a coupon section, and a nested MyListView of goods filled by a new
 * OrderGoodsAdapter on each bind. Coupons are shown only when the store has some and the hasOrder
 * flag from construction is false. Child views are looked up once per inflated view and reused
 * through a ViewHolder in the tag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SubOrderVOList;

import java.util.List;

public class OrderTransactionDetailsAdapter extends BaseAdapter {
	private Context mContext;
	private List<SubOrderVOList> mList;
	/**
	 * Set once in the constructor. When true, it hides the coupon section in every row.
	 */
	private boolean hasOrder = false;

	public OrderTransactionDetailsAdapter(Context ctx, List<SubOrderVOList> mList, boolean hasOrder) {
		super();
		mContext = ctx;
		this.mList = mList;
		this.hasOrder = hasOrder;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, which keeps getItem and getView from being called on it.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		// 门店名
		private TextView tv_store_name, tv_yhq_count, tv_yhq_money;
		private MyListView goods_lv;
		private LinearLayout ll_select_yhq;

		/**
		 * Finds the same view ids as OrderStoreAdapter, but the goods list here is cast to
		 * MyListView, so the layout must declare goods_lv as that type.
		 */
		public ViewHolder(View view) {
			tv_store_name = (TextView) view.findViewById(R.id.store_name_tv);
			tv_yhq_count = (TextView) view.findViewById(R.id.tv_yhq_count);
			tv_yhq_money = (TextView) view.findViewById(R.id.tv_yhq_money);
			ll_select_yhq = (LinearLayout) view.findViewById(R.id.ll_select_yhq);
			goods_lv = (MyListView) view.findViewById(R.id.goods_lv);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		if (convertView == null) {
			convertView = View.inflate(mContext,R.layout.adapter_order_transaction_details_item, null);
			holde = new ViewHolder(convertView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}
		SubOrderVOList store = mList.get(position);
		holde.tv_store_name.setText(store.getShowName());

		// The coupon section shows when coupons exist and hasOrder is false. For example, 2
		// coupons show "2张可用". Otherwise it is set to GONE, which clears any state left by a
		// recycled row.
		if ((store.getUserCoupons() != null) && (store.getUserCoupons().size() != 0) && !hasOrder) {
			holde.ll_select_yhq.setVisibility(View.VISIBLE);
			holde.tv_yhq_count.setText(store.getUserCoupons().size() + "张可用");
		} else {
			holde.ll_select_yhq.setVisibility(View.GONE);
		}

		// A fresh adapter per bind keeps a recycled row from showing an earlier store's goods.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(mContext,store.getCartGoodsItemVoList());
		holde.goods_lv.setAdapter(adapter);
		return convertView;
	}

}
