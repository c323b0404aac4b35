/*
 * Lists the user's bound bank cards, each row showing the bank name and the last four digits of
 * the card number, with buttons to unbind the card or make it the main card. Both buttons open an
 * AreYouSureDiaglog, and confirming calls unboundBankcard or setMainCard with that row's card
 * number. On a 200 reply each call reloads the list through qureyAllBank, which refills mData in
 * place and redraws. Unbinding also posts RefreshAccountData on the EventBus. A 403 reply clears
 * stored preferences and opens LoginActivity, and any other reply shows the server message.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.AreYouSureDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttpUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AccBanklistVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 银行卡适配器
 *
 */
public class BankCardAdapter extends BaseAdapter {
	private Context mContext;//上下文
	/**
	 * After construction this is the caller's own list, and qureyAllBank clears and refills that
	 * same object, so the caller's list changes too.
	 */
	private List<AccBanklistVo> mData = new ArrayList<>(); //银行卡数据

	public BankCardAdapter(Context ctx , List<AccBanklistVo> datas) {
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
			convertView = View.inflate(mContext, R.layout.adapter_bank_card, null);
			holdView = new HoldView() ;
			holdView.iv_bank_image = (ImageView) convertView.findViewById(R.id.iv_bank_image) ;
			holdView.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name) ;
			holdView.tv_bank_type = (TextView) convertView.findViewById(R.id.tv_bank_type) ;
			holdView.tv_bank_number = (TextView) convertView.findViewById(R.id.tv_bank_number) ;
			holdView.tv_Unbunding = (TextView) convertView.findViewById(R.id.tv_Unbunding) ;
			holdView.tv_setMainCard = (TextView) convertView.findViewById(R.id.tv_setMainCard) ;
			convertView.setTag(holdView);
		}else {
			holdView = (HoldView) convertView.getTag() ;
		}
		// It is final so the click listeners below capture the card number of the position being
		// drawn now, not one from a recycled row's earlier use.
		final String  carNumber = mData.get(position).getBankCardNumber() ;
		holdView.tv_bank_name.setText(mData.get(position).getBankName());
		// Shows only the last four characters, so "6222021234567890" becomes "7890"; the number
		// must be at least four characters long.
		holdView.tv_bank_number.setText(carNumber.substring(carNumber.length()-4, carNumber.length()));
		
		if (mData.get(position).getIsMain()==1) { //是主卡标记
			holdView.tv_setMainCard.setText("主卡");
			//复用的条目可能还带着非主卡的点击事件
			holdView.tv_setMainCard.setOnClickListener(null);
		}else{//不是主卡
			holdView.tv_setMainCard.setText("设为主卡");
			holdView.tv_setMainCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Making a card the main card is offered only when more than one card is
					// listed; with a single card the click does nothing.
					if (mData !=null && mData.size()>1) {
						final AreYouSureDiaglog are = new AreYouSureDiaglog(mContext);
						are.show();
						are.are_tv_title.setText("确定设置为主卡?");
						are.are_tv_sure.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								setMainCard(carNumber);
								are.dismiss();
							}
						});
					}
				}
			});
		}
		
		
		// A new listener is set on every getView call and replaces the one a recycled row carried,
		// so unbinding targets the current row's card.
		holdView.tv_Unbunding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final AreYouSureDiaglog are = new AreYouSureDiaglog(mContext);
				are.show();
				are.are_tv_title.setText("是否解绑?");
				are.are_tv_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						unboundBankcard(carNumber);
						are.dismiss();
					}
				});
			}
		});
		return convertView;
	}
	
	

	

	/**
	 * 解绑银行卡
	 */
	protected void unboundBankcard(String carNumber) {
		new AccountHttp(mContext).unboundBankcard(carNumber, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				if ("200".equals(rv.getStatus())) {
					// RefreshAccountData is posted only after a successful unbind, not after
					// setting a main card.
					EventBus.getDefault().post(new RefreshAccountData("RefreshAccountData"));
					qureyAllBank(); //查询所有银行卡
				}else if ("403".equals(rv.getStatus())) {
					SPUtils.clear(mContext);
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					mContext.startActivity(new Intent(mContext,LoginActivity.class));
				}else {
					MyToast.showToast(mContext, rv.getMsg());
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// checkNetWorkStatus picks the message: when it returns true the failure is shown
				// as a data problem, otherwise as a network problem.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	/**
	 * 查询所有银行卡
	 */
	protected void qureyAllBank() {
		AccountHttpUtil.queryBoundBankList(mContext, new AccountHttpUtil.GetBankListListener() {
			@Override
			public void getBankList(List<AccBanklistVo> list) {
				// A null list leaves the current rows as they are, while any non-null list, even
				// an empty one, replaces them all.
				if (list != null) {
					mData.clear();
					mData.addAll(list);
					notifyDataSetChanged();
				}
			}

		});
	}
	/**
	 * 设置主卡
	 */
	protected void setMainCard(String carNumber) {
		new AccountHttp(mContext).setMainCard(carNumber, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				if ("200".equals(rv.getStatus())) {
					qureyAllBank(); //查询所有银行卡
				}else if ("403".equals(rv.getStatus())) {
					SPUtils.clear(mContext);
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					mContext.startActivity(new Intent(mContext,LoginActivity.class));
				}else {
					MyToast.showToast(mContext, rv.getMsg());
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

	private class HoldView {
		ImageView 	iv_bank_image;
		TextView 	tv_bank_name ;
		TextView 	tv_bank_type ;
		TextView 	tv_bank_number ;
		TextView 	tv_Unbunding ;
		TextView 	tv_setMainCard ;
	}


}
