/*
 * getView inflates the row layout only when no recycled convertView is given, and keeps the found
 * child views in a ViewHolder stored as the row's tag. Each call then sets every field, so a
 * recycled row never keeps a previous item's data. The list is held as given, not copied, so
 * changes to it show after notifyDataSetChanged.
 */
package com.telmevel.cashierlibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.vo.CartGoodsItemVo;
import com.telmevel.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * The goods lines of one store sub-order on the order confirmation screen: picture, name,
 * specification, unit price and quantity. Null entries show as empty rows.
 */
public class OrderGoodsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CartGoodsItemVo> mList;

	public OrderGoodsAdapter(Context ctx, List<CartGoodsItemVo> mList) {
		this.mList = mList;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id changes when rows move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_confirm_order_goods_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Only the inflate branch sets the tag, so this cast holds for rows this adapter made.
			holder = (ViewHolder) convertView.getTag();
		}
		CartGoodsItemVo goods = mList.get(position);
		if (goods == null) {
			// Every field is cleared, the picture included, because the row may be recycled from a
			// filled one.
			holder.tv_goods_name.setText("");
			holder.tv_sku_msg.setText("");
			holder.tv_price.setText("");
			holder.tv_num.setText("");
			holder.iv_goods.setImageDrawable(null);
			return convertView;
		}
		holder.tv_goods_name.setText(goods.getGoodsName());
		holder.tv_sku_msg.setText(goods.getSkuMsg());
		// For example, a salesPriceStr of "12.50" and a number of 3 show "￥12.50" and "x3". The
		// price text is shown as given, without formatting.
		holder.tv_price.setText("￥" + goods.getSalesPriceStr());
		holder.tv_num.setText("x" + goods.getNumber());
		String img = goods.getGoodsImg();
		// An empty or null image address is passed as null, rather than the size suffix on its
		// own.
		ImageLoaderUtil.displayImage(TextUtils.isEmpty(img) ? null : img + ImageLoaderUtil.SIZE200, holder.iv_goods);
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_goods;
		private TextView tv_goods_name;
		private TextView tv_sku_msg;
		private TextView tv_price;
		private TextView tv_num;

		public ViewHolder(View view) {
			iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
			tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_sku_msg = (TextView) view.findViewById(R.id.tv_sku_msg);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_num = (TextView) view.findViewById(R.id.tv_num);
		}
	}
}
