// Stand-in for the JShare SDK's WeChat MediaObject (cn.jiguang.share, not served): a piece of shared media.
package cn.jiguang.share.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

public interface MediaObject {

    String getShareType();

    void fillBundle(Bundle bundle);

    int getMediaType();

    ErrorCodeEnum validate();
}
