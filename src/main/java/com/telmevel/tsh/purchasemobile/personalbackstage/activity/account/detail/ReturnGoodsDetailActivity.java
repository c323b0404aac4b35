/*
 * Shows the details of one return or refund order. onCreate reads the order number from the
 * "totalOrderNo" extra and binds the views. When that number is present, it asks OrderHttp for the
 * detail. A successful reply is parsed into backDetailVo; initDataView then fills the fixed rows,
 * and addHeadView appends a status panel to refund_ll_state. backDetailVo is shared state that
 * only the successful callback sets, so every method reading it must run after that point. A 403
 * reply sends the user to login, and a failure with no network shows the empty view with a retry
 * that repeats the request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BackOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

public class ReturnGoodsDetailActivity extends BaseActivity {

	/**
	 * Holds this activity so the anonymous callbacks and the helpers can pass it wherever a
	 * Context is needed.
	 */
	private Context mContext;

	@Bind(R.id.refund_topview)
	TopView refund_topview;
	@Bind(R.id.refund_ll_negotiation_details)
	LinearLayout refund_ll_negotiation_details;
	@Bind(R.id.refund_ll_state)
	LinearLayout refund_ll_state;
	@Bind(R.id.tv_refund_seller_name)
	TextView tv_refund_seller_name;
	@Bind(R.id.tv_refund_seller_phone)
	TextView tv_refund_seller_phone;
	@Bind(R.id.tv_refund_type)
	TextView tv_refund_type;
	@Bind(R.id.tv_refund_money)
	TextView tv_refund_money;
	@Bind(R.id.tv_refund_postage_moneny)
	TextView tv_refund_postage_moneny;
	@Bind(R.id.tv_refund_number)
	TextView tv_refund_number;
	@Bind(R.id.tv_refund_reason)
	TextView tv_refund_reason;
	@Bind(R.id.tv_refund_explain)
	TextView tv_refund_explain;
	@Bind(R.id.tv_refund_order_code)
	TextView tv_refund_order_code;
	@Bind(R.id.tv_refund_time)
	TextView tv_refund_time;
	@Bind(R.id.ll_explain)
	LinearLayout ll_explain;
	@Bind(R.id.view_one)
	View view_one;
	@Bind(R.id.one_view)
	View one_view;
	@Bind(R.id.refund_emptyview)
	EmptyView refund_emptyview;
	/**
	 * Each add…View method reassigns this from getLayoutInflater before inflating, so those
	 * methods do not depend on the value set in onCreate.
	 */
	private LayoutInflater inflater;
	/**
	 * Null until a "200" response is parsed; initDataView and every add…View method dereference
	 * it.
	 */
	private BackOrderDetailVo backDetailVo;
	/**
	 * Null when the intent lacks the extra; then no request is made and the screen shows only what
	 * initView sets up.
	 */
	private String backOrderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The layout must be set before ButterKnife.bind, which looks the bound ids up in it.
		setContentView(R.layout.activity_refund_details);
		backOrderNo = this.getIntent().getStringExtra("totalOrderNo");
		// Binding comes before getBackDet so that the response callback finds refund_emptyview and
		// the text fields already assigned.
		ButterKnife.bind(this);
		inflater = getLayoutInflater();
		if (backOrderNo != null) {
			// 退货详情
			getBackDet();
		}
		// initView touches only bound views, never backDetailVo, so it does not depend on the
		// response having arrived.
		initView();
	}

	private void initView() {
		// Both start hidden. initDataView can later reveal view_one together with ll_explain,
		// while one_view and the negotiation row stay hidden in the code shown.
		one_view.setVisibility(View.GONE);
		refund_ll_negotiation_details.setVisibility(View.GONE);
		refund_topview.getLeftView(mContext);
		refund_topview.getMidView().setText("退款详情");

		// Registers this activity as the row's click listener, so taps on the negotiation row go
		// to the activity's own click handling.
		refund_ll_negotiation_details.setOnClickListener(this);
	}

	/**
	 * Picks the status panel from the backstatus code together with the order's status text and
	 * back policy. Code 7 appends the closed panel and code 8 appends the agreed or confirmed
	 * panel. The tests are separate ifs on one value, so a single code adds at most one panel. The
	 * remaining branches add nothing.
	 */
	public void addHeadView(int backstatus) {
		if ("待发货".equals(backDetailVo.getOrderStatusValue()) && 1 == backstatus && "退款".equals(backDetailVo.getBackPolicy())) {
			// 退款待卖家处理
		} else if (("已发货".equals(backDetailVo.getOrderStatusValue()) || "交易完成".equals(backDetailVo.getOrderStatusValue()) || "部分发货".endsWith(backDetailVo
				.getOrderStatusValue())) && 1 == backstatus && !"退款".equals(backDetailVo.getBackPolicy()) && "退货".equals(backDetailVo.getBackPolicy())) {
			// 退货待卖家处理
		}
		if (7 == backstatus) {
			// 退款关闭
			addTuiKuangCloseView();
		}
		if (8 == backstatus) {
			// 卖家同意
			addTongYiMaiJiaView();
		}
		if (3 == backstatus && "退货".equals(backDetailVo.getBackPolicy())) {
		}
		if (4 == backstatus && "退货".equals(backDetailVo.getBackPolicy())) {
		}

	}

	private void addDengDaiMaiJiaView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_dengdai_maijia_chuli_tuikuantuihuo, null);
		TextView tv_maijia_agree = (TextView) view.findViewById(R.id.maijia_agree);
		TextView tv_maijia_refuse = (TextView) view.findViewById(R.id.maijia_refuse);
		TextView tv_maijia_title = (TextView) view.findViewById(R.id.tv_maijia_title);
		TextView tv_maijia_two = (TextView) view.findViewById(R.id.tv_maijia_two);
		TextView tv_maijia_weichuli = (TextView) view.findViewById(R.id.maijia_weichuli);
		TextView modifyView = (TextView) view.findViewById(R.id.maijia_modify);
		TextView cancelView = (TextView) view.findViewById(R.id.maijia_chexiao);
		// 倒计时：
		long day = 5L - (backDetailVo.getTime() - backDetailVo.getCreateTime()) / (1000 * 60 * 60 * 24);
		// The two outer ifs test different status values, so at most one applies. For any other
		// status, or a shipped order whose policy is neither refund nor return, the layout's
		// default texts stay.
		if ("待发货".equals(backDetailVo.getOrderStatusValue())) {
			// 退款
			tv_maijia_title.setText("等待卖家处理退款申请");
			tv_maijia_two.setText("如果卖家发货：");
			tv_maijia_refuse.setText("退款申请将自动关闭");
			// 退款待卖家处理超时描述
			tv_maijia_weichuli.setText(Html.fromHtml("超过<font color='#ff5a00'>" + day + "</font>天,则申请达成并退款到您帐户"));
		}
		if ("已发货".equals(backDetailVo.getOrderStatusValue()) || "交易完成".equals(backDetailVo.getOrderStatusValue())
				|| "部分发货".equals(backDetailVo.getOrderStatusValue())) {
			if ("退款".equals(backDetailVo.getBackPolicy())) {
				tv_maijia_title.setText("等待卖家处理退款申请");
				tv_maijia_two.setText("如果卖家拒绝：");
				tv_maijia_refuse.setText("将需要您修改退款申请");
				// 退款待卖家处理超时描述
				tv_maijia_weichuli.setText(Html.fromHtml("超过<font color='#ff5a00'>" + day + "</font>天,则申请达成并退款到您帐户"));
			} else if ("退货".equals(backDetailVo.getBackPolicy())) {
				tv_maijia_title.setText("等待卖家处理退货申请");
				tv_maijia_agree.setText("申请将达成并需要您退货给卖家");
				tv_maijia_two.setText("如果卖家拒绝：");
				tv_maijia_refuse.setText("将需要您修改退货申请");
				// 退货待卖家处理超时描述
				tv_maijia_weichuli.setText(Html.fromHtml("超过<font color='#ff5a00'>" + day + "</font>天,则申请达成并需要您退货"));
			}

		}
	}

	// 同意/确认收货
	private void addTongYiMaiJiaView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_maijia_tongyiqueren_tuikuanshouhuo, null);
		// The third divider is forced visible whatever the layout's default is.
		view.findViewById(R.id.view_line_three).setVisibility(View.VISIBLE);
		TextView tv_maijia_tuikuang_time = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_time);
		TextView tv_maijia_tuikuang_money = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_money);
		TextView tv_maijia_tuikuang_attitude = (TextView) view.findViewById(R.id.tv_maijia_tuikuang);
		TextView tv_maijia_tuikuang_postage = (TextView) view.findViewById(R.id.tv_maijia_tuikuang_postage);
		LinearLayout ll_maijia_tuikuang_postage = (LinearLayout) view.findViewById(R.id.ll_maijia_tuikuang_postage);
		// 退款/退货成功时间
		tv_maijia_tuikuang_time.setText(TimeUtils.getTime(backDetailVo.getUpdateTime()));
		// 退款/退货成功金额
		tv_maijia_tuikuang_money.setText(backDetailVo.getActualBackAmount() + "元");
		// A refund hides the postage row; a return shows the formatted freight. With any other
		// policy neither branch runs, so the postage row and the attitude text keep the layout's
		// defaults.
		if ("退款".equals(backDetailVo.getBackPolicy())) {
			// 退款 隐藏运费
			ll_maijia_tuikuang_postage.setVisibility(View.GONE);
			tv_maijia_tuikuang_attitude.setText("退款成功,卖家同意退款");
		} else if ("退货".equals(backDetailVo.getBackPolicy())) {
			// 退货 显示运费
			String freightAmount = AppUtil.formatMoney(backDetailVo.getFreightAmount());
			tv_maijia_tuikuang_postage.setText(freightAmount + "元");
			tv_maijia_tuikuang_attitude.setText("退货成功,卖家已确认收货");
		}
		// addView appends rather than replaces, so refund_ll_state accumulates every panel added
		// to it.
		refund_ll_state.addView(view);
	}

	// 卖家同意退货，等待买家退货
	private void addQuanGuoXianYuView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_quanguoxianyu_maijia_tongyi_tuihuo, null);
		TextView tv_tuihuo_time = (TextView) view.findViewById(R.id.tv_tuihuo_time);
		TextView tv_tuihuo_address = (TextView) view.findViewById(R.id.tv_tuihuo_address);
		TextView tv_tuihuo_linkman_name = (TextView) view.findViewById(R.id.tv_tuihuo_linkman_name);
		TextView tv_tuihuo_linkman_phone = (TextView) view.findViewById(R.id.tv_tuihuo_linkman_phone);
		TextView wuliuView = (TextView) view.findViewById(R.id.btn_tuihuo_wuliu);
		TextView maijiaView = (TextView) view.findViewById(R.id.btn_tuihuo_maijia);
		// 剩余退货天数，3天内有效
		long day = 3L - (backDetailVo.getTime() - backDetailVo.getCreateTime()) / (1000 * 60 * 60 * 24);
		tv_tuihuo_time.setText(Html.fromHtml("剩余<font color='#ff5a00'>" + day + "</font>天,逾期未退货，申请将关闭"));
		// 退货地址
		tv_tuihuo_address.setText(backDetailVo.getSellerBackAddress());
		// 退货联系人
		tv_tuihuo_linkman_name.setText(backDetailVo.getBuyersName());
		// 退货联系人电话
		tv_tuihuo_linkman_phone.setText(backDetailVo.getBuyersTel());
		refund_ll_state.addView(view);
	}

	// 等待确认收货
	private void addDengDaiQuerenView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_dengdai_maijia_queren_shouhuo, null);
		TextView tv_dengdai_maijia_queren = (TextView) view.findViewById(R.id.tv_dengdai_maijia_queren);
		// （退货待卖家确定收货）
		long day = 15L - (backDetailVo.getTime() - backDetailVo.getCreateTime()) / (1000 * 60 * 60 * 24);
		tv_dengdai_maijia_queren.setText(Html.fromHtml("剩余<font color='#ff5a00'>" + day + "</font>天,逾期未确认收货，退货将自动完成并退款到您的帐户"));
		refund_ll_state.addView(view);
	}

	// 退款关闭
	private void addTuiKuangCloseView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_tuikuang_close, null);
		TextView tv_close_time = (TextView) view.findViewById(R.id.tv_close_time);
		TextView closeView = (TextView) view.findViewById(R.id.tv_tuikuang_close);
		// 关闭时间
		tv_close_time.setText(TimeUtils.getTime(backDetailVo.getUpdateTime()));

		refund_ll_state.addView(view);
	}

	// 已经拒绝视图
	private void addYiJuJueView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_maijia_yijujue, null);
		TextView tv_tuihuo_reason = (TextView) view.findViewById(R.id.tv_tuihuo_reason);
		TextView tv_tuihuo_explain = (TextView) view.findViewById(R.id.tv_tuihuo_explain);
		TextView modifyView = (TextView) view.findViewById(R.id.btn_modify_tuikuang);
		TextView cancelView = (TextView) view.findViewById(R.id.btn_chexiao_tuikuang);
		// 拒绝理由
		tv_tuihuo_reason.setText(backDetailVo.getRefuseReason() == null ? "" : backDetailVo.getRefuseReason());
		// 拒绝解释
		tv_tuihuo_explain.setText(backDetailVo.getRefuseExplain() == null ? "" : backDetailVo.getRefuseExplain());
		refund_ll_state.addView(view);
	}

	// 退款中
	private void addTuiKuangZhongView() {
		inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.view_tuikuang_zhifuzhong, null);
		TextView tv_tuikuang_money = (TextView) view.findViewById(R.id.tv_tuikuang_money);
		TextView tv_tuikuang_sum = (TextView) view.findViewById(R.id.tv_tuikuang_sum);
		TextView tv_tuikuang_yunfei = (TextView) view.findViewById(R.id.tv_tuikuang_yunfei);
		TextView tv_tuikuang_time = (TextView) view.findViewById(R.id.tv_tuikuang_time);
		// 退款金额
		tv_tuikuang_money.setText(backDetailVo.getActualBackAmount() + "元");
		// 退款商品数量
		tv_tuikuang_sum.setText(backDetailVo.getPiecesNum() + "件");
		// 退款运费
		String freightAmount = AppUtil.formatMoney(backDetailVo.getFreightAmount());
		// A null from formatMoney falls back to the literal "0.00元"; otherwise the formatted
		// amount gets the 元 suffix.
		tv_tuikuang_yunfei.setText(freightAmount == null ? "0.00元" : freightAmount + "元");
		// 申请时间
		tv_tuikuang_time.setText(TimeUtils.getTime(backDetailVo.getCreateTime()));
		refund_ll_state.addView(view);

	}

	private void initDataView() {

		// 卖家名称
		tv_refund_seller_name.setText(backDetailVo.getBuyersName());
		// 卖家电话
		tv_refund_seller_phone.setText(backDetailVo.getBuyersTel());
		// 退款方式
		tv_refund_type.setText(backDetailVo.getBackPolicy());
		// 申请金额
		tv_refund_money.setText(backDetailVo.getActualBackAmount() + "元");
		// 申请运费
		String freightAmount = AppUtil.formatMoney(backDetailVo.getFreightAmount());
		tv_refund_postage_moneny.setText(freightAmount == null ? "0.00元" : freightAmount + "元");
		// 申请理由
		tv_refund_reason.setText(backDetailVo.getReason());
		// The explanation row appears only when reasonExplain is neither null nor empty.
		// "".equals(null) is false, so a null passes the first test and is stopped by the second.
		// Otherwise view_one and ll_explain keep the visibility from the layout.
		if (!"".equals(backDetailVo.getReasonExplain()) && backDetailVo.getReasonExplain() != null) {
			view_one.setVisibility(View.VISIBLE);
			ll_explain.setVisibility(View.VISIBLE);
			// 说明
			tv_refund_explain.setText(backDetailVo.getReasonExplain());
		}
		// 退款单编号
		tv_refund_order_code.setText(backDetailVo.getBackOrderNo());
		// 申请时间
		tv_refund_time.setText(TimeUtils.getTime(backDetailVo.getCreateTime()));
		// 退款数量
		tv_refund_number.setText(backDetailVo.getPiecesNum() + "件");
		// 退货退款
		addHeadView(backDetailVo.getBackStatus());
	}

	/**
	 * 退款详情
	 */
	private void getBackDet() {
		// A new OrderHttp is built on every call, including each retry from the empty view.
		OrderHttp orderHttp = new OrderHttp(mContext);
		 orderHttp.getBackDet(backOrderNo, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv){
				// Any response, whether successful or not, hides the empty view, which clears an
				// earlier network-error state.
				refund_emptyview.setVisibility(View.GONE);
				try {
					if ("200".equals(rv.getStatus())) {
						// fastjson maps the data string onto BackOrderDetailVo; a parse failure
						// jumps to the catch below before any row is filled.
						backDetailVo = JSON.parseObject(rv.getData(), BackOrderDetailVo.class);
						initDataView();
					} else if ("403".equals(rv.getStatus())) {
						// Clears what SPUtils stores for this context, tells the user the account
						// is unusual and opens LoginActivity; this activity is not finished.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						// Any status other than "200" or "403" shows the server's message
						// unchanged.
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					// A parse or view-filling exception is printed and reported as bad data, which
					// leaves whatever fields were already set.
					e.printStackTrace();
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// With a connection, the failure is reported as bad data and the empty view stays
				// hidden.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					refund_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					// With no connection, the empty view switches to its network-error state. Its
					// retry calls getBackDet again with the same backOrderNo.
					refund_emptyview.setVisibility(View.VISIBLE);
					refund_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getBackDet();
						}
					});
				}
			}
		});
	}
}
