// Stand-in for com.socks.library.KLog (ZhaoKaiQiang's KLog), written through android.util.Log:
// the tag defaults to the calling class, messages carry the calling file and line, and json()
// pretty-prints JSON text. init(false) turns all output off.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {

    private static final int JSON_INDENT = 4;
    private static final String NULL = "null";

    private static boolean isShowLog = true;

    private KLog() {
    }

    public static void init(boolean showLog) {
        isShowLog = showLog;
    }

    public static void e(Object msg) {
        log(null, msg);
    }

    public static void e(String tag, Object... objects) {
        log(tag, objects);
    }

    /** Logs a JSON object or array indented, or the text unchanged if it is not JSON. */
    public static void json(String jsonFormat) {
        if (!isShowLog) {
            return;
        }
        StackTraceElement caller = caller();
        String text = jsonFormat == null ? NULL : jsonFormat.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(JSON_INDENT);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Not JSON after all: logged as it is.
        }
        Log.d(tagOf(null, caller), head(caller) + text);
    }

    private static void log(String tag, Object... objects) {
        if (!isShowLog) {
            return;
        }
        StackTraceElement caller = caller();
        Log.e(tagOf(tag, caller), head(caller) + body(objects));
    }

    private static String body(Object... objects) {
        if (objects == null) {
            return NULL;
        }
        if (objects.length == 1) {
            return text(objects[0]);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            sb.append("\nparam[").append(i).append("] = ").append(text(objects[i]));
        }
        return sb.toString();
    }

    private static String text(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof Throwable) {
            return Log.getStackTraceString((Throwable) o);
        }
        return o.toString();
    }

    /** The first stack frame outside this class: the code that called KLog. */
    private static StackTraceElement caller() {
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (!e.getClassName().equals(KLog.class.getName())) {
                return e;
            }
        }
        return null;
    }

    private static String tagOf(String tag, StackTraceElement caller) {
        if (tag != null && tag.length() > 0) {
            return tag;
        }
        if (caller == null) {
            return "KLog";
        }
        String name = caller.getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static String head(StackTraceElement caller) {
        if (caller == null) {
            return "";
        }
        return "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + " ] ";
    }
}
