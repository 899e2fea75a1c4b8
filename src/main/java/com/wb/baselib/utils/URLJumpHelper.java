/*
 * Stores an app scheme and host for checking incoming Uris, and turns push message type codes into
 * ARouter navigations with extras. init must run first, or checkUri returns false for every Uri;
 * jpushJumpInfo does not use the stored values.
 */
package com.wb.baselib.utils;

import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 处理页面URL跳转
 */
public class URLJumpHelper {

    /**
     * Set only by init and read by checkUri.
     */
    static private String uriSchema;
    static private String uriHost;

    public static void init(String schema, String host) {
        uriSchema = schema;
        uriHost = host;
    }

    /**
     * 检测Uri是否符合规则
     *
     * @param uri Uri
     * @return 返回true为符合
     */
    public static boolean checkUri(Uri uri) {
        if (StringUtils.isEmpty(uriSchema) || StringUtils.isEmpty(uriHost)) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return uriSchema.equals(scheme) && uriHost.equals(host);
    }

    /**
     * For type 1, TYPE_COURSE supplies the "position" extra, with value 1.
     */
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_WENKU = 2;
    private static final int TYPE_BOOKS = 3;
    private static final int TYPE_NEWS = 4;

    /**
     * 根据type跳转
     *
     * @param type 消息类型
     * @param info 跳转参数
     */
    public static void jpushJumpInfo(int type, String info) {
        // Only types 2, 3 and 6 use info. Any other type, such as 0 or 7, opens nothing.
        switch (type) {
            case 1:
                ARouter.getInstance().build("/public/promotion")
                        .withBoolean("isPush", true)
                        .withInt("position", TYPE_COURSE)
                        .navigation();
                break;
            // Types 2 and 6 both open /clazz/homework with info as "id". Type 2 adds new_work "1",
            // and type 6 adds innerPosition 2.
            case 2:
                ARouter.getInstance().build("/clazz/homework")
                        .withString("id", info)
                        .withString("new_work", "1")
                        .withInt("position", 1)
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", info)
                        .withBoolean("to_outline", true)
                        .navigation();
                break;
            // Types 4 and 5 both open the coupon page with no extras.
            case 4:
                ARouter.getInstance().build("/public/coupon")
                        .navigation();
                break;
            case 5:

                ARouter.getInstance().build("/public/coupon")
                        .navigation();
                break;
            case 6:
                ARouter.getInstance().build("/clazz/homework")
                        .withString("id", info)
                        .withInt("position", 1)
                        .withInt("innerPosition", 2)
                        .navigation();
                break;
            default:
                break;
        }
    }
}
