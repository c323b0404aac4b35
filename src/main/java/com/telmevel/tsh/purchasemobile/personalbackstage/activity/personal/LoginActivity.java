/*
 * Login screen that either jumps straight to the main page when a saved token exists, or lets the
 * user sign in with an account and password. A login tap, accepted at most once per two seconds,
 * AES-encrypts and Base64-encodes the password and sends it through PersonalHttp. A 200 reply
 * stores the token and ids through SPUtils and BaseApplication, then routes by user status. Status
 * 3 runs a chain: agreement check, business status check, simple-password check; each step either
 * opens another activity or falls through to the main page. The fields user and bus carry state
 * across these asynchronous steps, and onActivityResult resumes the chain by result code.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.AnimationUtils;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.AddBankCardActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.FreeRegisterOne;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ForgetLoginPassWordPhoneActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ModifyLoginPasswordActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AESUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.Base64;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BusinessVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UserVo;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.CrashHandler;
import com.socks.library.KLog;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set in onCreate and used by the HTTP callbacks for toasts and intents.
	 */
	private Context mContext;

	@Bind(R.id.btn_register_user)
	TextView register_btn_user;
	@Bind(R.id.et_user_account)
	EditText user_account;
	@Bind(R.id.et_user_password)
	EditText user_password;
	@Bind(R.id.btn_login)
	Button login_btn_user;
	@Bind(R.id.btn_forget_pwd)
	TextView login_forgot_password_tv;
	@Bind(R.id.tv_version)
	TextView tv_login_versionname;
	@Bind(R.id.btn_select_env)
	Button bt_select_ec;
	/**
	 * Time of the last accepted login tap. It starts at 0, so the first tap always passes the 2000
	 * ms check.
	 */
	private long clickTime=0;
	/**
	 * Read from the launching intent in initView; when true, onKeyDown consumes the back key
	 * without a toast or exit.
	 */
	boolean isTimeout = false;
	/**
	 * Preselected entry in the environment dialog, starting at the second item. It is updated and
	 * saved under "urlsIndex" when the user picks one.
	 */
	private int urlsIndex=1;

	/**
	 * Parsed from the login reply; checkIsNet, PwdIsSimple and onActivityResult read it later.
	 */
	private UserVo user;
	/**
	 * Set only by checkBusinessStatus. On the direct main-page branch of login it is still null
	 * when put into the bundle.
	 */
	BusinessVo bus;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		KLog.init(false);

		Const.getInstance().initUrls(this);

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());

		setContentView(R.layout.activity_login_backstager);
		// Default "" means a missing token counts as empty, so the login form is shown.
		BaseApplication.getInstance().token = (String) SPUtils.get(mContext, "token", "");

		// On this path ButterKnife.bind and initView are skipped, so the view fields stay null.
		if (false==TextUtils.isEmpty(BaseApplication.getInstance().token)) {
			KLog.e("LogingActivity---","startMainPageActivity");
			Intent intent = new Intent(mContext, MainPageActivity.class);
			startActivity(intent);
			finish();
		} else {
			ButterKnife.bind(this);
			initView();
		}
	}

	private void initView() {
		Const.getInstance().initUrls(this);
		// The environment button is hidden as soon as the views are set up, though its click
		// listener is still registered below.
		bt_select_ec.setVisibility(View.GONE);

		isTimeout = getIntent().getBooleanExtra("isTimeout",false);

		login_btn_user.setOnClickListener(this);
		login_forgot_password_tv.setOnClickListener(this);
		bt_select_ec.setOnClickListener(this);
		AnimationUtils.addTouchDrak(login_btn_user);
		register_btn_user.setOnClickListener(this);
		// The version check runs only while isCheckedUpdate is false; a successful login passes
		// isCheckedUpdate true to the main page.
		if(!BaseApplication.getInstance().isCheckedUpdate) {
			Const.getInstance().checkVersion(this);
		}
	}


	/*
	 * 软键盘
	 */
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// Returns true only when a focused view existed and hideSoftInputFromWindow actually hid
		// the keyboard. Otherwise the touch goes to the default handling.
		boolean flag = false;
		InputMethodManager mInputMethodManager;
		if (getCurrentFocus() != null) {
			mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			flag = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} else
			flag = super.onTouchEvent(event);

		return flag;
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// The event is logged on every tap, but login runs only past the 2000 ms gap. For
			// example, with taps at 10000 and 11500 ms the second is ignored, and a tap at 12100
			// ms passes.
			onEvent("Tbstage_login");
			if (System.currentTimeMillis() - clickTime>2000) {
				clickTime=System.currentTimeMillis();
				login();
			}
			
			break;
		case R.id.btn_forget_pwd:
			Intent intent = new Intent(LoginActivity.this, ForgetLoginPassWordPhoneActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_register_user://免费注册
			@SuppressWarnings("rawtypes")
			Class clazz =   FreeRegisterOne.class;
			startActivity(new Intent(LoginActivity.this,clazz));
			break;
		case R.id.btn_select_env://选择配置环境
			selectDialog();
			break;
		default:
			break;
		}
	}


	/**选择切换服务器
	 *
	 */
	private void selectDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("环境选择");
		final String[] ec=getResources().getStringArray(R.array.urlsStr);
		// which is the index into the urlsStr array, and urlsIndex marks the checked row.
		builder.setSingleChoiceItems(ec, urlsIndex, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				urlsIndex=which;
				// The choice is saved, then the URLs are re-initialised, and the button label and
				// toast show the chosen entry.
				SPUtils.put(LoginActivity.this, "urlsIndex" ,urlsIndex);
				Const.getInstance().initUrls(LoginActivity.this);
				bt_select_ec.setText(ec[urlsIndex]);
				Toast.makeText(LoginActivity.this, "切换环境为：" + ec[urlsIndex], Toast.LENGTH_SHORT).show();
				dialog.dismiss();
			}
		});
		builder.show();
	}


