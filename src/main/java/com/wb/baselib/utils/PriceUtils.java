/*
 * Converts cents to a yuan string using Java's default double formatting.
 */
package com.wb.baselib.utils;

/**
 * 价格 (分) 转为元: 0 -> "0.0" (调用处以 "0.0" 判断免费), 1250 -> "12.5"
 */
public class PriceUtils {
    private static final PriceUtils INSTANCE = new PriceUtils();

    public static PriceUtils getInstance() {
        return INSTANCE;
    }

    public String getStringPrice(int price) {
        // Whole yuan keep one decimal: 1000 gives "10.0", 1234 gives "12.34".
        return String.valueOf(price / 100.0);
    }

    public String getStringPrice(String price) {
        return getStringPrice(StringUtils.isEmpty(price) ? 0 : Integer.parseInt(price.trim()));
    }
}
