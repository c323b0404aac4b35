package com.telmevel.tsh.purchasemobile.personalbackstage;

import android.content.Intent;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.tsh.state.DeviceStateService;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.CrashHandler;

/**
 * The app's Application. At start-up it points every request base (HttpUrls, MyHttpUrls,
 * CashierUrls) at the configured backend, sets up the image loader, installs the crash handler and
 * starts following the current activity (AppUtil.getCurrentActivity), so any screen the system
 * restores first finds these ready; it also starts the device heartbeat (DeviceStateService).
 */
public class PurchaseApplication extends BaseApplication {
    private static PurchaseApplication instance;

    public static PurchaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Const.getInstance().initUrls(this);
        ImageLoaderUtil.initImageLoader(this);
        CrashHandler.getInstance().init(this);
        AppUtil.trackActivities(this);
        startService(new Intent(this, DeviceStateService.class));
    }
}
