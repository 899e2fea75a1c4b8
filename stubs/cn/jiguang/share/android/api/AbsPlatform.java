// Stand-in for the JShare SDK's AbsPlatform (cn.jiguang.share, not served): a platform with its stored account.
package cn.jiguang.share.android.api;

public class AbsPlatform extends Platform {

    private final PlatformDb db = new PlatformDb();

    public AbsPlatform(String name) {
        super(name);
    }

    public PlatformDb getDb() {
        return db;
    }
}
