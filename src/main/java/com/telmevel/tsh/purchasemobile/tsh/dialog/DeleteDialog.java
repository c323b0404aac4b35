/*
 * Shows a themed dialog with a message line and two public buttons whose click handling the caller
 * attaches. Those views are looked up only in onCreate, so setDelMsg and listener setup work only
 * after show() has been called once.
 */
package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class DeleteDialog extends Dialog {

	public TextView tv_del_msg;
	public TextView ok_tv;
	public TextView cancel_tv;

	public DeleteDialog(Context context) {
		super(context, R.style.DialogStyleRight);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cart_goods_del_dialog);
		tv_del_msg = (TextView) findViewById(R.id.tv_del_msg);
		ok_tv = (TextView) findViewById(R.id.ok_tv);
		cancel_tv = (TextView) findViewById(R.id.cancel_tv);

	}

	public void setDelMsg(String string) {
		tv_del_msg.setText(string);
	}

}
