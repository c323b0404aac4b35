/*
 * Shows a list of CartGoodsItemVoList goods in rows of the adapter_order_goods_item layout. Each
 * row shows the image, a shortened name, the SKU text, the price both as a whole number and with a
 * currency sign, and the quantity. Each inflated view gets one ViewHolder, built in its
 * constructor and kept in the view tag for reuse. OrderStoreAdapter and
 * OrderTransactionDetailsAdapter both use it for their nested goods lists.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CartGoodsItemVoList;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater inflater;
	private List<CartGoodsItemVoList> mList;

	public OrderGoodsAdapter(Context ctx, List<CartGoodsItemVoList> mList) {
		super();
		this.ctx = ctx;
		this.mList = mList;
		this.inflater = LayoutInflater.from(this.ctx);
	}

	@Override
	public int getCount() {
		// A null list is treated as empty. getItem and getView still read the list directly.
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
		private ImageView img;
		private TextView tv_name, tv_goods_sku, tv_jf, tv_price, tv_count;

		/**
		 * Looks up all child views once, when a row view is first inflated.
		 */
		public ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.iv_goods_img);
			tv_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_goods_sku = (TextView) view.findViewById(R.id.tv_goods_sku);
			tv_jf = (TextView) view.findViewById(R.id.tv_jf);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_count = (TextView) view.findViewById(R.id.tv_count);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_order_goods_item,
					null);
			holde = new ViewHolder(convertView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}
		CartGoodsItemVoList goods = mList.get(position);
		// A null entry skips binding, so a recycled view keeps whatever the previous item put into
		// it.
		if (goods != null) {
			String name = goods.getGoodsName();
			// Names longer than 40 characters are cut to their first 38 plus six dots. For
			// example, a 45-character name becomes 44 characters. A name of exactly 40 stays
			// whole.
			if (name.length() > 40) {
				name = name.substring(0, 38) + "......";
			}
			holde.tv_name.setText(name);
			holde.tv_goods_sku.setText(goods.getSkuMsg());
			// The cast to int drops the fraction, so a price of 19.9 shows as 19 here while the
			// next line shows ￥19.9.
			holde.tv_jf.setText("" + (int)goods.getSalesPrice());
			holde.tv_price.setText("￥" + goods.getSalesPrice());
			holde.tv_count.setText("x" + goods.getNumber());
			ImageLoaderUtil.displayImage(goods.getGoodsImg(), holde.img);
		}
		return convertView;
	}

}
