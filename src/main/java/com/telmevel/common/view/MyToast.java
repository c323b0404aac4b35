/*
 * Static helpers that show a centred toast using a custom TextView layout; the two methods differ
 * only in how long the toast stays on screen.
 */
package com.telmevel.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.telmevel.common.R;

public class MyToast {
    public static void showToast(Context context, String content) {
        // Null or empty content shows nothing.
        if (!TextUtils.isEmpty(content)) {
            // The cast requires the root of my_toast1 to be a TextView. No parent is passed,
            // because the view is handed to the Toast directly.
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.my_toast1, null);
            view.setText(content);
            Toast mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(view);
            mToast.show();
        }
    }

    public static void showLongToast(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.my_toast1, null);
            view.setText(content);
            Toast mToast = new Toast(context);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setView(view);
            mToast.show();
        }
    }
}
