/*
 * Drives JShare for sharing and third-party login. Both public methods map a ShapeTypeConfig type
 * to a JShare platform name through platformName. Sharing builds web-page parameters from the
 * chosen ShapeBean and reports through the caller's PlatActionListener. Login adapts JShare's
 * AuthListener to the single JuspLoginCall callback.
 */
package com.wb.baselib.utils;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.interfaces.JuspLoginCall;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.ArrayList;
import java.util.List;

/**
 * 极光分享 (JShare): 分享面板与 QQ/微信授权登录
 */
public class JpushUtils {
    private static final JpushUtils INSTANCE = new JpushUtils();

    public static JpushUtils getInstance() {
        return INSTANCE;
    }

    private static String platformName(int type) {
        switch (type) {
            case ShapeTypeConfig.WX:
                return Wechat.Name;
            case ShapeTypeConfig.WXP:
                return WechatMoments.Name;
            case ShapeTypeConfig.QQZONE:
                return QZone.Name;
            default:
                // Any type other than the three matched above, unknown values included, goes to
                // QQ.
                return QQ.Name;
        }
    }

    /**
     * 底部弹出分享面板, 选中的平台以网页形式分享标题、内容、链接与图片
     */
    public void openShape(List<ShapeBean> shapes, PlatActionListener listener) {
        // Names are collected in list order, so the dialog position indexes straight back into
        // shapes.
        List<String> names = new ArrayList<>();
        for (ShapeBean shape : shapes) {
            names.add(shape.getName());
        }
        StyledDialog.buildBottomItemDialog(names, "取消", new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                ShapeBean shape = shapes.get(position);
                ShareParams params = new ShareParams();
                // Every platform gets the same web-page share type, so the URL is always part of
                // the share.
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle(shape.getTitle());
                params.setText(shape.getContent());
                params.setUrl(shape.getUrl());
                params.setImageData(shape.getBitmap());
                // The outcome of the share itself is reported only through listener.
                JShareInterface.share(platformName(shape.getType()), params, listener);
            }
        }).show();
    }

    /**
     * QQ/微信 (ShapeTypeConfig) 授权登录, 成功时带回 AccessTokenInfo (openid)
     */
    public void UserLoginByJuspLogin(int type, JuspLoginCall call) {
        JShareInterface.authorize(platformName(type), new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo data) {
                // The response is passed on as AccessTokenInfo with success true.
                call.getJuspLogin((AccessTokenInfo) data, true);
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                // Errors and cancellation both report null and false, so the caller cannot tell
                // them apart.
                call.getJuspLogin(null, false);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                call.getJuspLogin(null, false);
            }
        });
    }
}
