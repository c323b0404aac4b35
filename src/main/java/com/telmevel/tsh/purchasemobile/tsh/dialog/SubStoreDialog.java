/*
 * Shows a full-screen dialog for entering a phone number, a name and a password, where the phone
 * and password fields are edited through a number keyboard popup instead of the system soft
 * keyboard. Touching either field hides the system keyboard and points the one shared popup at
 * that field. When the phone text reaches 11 characters and passes the mobile-number check, a
 * member lookup fills the name field. The isNew flag picks the lookup: LifeHttp.getMember when
 * false, ShopInfoHttp.getMemberUserInfo when true. A key listener on the dialog appends released
 * digit keys to the password field and closes the popup on Enter.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.MobileNoUtil;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.recharge.LifeHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.vo.MemberVo;

import java.net.URLDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public class SubStoreDialog extends Dialog {

	public TextView total_tv;
	public TextView ok_btn;
	public TextView cancel_btn;
	public Activity context;
	public EditText phone_edt;
	public EditText name_edt;
	public EditText pwd_edt;
	MobileNoUtil mu = new MobileNoUtil();
	/**
	 * Set only by the constructor, and read only when the phone lookup runs, to choose which
	 * service supplies the member name.
	 */
	boolean isNew=false;
	/**
	 * The context is cast to Activity, so passing any other Context type fails here with a
	 * ClassCastException.
	 */
	public SubStoreDialog(Context context,boolean isNew) {
		super(context, R.style.DialogStyleRight);
		this.context = (Activity) context;
		this.isNew=isNew;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.op_substore_dialog);
		total_tv = (TextView) findViewById(R.id.total_tv);
		ok_btn = (TextView) findViewById(R.id.ok_btn);
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);
		phone_edt = (EditText) findViewById(R.id.phone_edt);
		// TYPE_NULL stops the system keyboard from opening for the phone field, leaving the popup
		// as its input path.
		phone_edt.setInputType(InputType.TYPE_NULL);
		// One popup instance serves both fields, and it is final so both touch listeners can
		// capture it.
		final NumKeyBoardPopuWindow pop = new NumKeyBoardPopuWindow(context);
		phone_edt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN is handled, and returning false still lets the EditText process
				// the touch for focus and cursor placement.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// hideSoftInput works on whatever view has focus in the host Activity, and
					// when it reports that nothing was hidden, the keyboard is hidden again
					// through this field's own window token.
					if (!hideSoftInput()) {
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(phone_edt.getWindowToken(),
								0); // 强制隐藏键盘
					}
					// The popup is retargeted only while it is hidden, so touching the password
					// field while the popup is open keeps it typing into the phone field.
					if (pop != null && !pop.isShowing()) {
						pop.setEditText(phone_edt);
						pop.show();
					}
				}
				return false;
			}
		});
		// Makes the phone field the initial target, so key input reaches it even before any field
		// is touched.
		pop.setEditText(phone_edt);
		name_edt=(EditText)findViewById(R.id.name_edt);
		pwd_edt = (EditText) findViewById(R.id.pwd_edt);
		// Uses the same touch handling as the phone field, except that the popup is pointed at the
		// password field.
		pwd_edt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (!hideSoftInput()) {
						InputMethodManager imm = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(pwd_edt.getWindowToken(),
								0); // 强制隐藏键盘
					}
					if (pop != null && !pop.isShowing()) {
						pop.setEditText(pwd_edt);
						pop.show();
					}
				}
				return false;
			}
		});
		phone_edt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {

				// The lookup fires only at exactly 11 characters, so a 10-character entry sends
				// nothing, adding one digit sends a request, and deleting back to 11 later sends
				// another.
				if(s.toString().length()==11){
					if(mu.isMobilePhoneNumber(s.toString())){
						if(!isNew){
							  new LifeHttp( context).getMember(s.toString()
									  		, new ReturnCallback("getMember") {
										@Override
										public void onError(Call call, Exception e) {
											super.onError(call, e);
											// Cancellation and closed-socket errors are ignored,
											// and this unbraced if guards the whole following
											// block, which reads the callback's returnVo rather
											// than the exception.
											if(!"Canceled".equals(e.getMessage())&&!"Socket closed".equals(e.getMessage()))
											if(returnVo.getCode().equals("0")){
												try {
													// The data is URL-decoded as UTF-8 before being
													// parsed as JSON, and a missing memberName or bad
													// JSON is only printed, which leaves the name field
													// unchanged.
													JSONObject jo = new JSONObject(URLDecoder.decode(returnVo.getData(), "UTF-8"));
													String userName=jo.getString("memberName");
													name_edt.setText(userName);
												} catch (Exception e2) {
													e2.printStackTrace();
												}
											}
										}

										@Override
										public void onResponse(ReturnVo rv) {
												// Only code "0" fills the name, and any other code
												// leaves the field as it was.
												if(returnVo.getCode().equals("0")){
													try {
														JSONObject jo = new JSONObject(URLDecoder.decode(returnVo.getData(), "UTF-8"));
														String userName=jo.getString("memberName");
														name_edt.setText(userName);
													} catch (Exception e2) {
														e2.printStackTrace();
													}
												}
										}
									});
						}else{
							 new ShopInfoHttp( context).getMemberUserInfo(s.toString()
								  		, new ReturnCallback("getMemberUserInfo") {

											@Override
											public void onResponse(ReturnVo returnVo) {
												// On this path the data is parsed straight into
												// MemberVo with fastjson, with no URL decoding.
												MemberVo memberVo=JSON.parseObject(returnVo.getData(), MemberVo.class);
												name_edt.setText(memberVo.getMemberName());
											}
										});
						}
						
			        }else{
			        	// An 11-character value that fails the check only shows a toast and sends
			        	// no request.
			        	MyToast.showToast(context, "请输入正确的手机号码");
			        }
				}
				
			}
		});
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SubStoreDialog.this.dismiss();
			}
		});
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean result = true;
				// Enter is checked first, so an Enter release closes the popup and never reaches
				// the digit switch.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_ENTER && pop != null) { // 隐藏键盘
					pop.dismiss();
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_0:
						pwd_edt.setText(pwd_edt.getText() + "0");
						break;
					case KeyEvent.KEYCODE_1:
						pwd_edt.setText(pwd_edt.getText() + "1");
						break;
					case KeyEvent.KEYCODE_2:
						pwd_edt.setText(pwd_edt.getText() + "2");
						break;
					case KeyEvent.KEYCODE_3:
						pwd_edt.setText(pwd_edt.getText() + "3");
						break;
					case KeyEvent.KEYCODE_4:
						pwd_edt.setText(pwd_edt.getText() + "4");
						break;
					case KeyEvent.KEYCODE_5:
						pwd_edt.setText(pwd_edt.getText() + "5");
						break;
					case KeyEvent.KEYCODE_6:
						pwd_edt.setText(pwd_edt.getText() + "6");
						break;
					case KeyEvent.KEYCODE_7:
						pwd_edt.setText(pwd_edt.getText() + "7");
						break;
					case KeyEvent.KEYCODE_8:
						pwd_edt.setText(pwd_edt.getText() + "8");
						break;
					case KeyEvent.KEYCODE_9:
						pwd_edt.setText(pwd_edt.getText() + "9");
						break;
					}
				} else {
					// Key-down and other actions return false, so they pass on to the dialog's
					// default key handling.
					result = false;
				}

				return result;
			}
		});

	}

	/**
	 * Returns true only when the Activity has a focused view with a window token and the input
	 * method reports that it hid the keyboard, and in every other case callers fall back to hiding
	 * it with their own field's token.
	 */
	private boolean hideSoftInput() {
		boolean flag = false;
		if (context.getCurrentFocus() != null
				&& context.getCurrentFocus().getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			flag = imm.hideSoftInputFromWindow(context.getCurrentFocus()
					.getWindowToken(), 0);
		}
		return flag;
	}

}
