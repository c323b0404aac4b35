/*
 * Lists selectable bank cards, each showing a name, the last four characters of the card text in
 * parentheses, and a logo loaded through ImageLoaderUtil. A single selected position, set from
 * outside with setSeclection, decides which row shows the check mark. setSeclection only stores
 * the position, so the caller must refresh the list for the change to appear.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;

import java.util.ArrayList;
import java.util.List;

public class ChoiceHuiNongBindBankAdapter extends BaseAdapter {
	private List<ComboboxVO> mData = new ArrayList<ComboboxVO>();
	private Context mContext;
	/**
	 * -1 means no row is selected, since no position can equal it.
	 */
	private int clickTemp = -1;

	public ChoiceHuiNongBindBankAdapter(Context ctx, List<ComboboxVO> list) {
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

	/**
	 * Only stores the position. Rows pick it up the next time getView runs.
	 */
	public void setSeclection(int position) {
		clickTemp = position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView hv;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.pop_choic_bank_card_item_adapter, null);
			hv = new HoldView();
			hv.tv_item_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			hv.tv_bank_number = (TextView) convertView.findViewById(R.id.tv_bank_number);
			hv.iv_select_bank = (ImageView) convertView.findViewById(R.id.iv_select_bank);
			hv.iv_bank_image = (ImageView) convertView.findViewById(R.id.iv_bank_image);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}

		hv.tv_item_name.setText(mData.get(position).getTempName());
		String bankCode = mData.get(position).getText();
		// The card text must have at least four characters. For example, text ending in "5678"
		// shows "(5678)".
		hv.tv_bank_number.setText("(" + bankCode.substring(bankCode.length()-4, bankCode.length()) + ")");
		ImageLoaderUtil.displayImage(mData.get(position).getBankLogo(), hv.iv_bank_image);
		// Visibility is set in both directions because a recycled row may still show the mark from
		// its earlier position.
		if (clickTemp == position) {
			hv.iv_select_bank.setVisibility(View.VISIBLE);
		} else {
			hv.iv_select_bank.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class HoldView {
		TextView tv_item_name;
		TextView tv_bank_number;
		ImageView iv_select_bank;
		ImageView iv_bank_image;
	}
}
