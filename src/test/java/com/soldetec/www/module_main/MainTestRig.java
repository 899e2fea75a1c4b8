package com.soldetec.www.module_main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wb.baselib.base.fragment.BaseFragment;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.util.ReflectionHelpers;
import standin.server.ApiServer;

/** The API stand-in server and a logged-in user for the module_main tests. */
final class MainTestRig {
    static ApiServer server;

    private MainTestRig() {
    }

    static void startServer() {
        server = ApiServer.start(0);
        System.setProperty("app.base.url", server.url());
    }

    static void stopServer() {
        server.stop();
        System.clearProperty("app.base.url");
    }

    /** The fifth tab's fragment until module_usering's UserMainFragment (route /user/main) is in the build. */
    public static class UserTab extends BaseFragment {
    }

    /**
     * While no class declares "/user/main", ARouter returns null for it and MainActivity puts that null among its
     * tabs, which BottomBarView does not take; the tests then give the route a plain fragment.
     */
    static void userTabRoute() throws Exception {
        try {
            LogisticsCenter.completion(new Postcard("/user/main", "user"));
        } catch (NoRouteFoundException e) {
            Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(
                    Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
            routes.put("/user/main", RouteMeta.build(RouteType.FRAGMENT, UserTab.class, "/user/main", "user", null, -1, Integer.MIN_VALUE));
        }
    }

    /** Logs in on the server as a seed user and keeps the login as the app does; null logs out. */
    static void login(String mobile, String password) throws Exception {
        if (mobile == null) {
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(null);
            return;
        }
        Request request = new Request.Builder().url(server.url() + "api/app/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("user_pass", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            UserLoginBean user = new UserLoginBean();
            user.setUid(data.get("id").getAsString());
            user.setUserToken(data.get("remember_token").getAsString());
            user.setUserNiceName(data.get("user_nickname").getAsString());
            AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
