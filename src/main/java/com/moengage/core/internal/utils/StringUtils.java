package com.moengage.core.internal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String currentIsoTime() {
        return ISO8601Utils.format(new Date(currentMillis()));
    }

    public static String getFormattedTime(long timeInMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(timeInMillis));
    }
}