/*
 * 登录
 */
	private void login() {
		// Input is trimmed, so whitespace-only input counts as empty.
		final String loginName = user_account.getText()
				.toString().trim();
		String loginPwd = user_password.getText()
				.toString().trim();

		// 密码经AES加密后再Base64编码提交
		byte[] bytes = null;
		// Encryption runs before the empty checks. If it throws, the exception is only printed and
		// bytes stays null.
		try {
			bytes = AESUtil.encryptionStr(loginPwd, "YOUR_AES_KEY_16B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		final String pass= Base64.encodeToString(bytes);

		if (TextUtils.isEmpty(loginName)) {
			//loginName是否为空
			MyToast.showToast(mContext, "账号不能为空") ;
		} else if (TextUtils.isEmpty(loginPwd)) {
			//loginPwd是否为空
			MyToast.showToast(mContext, "密码不能为空") ;
		} else {
			// progressDialog comes from BaseActivity; both callbacks dismiss it.
			progressDialog.show();
			new PersonalHttp(mContext).login(loginName, pass, new ReturnVoCallback(){

				@Override
				public void onResponse(ReturnVo rv) {
					//关闭
					progressDialog.dismiss();
					if (rv != null) {
						try {
							// Status is compared as a string.
							if ("200".equals(rv.getStatus())) {
								user = JSON.parseObject(rv.getData(), UserVo.class);
								SPUtils.put(mContext, "token", user.getToken());
								BaseApplication.getInstance().token=user.getToken();
								BaseApplication.getInstance().userId=user.getId();
								SPUtils.put(mContext, "loginName", user.getLoginName());
								SPUtils.put(mContext, "userId", user.getId());
								SPUtils.put(mContext, "shopId", user.getShopId());
								// Routing: status 3 enters the agreement, business and password
								// chain. Status 4 or 5 opens the freeze screen with the status and
								// note, and this screen stays open. Any other status goes straight
								// to the main page and finishes.
								if (3==user.getStatus()) {
									joinHome(user);
								} else if (4==user.getStatus() || 5==user.getStatus()){
									Intent intent = new Intent(mContext, AccountFreezeActivity.class);
									intent.putExtra("status", user.getStatus());
									intent.putExtra("frozeNote", user.getShopFrozeNote());
									startActivity(intent);

								}else{
									Intent in=new Intent(mContext,MainPageActivity.class);
									Bundle bundle=new Bundle();
									bundle.putSerializable("user", user);
									bundle.putSerializable("bus", bus);
									bundle.putBoolean("isCheckedUpdate", true);
									in.putExtras(bundle);
									startActivity(in);
									finish();
								}
							} else if("403".equals(rv.getStatus())){
								MyToast.showToast(mContext,mContext.getString(R.string.account_unusual)) ;
								mContext.startActivity(new Intent(mContext,LoginActivity.class));
							} else {
								MyToast.showToast(mContext,rv.getMsg()) ;
							}
						} catch (Exception e) {
							e.printStackTrace();
							MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly)) ;
						}
					}
				}

				@Override
				public void onError(Call call, Exception e) {
					super.onError(call, e);
					progressDialog.dismiss();
					// The toast depends on network state: with a connection the reply is treated
					// as bad data, otherwise as a network failure.
					if(AppUtil.checkNetWorkStatus(mContext)){
						MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly)) ;
					}else {
						MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly)) ;
					}

				}});

		}
	}

	/**
	 * 正常加入平台
	 *
	 * @param user
	 */
	private void joinHome(UserVo user) {
		// The parameter is not used; checkIsNet reads the field user.
		checkIsNet();
	}

	/*
	 * 检测是否需要签订服务协议
	 */
	private void checkIsNet() {
		// isNet "false" opens the agreement screen with request code 200, and result code 20 later
		// resumes with checkBusinessStatus. Any other value moves straight to the business check.
		if(null!=user&&user.getIsNet().equals("false")){
			startActivityForResult(new Intent(mContext, ServiceAgreementActivity.class),200);
		}else{
			checkBusinessStatus();
			}
	}
	/*
	 * 检测用户状态
	 */
	private void checkBusinessStatus(){
		new PersonalHttp(mContext).checkBusinessStatus(new ReturnVoCallback(){

			@Override
			public void onResponse(ReturnVo rv) {
				try {
					// On 200, a business status other than 1 opens the freeze screen for a result.
					// Status 1 or a null bus continues to PwdIsSimple, as does any status other
					// than 200 or 403.
					if("200".equals(rv.getStatus())){
						bus=JSON.parseObject(rv.getData(), BusinessVo.class);
						if(bus!=null&&1!=bus.getStatus()){
							Intent intent = new Intent(mContext, AccountFreezeActivity.class);
							intent.putExtra("status", bus.getStatus());
							intent.putExtra("frozeNote", bus.getFrozeNote());
							startActivityForResult(intent,200);
						}else{
							PwdIsSimple();
						}
					}else if("403".equals(rv.getStatus())){
						MyToast.showToast(mContext,mContext.getString(R.string.account_unusual)) ;
						mContext.startActivity(new Intent(mContext,LoginActivity.class));
					}else{
						PwdIsSimple();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				// A request error still continues the chain before showing the toast.
				PwdIsSimple();
				if(AppUtil.checkNetWorkStatus(mContext)){
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly)) ;
				}else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly)) ;
				}
			}});
	}

	/**
	 * 密码是否过于简单
	 */
	private void PwdIsSimple()
	{
		// A simple password opens the change-password screen with isback false and request code
		// 99, and stops here. Otherwise the main page gets user and bus, and login finishes.
		if(null!=user&&user.isSimplePwd()){//密码过于简单，需修改
			Intent intent=new Intent(mContext,ModifyLoginPasswordActivity.class);
			intent.putExtra("isback",false);
			startActivityForResult(intent,99);
			return;
		}
		//把需要传递的值传递
		Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("user", user);
		bundle.putSerializable("bus", bus);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/*
	 * 检测银行卡是否需要绑定
	 */
	private void BankCardIsBinding() {
		if(null!=user&&user.getIsNet().equals("false")){
			if(!user.isIsbinding()){
				@SuppressWarnings("rawtypes")
				Class clazz = AddBankCardActivity.class;
				startActivity(new Intent(mContext,clazz));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, whatever the requestCode: 20 reruns the business check, 40
		// closes this screen, and 50 opens the main page with user and bus.
		if(resultCode == 20) {
			checkBusinessStatus();
		}
		if(resultCode == 40) {
			finish();
		}
		if(50 == resultCode) {
			//把需要传递的值传递
			Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("user", user);
			bundle.putSerializable("bus", bus);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	
	/**
	 * 再按一次退出程序
	 */
	private long exitTime;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key down event is always consumed. The first press shows a toast; a second
		// press within 2000 ms finishes and ends the process with System.exit(0). For example,
		// presses at 5000 and 6200 ms exit, but 5000 and 7100 ms only show the toast again.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!isTimeout){
				if ((System.currentTimeMillis() - exitTime) > 2000) {
					MyToast.showToast(mContext, "再按一次退出程序");
					exitTime = System.currentTimeMillis();
				} else {
					finish();
					System.exit(0);
				}
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Same two-press exit rule as onKeyDown, but without the isTimeout check.
	 */
	@Override
	public void onBackPressed()
	{
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			MyToast.showToast(mContext, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}
}
