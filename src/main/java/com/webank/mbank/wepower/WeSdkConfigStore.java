/*
 * Saves a WeSdkConfig to the SharedPreferences file "_we_sdk_base_" plus the config name, in the
 * format WeSdkConfigLoader reads back. The version goes under "_version" and switches under
 * "_Switch_" plus the key. Properties are stored with a type prefix such as "_String_".
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class WeSdkConfigStore extends SdkConfigStore<WeSdkConfig> {


    private Context context;

    public WeSdkConfigStore(Context context) {
        if (context == null) throw new NullPointerException("context must not be null");
        // Only the application context is kept, not the context that was passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public void storeSdk(WeSdkConfig config) {
        String fileName = "_we_sdk_base_" + config.name();
        SharedPreferences preferences = context.getSharedPreferences(fileName, 0);
        Map<String, Object> properties = config.properties();
        Map<String, Integer> switches = config.switches();

        SharedPreferences.Editor editor = preferences.edit();
        // Existing keys in the file are not cleared, so entries from earlier saves remain unless
        // the same key is written again.
        editor.putString("_version", config.version());

        for (Map.Entry<String, Integer> entry : switches.entrySet()) {
            editor.putInt("_Switch_" + entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            Object object = entry.getValue();
            String key = entry.getKey();
            // Only Long, Integer, String, Boolean and Float properties are written; values of any
            // other type are skipped without a message.
            if (object instanceof Long) {
                editor.putLong("_Long_" + key, (Long) object);
            } else if (object instanceof Integer) {
                editor.putInt("_Integer_" + key, (Integer) object);
            } else if (object instanceof String) {
                editor.putString("_String_" + key, (String) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean("_Boolean_" + key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat("_Float_" + key, (Float) object);
            }
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
