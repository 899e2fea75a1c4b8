// Stand-in for the JShare SDK's AccessTokenInfo (cn.jiguang.share, not served): the signed-in account's openid.
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {

    private final String openid;

    public AccessTokenInfo(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
