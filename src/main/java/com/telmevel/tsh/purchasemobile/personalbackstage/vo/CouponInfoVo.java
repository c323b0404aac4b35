/*
 * Groups one Android ImageView and five TextView references for a single coupon item under getter
 * and setter pairs, so code can keep those widgets together.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class CouponInfoVo {
	/**
	 * Stores widget references, not data; an instance keeps these views, and through them their
	 * Context, reachable for as long as the instance itself is referenced.
	 */
	private ImageView mImage;
	private TextView mTvcode;
	private TextView mTvUsableRange;
	private TextView mTvIsUseable;
	private TextView mTvShopName;
	private TextView mTvItemTime;

	public ImageView getmImage() {
		return mImage;
	}
	public void setmImage(ImageView mImage) {
		this.mImage = mImage;
	}
	public TextView getmTvcode() {
		return mTvcode;
	}
	public void setmTvcode(TextView mTvcode) {
		this.mTvcode = mTvcode;
	}
	public TextView getmTvUsableRange() {
		return mTvUsableRange;
	}
	public void setmTvUsableRange(TextView mTvUsableRange) {
		this.mTvUsableRange = mTvUsableRange;
	}
	public TextView getmTvIsUseable() {
		return mTvIsUseable;
	}
	public void setmTvIsUseable(TextView mTvIsUseable) {
		this.mTvIsUseable = mTvIsUseable;
	}
	public TextView getmTvShopName() {
		return mTvShopName;
	}
	public void setmTvShopName(TextView mTvShopName) {
		this.mTvShopName = mTvShopName;
	}
	public TextView getmTvItemTime() {
		return mTvItemTime;
	}
	public void setmTvItemTime(TextView mTvItemTime) {
		this.mTvItemTime = mTvItemTime;
	}
	
	
}
