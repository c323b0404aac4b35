/*
 * Shows a one-shot popup with the result of a phone check. One inflated layout holds a success
 * panel and a failure panel, and the dialog switches between them. The constructor inflates the
 * layout and routes both buttons to this object's onClick, which dismisses the dialog.
 * setOKListener can replace the success button's handler. showSuccess and showFaile set which
 * panel is visible and its text, then call show, which attaches the view only after the dialog has
 * opened.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class CheckPhoneDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context ctx;

    private LinearLayout ll_success;
    private TextView tv_success_msg;
    private TextView btn_ok;

    private LinearLayout ll_faile;
    private TextView tv_faile_msg;
    private TextView btn_faile_ok;

    private View view;

    public CheckPhoneDialog(Context context) {
        ctx = context;

        view = LayoutInflater.from(ctx).inflate(
                R.layout.ui_check_phone_dialog_b2b, null);

        // The AlertDialog is built with no content of its own; the inflated view is attached later
        // in show().
        dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with its default colour is transparent, so only the layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        initView();
        addListener();
    }

    private void initView() {
        ll_success = (LinearLayout) view.findViewById(R.id.ll_success);
        tv_success_msg = (TextView) view.findViewById(R.id.tv_success_msg);
        btn_ok = (TextView) view.findViewById(R.id.tv_ok);

        ll_faile = (LinearLayout) view.findViewById(R.id.ll_faile);
        tv_faile_msg = (TextView) view.findViewById(R.id.tv_faile_msg);
        btn_faile_ok = (TextView) view.findViewById(R.id.btn_faile_ok);

    }

    private void addListener() {
        btn_ok.setOnClickListener(this);
        btn_faile_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both button ids lead to dismiss; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.tv_ok:
            case R.id.btn_faile_ok:
                dismiss();
                break;
        }
    }

    /**
     * Once replaced, the success button no longer dismisses by itself, so the given listener must
     * dismiss if that is wanted; a null argument keeps the default handler. Returns this for
     * chaining.
     */
    public CheckPhoneDialog setOKListener(View.OnClickListener l) {
        if (l != null) {
            btn_ok.setOnClickListener(null);
            btn_ok.setOnClickListener(l);
        }
        return this;
    }

    /**
     * 验证失败
     *
     * @param msg
     */
    public void showFaile(String msg) {
        ll_success.setVisibility(View.GONE);
        ll_faile.setVisibility(View.VISIBLE);

        tv_faile_msg.setText(msg);

        show();
    }

    /**
     * 验证成功
     *
     * @param count 可抽奖次数
     */
    public void showSuccess(int count) {
        ll_success.setVisibility(View.VISIBLE);
        ll_faile.setVisibility(View.GONE);

        // The count is embedded in the message, e.g. count 3 puts "3" between the two text parts.
        tv_success_msg.setText("您今日有" + count + "次抽奖机会");

        show();
    }

    private void show() {
        dialog.show();
        // The content is set after show() so that it replaces the layout the AlertDialog installs
        // while opening.
        dialog.setContentView(view);
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }
    public void dismiss() {
        dialog.dismiss();
    }
}
