/*
 * Follows the privacy link from PrivacyHelper into WebViewActivity, using a local server that
 * always returns the same help envelope. jumpToPrivancy is called from a bare activity. The test
 * polls the main looper until a started activity is recorded, then launches WebViewActivity with
 * that intent. It checks the top bar title, the HTML loaded into the WebView, and that the left
 * button finishes the page.
 */
package com.wb.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.wb.baselib.BaseApplication;
import com.wb.baselib.R;
import com.wb.baselib.helper.PrivacyHelper;
import com.wb.baselib.view.TopBarView;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    @Test
    public void privacyLinkOpensThePageWithTheServedTitleAndHtmlAndBackCloses() throws Exception {
        byte[] reply = "{\"status\":200,\"msg\":\"ok\",\"data\":{\"help_info\":{\"title\":\"隐私政策\",\"content\":\"<p>条款</p>\"}}}"
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free loopback port; the finally block stops the server and clears the
        // base url so later tests do not see them.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("app.base.url", "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // The activity is not started at once, so the loop below waits for it.
            PrivacyHelper.getInstance().jumpToPrivancy(from, "2");
            Intent started = null;
            // Each round idles the main looper and then asks for the next started activity, giving
            // up after 500 rounds of 10 ms.
            for (int i = 0; i < 500 && started == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(from).getNextStartedActivity();
                Thread.sleep(10);
            }

            // Launches the page with the exact intent the helper built, so whatever the page shows
            // comes from that intent and what the page does with it.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
            TopBarView topBar = page.findViewById(R.id.topbarview);
            assertEquals("隐私政策", topBar.getCenterTextView().getText().toString());
            WebView webView = page.findViewById(R.id.web_view);
            // Reads the data of the last loadDataWithBaseURL call recorded by the shadow WebView,
            // where the served HTML must appear.
            assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<p>条款</p>"));
            // A click on the top bar's left button is expected to finish the activity.
            page.findViewById(R.id.tbv_left_button).performClick();
            assertTrue(page.isFinishing());
        } finally {
            server.stop(0);
            System.clearProperty("app.base.url");
        }
    }
}
