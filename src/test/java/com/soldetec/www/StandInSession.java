/*
 * Starts an ApiServer, publishes its address as the app.base.url system property, and logs in the
 * seed user through the server's login endpoint. The returned id and token are saved with
 * AppLoginUserInfoUtils, so app screens and this class's own post calls both act as that user.
 * until runs the Robolectric main looper while waiting for asynchronous replies. stop shuts the
 * server and clears the property; the tests build one session before each case and stop it after.
 */
package com.soldetec.www;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.ApiServer;

/** The API stand-in server on loopback with the seed user 13800000001 logged in, and a wait for replies. */
public class StandInSession {
    public final ApiServer server;

    public StandInSession() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.base.url", server.url());
        // The login reply's data object carries the id used as uid and the remember_token used as
        // the user token.
        JsonObject data = post("api/app/login", "mobile", "13800000001", "user_pass", "123456").getAsJsonObject("data");
        UserLoginBean user = new UserLoginBean();
        user.setUid(data.get("id").getAsString());
        user.setUserToken(data.get("remember_token").getAsString());
        user.setUserPhone("13800000001");
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);
    }

    /** Posts a form straight to the server as the logged-in user; returns the envelope. */
    public JsonObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        UserLoginBean user = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
        Request.Builder request = new Request.Builder().url(server.url() + path).post(form.build());
        // The token header is sent only when a user is saved, with the zywx prefix in front of the
        // token.
        if (user != null) request.header("zywxtoken", "zywx" + user.getUserToken());
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void until(BooleanSupplier done) {
        // Waits under a 30 s deadline. The looper is idled before each check so callbacks posted
        // from network threads run, and the 20 ms sleep gives those threads time.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the screen");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        server.stop();
        System.clearProperty("app.base.url");
    }
}
