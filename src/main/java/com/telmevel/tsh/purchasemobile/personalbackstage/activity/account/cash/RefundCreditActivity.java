/*
 * Lists the user's repayment records and opens a record's bill details when it is tapped. Every
 * onResume triggers a fetch through AccountHttp; the callback parses the JSON data into
 * mCreditPayRecordList, which the inner adapter reads directly, and the callback or adapter
 * toggles the empty view depending on the result. A 403 status clears stored preferences and sends
 * the user to login. On a request error, the screen either reports a data problem or shows the
 * empty view with a retry that repeats the same fetch.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount.CreditAccountsDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditPayRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.List;

import okhttp3.Call;

public class RefundCreditActivity extends BaseActivity {
	@Bind(R.id.cash_details_topview)
	TopView cash_details_topview;
	@Bind(R.id.rl_ll_no_check_settlement)
	RelativeLayout rl_ll_no_check_settlement;
	@Bind(R.id.refundcredit_emptyview)
	EmptyView refundcredit_emptyview;
	@Bind(R.id.lv_content)
	ListView lv_content;

	private Context mContext;
	private MyAdapter mAdapter;
	/**
	 * Stays null until the first successful non-empty response, and is replaced wholesale on each
	 * later one.
	 */
	private List<CreditPayRecordVo> mCreditPayRecordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_refund_credit);
		mContext = this;
		ButterKnife.bind(this);
		initView();
		initEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here, not in onCreate, refreshes the list each time the user returns, for
		// example from the details screen.
		initData();
	}

	private void initView() {
		cash_details_topview.getLeftView(mContext);
		cash_details_topview.getMidView().setText("还款记录");
	}

	private void initData() {
		getRefundCreditBillList();
	}

	private void initEvent() {
		lv_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes the same list the adapter shows; a list that has not
				// loaded yet means taps do nothing.
				if (mCreditPayRecordList != null) {
					CreditPayRecordVo bean = mCreditPayRecordList.get(position);
					if (bean != null) {
						Intent intent = new Intent(mContext, CreditAccountsDetailsActivity.class);
						intent.putExtra("billId", bean.getBillId());
						intent.putExtra("isRefundCredit", true);
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 获取还款账单列表
	 */
	private void getRefundCreditBillList() {
		// Each call shows the dialog, and both callbacks dismiss it, including a retry from the
		// empty view.
		progressDialog.show();
		new AccountHttp(mContext).getRefundCreditBillList(new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				// The empty view is reset first, so each branch below starts from a hidden state.
				refundcredit_emptyview.setVisibility(View.GONE);// 还原异常布局
				try {
					if ("200".equals(rv.getStatus())) {
						// Only the exact text "[]" or null counts as empty here; any other empty
						// form falls through and is caught by getCount returning 0.
						if ("[]".equals(rv.getData()) || rv.getData() == null) {
							refundcredit_emptyview.setVisibility(View.VISIBLE);
							refundcredit_emptyview.detailEmpty("暂无交易记录哦!");
							lv_content.setVisibility(View.GONE);
						} else {
							lv_content.setVisibility(View.VISIBLE);
							// The field is reassigned rather than mutated, which works because the
							// adapter always reads the current field.
							mCreditPayRecordList = JSON.parseArray(rv.getData(), CreditPayRecordVo.class);
							// The adapter is created once and then only notified, so later loads
							// reuse it.
							if (mAdapter == null) {
								mAdapter = new MyAdapter();
								lv_content.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					} else if ("403".equals(rv.getStatus())) {
						// Clears stored preferences before opening login, so the user must sign in
						// again.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// When this check returns true, the failure is reported as a data anomaly;
				// otherwise the network message and a retrying empty view are shown.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					refundcredit_emptyview.setVisibility(View.GONE);// 隐藏异常布局
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					refundcredit_emptyview.setVisibility(View.VISIBLE);// 显示异常布局
					// 重新加载
					refundcredit_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getRefundCreditBillList();
						}
					});
				}
			}
		});
	}

	/**
	 * 自定义listview的适配器
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Besides counting, this toggles the empty view on each call, so a list that parses to
			// zero items still shows the empty message.
			if (mCreditPayRecordList == null || mCreditPayRecordList.size() == 0) {
				refundcredit_emptyview.setVisibility(View.VISIBLE);
				refundcredit_emptyview.detailEmpty("暂无交易记录哦!");
				return 0;
			} else {
				refundcredit_emptyview.setVisibility(View.GONE);
				return mCreditPayRecordList.size();
			}
		}

		@Override
		public CreditPayRecordVo getItem(int position) {
			return mCreditPayRecordList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// Rows are inflated once and later recycled, with their child views cached in a
			// ViewHolder stored as the tag.
			if (convertView == null) {
				convertView = View.inflate(mContext, R.layout.item_credit_pay_record, null);
				mHolder = new ViewHolder();
				mHolder.tv_guarantorName = (TextView) convertView.findViewById(R.id.tv_guarantorName);
				mHolder.tv_billDate = (TextView) convertView.findViewById(R.id.tv_billDate);
				mHolder.tv_overdraftAount = (TextView) convertView.findViewById(R.id.tv_overdraftAount);
				mHolder.tv_pay = (TextView) convertView.findViewById(R.id.tv_pay);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			CreditPayRecordVo bean = mCreditPayRecordList.get(position);
			mHolder.tv_guarantorName.setText(bean.getGuarantorName());
			mHolder.tv_billDate.setText(TimeUtils.getTime(bean.getBillDate()));
			mHolder.tv_overdraftAount.setText(AppUtil.format(bean.getOverdraftAount()));
			// The colour and the hidden pay button are set on every bind, so a recycled row never
			// keeps another state.
			mHolder.tv_overdraftAount.setTextColor(mContext.getResources().getColor(R.color.main_bg_huang));
			mHolder.tv_pay.setVisibility(View.GONE);
			return convertView;
		}

	}

	/**
	 * ViewHolder，优化listview listview的item View填充
	 */
	public class ViewHolder {

		/**
		 * Filled once per inflated row so recycled rows skip findViewById.
		 */
		public TextView tv_guarantorName;
		public TextView tv_billDate;
		public TextView tv_overdraftAount;
		public TextView tv_pay;

	}
}
