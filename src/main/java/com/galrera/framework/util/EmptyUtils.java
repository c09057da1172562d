package com.galrera.framework.util;

/**
 * Emptiness checks for text.
 */
public class EmptyUtils {

    /**
     * True for null and empty text. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof CharSequence && ((CharSequence) obj).length() == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
