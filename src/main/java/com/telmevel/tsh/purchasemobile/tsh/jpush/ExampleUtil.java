package com.telmevel.tsh.purchasemobile.tsh.jpush;

/**
 * Helpers for the push messages.
 */
public class ExampleUtil {

    private ExampleUtil() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
