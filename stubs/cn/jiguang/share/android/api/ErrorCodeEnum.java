// Stand-in for the JShare SDK's ErrorCodeEnum (cn.jiguang.share, not served): results of share-parameter checks.
package cn.jiguang.share.android.api;

public enum ErrorCodeEnum {
    OK, URL_EMPTY, URL_SIZE_OUT_LIMIT, VIDEO_URL_EMPTY, VIDEO_URL_OUT_LIMIT
}
