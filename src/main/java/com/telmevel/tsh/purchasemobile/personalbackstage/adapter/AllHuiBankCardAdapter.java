/*
 * Turns a list of HuiNongFuBankVo into rows of the same adapter_all_bank_card layout that
 * AllBankCardAdapter uses, showing each bank's logo and nickname. Unlike that adapter, the logo
 * value is passed to ImageLoaderUtil as it is, with no base URL in front. New rows look up their
 * views once and store them in a HoldView tag, and recycled rows reuse that tag.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBankVo;

import java.util.ArrayList;
import java.util.List;

public class AllHuiBankCardAdapter extends BaseAdapter {
	private Context mContext;
	private List<HuiNongFuBankVo> mData = new ArrayList<>();

	public AllHuiBankCardAdapter(Context ctx , List<HuiNongFuBankVo> datas) {
		this.mContext = ctx;
		this.mData = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return mData != null ?  mData.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ?  mData.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when items are inserted or removed.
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
		ImageLoaderUtil.displayImage(mData.get(position).getBankCardLogo(), holdView.iv_bank_image);
		holdView.tv_bank_name.setText(mData.get(position).getBankNickName());
		return convertView;
	}

	private class HoldView {
		ImageView 	iv_bank_image;
		TextView 	tv_bank_name ;
		CheckBox 	cb_add_new_bank ;
		LinearLayout ll_add_new_bank ;
	}


}
