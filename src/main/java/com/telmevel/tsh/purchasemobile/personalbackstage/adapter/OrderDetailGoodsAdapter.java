/*
 * Shows a list of AppOrderVo orders, one row per order, using the adapter_order_detail_item
 * layout. Each row shows the package name and a status label. The label comes from the numeric
 * order status, but presale data on the first goods item can replace it. A row may also show a
 * logistics button, and it holds a nested MyListView of the order's goods. The inner
 * DetailPicAdapter fills that nested list and works out each line total as sales price times
 * quantity. Tapping the row or any of its goods opens OrderDetailsActivity for that order's id.
 * Both levels reuse recycled views through holder objects stored in the view tag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.view.MyListView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.ShouHuoDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderGoodsVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderPresaleVo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrderDetailGoodsAdapter extends BaseAdapter {
	private ShouHuoDiaglog dialog;
	/**
	 * The constructor replaces this empty list with the caller's list, which may be null, so
	 * getCount and getItem check for null.
	 */
	private List<AppOrderVo> mData= new ArrayList<AppOrderVo>() ;
	private Context mContext;
	
	HashSet<Integer> newOrdreType = new HashSet<Integer>(); 

	int count=0;

	/**
	 * Keeps the caller's list and set by reference, not copies, so changes the caller makes show
	 * up after notifyDataSetChanged.
	 */
	public OrderDetailGoodsAdapter(Context context, List<AppOrderVo> data,HashSet<Integer> hashList) {
		this.mContext = context;
		this.mData = data;
		this.newOrdreType=hashList;
		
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
		HoldView holdView = null;
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.adapter_order_detail_item, null);
			holdView = new HoldView();

			holdView.tv_order_detail_package = (TextView) convertView
					.findViewById(R.id.tv_order_detail_package);
			holdView.tv_order_detail_status = (TextView) convertView
					.findViewById(R.id.tv_order_detail_goods_status);
			holdView.ll_order_detail_one = (LinearLayout) convertView
					.findViewById(R.id.ll_order_detail_one);
			holdView.ll_order_detail_two = (LinearLayout) convertView
					.findViewById(R.id.ll_order_detail_two);
			holdView.ll_order_detail_three = (LinearLayout) convertView
					.findViewById(R.id.ll_order_detail_three);
			holdView.iv_good_iamge_one = (ImageView) convertView
					.findViewById(R.id.iv_good_iamge_one);
			holdView.iv_good_iamge_two = (ImageView) convertView
					.findViewById(R.id.iv_good_iamge_two);
			holdView.iv_good_iamge_three = (ImageView) convertView
					.findViewById(R.id.iv_good_iamge_three);
			holdView.tv_show_more = (TextView) convertView
					.findViewById(R.id.tv_show_more);
			holdView.tv_order_detail_good_sum = (TextView) convertView
					.findViewById(R.id.tv_order_detail_good_sum);
			holdView.tv_order_detail_first = (TextView) convertView
					.findViewById(R.id.tv_order_detail_first);
			holdView.tv_order_detail_second = (TextView) convertView
					.findViewById(R.id.tv_order_detail_second);
			holdView.lv_detail_pic_listview = (MyListView) convertView.findViewById(R.id.orders_details_pic_listview);
			
			// Stores the holder in the row's tag so the else branch can get the cached child views
			// back without calling findViewById again.
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		holdView.tv_order_detail_package.setText(mData.get(position).getPackageName());
		
		// The comparisons below unbox this Integer, so an order with a null status throws a
		// NullPointerException here.
		Integer status = mData.get(position).getStatus();
		final AppOrderVo vo = mData.get(position);
		// Maps statuses 1 to 7 to fixed labels. Any other value leaves the text as it was, so a
		// recycled row keeps the label from the previous order it showed.
		if (1 == status) {
			holdView.tv_order_detail_status.setText("待付款");
		} else if (2 == status) {
			holdView.tv_order_detail_status.setText("支付中");
		} else if (3 == status) {
			holdView.tv_order_detail_status.setText("待发货");
		} else if (4 == status) {
			holdView.tv_order_detail_status.setText("部分发货");
		} else if (5 == status) {
			holdView.tv_order_detail_status.setText("待收货");
		} else if (6 == status) {
			holdView.tv_order_detail_status.setText("交易完成");
		} else if (7 == status) {
			holdView.tv_order_detail_status.setText("交易关闭");
		}

		List<AppOrderGoodsVo> goodsList = vo.getAppOrderGoodsList();
		// Presale data is read only from the first goods item. A null or empty goods list gives
		// null, and then the status override below is skipped.
		OrderPresaleVo orderPresale = (goodsList != null && !goodsList.isEmpty()) ? goodsList.get(0).getOrderPresale() : null;
		
		// presale orders show the presale status instead of the order status
		if ((1 == status || 2 == status || 7 == status) && orderPresale != null) {
			// Only statuses 1, 2 and 7 are overridden. Presale types 1 and 2 show the presale
			// status name as it is. Types 3 and 4 add the target, so a name N with target 100
			// shows as N followed by "-目标100". Any other type keeps the order status label.
			if (orderPresale.getPresaleType() == 1 || orderPresale.getPresaleType() == 2) {
					holdView.tv_order_detail_status.setText(orderPresale.getPresaleStatusName());
			}else if (orderPresale.getPresaleType() == 3 || orderPresale.getPresaleType() == 4) {
					holdView.tv_order_detail_status.setText(orderPresale.getPresaleStatusName() + "-目标" + orderPresale.getPresaleTarget());
			}
			
		}
		// The logistics button depends on the global BaseApplication.orderTypeStatus, not on this
		// order. It is shown for any value except 1.
		if (BaseApplication.orderTypeStatus != 1) {
			holdView.tv_order_detail_first.setVisibility(View.VISIBLE);
			holdView.tv_order_detail_first.setText("查询物流");
			holdView.tv_order_detail_first
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The listener reads mData when it is clicked, using the captured
							// position, and sends the order number and status as strings.
							PagerEnter.gotoLogisticsDetailsActivity(mContext,
									String.valueOf(mData.get(position).getOrderNo()),
									String.valueOf(mData.get(position).getStatus()));
						}
					});

		} else {
			holdView.tv_order_detail_first.setVisibility(View.GONE);
		}
		// A new DetailPicAdapter is made on every bind, so a recycled row always shows the goods
		// of its current order.
		holdView.lv_detail_pic_listview.setAdapter(new DetailPicAdapter(mData.get(position).getAppOrderGoodsList()));
		// Tapping any goods item opens the same detail screen as tapping the row. The inner item
		// position is ignored and the outer order position is used.
		holdView.lv_detail_pic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int _position, long id) {
				Intent intent = new Intent(mContext,
						OrderDetailsActivity.class);
				intent.putExtra("orderid",
						mData.get(position).getOrderId());
				mContext.startActivity(intent);
				
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						OrderDetailsActivity.class);
				intent.putExtra("orderid",
						mData.get(position).getOrderId());
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * Fills the nested goods list of a single order from its AppOrderGoodsVo list, using the
	 * adapter_order_detail_item2 layout.
	 */
	private class DetailPicAdapter extends BaseAdapter{
		private final List<AppOrderGoodsVo> mDatas;

		public DetailPicAdapter(List<AppOrderGoodsVo> appOrderGoodsList) {
			mDatas = appOrderGoodsList;
		}

		@Override
		public int getCount() {
			return mDatas != null ? mDatas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mDatas != null ? mDatas.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holdView = null;
			if (convertView == null) {
				convertView = View.inflate(mContext,
						R.layout.adapter_order_detail_item2, null);
				holdView = new ViewHolder();

				holdView.title = (TextView) convertView.findViewById(R.id.tv_good_title);
				holdView.secondTitle = (TextView) convertView.findViewById(R.id.tv_good_title_second);
				holdView.other = (TextView) convertView.findViewById(R.id.tv_good_title_other);
				holdView.price = (TextView) convertView.findViewById(R.id.tv_good_price);
				holdView.number = (TextView) convertView.findViewById(R.id.tv_good_number);
				holdView.goodImage = (ImageView) convertView.findViewById(R.id.iv_good_iamge);
				
				convertView.setTag(holdView);
			} else {
				holdView = (ViewHolder) convertView.getTag();
			}
			
			AppOrderGoodsVo goodVo = mDatas.get(position);

			holdView.title.setText(goodVo.getGoodsName());
			holdView.secondTitle.setText(goodVo.getSubTitle());
			holdView.other.setText(goodVo.getSkuMsg());
			// Line total is sales price times goods number, computed in BigDecimal and then turned
			// into a double. For example, 12.50 × 3 gives 37.5, which is shown as ￥37.50.
			double price = goodVo.getSalesPrice().multiply(new BigDecimal(goodVo.getGoodsNumber())).doubleValue();
			// The "0.00" pattern always prints two decimal places and at least one integer digit.
			DecimalFormat df = new DecimalFormat("0.00");

			System.out.println(df.format(price));

			holdView.price.setText("￥"+df.format(price));
			// The quantity is shown after a multiplication sign, for example ×3.
			holdView.number.setText("×"+goodVo.getGoodsNumber());
			ImageLoaderUtil.displayImage(goodVo.getGoodsImg(),
					holdView.goodImage);
			return convertView;
		}
		
	}
	private class HoldView {
		LinearLayout ll_order_detail_one, ll_order_detail_two,
				ll_order_detail_three;
		MyListView lv_detail_pic_listview;

		ImageView iv_good_iamge_one, iv_good_iamge_two, iv_good_iamge_three;

		TextView tv_order_detail_package,
				tv_order_detail_status, tv_show_more,
				tv_order_detail_good_sum,
				tv_order_detail_first;

		public TextView tv_order_detail_second;
	}
	private class ViewHolder {
		ImageView goodImage;
		TextView title,secondTitle,other,price,number;
	}
	

}
