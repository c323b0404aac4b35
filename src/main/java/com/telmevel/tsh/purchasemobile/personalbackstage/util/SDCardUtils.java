package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps files on shared storage.
 */
public class SDCardUtils {
    /** The root of the shared storage, ending in a separator so a name can follow directly. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
