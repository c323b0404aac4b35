/*
 * Lists coupons for selection, either one store's coupons from a SubOrderVO or platform coupons
 * from an OrderVO, depending on the constructor used. Each row shows the coupon's amount, type,
 * usage limit, scope and validity. Its button is styled "cancel use" when the row's position
 * equals the selected index stored on the owning VO, and "use now" otherwise. The adapter only
 * reads that index. Whoever changes it on the VO must call notifyDataSetChanged to restyle the
 * rows.
 */
package com.telmevel.cashierlibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.vo.CouponVO;
import com.telmevel.cashierlibrary.vo.OrderVO;
import com.telmevel.cashierlibrary.vo.SubOrderVO;

import java.util.ArrayList;

public class StoreYhqAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater inflater;
	private ArrayList<CouponVO> mList;
	private SubOrderVO mSubOrderVO;
	private OrderVO mOrderVO;
	/**
	 * Set only by the constructors. It decides whether mSubOrderVO or mOrderVO supplies the
	 * selected index, and the other field stays null.
	 */
	private int yhqType;// 1 门店优惠券 2支营平台优惠券

	public StoreYhqAdapter(Context ctx, SubOrderVO mSubOrderVO) {
		this.ctx = ctx;
		this.mSubOrderVO = mSubOrderVO;
		// The cast succeeds only if getCouponVOList returns an ArrayList or null. Any other List
		// type throws ClassCastException here.
		mList = (ArrayList<CouponVO>) mSubOrderVO.getCouponVOList();
		inflater = LayoutInflater.from(this.ctx);
		yhqType = 1;
	}

	public StoreYhqAdapter(Context ctx, OrderVO order) {
		this.ctx = ctx;
		this.mOrderVO = order;
		// Same cast rule as the store constructor, applied to the order's coupon list.
		mList = (ArrayList<CouponVO>) mOrderVO.getCouponVOList();
		inflater = LayoutInflater.from(this.ctx);
		yhqType = 2;
	}

	@Override
	public int getCount() {
		// A null coupon list gives zero rows, so getView never indexes into it.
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		if (convertView == null) {
			// The holder is stored in the tag so recycled rows reuse their looked-up views.
			convertView = inflater.inflate(R.layout.ui_yhq_item, null);
			holde = new ViewHolder(convertView);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}
		CouponVO vo = mList.get(position);
		if (vo != null) {
			// intValue drops any fraction, so an amount of 5.9 displays as 5.
			holde.tv_money.setText(vo.getMoney().intValue() + "");
			holde.tv_couponType.setText(vo.getCouponType());
			holde.tv_useLinmit.setText(vo.getUseLinmit());
			holde.tv_useScope.setText(vo.getUseScope());
			// "1" selects a fixed date range. Any other value, including null, shows a validity of
			// N days after receipt.
			if("1".equals(vo.getUseTimeType())){
				holde.tv_time.setText("有效期:"
						+ vo.getUseBeginTime() + " 至 "
						+ vo.getUseEndTime());
			}else{
				holde.tv_time.setText("有效期:领取后"+vo.getReceivedDays()+"天内使用有效");
			}
			if (yhqType == 1) {// 1 门店优惠券
				// Selection is matched by list position, so the stored index must follow this
				// list's order. A negative index matches no row.
				if (position == mSubOrderVO.getUsedConPonVoIndex()) {
					holde.btn_used.setBackgroundResource(R.drawable.select_cancle_yhq_btn_bg);
					// Newlines between the characters stack the label vertically on the narrow
					// button.
					holde.btn_used.setText("取\n消\n使\n用");
					holde.btn_used.setTextColor(Color.WHITE);
				} else {
					holde.btn_used.setBackgroundResource(R.drawable.select_yhq_btn_bg);
					holde.btn_used.setText("立\n即\n使\n用");
					holde.btn_used.setTextColor(ctx.getResources().getColor(
							R.color.bg_cheng));
				}

			} else {// 2支营平台优惠券
				// Platform coupons read their selection from a separate index on the OrderVO.
				if (position == mOrderVO.getUsedTshConPonVoIndex()) {
					holde.btn_used.setBackgroundResource(R.drawable.select_cancle_yhq_btn_bg);
					holde.btn_used.setText("取\n消\n使\n用");
					holde.btn_used.setTextColor(Color.WHITE);
				} else {
					holde.btn_used.setBackgroundResource(R.drawable.select_yhq_btn_bg);
					holde.btn_used.setText("立\n即\n使\n用");
					holde.btn_used.setTextColor(ctx.getResources().getColor(
							R.color.bg_cheng));
				}
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's child views for reuse across binds.
	 */
	private class ViewHolder {
		private TextView tv_money;
		private TextView tv_couponType;
		private TextView tv_useLinmit;
		private TextView tv_useScope;
		private TextView tv_time;
		private TextView btn_used;

		public ViewHolder(View view) {
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			tv_couponType = (TextView) view.findViewById(R.id.tv_couponType);
			tv_useLinmit = (TextView) view.findViewById(R.id.tv_useLinmit);
			tv_useScope = (TextView) view.findViewById(R.id.tv_useScope);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			btn_used = (TextView) view.findViewById(R.id.btn_used);

		}
	}
}
