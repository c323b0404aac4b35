/*
 * Shows a bottom-styled dialog with a single text field, fills it with an initial message, and
 * raises the soft keyboard once the dialog is on screen. The constructor inflates the layout and
 * sets back and submit to dismiss. It also registers a show listener that posts the keyboard
 * request. Back and submit only dismiss and return no result, so the typed text is read with
 * getInputString, for example from a listener passed to setOnDismissListener.
 */
package com.telmevel.cashierlibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telmevel.cashierlibrary.R;
import com.telmevel.cashierlibrary.utils.MyEditText;

public class InputMsgDialog {
    private Activity ctx;
    private View view;
    private Dialog dialog;

    private MyEditText edt;
    private TextView tv_submit;

    private String msg;

    public InputMsgDialog(Activity context, String msg) {
        this.ctx = context;
        this.msg = msg;
        view = LayoutInflater.from(ctx).inflate(R.layout.ui_input_msg_dialog, null);
        dialog = new Dialog(ctx, R.style.DialogStyleBottom);
        dialog.setCanceledOnTouchOutside(false);
        initView();
        addListener();
    }

    private void initView() {
        tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        edt = (MyEditText) view.findViewById(R.id.edt);
        if (!TextUtils.isEmpty(msg)) {
            edt.setText(msg);
            // Moves the cursor to the end of the prefilled text; an empty or null msg leaves the
            // field blank.
            edt.setSelection(msg.length());
        }

        // Back from the field closes the whole dialog, just like submit, so there is no separate
        // cancel result.
        edt.setBackListener(new MyEditText.BackListener() {
            @Override
            public void back(TextView textView) {
                dismiss();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void addListener() {
        // showSoftInput needs the field in a shown window, so the keyboard request starts from the
        // show listener rather than from show().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                showInputMethod();
            }
        });
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public String getInputString() {
        return edt.getText().toString();
    }

    public void show() {
        dialog.show();
        // The inflated view is set after show(), and the window flags below apply to the window
        // that now holds it.
        dialog.setContentView(view);
        // Clearing these flags lets the dialog window take focus and work with the input method,
        // so the field can receive typing.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden here and is raised later by showInputMethod; when it appears,
        // the window resizes rather than pans.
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
        // Handler() binds to the calling thread's looper, so the request runs on that thread 400
        // ms after the dialog is shown; with SHOW_IMPLICIT the system may decline to open the
        // keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 400);
    }
}
