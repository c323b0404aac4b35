package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Asks a shop that is not yet certified to submit its certification details. Cancel closes it;
 * the caller wires are_tv_sure (after show(), which creates the views).
 */
public class WangDinaAuthenticationDiaglog extends Dialog {
    public TextView are_tv_cancel, are_tv_sure;

    public WangDinaAuthenticationDiaglog(Context context) {
        super(context, R.style.DialogStyleRight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wangdian_authentication);
        are_tv_sure = (TextView) findViewById(R.id.are_tv_sure);
        are_tv_cancel = (TextView) findViewById(R.id.are_tv_cancel);
        are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
