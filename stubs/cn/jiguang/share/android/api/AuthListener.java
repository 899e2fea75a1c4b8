// Stand-in for the JShare SDK's AuthListener (cn.jiguang.share, not served): the outcome of a third-party sign-in;
// on success data is an AccessTokenInfo.
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public interface AuthListener {

    void onComplete(Platform platform, int action, BaseResponseInfo data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
