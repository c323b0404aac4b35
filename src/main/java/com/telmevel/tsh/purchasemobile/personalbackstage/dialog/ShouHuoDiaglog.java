package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;

/**
 * Confirm dialog of an order action (receive goods, arbitration, withdraw a return): a title, a
 * message and, for payment-password confirmations, a password field in ll_pwdc that the caller
 * shows instead of the message. Cancel closes it; the caller wires are_tv_sure. The views exist
 * once show() has run onCreate.
 */
public class ShouHuoDiaglog extends Dialog {

    public TextView are_tv_cancel, are_tv_sure, are_tv_title, tv_describe_message;
    public ClearEditText et_input_pwd;
    public LinearLayout ll_pwdc;

    public ShouHuoDiaglog(Context context) {
        super(context, R.style.DialogStyleRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_piliangshouhuo);
        are_tv_sure = (TextView) findViewById(R.id.are_tv_sure);
        are_tv_cancel = (TextView) findViewById(R.id.are_tv_cancel);
        are_tv_title = (TextView) findViewById(R.id.are_tv_title);
        tv_describe_message = (TextView) findViewById(R.id.tv_describe_message);
        et_input_pwd = (ClearEditText) findViewById(R.id.et_input_pwd);
        ll_pwdc = (LinearLayout) findViewById(R.id.ll_pwd);
        are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Sets the title; works after show(). */
    public void setTitle(String title) {
        are_tv_title.setText(title);
    }

    /** Sets the message; works after show(). */
    public void setMessage(String message) {
        tv_describe_message.setText(message);
    }
}
