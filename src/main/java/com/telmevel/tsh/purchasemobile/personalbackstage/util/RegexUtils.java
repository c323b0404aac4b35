package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import java.util.regex.Pattern;

/**
 * Input checks of the account screens. Every check matches the whole text and answers false for
 * null.
 */
public class RegexUtils {
    /** Mainland mobile number: 11 digits starting 13-19, optionally after a +country code. */
    private static final Pattern MOBILE = Pattern.compile("(\\+\\d+)?1[3-9]\\d{9}");
    /**
     * Phone number of any kind: 7 or 8 digits, optionally after a 3 or 4 digit area code (with or
     * without '-') and a +country code. An 11-digit mobile number passes too.
     */
    private static final Pattern PHONE = Pattern.compile("(\\+\\d+)?(\\d{3,4}-?)?\\d{7,8}");
    /** What a person's name may not contain: anything but letters, Chinese characters and '·'. */
    private static final Pattern NOT_NAME = Pattern.compile("[^a-zA-Z\u4E00-\u9FA5\u00B7]");

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Drops from a name everything but letters, Chinese characters and the middle dot, e.g.
     * "张 三1" gives "张三". Callers set the result back only when it differs.
     */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        return NOT_NAME.matcher(str).replaceAll("").trim();
    }
}
