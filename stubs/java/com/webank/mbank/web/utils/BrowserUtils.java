/*
 * Stand-in for com.webank.mbank.web.utils.BrowserUtils of the bank's web SDK: reads the browser's
 * launch extras. The page address (KEY_APP_URI) is required; KEY_DEBUG is the debug flag; the
 * class in KEY_CONFIG, when given, must be a Config and is created and run on the browser. init
 * answers false when the browser cannot start.
 */
package com.webank.mbank.web.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.webank.mbank.web.BrowserActivity;
import com.webank.mbank.web.Config;
import com.webank.mbank.web.ErrorHandle;

import java.io.Serializable;

public class BrowserUtils {
    private String startUri;
    private boolean debug;

    public boolean init(BrowserActivity browser, Bundle extras) {
        if (extras == null) {
            return false;
        }
        startUri = extras.getString(BrowserActivity.KEY_APP_URI);
        if (TextUtils.isEmpty(startUri)) {
            return false;
        }
        debug = extras.getBoolean(BrowserActivity.KEY_DEBUG, false);
        Serializable configClass = extras.getSerializable(BrowserActivity.KEY_CONFIG);
        if (configClass instanceof Class) {
            Class<?> cls = (Class<?>) configClass;
            if (!Config.class.isAssignableFrom(cls)) {
                return false;
            }
            try {
                ((Config) cls.newInstance()).config(browser);
            } catch (Exception e) {
                ErrorHandle.throwException(e);
                return false;
            }
        }
        return true;
    }

    public String getStartUri() {
        return startUri;
    }

    public boolean isDebug() {
        return debug;
    }
}
