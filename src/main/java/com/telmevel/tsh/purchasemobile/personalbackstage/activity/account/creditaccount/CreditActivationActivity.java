/*
 * Activates the user's credit account. The button sends an activation request for the stored
 * userId, but only once the agreement checkbox is ticked, and the agreement row opens the
 * agreement screen. A 200 reply sets result code 40 and finishes, so the calling screen learns of
 * the activation through its result. A 403 reply clears stored preferences and opens login, and
 * other replies show the server message. Network failures only show a toast.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import okhttp3.Call;

/**
 * 信用支付账户激活界面
 */
public class CreditActivationActivity extends BaseActivity {
	
	@Bind(R.id.btn_activation_creadit) Button btn_activation_creadit;
	@Bind(R.id.credit_activation_topview) TopView credit_activation_topview;
	@Bind(R.id.ll_activcation_service) LinearLayout ll_activcation_service;
	@Bind(R.id.credit_activation_checkbox) CheckBox credit_activation_checkbox;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = CreditActivationActivity.this;
		setContentView(R.layout.activity_creadit_activation);
		ButterKnife.bind(this);
		initView();
		initEvent();//添加监听
	}

	//初始化控件
	private void initView() {
		credit_activation_topview.getLeftView(mContext);//初始化左侧按钮，给左侧按钮添加监听。
		credit_activation_topview.getMidView().setText("信用账户激活");
	}

	private void initEvent() {
		btn_activation_creadit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				creditActivation();
			}
		});
		ll_activcation_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CreaditPaymentServiceActivity.class));
			}
		});
	}

	/**
	 * 信用账户激活
	 */
	private void creditActivation() {
		// Without the tick no request is sent; the toast is the only effect.
		if(!credit_activation_checkbox.isChecked()){
			MyToast.showToast(getBaseContext(),"请先勾选惠选信用支付协议");
		}else{
			progressDialog.show();
			AccountHttp myAccountHttp = new AccountHttp(mContext);
			//信用账户激活
			myAccountHttp.saveCreditActivationRecord((String)SPUtils.get(mContext, "userId", ""), new ReturnVoCallback(){
				@Override
				public void onResponse(ReturnVo returnVo) {
					// Dismissed before the status check so the dialog closes on every reply,
					// including ones that throw.
					progressDialog.dismiss();
					try {
						if("200".equals(returnVo.getStatus())) {
							//激活成功，返回结果码40并关闭界面
							setResult(40);
							finish();
						} else if ("403".equals(returnVo.getStatus())) {
							SPUtils.clear(mContext);
							MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
							startActivity(new Intent(mContext, LoginActivity.class));
						} else {
							MyToast.showToast(mContext, returnVo.getMsg());

						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				@Override
				public void onError(Call call, Exception e) {
					super.onError(call, e);
					progressDialog.dismiss();
					// A live connection means the failure is shown as a data error; otherwise it
					// is shown as a network error.
					if(AppUtil.checkNetWorkStatus(mContext)){
						MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
					}else {
						MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					}
				}
			});
		}
	}
	
}
