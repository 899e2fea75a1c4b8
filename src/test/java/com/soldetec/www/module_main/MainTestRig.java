package com.soldetec.www.module_main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.server.ApiServer;

/** The API stand-in server, ARouter's route table on the JVM, and a logged-in user for the module_main tests. */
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

    /** ARouter.init under Robolectric (see shared/gaps/libraries.md B): a versionName and the route classes seeded. */
    static void initRouter() throws Exception {
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        Set<String> routes = new HashSet<>();
        for (String name : new String[]{"Root$$app", "Providers$$app", "Interceptors$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            String type = "com.alibaba.android.arouter.routes.ARouter$$" + name;
            try {
                Class.forName(type);
                routes.add(type);
            } catch (ClassNotFoundException e) {
                // module without such a table
            }
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", routes).commit();
        ARouter.init(app);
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
