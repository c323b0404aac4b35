/*
 * Shows a bottom-anchored, full-width dialog with two public text options and a cancel view that
 * only closes it. Its views are looked up in onCreate, so the public fields stay null until the
 * dialog is first shown, and callers must attach their click listeners after show().
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class ChioceOfferProofDialog extends Dialog {

    public TextView dialog_tv_photo;
    public TextView dialog_tv_choice;

    private TextView tv_dialog_cancle;

    public ChioceOfferProofDialog(Context context) {
        super(context, R.style.AddressDialogStyle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content is set, because requesting a window feature after
        // setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_refund);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        dialog_tv_photo = (TextView) findViewById(R.id.dialog_tv_photo);
        dialog_tv_choice = (TextView) findViewById(R.id.dialog_tv_choice);
        tv_dialog_cancle = (TextView) findViewById(R.id.tv_dialog_cancle);
        initEvent();
    }

    private void initEvent() {
        // Only cancel is wired here; the two public options get their handlers from the caller.
        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
