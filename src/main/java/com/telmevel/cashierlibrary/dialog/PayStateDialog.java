/*
 * Shows one of four payment outcome panels (success, notice sent, in progress or failed) in a
 * single dialog, then closes the host activity shortly after. Each show method makes its panel the
 * only visible one, sets the view, starts a 2400 ms timer through autoDismiss and puts a tap
 * handler on the whole view. Tapping the success, notice or in-progress panel sets RESULT_OK and
 * finishes at once. Tapping the failure panel only dismisses, but the pending timer still finishes
 * the activity.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;

public class PayStateDialog {

    private Activity ctx;
    private View view;
    private Dialog dialog;

    private LinearLayout rl_success;
    private LinearLayout ll_faile;
    private LinearLayout ll_paying;
    private LinearLayout rl_notice_send;
    private TextView tv_faile_msg;

    public PayStateDialog(Activity context) {
        this.ctx = context;
        view = LayoutInflater.from(ctx).inflate(R.layout.ui_pay_state_dialog, null);
        // As an AlertDialog this installs its own layout on the first show, which is why each show
        // method sets the view after calling show().
        dialog = new AlertDialog.Builder(ctx, R.style.MyDialogStyle2).create();
        dialog.setCanceledOnTouchOutside(false);
        initView();
    }


    private void initView() {
        rl_success = (LinearLayout) view.findViewById(R.id.rl_success);
        ll_faile = (LinearLayout) view.findViewById(R.id.ll_faile);
        tv_faile_msg = (TextView) view.findViewById(R.id.tv_faile_msg);
        // The in-progress panel is looked up by id rl_paying and stored in the field ll_paying.
        ll_paying = (LinearLayout) view.findViewById(R.id.rl_paying);
        rl_notice_send = (LinearLayout) view.findViewById(R.id.rl_notice_send);
    }

    public void showPaySuccess() {
        dialog.show();
        ll_faile.setVisibility(View.GONE);
        rl_success.setVisibility(View.VISIBLE);
        ll_paying.setVisibility(View.GONE);
        rl_notice_send.setVisibility(View.GONE);
        dialog.setContentView(view);
        // The timer is started before the tap handler is attached; if a tap finishes the activity
        // within 2400 ms, the timer still runs later and calls finish again.
        autoDismiss();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // RESULT_OK is set only on a tap; when the timer closes the activity instead, the
                // result stays whatever the host set earlier.
                ctx.setResult(Activity.RESULT_OK);
                ctx.finish();
            }
        });
    }

    public void showNoticeSend() {
        dialog.show();
        ll_faile.setVisibility(View.GONE);
        rl_success.setVisibility(View.GONE);
        ll_paying.setVisibility(View.GONE);
        rl_notice_send.setVisibility(View.VISIBLE);
        dialog.setContentView(view);
        autoDismiss();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ctx.setResult(Activity.RESULT_OK);
                ctx.finish();
            }
        });
    }

    public void showPaying() {
        dialog.show();
        ll_faile.setVisibility(View.GONE);
        rl_success.setVisibility(View.GONE);
        ll_paying.setVisibility(View.VISIBLE);
        rl_notice_send.setVisibility(View.GONE);
        dialog.setContentView(view);
        autoDismiss();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ctx.setResult(Activity.RESULT_OK);
                ctx.finish();
            }
        });
    }

    public void showPayFailed(String msg) {
        dialog.show();
        ll_faile.setVisibility(View.VISIBLE);
        rl_success.setVisibility(View.GONE);
        ll_paying.setVisibility(View.GONE);
        rl_notice_send.setVisibility(View.GONE);
        dialog.setContentView(view);
        // The failure text is replaced on every call, and a null msg shows empty text.
        tv_faile_msg.setText(msg);
        autoDismiss();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void autoDismiss() {
        // Each call posts a new timer and none is ever removed, so calling two show methods in a
        // row finishes the activity 2400 ms after the first. Handler() needs a looper on the
        // calling thread, so the show methods must run on a looper thread such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
                // finish runs even when a tap has already dismissed the dialog, so the host closes
                // 2400 ms after any show call.
                ctx.finish();
            }
        }, 2400);
    }

}
