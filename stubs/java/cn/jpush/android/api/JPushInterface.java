// Stand-in for cn.jpush.android.api.JPushInterface (JPush push SDK). There is no push service
// here: setAliasAndTags registers nothing and answers, on the main thread, with JPush's code for
// "push service stopped" (6012), so callers take their failure path.
package cn.jpush.android.api;

import android.content.Context;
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
}
