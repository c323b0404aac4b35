/*
 * Presents a payment password sheet with the total amount, a masked password field and OK and
 * cancel labels, and raises the soft keyboard once it is shown. Callers set the amount and hint,
 * attach an OK listener, and read the entered text with getPwd inside it. The dialog neither
 * checks the input nor dismisses itself on OK. Cancel dismisses by default, and
 * setCancleBtnListener replaces that behaviour.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.utils.WordReplacement;

public class PayPwdDialog {
    private Activity ctx;
    private View view;
    private Dialog dialog;

    private TextView cancel_btn;
    private TextView ok_btn;
    private TextView tv_total_money;

    private EditText edt_pwd;

    public PayPwdDialog(Activity context) {
        this.ctx = context;
        view = LayoutInflater.from(ctx).inflate(R.layout.ui_pay_pwd_dialog, null);
        dialog = new Dialog(ctx, R.style.MyDialogStyle2);
        dialog.setCanceledOnTouchOutside(false);
        initView();
        addListener();
    }

    private void initView() {
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        ok_btn = (TextView) view.findViewById(R.id.ok_btn);
        edt_pwd = (EditText) view.findViewById(R.id.edt_pwd);
        // A transformation method changes only how the characters are displayed, so getPwd still
        // returns the raw typed text.
        edt_pwd.setTransformationMethod(new WordReplacement());

    }

    private void addListener() {
        // This is the default cancel action; a listener passed to setCancleBtnListener replaces
        // it, so that listener must dismiss if the dialog should close.
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showInputMethod();
            }
        });
    }

    public void setTotalMoney(String text) {
        tv_total_money.setText(text);
    }

    public void setEdtHintText(String hint) {
        edt_pwd.setHint(hint);
    }

    public String getPwd() {
        return edt_pwd.getText().toString();
    }

    /**
     * Until this is called the OK label has no click handler, and tapping it does nothing.
     */
    public void setOKBtnListener(View.OnClickListener listener) {
        ok_btn.setOnClickListener(listener);
    }

    public void setCancleBtnListener(View.OnClickListener listener) {
        cancel_btn.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
        dialog.setContentView(view);
        // Clearing both flags allows the window to gain focus and connect to the input method,
        // which edt_pwd needs before it can accept typing.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden on first layout and is opened by showInputMethod; the window
        // resizes to make room for it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private boolean hideSoftInput() {
        boolean isClose = false;
        if (ctx.getCurrentFocus() != null && ctx.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            isClose = imm.hideSoftInputFromWindow(ctx.getCurrentFocus().getWindowToken(), 0);
        }
        return isClose;
    }

    private void showInputMethod() {
        // Runs on the creating thread's looper 800 ms after the dialog is shown; with
        // SHOW_IMPLICIT the system may choose not to open the keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt_pwd, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 800);
    }

}
