/*
 * Prepares each question-bank test and cleans up after it. start runs an ApiServer on a free port
 * and publishes its URL through the app.base.url system property. It then makes ARouter work under
 * Robolectric and logs the seed user in; stop shuts the server and clears the property. The static
 * server field is shared by post and login, so start must run before anything sends a request.
 * Login goes through post, the same form request the app sends, and copies the reply's fields into
 * the base library's login store.
 */
package com.soldetec.www.module_testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import standin.server.ApiServer;

/** The API stand-in server (fresh seed per test), ARouter's route table on the JVM and the seed user logged in. */
final class TestingRig {
    /**
     * Set by start and replaced for each test, and null until the first start.
     */
    static ApiServer server;

    private TestingRig() {
    }

    static void start() throws Exception {
        // Port 0 lets the server choose a free port, and its url is then read back for the
        // property.
        server = ApiServer.start(0);
        System.setProperty("app.base.url", server.url());
        initRouter();
        // Login posts to the server, so it has to come after ApiServer.start.
        login("13800000001", "123456");
    }

    static void stop() {
        server.stop();
        System.clearProperty("app.base.url");
    }

    static Intent intent(Class<?> activity) {
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    /** POSTs a form to the server as the app would, and gives back the reply's data. */
    static JsonObject post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Keys sit at even indexes and values at odd ones, so "user_id","1","classify_id","2"
        // gives two fields; an odd count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        // path is added to the server URL as it is, with no separator put between them.
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson returns null here when the reply has no data member.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static void initRouter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter's flags are static and outlive a test, while Robolectric builds a new
        // Application for each test.
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            // a later test's application: ARouter starts activities from the context it was given first
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
            return;
        }
        // Gives the package a version name, so that name can be stored in the cache below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        Set<String> routes = new HashSet<>();
        // Each route-table class is added only if it loads on the test classpath.
        for (String name : new String[]{"Root$$app", "Providers$$app", "Interceptors$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            String type = "com.alibaba.android.arouter.routes.ARouter$$" + name;
            try {
                Class.forName(type);
                routes.add(type);
            } catch (ClassNotFoundException e) {
                // module without such a table
            }
        }
        // Stores the package's own version name and code beside ROUTER_MAP; commit writes them at
        // once so they are in place before ARouter.init runs.
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                .putStringSet("ROUTER_MAP", routes).commit();
        ARouter.init(app);
    }

    /**
     * Needs id, remember_token and user_nickname in the reply, and a missing one throws
     * NullPointerException.
     */
    private static void login(String mobile, String password) throws Exception {
        JsonObject data = post("api/app/login", "mobile", mobile, "user_pass", password);
        UserLoginBean user = new UserLoginBean();
        user.setUid(data.get("id").getAsString());
        user.setUserToken(data.get("remember_token").getAsString());
        user.setUserNiceName(data.get("user_nickname").getAsString());
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
    }
}
