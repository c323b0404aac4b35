/*
 * Rebuilds a WeSdkConfig from the SharedPreferences file "_we_sdk_base_" plus the SDK name, in the
 * key format that WeSdkConfigStore writes. It returns null when the file has no entries.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class WeSdkConfigLoader extends SdkConfigLoad<WeSdkConfig> {
    private String sdkName;
    private Context context;
    private WeBaseSdk sdk;

    public WeSdkConfigLoader(WeBaseSdk sdk, Context context, String sdkName) {
        this.context = context;
        this.sdk = sdk;
        this.sdkName = sdkName;
    }

    @Override
    public WeSdkConfig loadSdk() {
        String fileName = "_we_sdk_base_" + sdkName;
        SharedPreferences preferences = context.getSharedPreferences(fileName, 0);
        Map<String, ?> maps = preferences.getAll();
        // No stored entries means nothing was saved for this SDK, so no config is built.
        if (maps.size() <= 0) return null;
        WeSdkConfig config = new WeSdkConfig(sdk);
        config.name(sdkName);
        // "v0.1.0" is used when no "_version" entry exists.
        config.version(preferences.getString("_version", "v0.1.0"));
        for (Map.Entry<String, ?> entry : maps.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // "_Switch_debug" with value 1 opens switch "debug" with value 1; non-integer values
            // are logged and dropped.
            if (key.startsWith("_Switch_")) {
                if (value instanceof Integer) {
                    config.open(key.substring("_Switch_".length()), (Integer) value);
                } else {
                    WeBankLogger.e("WeSdkConfigLoader", "error switch:" + key + ",value=" + value);
                }
            } else {
                if (key.length() < 1) {
                    WeBankLogger.e("WeSdkConfigLoader", "error property:" + key + ",value=" + value);
                    continue;
                }
                // property keys are stored as "_<Type>_<name>"
                int index = key.indexOf("_", 1) + 1;
                if (index <= 0) {
                    WeBankLogger.e("WeSdkConfigLoader", "error property:" + key + ",value=" + value);
                    continue;
                }
                config.property(key.substring(index), value);
            }

        }
        return config;
    }
}
