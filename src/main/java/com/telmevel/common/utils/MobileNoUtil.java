package com.telmevel.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers: 11 digits, starting with 1 and a second digit 3-9.
 */
public class MobileNoUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public boolean isMobilePhoneNumber(String number) {
        return !TextUtils.isEmpty(number) && MOBILE.matcher(number.trim()).matches();
    }
}
