// Stand-in for cn.jpush.android.api.JPushInterface (JPush push SDK). There is no push service
// here: setAliasAndTags registers nothing and answers, on the main thread, with JPush's code for
// "push service stopped" (6012), so callers take their failure path. deliverMessage (not a JPush
// member) is the stand-in's way to deliver a custom message (tests use it).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** JPush's result code for setting an alias or tags while the push service is stopped. */
    public static final int ERROR_PUSH_STOPPED = 6012;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_PUSH_STOPPED, alias, tags);
            }
        });
    }

    /**
     * Delivers a custom message as JPush's receiver hands one on to the screen in front: a local
     * broadcast of the action MainPageActivity.MessageReceiver listens for, with "message" and "extras".
     */
    public static void deliverMessage(Context context, String message, String extras) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION")
                .putExtra("message", message).putExtra("extras", extras));
    }
}
