// Stand-in for the JShare SDK's BaseResponseInfo (cn.jiguang.share, not served): what a platform hands back.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
