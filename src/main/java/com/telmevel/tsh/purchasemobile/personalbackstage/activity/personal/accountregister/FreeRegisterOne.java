/*
 * Runs the first step of a free sign-up: the user enters an 11-digit phone number and a 6- or
 * 7-character county code, ticks an agreement and moves on. A text watcher on the phone field
 * checks the format and, once 11 digits look valid, asks the server whether the number may be
 * used; the reply sets phoneIsOk. A watcher on the code field enables or greys out the Next button
 * from the code length and phoneIsOk. Pressing Next looks the code up on the server and, if it
 * exists, opens the second sign-up page with the area data. A 403 reply from either request clears
 * stored preferences and opens the login screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.RegisterAgreementActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.PagerEnter;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.RegexUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AreaInfoData;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SumbitRegisterVo;

import okhttp3.Call;

/**
 * The generated binder fills the widget fields in onCreate. The Next button uses two styles
 * throughout: gray text on line_color when disabled, and white text on new_color when enabled.
 */
public class FreeRegisterOne extends BaseActivity {
	@Bind(R.id.register__one_topview)
	TopView register__one_topview;
	@Bind(R.id.freeregister_et_phone)
	EditText freeregister_et_phone;
	@Bind(R.id.freeregister_et_invitationcode)
	EditText freeregister_et_invitationcode;
	@Bind(R.id.ll_freeregister_service)
	LinearLayout ll_freeregister_service;
	@Bind(R.id.next_freeregister_btn)
	Button next_freeregister_btn;
	@Bind(R.id.freeregister_checkbox)
	CheckBox freeregister_checkbox;
	/**
	 * The shopPhoneExist response sets this and each phone edit clears it. The area-code watcher
	 * and freeRegitserNext both read it.
	 */
	boolean phoneIsOk=false;
	/**
	 * Set to true only after a successful code lookup, just before the next page opens. The phone
	 * check reads it to decide whether to enable Next straight away.
	 */
	boolean codeIsOk=false;
	/**
	 * These three values are filled from the area lookup and passed on to the second page.
	 */
	String id;//县域ID
	String shopAccount;//账户名
	String areaName;//县域名称
	private Context mContext ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_freeregiter_one);
		// Binding must come after setContentView so the ids resolve, and before initView and
		// initEvent, which use the bound fields.
		ButterKnife.bind(this);
		initView();
		initEvent();
	}
	private void initView() {
		register__one_topview.getMidView().setText("免费注册");
		register__one_topview.getLeftView(mContext);
		register__one_topview.getRightView().setText("登录");
		// Only the colours are set here. freeRegitserNext repeats its own checks, so a press
		// before any typing shows at most the checkbox toast.
		next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
	}


	private void initEvent() {
		register__one_topview.getRightView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//跳转登录界面之前，应该先清楚SP
				SPUtils.clear(mContext);
				startActivity(new Intent(mContext, LoginActivity.class));
				// finish removes this page, so Back from the login screen does not return to a
				// half-filled form.
				finish();
			}
		});
		ll_freeregister_service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The agreement page opens on top without finishing this one, so the typed values
				// stay.
				startActivity(new Intent(mContext, RegisterAgreementActivity.class));
			}
		});
		//手机号码处理
		freeregister_et_phone.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;  // 输入框内容
			private int editStart; // 光标开始位置
			private int editEnd;        // 光标结束位置

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// temp keeps the text object passed in before the change; afterTextChanged reads
				// only its length.
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				editStart = freeregister_et_phone.getSelectionStart();
				editEnd = freeregister_et_phone.getSelectionEnd();
				//截取超过11个数字
				if (temp.length() > 11) {
					MyToast.showToast(mContext,"最多输入11位数字");
					// Removes the character just before the cursor, which is the one just typed.
					// For example, with 12 characters and the cursor at the end, delete(11, 12)
					// drops the 12th.
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					// The watcher is detached around setText so that resetting the text does not
					// call afterTextChanged again.
					freeregister_et_phone.removeTextChangedListener(this);
					freeregister_et_phone.setText(s);
					freeregister_et_phone.addTextChangedListener(this);
					freeregister_et_phone.setSelection(tempSelection);
				}
				//输入数字达到11位之前。改变按钮样式
				if (temp.length()<11){
					// Under 11 characters the button is disabled. At 11 the state depends only on
					// the code length: enabled for a trimmed code of 6 or 7 characters, disabled
					// otherwise.
					next_freeregister_btn.setClickable(false);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				}else if (freeregister_et_invitationcode.getText().toString().trim().length()!=6&&freeregister_et_invitationcode.getText().toString().trim().length()!=7) {
					next_freeregister_btn.setClickable(false);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				}else if (freeregister_et_invitationcode.getText().toString().trim().length()==6||freeregister_et_invitationcode.getText().toString().trim().length()==7){
					next_freeregister_btn.setClickable(true);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.white));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.new_color));
				}
				// Any edit invalidates the earlier server answer; only a new shopPhoneExist reply
				// can set it back to true.
				phoneIsOk=false;
				//说明手机号码11位完整
				String phone=freeregister_et_phone.getText().toString().trim();
				// Only a full 11-character trimmed number is checked. Shorter input waits without
				// a toast or a request.
				if (phone.length()==11) {
					//如果格式不对，按钮不可用状态
					if (!RegexUtils.checkMobile(phone)) {
						MyToast.showToast(mContext,"手机号码格式不对");
						next_freeregister_btn.setClickable(false);
						next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
						next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
					}else {
						//请求接口判断手机号状态
						shopPhoneExist(phone);
					}

				}
			}
		});
		//县域编码处理
		freeregister_et_invitationcode.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;  // 输入框内容
			private int editStart; // 光标开始位置
			private int editEnd;        // 光标结束位置

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				//光标位置
				editStart = freeregister_et_invitationcode.getSelectionStart();
				editEnd = freeregister_et_invitationcode.getSelectionEnd();
				//截取超过7个数字
				if (temp.length() > 7) {
					MyToast.showToast(mContext,"最多输入七位数字");
					// Same trimming as on the phone field, with a limit of 7 characters.
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					freeregister_et_invitationcode.removeTextChangedListener(this);
					freeregister_et_invitationcode.setText(s);
					freeregister_et_invitationcode.addTextChangedListener(this);
					freeregister_et_invitationcode.setSelection(tempSelection);
				}
				// The length is measured on the trimmed text, after any removal above.
				String code=freeregister_et_invitationcode.getText().toString().trim();
				if (code.length()<6) {//小于6位，不可点击
					next_freeregister_btn.setClickable(false);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				} else if (phoneIsOk){ //大于等于6位，改变颜色可以点击
					next_freeregister_btn.setClickable(true);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.white));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.new_color));
				}else {//大于等于6位，手机号码不可用
					next_freeregister_btn.setClickable(false);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				}
			}
		});

		next_freeregister_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All validation happens in freeRegitserNext, not in this listener.
				freeRegitserNext();
			}
		});
	}

	//手机号码是否存在接口
	private void shopPhoneExist(final String phone) {
		// The reply changes only phoneIsOk and the button; the phone text itself is not read
		// again.
		new PersonalHttp(mContext).shopPhoneExist(phone, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// A 200 status with null data leaves phoneIsOk false, as the watcher cleared
					// it, and the button as it was.
					if ("200".equals(rv.getStatus())) {
						if (rv.getData()!=null) {
							SumbitRegisterVo sumbitRegisterVo=JSON.parseObject(rv.getData(), SumbitRegisterVo.class);
							// 0 手机号可用
							if (sumbitRegisterVo.getBizType()==0) {
								phoneIsOk=true;
								//判断之前县域编码是否正确，正确则改变颜色可点击
								if (codeIsOk) {
									// Next is enabled here only if a code lookup already
									// succeeded. Otherwise the code watcher enables it on the next
									// code edit, since phoneIsOk is now true.
									next_freeregister_btn.setClickable(true);
									next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.white));
									next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.new_color));
								}
							}else{
								phoneIsOk=false;
								next_freeregister_btn.setClickable(false);
								next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
								next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
								MyToast.showToast(mContext,sumbitRegisterVo.getMsg());
							}
						}
					}else if("403".equals(rv.getStatus())){//403 登陆状态异常 报403后删除SP，返回登录页面
						// Unlike the login link, this path does not finish the activity.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						phoneIsOk=false;
						next_freeregister_btn.setClickable(false);
						next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
						next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
						MyToast.showToast(mContext,rv.getMsg());
					}

				} catch (Exception e) {
					// Parse failures or a missing area object are only logged, leaving the flags
					// and the button untouched.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// A failed request counts as an unusable number. The toast text depends on whether
				// the device reports a network connection.
				phoneIsOk=false;
				next_freeregister_btn.setClickable(false);
				next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				}

			}
		});
	}

	//免费下一步
	private void freeRegitserNext() {
		// Both values are trimmed the same way the watchers trim them.
		String phone = freeregister_et_phone.getText().toString().trim();
		String code = freeregister_et_invitationcode.getText().toString().trim();
		if (!freeregister_checkbox.isChecked()) {
			MyToast.showToast(getBaseContext(), "请先勾选惠选协议");
		} else {
			// If phoneIsOk is false, or the code is not 6 or 7 characters long, the press does
			// nothing and shows no message.
			if (phoneIsOk) {
				if (code.length()==6||code.length()==7) {
					//判断编码是否存在
					getAreaInfoByCode(code,phone);
				}
			}
		}

	}

	private void getAreaInfoByCode(final String code,final String phone) {
		progressDialog.show();
		new PersonalHttp(mContext).getAreaInfoByCode(code, new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				// The dialog is dismissed first in both callbacks, so a parse failure below cannot
				// leave it showing.
				progressDialog.dismiss();
				if ("200".equals(rv.getStatus())) {
					try {
						if (rv.getData()!=null) {
							AreaInfoData areaInfoData=JSON.parseObject(rv.getData(), AreaInfoData.class);
							//0代表存在该编码的县域 1不存在该编码的县域
							if (areaInfoData.getBizType()==0) {
								codeIsOk=true;
								shopAccount=areaInfoData.getShopAccount();
								areaName=areaInfoData.getAreaInfo().getAreaName();
								String mProvince=areaInfoData.getAreaInfo().getProvince();
								String mCity=areaInfoData.getAreaInfo().getCity();
								String mDistrict=areaInfoData.getAreaInfo().getArea();
								// The id is sent as a string. Together with the phone, area name,
								// account and the province, city and district names, it is passed
								// to the second page.
								id=String.valueOf(areaInfoData.getAreaInfo().getId());
								PagerEnter.gotoFreeRegisterTwo(mContext, phone, id, areaName,shopAccount,mProvince,mCity,mDistrict);
							}else if (1==areaInfoData.getBizType()) {
								MyToast.showToast(mContext, "不存在该编码的县域");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("403".equals(rv.getStatus())) {//403 登陆状态异常 报403后删除SP，返回登录页面
					SPUtils.clear(mContext);
					// Next is greyed out before leaving for login; this activity stays on the back
					// stack.
					next_freeregister_btn.setClickable(false);
					next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
					next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					startActivity(new Intent(mContext, LoginActivity.class));
				} else {
					MyToast.showToast(mContext, rv.getMsg());
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				// Unlike the error path in shopPhoneExist, phoneIsOk is kept here, so the next
				// code edit can enable Next again.
				next_freeregister_btn.setClickable(false);
				next_freeregister_btn.setTextColor(mContext.getResources().getColor(R.color.text_gray));
				next_freeregister_btn.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				}

			}
		});
	}
}
