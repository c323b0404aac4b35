/*
 * Shows the details of one profit-sharing order that was deducted for a return. The screen reads
 * an order id, a cash-pay flag and a cash trade id from the launching intent. When the order is
 * cash-paid and has no id, it first asks the server for the id by cash trade id and then loads the
 * order; otherwise it loads the order by id at once. Both requests handle results the same way:
 * status 200 goes on, 403 clears saved data and opens the login screen, and a failure with no
 * network shows the empty view with a retry.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.CommonUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.FenRunOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

public class ReturnKouChuFenRunActivity extends BaseActivity {

	@Bind(R.id.advance_payment_detail_topview)
	TopView advance_payment_detail_topview;

	@Bind(R.id.advance_payment_detail_order_code)
	TextView advance_payment_detail_order_code;

	@Bind(R.id.advance_payment_detail_time)
	TextView advance_payment_detail_time;

	@Bind(R.id.advance_payment_detail_type)
	TextView advance_payment_detail_type;

	@Bind(R.id.advance_payment_detail_chongzhi_money)
	TextView advance_payment_detail_chongzhi_money;

	@Bind(R.id.advance_payment_detail_zengsong_money)
	TextView advance_payment_detail_zengsong_money;

	@Bind(R.id.returnkouchu_emptyview)
	EmptyView returnkouchu_emptyview;

	/**
	 * The activity itself, kept so the callbacks and the request helper can use it as the context.
	 */
	private Context mContext;

	/**
	 * Order id from the intent, 0 when the extra is absent; getSettleDetailId overwrites it with
	 * the id returned by the server.
	 */
	private long id;

	/**
	 * Last order parsed from a 200 response; updateUI reads it and changes nothing while it is
	 * null.
	 */
	private FenRunOrderVo mFenRunOrderVo;

	private boolean isCashPay;// 用于标记此条分润订单是否是现金支付，true为是

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_kouchu_fenrun_detail);
		mContext = this;
		// Must follow setContentView so the annotated views exist, and precede initView, which
		// uses the top view.
		ButterKnife.bind(this);
		id = getIntent().getLongExtra("id", 0);
		isCashPay = getIntent().getBooleanExtra("isCashPay", false);
		final String cashTradeId = getIntent().getStringExtra("cashTradeId");
		initView();
		if (isCashPay && id == 0) {// 如果是现金支付，并且没有id，则需要提前调用一个接口，根据cashTradeId获取分润Id
			getSettleDetailId(cashTradeId);
		} else {
			// Every other case, including a non-cash order, requests the order with the id from
			// the intent as it is.
			initData(id);
		}
		initEvent();
	}

	/**
	 * 根据cashTradeId获取分润订单Id
	 * 
	 * @param cashTradeId
	 */
	private void getSettleDetailId(final String cashTradeId) {
		// On success the returned id is stored in the field before the order request starts, so
		// the two requests run one after the other.
		new AccountHttp(mContext).getSettleDetailId(cashTradeId, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				// The empty view is hidden before the result is checked, so a later response
				// clears an earlier network error screen; a null result is then ignored with no
				// message.
				returnkouchu_emptyview.setVisibility(View.GONE);
				if (rv == null) {
					return;
				}
				try {
					if ("200".equals(rv.getStatus())) {
						// Data must be a decimal string within long range. Anything else throws, is
						// caught below, no order is loaded, and a data error message is shown.
						id = Long.parseLong(rv.getData());
						initData(id);
					} else if ("403".equals(rv.getStatus())) {
						// A 403 status wipes the saved preferences and opens the login screen;
						// this activity is not finished here.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						// Any other status shows the server's own message, whereas
						// queryOrderProfit shows nothing for such statuses.
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// With a connection the failure is reported as a data error by toast only; without
				// one, the empty view offers a retry that repeats this lookup with the same
				// cashTradeId.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					returnkouchu_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					returnkouchu_emptyview.setVisibility(View.VISIBLE);
					returnkouchu_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getSettleDetailId(cashTradeId);
						}
					});
				}
			}
		});
	}

	/**
	 * Only forwards to queryOrderProfit; the parameter hides the field of the same name.
	 */
	private void initData(long id) {
		queryOrderProfit(id);
	}

	private void initView() {
		advance_payment_detail_topview.getLeftView(mContext);
		advance_payment_detail_topview.getMidView().setText("退货扣除分润详情");
	}

	private void initEvent() {

	}

	private void queryOrderProfit(final long id) {
		// Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
		progressDialog.show();
		new AccountHttp(mContext).queryOrderProfit(id, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				returnkouchu_emptyview.setVisibility(View.GONE);
				if (rv == null) {
					return;
				}
				try {
					// Statuses other than 200 and 403 fall through with no message, and the empty
					// view stays hidden.
					if ("200".equals(rv.getStatus())) {
						mFenRunOrderVo = CommonUtil.parseObject(rv.getData(), FenRunOrderVo.class);
						updateUI();
					} else if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					}
				} catch (Exception e) {
					// Parsing errors are only printed, so the screen keeps whatever it showed
					// before.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				if (AppUtil.checkNetWorkStatus(mContext)) {
					returnkouchu_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					returnkouchu_emptyview.setVisibility(View.VISIBLE);
					returnkouchu_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							// Retry repeats the request with the id captured when this call was
							// made.
							queryOrderProfit(id);
						}
					});
				}
			}
		});
	}

	/**
	 * Fills the five text views from the parsed order, in the layout's order.
	 */
	private void updateUI() {

		if (mFenRunOrderVo != null) {
			advance_payment_detail_order_code.setText(mFenRunOrderVo.getBillNo());
			advance_payment_detail_time.setText(mFenRunOrderVo.getTradeDate());
			// The view named for type shows the order price, formatted with the money string
			// resource and prefixed with the yuan sign.
			advance_payment_detail_type.setText("￥" + getResources().getString(R.string.money, mFenRunOrderVo.getOrderPrice()));
			// The settle status is shown as received, in the view named for the top-up money.
			advance_payment_detail_chongzhi_money.setText(mFenRunOrderVo.getSettleStatus());
			advance_payment_detail_zengsong_money.setText("￥" + getResources().getString(R.string.money, mFenRunOrderVo.getProfitMoney()));
		}
	}
}
