/*
 * Formats prices stored in cents as yuan strings, with fixed or trimmed decimals.
 */
package com.wb.baselib.utils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 价格 (分) 转为元的显示
 */
public class PriceUtil {

    /**
     * 两位小数: 1250 -> "12.50"
     */
    public static String getCommonPrice(int price) {
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2f", price / 100.0);
    }

    public static String getCommonPrice(String price) {
        // Blank input counts as 0 and gives "0.00"; non-numeric text throws NumberFormatException.
        return getCommonPrice(StringUtils.isEmpty(price) ? 0 : Integer.parseInt(price.trim()));
    }

    /**
     * 去掉末尾的 0: 1000 -> "10", 1050 -> "10.5"
     */
    public static String getYuanPrice(int price) {
        // Scale 2 turns cents into yuan exactly; 0 gives "0".
        return BigDecimal.valueOf(price, 2).stripTrailingZeros().toPlainString();
    }
}
