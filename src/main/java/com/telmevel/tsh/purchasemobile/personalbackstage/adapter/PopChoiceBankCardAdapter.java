/*
 * Backs a popup list of bank cards, showing each card's bank name, last four digits in parentheses
 * and bank logo. At most one row is marked: setSeclection stores a position, and getView shows the
 * check image only on the row at that position. The mark changes on screen only when rows are
 * bound again.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;

import java.util.ArrayList;
import java.util.List;

/**
 *  popupwindow——弹出的选择银行卡adapter 
 */

public class PopChoiceBankCardAdapter extends BaseAdapter {
	private Context mContext;
	private List<AccBanklistVo> mData =new ArrayList<AccBanklistVo>();
	/**
	 * A value of -1 matches no position, so no row shows the check image until a selection is set.
	 */
	private int clickTemp = -1;
	public PopChoiceBankCardAdapter(Context context, List<AccBanklistVo> data) {
		this.mContext = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null ? mData.get(position) : null;
	}
	/**
	 * This only records the index; no view is updated here.
	 */
	public void setSeclection(int position){
		clickTemp = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.pop_choic_bank_card_item_adapter, null);
			holdView = new HoldView();
			holdView.tv_item_name = (TextView)convertView.findViewById(R.id.tv_bank_name);
			holdView.tv_bank_number = (TextView)convertView.findViewById(R.id.tv_bank_number);
			holdView.iv_bank_image = (ImageView)convertView.findViewById(R.id.iv_bank_image);
			holdView.iv_select_bank = (ImageView)convertView.findViewById(R.id.iv_select_bank);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.tv_item_name.setText(mData.get(position).getBankName());
		String bankCode = mData.get(position).getBankCardNumber();
		// This keeps the last four characters, so "6222020200001234" is shown as "(1234)". The
		// number needs at least four characters, or substring throws.
		String str = bankCode.substring(bankCode.length()-4, bankCode.length());
		holdView.tv_bank_number.setText("("+str+")");
		ImageLoaderUtil.displayImage(mData.get(position).getBankLogo(),holdView.iv_bank_image);
		// Both branches are needed, because a recycled row may still be VISIBLE from a row that
		// was selected earlier.
		if(clickTemp == position){
			holdView.iv_select_bank.setVisibility(View.VISIBLE);
	     }else{
	    	 holdView.iv_select_bank.setVisibility(View.GONE);
	     }
		return convertView;
	}

	
	private class HoldView {
		TextView tv_item_name;
		TextView tv_bank_number;
		ImageView iv_bank_image,iv_select_bank;
	}
	
}
