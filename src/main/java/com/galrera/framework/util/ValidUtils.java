package com.galrera.framework.util;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class ValidUtils {
    // 11 digits: 1, then 3-9, then nine more (mainland China mobile numbers).
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
