/*
 * Holds two mutable static strings that BankParam reads only on its debug branch.
 */
package com.webank.walletsdk.file;

public class DebugUrlConfig {
    public static String versionSuffix = "";
    public static String debugBaseUrl = "";
}
