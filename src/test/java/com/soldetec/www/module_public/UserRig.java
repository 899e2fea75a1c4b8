package com.soldetec.www.module_public;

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

import java.time.Duration;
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

/** For the module_public / module_usering tests: the API stand-in server, ARouter's routes on the JVM, a seed user. */
public final class UserRig {
    public static ApiServer server;

    private UserRig() {
    }

    /** A fresh server (fresh seed data) and ARouter ready; logged in as the seed user (null: logged out). */
    public static void start(String mobile, String password) throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.base.url", server.url());
        initRouter();
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(mobile == null ? null : login(mobile, password));
    }

    public static void stop() {
        server.stop();
        System.clearProperty("app.base.url");
    }

    /** ARouter.init under Robolectric: a versionName and the route classes seeded. */
    private static void initRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) { // from an earlier test: this test's app
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
            return;
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        Set<String> routes = new HashSet<>();
        for (String name : new String[]{"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            routes.add("com.alibaba.android.arouter.routes.ARouter$$" + name);
        }
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", routes).commit();
        ARouter.init(app);
    }

    /** Logs in on the server; the user as the app keeps it, or null when refused. */
    public static UserLoginBean login(String mobile, String password) throws Exception {
        JsonObject reply = post("api/app/login", "mobile", mobile, "user_pass", password);
        if (reply.get("status").getAsInt() != 200) return null;
        JsonObject data = reply.getAsJsonObject("data");
        UserLoginBean user = new UserLoginBean();
        user.setUid(data.get("id").getAsString());
        user.setUserPwd(data.get("id").getAsString());
        user.setUserToken(data.get("remember_token").getAsString());
        user.setUserNiceName(data.get("user_nickname").getAsString());
        user.setUserPhone(data.get("mobile").getAsString());
        user.setAuthNum(data.get("auth_num").getAsString());
        user.setAuthName(data.get("auth_name").getAsString());
        return user;
    }

    /** A form POST to the server, as the app's tests check what it keeps; the reply envelope. */
    public static JsonObject post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A GET to the server with the logged-in user's token. */
    public static JsonObject get(String path) throws Exception {
        Request request = new Request.Builder().url(server.url() + path)
                .header("zywxtoken", "zywx" + AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds (network replies arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
