/*
 * Turns a list of BankInfoVo into rows showing a bank logo and name, using the
 * adapter_all_bank_card layout. Each image URL is MyHttpUrls.ZX followed by the item's getImgUrl
 * value, so that value is a path under that base. ImageLoaderUtil then loads the URL into the
 * row's image view. Views are looked up once for each new row and reused through a HoldView tag.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MyHttpUrls;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BankInfoVo;

import java.util.ArrayList;
import java.util.List;

public class AllBankCardAdapter extends BaseAdapter {
	private Context mContext;
	private List<BankInfoVo> mData = new ArrayList<>();

	/**
	 * The list is kept by reference, not copied, so the caller's later changes appear once the
	 * adapter is notified; a null list yields zero rows.
	 */
	public AllBankCardAdapter(Context ctx , List<BankInfoVo> datas) {
		this.mContext = ctx;
		this.mData = datas;
	}

	@Override
	public int getCount() {
		return mData != null ?  mData.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ?  mData.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView ;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_all_bank_card, null);
			holdView = new HoldView() ;
			holdView.iv_bank_image = (ImageView) convertView.findViewById(R.id.iv_bank_image) ;
			holdView.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name) ;
			holdView.cb_add_new_bank = (CheckBox) convertView.findViewById(R.id.cb_add_new_bank) ;
			holdView.ll_add_new_bank = (LinearLayout) convertView.findViewById(R.id.ll_add_new_bank) ;
			convertView.setTag(holdView);
		}else {
			holdView = (HoldView) convertView.getTag() ;
		}
		ImageLoaderUtil.displayImage(MyHttpUrls.ZX+mData.get(position).getImgUrl(), holdView.iv_bank_image);
		holdView.tv_bank_name.setText(mData.get(position).getName());
		return convertView;
	}

	private class HoldView {
		ImageView 	iv_bank_image;
		TextView 	tv_bank_name ;
		CheckBox 	cb_add_new_bank ;
		LinearLayout ll_add_new_bank ;
	}


}
