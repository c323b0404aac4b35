/*
 * Shows coupon rows with the amount, usage limit, scope, validity range and a status label, then
 * styles the whole row by getCouponStatus(). Status 2 gets highlight colors and an orange rounded
 * background. Every other status is grayed, and statuses 3 and 4 also show the overlay image. The
 * adapter keeps the caller's list, and getCount reports 0 for null, so getView runs only for
 * existing positions.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.cashierlibrary.vo.CouponVO;
import com.telmevel.tsh.purchasemobile.R;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context mContext;
	private List<CouponVO> mData = new ArrayList<CouponVO>();

	public CouponAdapter(Context ctx, List<CouponVO> list) {
		mContext = ctx;
		mData = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv = null;
		// New rows are inflated once and their nine child views are cached in a holder kept as the
		// row's tag. Recycled rows fetch the holder instead of searching again.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_coupon, null);
			hv = new HoldView();
			hv.tv_coupon_overdue = (ImageView) convertView
					.findViewById(R.id.tv_coupon_overdue);
			hv.tv_money_sign = (TextView) convertView
					.findViewById(R.id.tv_money_sign);
			hv.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			hv.tv_coupon_centre_couponType = (TextView) convertView
					.findViewById(R.id.tv_coupon_centre_couponType);
			hv.tv_coupon_centre_useLinmit = (TextView) convertView
					.findViewById(R.id.tv_coupon_centre_useLinmit);
			hv.tv_coupon_centre_useScope = (TextView) convertView
					.findViewById(R.id.tv_coupon_centre_useScope);
			hv.tv_coupon_centre_time = (TextView) convertView
					.findViewById(R.id.tv_coupon_centre_time);
			hv.tv_coupon_status = (TextView) convertView
					.findViewById(R.id.tv_coupon_status);
			hv.ll_coupon_status = (LinearLayout) convertView
					.findViewById(R.id.ll_coupon_status);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		
		CouponVO coupon = mData.get(position);
		// intValue() drops any fractional part, so an amount of 9.9 shows as 9.
		hv.tv_money.setText(coupon.getMoney().intValue()+"");
		hv.tv_coupon_centre_useLinmit.setText(coupon.getUseLinmit());
		// Without a scope the view becomes INVISIBLE rather than GONE, so it keeps its space and
		// the row layout does not shift.
		if(coupon.getUseScope()!=null){
			hv.tv_coupon_centre_useScope.setVisibility(View.VISIBLE);
			hv.tv_coupon_centre_useScope.setText("仅可购买 "+coupon.getUseScope()+" 商品使用");
		}else{
			hv.tv_coupon_centre_useScope.setVisibility(View.INVISIBLE);
		}
		// Overrides the sentence set just above. When the scope contains the all-products phrase
		// anywhere, only that phrase is shown instead of the wrapped sentence.
		if(coupon.getUseScope()!=null){
			if(coupon.getUseScope().indexOf("全场通用")>-1){
				hv.tv_coupon_centre_useScope.setText("全场通用");
			}
		}
		
		hv.tv_coupon_centre_time.setText("有效期:"+coupon.getUseBeginTime()+" 至 "+coupon.getUseEndTime());
		
		// Statuses 2, 3 or 6, and 4 each get a label. Any other status clears the label, since
		// the row may be recycled.
		if(coupon.getCouponStatus() == 2 ){
			hv.tv_coupon_status.setText("未使用");
		}else if(coupon.getCouponStatus() == 3 || coupon.getCouponStatus() ==6){
			hv.tv_coupon_status.setText("已使用");
		}else if(coupon.getCouponStatus() == 4){
			hv.tv_coupon_status.setText("已过期");
		}else{
			hv.tv_coupon_status.setText("");
		}
		// Reset on every bind because a recycled row may still show the overlay. Only statuses 3
		// and 4 turn it back on below.
		hv.tv_coupon_overdue.setVisibility(View.GONE);

		// Each branch sets every color and both backgrounds, so a reused row never keeps the look
		// of its previous coupon. Only the couponType view's background changes here; its text is
		// not set.
		if(coupon.getCouponStatus() == 2 ){
			hv.tv_money_sign.setTextColor(mContext.getResources().getColor(R.color.new_color));
			hv.tv_money.setTextColor(mContext.getResources().getColor(R.color.new_color));
			hv.tv_coupon_centre_couponType.setBackgroundColor(
					mContext.getResources().getColor(R.color.text_green));
			hv.tv_coupon_centre_useLinmit.setTextColor(mContext.getResources().getColor(R.color.black));
			hv.tv_coupon_centre_useScope.setTextColor(mContext.getResources().getColor(R.color.new_color));
			hv.tv_coupon_status.setTextColor(mContext.getResources().getColor(R.color.new_color));
			hv.ll_coupon_status.setBackgroundResource(R.drawable.shape_square_fillet_orange_trans_5);
		}else {
			// Status 6 shares the label of status 3 above, but it is not in this test, so it is
			// grayed without the overlay.
			if(coupon.getCouponStatus() == 3 || coupon.getCouponStatus() ==4){
				hv.tv_coupon_overdue.setVisibility(View.VISIBLE);
			}
			hv.tv_money_sign.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			hv.tv_money.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			hv.tv_coupon_centre_couponType.setBackgroundColor(
					mContext.getResources().getColor(R.color.text_gray));
			hv.tv_coupon_centre_useLinmit.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			hv.tv_coupon_centre_useScope.setTextColor(mContext.getResources().getColor(R.color.text_gray));
			hv.ll_coupon_status.setBackgroundResource(R.drawable.shape_square_fillet_transport_5);
			hv.tv_coupon_status.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}
		return convertView;
	}

	private class HoldView {
		ImageView tv_coupon_overdue;
		TextView tv_money_sign;
		TextView tv_money;
		TextView tv_coupon_centre_couponType;
		TextView tv_coupon_centre_useLinmit;
		TextView tv_coupon_centre_useScope;
		TextView tv_coupon_centre_time;
		TextView tv_coupon_status;
		LinearLayout ll_coupon_status;
	}
}
