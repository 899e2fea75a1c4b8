/*
 * Keeps the signed-in user as one JSON string in SharedPreferences, where an empty string means
 * signed out. Reads parse it anew each time, saving null writes the empty string, and logout also
 * posts the change on RxBus.
 */
package com.wb.baselib.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.rxbus.taskBean.RxLoginBean;

/**
 * 已登录用户的信息, 保存在 SharedPreferences 中, 重启后仍在; 未登录时为 null
 */
public class AppLoginUserInfoUtils {
    private static final String FILE = "user_login_info";
    private static final String KEY = "user";
    private static final AppLoginUserInfoUtils INSTANCE = new AppLoginUserInfoUtils();

    private final Gson mGson = new Gson();

    public static AppLoginUserInfoUtils getInstance() {
        return INSTANCE;
    }

    public UserLoginBean getUserLoginInfo() {
        String json = SharedPrefsUtil.getValue(AppUtils.getContext(), FILE, KEY, "");
        // Each call returns a new object; edits to it persist only through saveLoginInfo.
        return json.isEmpty() ? null : mGson.fromJson(json, UserLoginBean.class);
    }

    public void saveLoginInfo(UserLoginBean bean) {
        SharedPrefsUtil.putValue(AppUtils.getContext(), FILE, KEY, bean == null ? "" : mGson.toJson(bean));
    }

    public void clearAllInfo() {
        saveLoginInfo(null);
    }

    /**
     * 退出登录: 注销推送别名与设备号, 清除登录信息并通知登录状态变化 (RxLoginBean 99)
     */
    public void logout(Context context) {
        PushHelper.deleteAlias();
        clearAllInfo();
        // Posted after clearing, so subscribers that read getUserLoginInfo see null.
        RxBus.getIntanceBus().post(new RxLoginBean(99));
    }
}
