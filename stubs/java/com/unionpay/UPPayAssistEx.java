// Stand-in for com.unionpay.UPPayAssistEx (UnionPay payment plugin). No payment can be made here:
// the stand-in itself is the installed plugin, and startPay takes no money and answers the
// activity, through its onActivityResult, with the plugin's "pay_result" of "cancel".
package com.unionpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UPPayAssistEx {

    /** startPay's answer when the plugin could be started. */
    public static final int PLUGIN_VALID = 0;
    /** Request code of the plugin's result. */
    public static final int REQUEST_CODE = 10;
    private static final String TAG = "UPPayAssistEx";

    public static boolean checkInstalled(Context context) {
        return true;
    }

    /** There is nothing to install: the stand-in is always present. */
    public static void installUPPayPlugin(Context context) {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent data = new Intent().putExtra("pay_result", "cancel");
        PendingIntent answer = activity.createPendingResult(REQUEST_CODE, data,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        if (answer == null) {
            Log.w(TAG, "the activity cannot be answered");
        } else {
            try {
                answer.send(Activity.RESULT_CANCELED);
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "the activity cannot be answered", e);
            }
        }
        return PLUGIN_VALID;
    }
}
