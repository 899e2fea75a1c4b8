/*
 * Runs HttpManager.commonRequest against a local HttpServer and checks how the reply envelope is
 * routed to onSuccess or onFail. startServer binds a server to a free loopback port and points the
 * app.base.url system property at it; stopServer removes both. Each request() call sets the reply
 * code and body, sends getUserHelper("7") through CommonApiService, and polls the main looper
 * until the observer stores a result. The handler records the request path and the zywxtoken
 * header in shared fields, which the tests read afterwards.
 */
package com.wb.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.api.CommonApiService;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserHelpBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.rxbus.taskBean.RxLoginBean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpManagerTest {
    private HttpServer server;
    /**
     * These fields are volatile because the server's handler thread writes them and the test
     * thread reads them.
     */
    private volatile int httpCode;
    private volatile String reply;
    private volatile String path;
    private volatile String token;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the base url is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            token = exchange.getRequestHeaders().getFirst("zywxtoken");
            // reply is read when the request is handled, so request() must set it before sending.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(httpCode, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("app.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("app.base.url");
    }

    /**
     * Returns whatever the observer stored, either a Result or an ApiException, or null if nothing
     * arrived within the polling limit.
     */
    private Object request(int code, String body) throws InterruptedException {
        httpCode = code;
        reply = body;
        AtomicReference<Object> got = new AtomicReference<>();
        CommonApiService service = HttpManager.newInstance().getService(CommonApiService.class);
        HttpManager.newInstance().commonRequest(service.getUserHelper("7"), new BaseObserver<Result<UserHelpBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(Result<UserHelpBean> data) {
                got.set(data);
            }

            @Override
            public void onFail(ApiException e) {
                got.set(e);
            }
        });
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds at
        // most; the loop ends once got is set.
        for (int i = 0; i < 500 && got.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return got.get();
    }

    @Test
    public void envelopeWithStatus200ReachesOnSuccessAndCarriesTheLoginToken() throws Exception {
        UserLoginBean user = new UserLoginBean();
        user.setUserToken("t0k");
        // Saving a login with token "t0k" first lets the test check the header the request
        // carries.
        AppLoginUserInfoUtils.getInstance().saveLoginInfo(user);

        Result<UserHelpBean> result = (Result<UserHelpBean>) request(200,
                "{\"status\":200,\"msg\":\"ok\",\"data\":{\"help_info\":{\"title\":\"隐私政策\",\"content\":\"<p>c</p>\"}}}");

        assertEquals("隐私政策", result.getData().getHelpInfo().getTitle());
        // The id 7 passed to getUserHelper appears in the path as "id=7".
        assertEquals("/api/app/help/id=7", path);
        // The header holds the saved token with zywx in front of it.
        assertEquals("zywxt0k", token);
    }

    @Test
    public void otherStatusesAndHttpErrorsReachOnFailWithTheirCode() throws Exception {
        List<Integer> posted = new ArrayList<>();
        Disposable d = RxBus.getIntanceBus().doSubscribe(RxLoginBean.class, bean -> posted.add(bean.getLoginType()), Throwable::printStackTrace);

        // HTTP 201 with envelope status 201 reaches onFail, carrying the envelope's status as the
        // code and its msg as the message.
        ApiException refused = (ApiException) request(201, "{\"status\":201,\"msg\":\"余额不足\",\"data\":null}");
        assertEquals(201, refused.getErrorCode());
        assertEquals("余额不足", refused.getMessage());
        // Expects no zywxtoken header on this request.
        assertNull(token);

        // A reply with HTTP 200 but envelope status 203 still goes to onFail. Its message is
        // replaced by the fixed text checked next, and one RxLoginBean of type 777 is posted.
        ApiException elsewhere = (ApiException) request(200, "{\"status\":203,\"msg\":\"token\",\"data\":null}");
        assertEquals(203, elsewhere.getErrorCode());
        assertEquals("在其他设备登录", elsewhere.getMessage());
        assertEquals(List.of(777), posted);

        // A 500 reply whose body is not JSON is expected to surface as error code 1003.
        ApiException broken = (ApiException) request(500, "oops");
        assertEquals(1003, broken.getErrorCode());
        d.dispose();
    }
}
