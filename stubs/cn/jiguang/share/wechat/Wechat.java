// Stand-in for the JShare SDK's WeChat platform (cn.jiguang.share, not served): its name.
package cn.jiguang.share.wechat;

public class Wechat {

    public static final String Name = "Wechat";
}
