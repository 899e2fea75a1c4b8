package org.jaltavia.sdk.adapter.utils;

public class Utils {
    /** True when the string is a decimal int (the SDK's numeric user ids). */
    public static boolean isInteger(String value) {
        if (value == null) {
            return false;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
