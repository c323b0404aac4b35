package com.telmevel.tsh.purchasemobile.tsh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Asks before a favourite (goods or store) is removed. Views are looked up in onCreate, which runs
 * on the first show(); callers set the listeners of ok_btn and cancel_btn after show().
 */
public class DeletCollectDialog extends Dialog {

	public TextView tv_msg;
	public TextView ok_btn;
	public TextView cancel_btn;

	public DeletCollectDialog(Context context) {
		super(context, R.style.DialogStyleRight);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.delet_collect_dialog);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		ok_btn = (TextView) findViewById(R.id.ok_btn);
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);
	}

}
