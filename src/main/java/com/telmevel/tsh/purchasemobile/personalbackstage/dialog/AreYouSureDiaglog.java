/*
 * A confirmation dialog built from dialog_are_you_sure. Its title, confirm and cancel views and a
 * layout are public fields, so the caller can set the text and the confirm action. Only cancel is
 * wired here, and it dismisses the dialog. The fields are assigned in onCreate, so they stay null
 * until the dialog is first shown.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class AreYouSureDiaglog extends Dialog {
    public TextView are_tv_cancel, are_tv_sure,are_tv_title;
    public LinearLayout ll_one;
    private Context mContext;

    public AreYouSureDiaglog(Context context) {
        super(context, R.style.DialogStyleRight);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_are_you_sure);
        initView();
        // initView must run before initClick, because initClick uses are_tv_cancel.
        initClick();
    }

    /**
     * 初始化view
     */
    private void initView() {
        are_tv_sure = (TextView) findViewById(R.id.are_tv_sure);
        are_tv_cancel = (TextView) findViewById(R.id.are_tv_cancel);
        are_tv_title = (TextView) findViewById(R.id.are_tv_title);
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
    }

    private void initClick() {
        are_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
