// Stand-in for the JShare SDK's PlatformDb (cn.jiguang.share, not served): the signed-in account of a platform; no
// platform account is reachable here, so it holds no user name.
package cn.jiguang.share.android.api;

public class PlatformDb {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
