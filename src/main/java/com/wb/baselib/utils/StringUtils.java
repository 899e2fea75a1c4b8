/*
 * Null-safe string helpers for blank checks, phone masking, and comma splitting and joining.
 */
package com.wb.baselib.utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号中间四位显示为 *: 13812345678 -> 138****5678
     */
    public static String getEncryptPhoneNum(String phone) {
        // Null or shorter input comes back unchanged; longer input keeps everything from the
        // eighth character on.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 以逗号分隔的字符串转为数组
     */
    public static String[] convertStrToArray2(String str) {
        if (isEmpty(str)) {
            return new String[0];
        }
        // Parts are not trimmed, and trailing empty parts are dropped: "a,b," gives two items.
        return str.split(",");
    }

    /**
     * 列表以逗号连接成字符串
     */
    public static String ListToStr(List<String> list) {
        return String.join(",", list);
    }
}
