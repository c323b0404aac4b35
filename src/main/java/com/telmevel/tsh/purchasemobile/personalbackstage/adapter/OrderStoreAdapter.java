/*
 * Shows one row per store sub-order (SubOrderVOList) using the adapter_order_store_item layout.
 * Each row shows the store name and a coupon section, and fills a nested ListView with that
 * store's cart goods through a new OrderGoodsAdapter. The hasOrder flag is fixed at construction
 * and hides the coupon section for every row when it is true. Child views are cached per inflated
 * row in a ViewHolder kept in the view tag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SubOrderVOList;

import java.util.List;

public class OrderStoreAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater inflater;
	private List<SubOrderVOList> mList;
	/**
	 * When true, the coupon section is hidden no matter how many coupons a store has.
	 */
	private boolean hasOrder=false;

	public OrderStoreAdapter(Context ctx, List<SubOrderVOList> mList,boolean hasOrder) {
		super();
		this.ctx = ctx;
		this.mList = mList;
		this.hasOrder=hasOrder;
		this.inflater = LayoutInflater.from(this.ctx);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem and getView are never asked for a position in
		// that case.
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
		//门店名
		private TextView tv_store_name,tv_yhq_count,tv_yhq_money;
		private ListView goods_lv;
		private LinearLayout ll_select_yhq;

		public ViewHolder(View view) {
			tv_store_name = (TextView) view.findViewById(R.id.store_name_tv);
			tv_yhq_count = (TextView) view.findViewById(R.id.tv_yhq_count);
			tv_yhq_money = (TextView) view.findViewById(R.id.tv_yhq_money);
			ll_select_yhq = (LinearLayout) view.findViewById(R.id.ll_select_yhq);
			goods_lv = (ListView) view.findViewById(R.id.goods_lv);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_order_store_item,
					null);
			holde = new ViewHolder(convertView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}
		// Entries are assumed non-null, because getStoreName is called without a check.
		SubOrderVOList store = mList.get(position);
		holde.tv_store_name.setText(store.getStoreName());

		// The coupon row is visible only when the coupon list is non-null, not empty, and hasOrder
		// is false. For example, 3 coupons show "3张可用". The money text is not set here.
		if ((store.getUserCoupons() != null)
				&& (store.getUserCoupons().size() != 0)&&!hasOrder) {
			holde.ll_select_yhq.setVisibility(View.VISIBLE);
			holde.tv_yhq_count.setText(store.getUserCoupons().size() + "张可用");
		}else {
			holde.ll_select_yhq.setVisibility(View.GONE);
		}

		// A new goods adapter is made on each bind, so a recycled row shows the current store's
		// goods.
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(ctx,
				store.getCartGoodsItemVoList());
		holde.goods_lv.setAdapter(adapter);
		return convertView;
	}

}
