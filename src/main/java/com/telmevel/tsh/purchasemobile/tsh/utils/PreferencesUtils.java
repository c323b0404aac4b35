package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects (such as the search history lists) in SharedPreferences, written
 * with Java serialization and stored as Base64 text.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "tsh_preferences";

    private PreferencesUtils() {
    }

    /**
     * Stores object under key; null removes the key. Returns false when the object can't be
     * serialized.
     */
    public static boolean saveObject(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
        if (object == null) {
            return editor.remove(key).commit();
        }
        if (!(object instanceof Serializable)) {
            return false;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            return editor.putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The object stored under key, or null when there is none or it can't be read back.
     */
    public static Object getObject(Context context, String key) {
        String value = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
