// Stand-in for com.allinpay.appayassistex.APPayAssistEx (Allinpay mobile payment plugin). No
// payment can be made here: startPay takes no money and answers the activity, through its
// onActivityResult with the plugin's request code 1356, that the payment was not completed
// ("allinpay_auth_res" is "0", where "1" would mean paid).
package com.allinpay.appayassistex;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class APPayAssistEx {

    public static final int REQUESTCODE = 1356;
    private static final String TAG = "APPayAssistEx";

    public static void startPay(Activity activity, String payData, String mode, String fileProviderAuthority) {
        Intent data = new Intent();
        try {
            data.putExtra("result", new JSONObject().put("allinpay_auth_res", "0").toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PendingIntent answer = activity.createPendingResult(REQUESTCODE, data,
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
    }
}
