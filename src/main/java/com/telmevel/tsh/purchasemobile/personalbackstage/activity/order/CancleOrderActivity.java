/*
 * Screen for cancelling an unpaid order whose id comes in the "orderId" extra. A nonzero id
 * triggers getNotPaidOrderList, which fills in the recipient, the amounts and the sub-order list,
 * and stores orderNo. Tapping submit records an event and opens CancleOrderDiaglog. Confirming a
 * non-null reason calls cancleOrder, which needs that stored orderNo. On success the screen closes
 * and posts RefreshOrder, and AllOrderFragment reloads its first page when it receives it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.OrderStoreAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CancleOrderDiaglog;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderVos;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReceivingInfoVos;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class CancleOrderActivity extends BaseActivity{
	
	private Context mContext;

	@Bind(R.id.cancle_order_topview)
	TopView cancle_order_topview;// 顶部
	@Bind(R.id.ll_top)
	LinearLayout ll_top;// 顶部
	@Bind(R.id.tv_name)
	TextView tv_name;// 收货人姓名
	@Bind(R.id.tv_tel)
	TextView tv_tel;// 收货人手机
	@Bind(R.id.tv_address)
	TextView tv_address;// 收货人地址
	@Bind(R.id.tv_deitMoney)
	TextView tv_deitMoney;// 红包金额
	@Bind(R.id.tv_sifuMoney)
	TextView tv_sifuMoney;// 订单实付
	@Bind(R.id.rv_list)
	ListView rv_list;// 订单列表
	@Bind(R.id.ll_tsh_yhq)
	LinearLayout ll_tsh_yhq;// 选择优惠券(选填)
	@Bind(R.id.tv_submit)
	TextView tv_submit;// 取消订单
	@Bind(R.id.cancelorder_emptyview)
	EmptyView cancelorder_emptyview;// 异常页面
	/**
	 * Set only by a successful detail fetch; cancleOrder refuses to send while it is null.
	 */
	private String orderNo;

	private OrderStoreAdapter adapter;
	private long orderId;
	private CancleOrderDiaglog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancle_order);
		// A missing extra gives 0, which skips the fetch below, so orderNo stays null and
		// cancelling only shows the data-anomaly toast.
		orderId = this.getIntent().getLongExtra("orderId",0);

		mContext=this;
		// Must run after setContentView and before initView and addListener, which use the bound
		// fields.
		ButterKnife.bind(this);
		initView();
		addListener();
		if(orderId != 0)
		getNotPaidOrderList();
	}
	
	private void initView() {
		cancle_order_topview.getLeftView(mContext);// 设置左面点击事件

		cancle_order_topview.getMidView().setText("取消订单");
	}
	private void addListener() {

		// The activity itself handles the click; onClick below tells tv_submit apart by reference.
		tv_submit.setOnClickListener(this);

	}
	/**
	 * 待付款订单列表
	 * */
	private void getNotPaidOrderList() {
		OrderHttp orderHttp=new OrderHttp(mContext);
		orderHttp.getNotPaidOrderList("1",String.valueOf(orderId),new ReturnVoCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					if ("200".equals(rv.getStatus())) {
						cancelorder_emptyview.setVisibility(View.GONE);
						OrderVos orderVo=JSON.parseObject(rv.getData(), OrderVos.class);
						// Kept for cancleOrder, which sends the order number rather than orderId.
						orderNo=orderVo.getOrderNO();
						// Example: a sifuMoney of 12.5 is shown as "¥12.5", and a deitMoney of 3.0
						// as "-¥3.0".
						tv_sifuMoney.setText("¥"+String.valueOf(orderVo.getSifuMoney()));//订单实付
						tv_deitMoney.setText("-¥"+String.valueOf(orderVo.getDeitMoney()));//红包
						ReceivingInfoVos receVo= orderVo.getReceivingInfoVO();
						// Without receiving info, the three recipient fields keep whatever text
						// the layout gives them.
						if (receVo!=null) {
							tv_name.setText("收货人姓名:"+receVo.getBuyersContact());//收货人姓名
							tv_tel.setText(receVo.getBuyersTel());//收货人手机
							tv_address.setText("收货地址:"+receVo.getBuyersAddress());//收货人地址
						}
						adapter = new OrderStoreAdapter(mContext,orderVo.getSubOrderVOList(),true);
						rv_list.setAdapter(adapter);
					}else  if ("403".equals(rv.getStatus())) {
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext,LoginActivity.class));
					}else {
						// Any other status shows the server's message as a toast.
						MyToast.showToast(mContext, rv.getMsg());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// Same split as the order list: with a working network a data-anomaly toast;
				// without one an error view whose retry repeats the fetch.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					cancelorder_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					cancelorder_emptyview.setVisibility(View.VISIBLE);
					cancelorder_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getNotPaidOrderList();
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v==tv_submit) {//取消订单
			HashMap<String, String> map=new HashMap<>();
			map.put("orderId", String.valueOf(orderId));
			// Records the "CancleOrder_submit" event with the order id before the dialog opens.
			onEvent("CancleOrder_submit",map);
			showCancleDialog();
		}
	}
	 //显示对话框

	private void showCancleDialog() {
		 // A new dialog is created on each tap and replaces the field that cancleOrder later
		 // dismisses.
		 dialog = new CancleOrderDiaglog(mContext);
	       		dialog.show();
	       	dialog.are_tv_sure.setOnClickListener(new View.OnClickListener() {
		               @Override
		               public void onClick(View v) {

						   // With no reason chosen, the confirm tap does nothing and the dialog
						   // stays open.
						   if (dialog.reasonMessage!=null) {

							   cancleOrder(dialog.reasonMessage);
						   }
		               }
	           });
	       }

	// 取消订单

	protected void cancleOrder(String reason) {
		if (orderNo == null) {
			MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
			return;
		}
		// progressDialog is dismissed first thing in both callbacks.
		progressDialog.show();
		OrderHttp orderHttp=new OrderHttp(mContext);
		orderHttp.cancelOrder(orderNo,reason, new ReturnVoCallback(){
			
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				try {
					if ("200".equals(rv.getStatus())) {
						// The reason dialog is dismissed before finish so it does not outlive the
						// activity. The RefreshOrder post makes AllOrderFragment reload page 1.
						dialog.dismiss();
						finish();
						EventBus.getDefault().post(new RefreshOrder("refreshorder"));
					}else {
						// On a failed status the dialog stays open, so the user can confirm again.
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
				// Every transport error is reported as a network problem, with no check of the
				// network state.
				MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
			}
		});
	}

}
