package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns server times (milliseconds since the epoch) into the "yyyy-MM-dd HH:mm:ss" text the
 * screens show (getFormatTime: the day only), in the device's time zone.
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** For example 0 in UTC gives "1970-01-01 00:00:00". */
    public static String getTime(long timeMillis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(timeMillis));
    }

    /** A null time gives an empty string. */
    public static String getTime(Long timeMillis) {
        return timeMillis == null ? "" : getTime(timeMillis.longValue());
    }

    /**
     * A time that arrives as text: digits are read as milliseconds; empty text gives ""; any other
     * text (already a date) is returned as it is.
     */
    public static String getTime(String timeMillis) {
        if (TextUtils.isEmpty(timeMillis)) {
            return "";
        }
        String trimmed = timeMillis.trim();
        if (trimmed.matches("-?\\d+")) {
            return getTime(Long.parseLong(trimmed));
        }
        return timeMillis;
    }

    /** The day only, "yyyy-MM-dd", e.g. for bill dates. */
    public static String getFormatTime(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis));
    }

    /** A null date gives an empty string. */
    public static String dateToString(Date date) {
        return date == null ? "" : new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }
}
