// Stand-in for the JShare SDK's QZone platform (cn.jiguang.share, not served): its name.
package cn.jiguang.share.qqmodel;

public class QZone {

    public static final String Name = "QZone";
}
