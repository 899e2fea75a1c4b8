package org.jaltavia.sdk.utils;

/**
 * Vloud 的失败码转为 BRTC 错误码。两者没有对照表，失败码原样上报。
 */
public class TransErrorCode {
    public static int TranErrorCodeFromFailedCode(int failedCode) {
        return failedCode;
    }
}
