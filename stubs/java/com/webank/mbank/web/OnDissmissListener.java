/*
 * Stand-in for the dismiss listener of the bank's web SDK that WeFileChooseListener hands to
 * CustomPopWindow: a PopupWindow.OnDismissListener whose callback is named onDissmiss.
 */
package com.webank.mbank.web;

import android.widget.PopupWindow;

public abstract class OnDissmissListener implements PopupWindow.OnDismissListener {

    public abstract void onDissmiss();

    @Override
    public void onDismiss() {
        onDissmiss();
    }
}
