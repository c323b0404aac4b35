/*
 * Wraps a Dialog in the MyDialog style around a view supplied by the caller, and turns released
 * number keys into text. The key listener appends each released digit key 0-9 to tv, consumes
 * Enter and every other released key, and lets key-down events through. The remaining methods
 * forward to mDialog, which callers can also reach directly through the public field or getDialog.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

public class ShowDialog {

    public Dialog mDialog;
    /**
     * This is where typed digits go. This class never assigns it, so it must be set before any
     * digit key is released.
     */
    TextView tv;

    public ShowDialog(Context context, View view) {
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Enter is consumed on release without changing the text.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //确定
                    return true;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_0:
                            // Appends to the current text. For example, with "12" shown, releasing
                            // 3 gives "123".
                            tv.setText(tv.getText() + "0");
                            break;
                        case KeyEvent.KEYCODE_1:
                            tv.setText(tv.getText() + "1");
                            break;
                        case KeyEvent.KEYCODE_2:
                            tv.setText(tv.getText() + "2");
                            break;
                        case KeyEvent.KEYCODE_3:
                            tv.setText(tv.getText() + "3");
                            break;
                        case KeyEvent.KEYCODE_4:
                            tv.setText(tv.getText() + "4");
                            break;
                        case KeyEvent.KEYCODE_5:
                            tv.setText(tv.getText() + "5");
                            break;
                        case KeyEvent.KEYCODE_6:
                            tv.setText(tv.getText() + "6");
                            break;
                        case KeyEvent.KEYCODE_7:
                            tv.setText(tv.getText() + "7");
                            break;
                        case KeyEvent.KEYCODE_8:
                            tv.setText(tv.getText() + "8");
                            break;
                        case KeyEvent.KEYCODE_9:
                            tv.setText(tv.getText() + "9");
                            break;
                    }
                    // Returns true for every released key, back included, so none of them reaches
                    // the dialog's default handling. Down events return false below.
                    return true;
                }

                return false;
            }
        });
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dis) {
        mDialog.setOnDismissListener(dis);
    }

    public void setCanceledOnTouchOutside(boolean tag) {
        mDialog.setCanceledOnTouchOutside(tag);

    }
}
