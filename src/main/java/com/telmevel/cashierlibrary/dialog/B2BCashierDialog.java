/*
 * Bottom-sheet payment dialog that pays an order from a prepaid account, with a cash account
 * covering any shortfall. onCreate binds the views and requests the prepaid balance. If that
 * balance covers the order, submit is enabled. If not, a second request fetches the cash balance
 * and checks whether the two together suffice, revealing recharge links when they do not. Submit
 * opens PwdDialog, which posts the password back through the handler. PayOrderHttp then reports
 * progress and outcome through the IPayOrder callbacks, which close both dialogs and pass the
 * result to the host BaseActivity.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.impl.IPayOrder;
import com.telmevel.cashierlibrary.impl.PayOrderHttp;
import com.telmevel.cashierlibrary.utils.OkCallback;
import com.telmevel.cashierlibrary.utils.Utils;
import com.telmevel.cashierlibrary.view.BaseActivity;
import com.telmevel.cashierlibrary.vo.CommitResultVO;
import com.telmevel.cashierlibrary.vo.ReturnVo;

import org.json.JSONObject;

public class B2BCashierDialog extends Dialog implements View.OnClickListener,IPayOrder{
	/**
	 * The host activity supplies the loading indicator, the mCashierHttp client and the result
	 * screens.
	 */
	private BaseActivity ctx;
	private ImageView iv_close;
	private TextView tv_money;
	private TextView tv_xjzh_debit;
	private TextView tv_yfzh_debit;
	private TextView tv_xjzh_balance;
	private TextView tv_yfzh_balance;
	private TextView tv_xjzh_cz;
	private TextView tv_yfzh_cz;
	private LinearLayout ll_xjzh;
	private LinearLayout ll_yfkzh;
	private TextView tv_submit;
	private CommitResultVO mCommitResultVO;
	/**
	 * Created only when submit is tapped. The IPayOrder callbacks dismiss it, so they rely on
	 * submit having happened first.
	 */
	private PwdDialog pwdDialog;
	public B2BCashierDialog(BaseActivity context,CommitResultVO mCommitResultVO) {
		super(context, R.style.DialogStyleBottom);
		this.ctx = context;
		this.mCommitResultVO = mCommitResultVO;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.ui_cashier_b2b);
		setCanceledOnTouchOutside(true);
		initView();
		addListener();
		// Hides both recharge links at the start. They reappear only when the combined balance
		// falls short.
		updateUI();
		// Runs after initView because the async callback writes into the bound views.
		getPrepayAccount(BaseActivity.TOKEN);
	}
	private void initView() {
		iv_close = (ImageView) findViewById(R.id.iv_close);
		tv_money = (TextView) findViewById(R.id.tv_cashier_money);
		tv_xjzh_debit = (TextView) findViewById(R.id.tv_xjzh_debit);
		tv_yfzh_debit = (TextView) findViewById(R.id.tv_yfzh_debit);
		tv_xjzh_balance = (TextView) findViewById(R.id.tv_xjzh_balance);
		tv_yfzh_balance = (TextView) findViewById(R.id.tv_yfzh_balance);
		tv_xjzh_cz = (TextView) findViewById(R.id.tv_xjzh_cz);
		tv_yfzh_cz = (TextView) findViewById(R.id.tv_yfzh_cz);
		ll_xjzh = (LinearLayout) findViewById(R.id.ll_xjzh);
		ll_yfkzh = (LinearLayout) findViewById(R.id.ll_yhkzh);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}
	private void addListener() {
		iv_close.setOnClickListener(this);
		tv_xjzh_cz.setOnClickListener(this);
		tv_yfzh_cz.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}
	private void updateUI() {
		if(mCommitResultVO!=null){
			// The header shows getSifuMoney, but the balance checks compare against getMoney.
			tv_money.setText("￥"+mCommitResultVO.getOrderVo().getSifuMoney());
			tv_xjzh_cz.setVisibility(View.GONE);
			tv_yfzh_cz.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		if(v == iv_close){
			dismiss();
		}else if(v == tv_xjzh_cz){
			// Opens a screen in another package by explicit component. startActivity throws
			// ActivityNotFoundException if that component is absent.
			goCZActivity("com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.VipRechargeActivity");
		}else if(v == tv_yfzh_cz){
			goCZActivity("com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.VipPrepaymentActivity");
		}else if(v == tv_submit){
			pwdDialog = new PwdDialog(ctx, handler);
			pwdDialog.show();
		}
	}
	private void goCZActivity(String atyName) {
		Intent intentYF = new Intent(Intent.ACTION_VIEW);
		intentYF.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName cn = new ComponentName("com.telmevel.tsh.purchasemobile.personalbackstage", atyName);
		intentYF.setComponent(cn);
		// The session token travels as the "token" extra.
		intentYF.putExtra("token", BaseActivity.TOKEN);
		ctx.startActivity(intentYF);
	}
	/**
	 * Created on the thread that builds the dialog. PwdDialog sends PWD_OK with the password
	 * string in obj.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case PwdDialog.PWD_OK:
				String pwd = (String) msg.obj;
				PayOrderHttp payOrderHttp = new PayOrderHttp(ctx, B2BCashierDialog.this);
				// The outcome returns through this dialog's IPayOrder methods.
				payOrderHttp.payOrder(mCommitResultVO, pwd, 1,true);
				break;
			default:
				break;
			}
		}
	};
	/**
	 *  预存账户余额
	 */
	private void getPrepayAccount(String token) {
		ctx.showLoading();
		ctx.mCashierHttp.getPrepayAccount(token, new OkCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					ctx.dismissLoading();
					if(rv!=null){
						if(rv.getStatus()==200){
							JSONObject jo = new JSONObject(rv.getData());
							// The raw totalAmount is divided by 100 via Utils.moneydiv, so 12345
							// yields 123.45.
							String totalPrepay = Utils.moneydiv(jo.optString("totalAmount"), "100");
							tv_yfzh_balance.setText(totalPrepay);
							/*跟商品的总金额比较余额是否足够*/
							if(Utils.moneyComp(totalPrepay, mCommitResultVO.getMoney()+"")){
								ll_xjzh.setVisibility(View.GONE);
								ll_yfkzh.setVisibility(View.VISIBLE);
								tv_submit.setEnabled(true);
								tv_yfzh_debit.setText("-￥"+mCommitResultVO.getOrderVo().getSifuMoney());
							}else{
								// A short prepaid balance is deducted in full, and submit stays
								// off until the cash lookup decides.
								tv_yfzh_debit.setText("-￥"+totalPrepay);
								tv_submit.setEnabled(false);
								/*	不够弹出现金充值入口界面*/
								getCashAccount(BaseActivity.TOKEN);
								ll_xjzh.setVisibility(View.VISIBLE);
							}
						}else{
							tv_submit.setEnabled(false);
							Utils.showToast(ctx, rv.getMsg());
						}
					}else{
						tv_submit.setEnabled(false);
						Utils.showNetWorkFaileToast(ctx);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tv_submit.setEnabled(false);
					Utils.showNetWorkFaileToast(ctx);
				}
			}
			
			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				tv_submit.setEnabled(false);
				ctx.dismissLoading();
				Utils.showNetWorkFaileToast(ctx);
			}
		});
	}
	/**
	 * 现金账户余额
	 */
	private void getCashAccount(String token) {
		ctx.showLoading();
		ctx.mCashierHttp.getCashAccount(token, new OkCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					ctx.dismissLoading();
					if(rv!=null){
						if(rv.getStatus() == 200){
							JSONObject jo = new JSONObject(rv.getData());
							String totalCash = Utils.moneydiv(jo.optString("usableAmount"), "100");
							tv_xjzh_balance.setText(totalCash);
							//计算该用现金抵扣的金额
							String totalPrepay = tv_yfzh_balance.getText().toString();
							// The cash deduction is the order amount minus the prepaid balance,
							// e.g. 150.00 − 120.00 = 30.00.
							tv_xjzh_debit.setText("-￥"+Utils.moneySub(mCommitResultVO.getOrderVo().getSifuMoney()+"",totalPrepay));
							tv_submit.setEnabled(true);
							/*比较现金+预存款,是否大于总金额*/
							if(!Utils.moneyComp(Utils.moneyAdd2(totalCash, totalPrepay),mCommitResultVO.getMoney()+"")){
								tv_yfzh_cz.setVisibility(View.VISIBLE);
								tv_xjzh_cz.setVisibility(View.VISIBLE);
								tv_submit.setEnabled(false);
								tv_xjzh_debit.setText("");
								tv_yfzh_debit.setText("");
							}
						}else{
							tv_submit.setEnabled(false);
							Utils.showToast(ctx, rv.getMsg());
						}
					}else{
						tv_submit.setEnabled(false);
						Utils.showNetWorkFaileToast(ctx);
					}
				} catch (Exception e) {
					e.printStackTrace();
					tv_submit.setEnabled(false);
					Utils.showNetWorkFaileToast(ctx);
				}
			}
			
			@Override
			public void onFailure(Throwable e) {
				e.printStackTrace();
				ctx.dismissLoading();
				tv_submit.setEnabled(false);
				Utils.showNetWorkFaileToast(ctx);
			}
		});
	}
	@Override
	public void showPayLoading() {
		// Loading state is delegated to the host activity.
		ctx.showLoading();
	}
	@Override
	public void closePayLoading() {
		ctx.dismissLoading();
	}
	@Override
	public void onSuccessPay(ReturnVo rv) {
		// Status 200 opens the success screen. Any other status shows the failure screen with the
		// server message. Both paths close the password dialog and this dialog.
		if(rv.getStatus() == 200){
			pwdDialog.dismiss();
			dismiss();
			ctx.showPaySuccess();
		}else{
			pwdDialog.dismiss();
			dismiss();
			ctx.showPayFailed(rv.getMsg());
		}
		
	}
	@Override
	public void onPaying() {
		// A pending payment closes both dialogs and leaves the follow-up to the host.
		pwdDialog.dismiss();
		dismiss();
		ctx.showPaying();
	}
	@Override
	public void onFailurePay(String msg) {
		// A message containing "密码错误" keeps both dialogs open and resets PwdDialog through init so
		// the user can retry. Any other failure closes them and shows the message.
		if(msg.contains("密码错误")){
			Utils.showToast(ctx, "支付密码错误");
			if(pwdDialog!= null){
				pwdDialog.init();
			}
		}else{
			pwdDialog.dismiss();
			dismiss();
			Utils.showToast(ctx, msg);
		}
	}
}
