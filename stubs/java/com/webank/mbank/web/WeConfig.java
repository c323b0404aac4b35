/*
 * Stand-in for com.webank.mbank.web.WeConfig of the bank's web SDK: the browser switches, read from
 * the app's resources. Hardware acceleration follows R.bool.weweb_hardware_open; the hidden debug
 * view is off.
 */
package com.webank.mbank.web;

import android.content.Context;

public class WeConfig {
    private static WeConfig instance;

    private final Context context;
    private boolean closeHardwareAccelerate;
    private boolean openDebugView;

    private WeConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeConfig get(Context context) {
        if (instance == null) {
            instance = new WeConfig(context);
            instance.init();
        }
        return instance;
    }

    public void init() {
        closeHardwareAccelerate = !context.getResources().getBoolean(R.bool.weweb_hardware_open);
        openDebugView = false;
    }

    public boolean isCloseHardwareAccelerate() {
        return closeHardwareAccelerate;
    }

    public boolean isOpenDebugView() {
        return openDebugView;
    }
}
