/*
 * Makes random 16-character strings of lowercase letters and digits, drawn with SecureRandom.
 */
package com.baijiayun.playback.ppt.util;

import java.security.SecureRandom;

public class ShapeUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateNonceStr() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each character is picked uniformly from the 36-character set.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
