/*
 * Binds records to rows and handles taps in the same way as the cash record adapter, reusing the
 * same layout, but reads tradeNo and tradeType getters. Time and amount are shown as the strings
 * the record holds, with only a "￥" prefix on the amount and no parsing, so no number format is
 * required. A tapped row builds its intent through AppUtil.HuiNongFuJoin and starts it only when
 * it is non-null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyTradeRecordVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇农付交易记录
 */
public class CheckHuiNongFuRecordAdapter extends BaseAdapter {
	private Context mContext;
	private List<UcsmyTradeRecordVO> mData = new ArrayList<UcsmyTradeRecordVO>();

	/**
	 * Holds the caller's list by reference. A null list makes getCount return zero.
	 */
	public CheckHuiNongFuRecordAdapter(Context contex, List<UcsmyTradeRecordVO> history) {
		mContext = contex;
		mData = history;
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
		HoldView hv;
		// Views are inflated and looked up once per new row. Recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_check_cash_record, null);
			hv = new HoldView();
			hv.mTvOrderCode = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_code);
			hv.mTvOrderTime = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_time);
			hv.mTvOrderResult = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_result);
			hv.tv_zhifu = (TextView) convertView.findViewById(R.id.tv_zhifu);
			hv.mTvOrderTpye = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_type);
			hv.mTvOrderMethod = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_method);
			hv.mTvOrderMoney = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_money);
			convertView.setTag(hv);
		} else {
			hv = (HoldView) convertView.getTag();
		}
		hv.mTvOrderCode.setText(mData.get(position).getTradeNo());
		hv.mTvOrderTime.setText(mData.get(position).getTradeTime());
		String tradeState = mData.get(position).getTradeState();
		// Green is used only for the exact state 交易成功. Calling equals on the constant tolerates a
		// null state. Both branches set a colour so recycled rows do not keep a stale one.
		if ("交易成功".equals(tradeState)) {
			hv.mTvOrderResult.setTextColor(mContext.getResources().getColor(R.color.new_green));
		} else {
			hv.mTvOrderResult.setTextColor(mContext.getResources().getColor(R.color.main_bg_fense));
		}
		hv.mTvOrderResult.setText(tradeState);
		hv.mTvOrderTpye.setText(mData.get(position).getTradeType());
		String tradeNote = mData.get(position).getTradeNote();
		if (tradeNote == null) {
			tradeNote = "";
		}
		// Keeps the text before the first "(", so "Bank(6789)" becomes "Bank:". An absent "(" or
		// one at index 0 shows the whole note, and a null note shows ":".
		if (tradeNote.indexOf("(") > 0) {
			hv.mTvOrderMethod.setText(tradeNote.substring(0, tradeNote.indexOf("(")) + ":");
		} else {
			hv.mTvOrderMethod.setText(tradeNote + ":");
		}
		hv.mTvOrderMoney.setText("￥"+ mData.get(position).getTradeMoney());

		// 订单交易记录详情
		convertView.setOnClickListener(new ConvertViewOnclick(mContext, mData.get(position)));
		return convertView;
	}

	/**
	 * Holds one record per row. The click uses the adapter's mContext to build and start the
	 * intent.
	 */
	class ConvertViewOnclick implements View.OnClickListener {
		Context context;
		UcsmyTradeRecordVO cashVo;

		ConvertViewOnclick(Context contexts, UcsmyTradeRecordVO cashVos) {
			this.context = contexts;
			this.cashVo = cashVos;
		}

		@Override
		public void onClick(View v) {
			Intent intent = AppUtil.HuiNongFuJoin(mContext, this.cashVo);
			if (intent != null) {
				mContext.startActivity(intent);
			}

		}

	}

	private class HoldView {
		TextView mTvOrderCode;
		TextView mTvOrderTime;
		TextView mTvOrderResult;
		TextView tv_zhifu;
		TextView mTvOrderTpye;
		TextView mTvOrderMethod;
		TextView mTvOrderMoney;
	}
}
