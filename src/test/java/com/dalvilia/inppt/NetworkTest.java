/*
 * Runs the app's request classes end to end against LocalServer. Each test starts a call, pumps
 * the main looper through waitFor until a callback has fired, then checks what a Heard recorder or
 * a local list collected. setUp points the app at the local server before each test. Tests that
 * need a failing server swap RxHttpUtils.sServer for a dead port or a throwaway HttpServer and put
 * the old value back in finally. Covered are the splash config fetch, NetRequestUtil's refusal,
 * offline and retry paths, the rights and product envelope, encrypted PPT bodies, server-sent
 * event streams, and the token-then-image-check order.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.network.ppt.PPTRequest;
import com.dalvilia.inppt.network.ppt.PPTStreamRequest;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.network.tools.BdApiRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okio.Buffer;
import okhttp3.sse.EventSource;
import server.LocalServer;

/** The network jobs through the app's own request classes, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so that requests made below go to the local server, whatever an
        // earlier test left in place.
        AppRun.useLocalServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (where the app delivers replies) until the condition holds. */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is wall-clock time, because replies come from real sockets.
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each slice. Idling lets replies posted to the main
        // looper run, and the real sleep gives the network threads time to answer. A condition
        // already true costs no idling.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRun.idle(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The loop also ends on timeout, so the final assert is what turns a timeout into a
        // failure.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Records what a BizCallBackListener hears. */
    static class Heard implements BizCallBackListener {
        /**
         * Each entry is prefixed "ok:" or "fail:". Tests strip the three-character "ok:" with
         * substring(3) to get the raw reply.
         */
        final List<String> got = new ArrayList<>();

        @Override public void onSuccess(String content) { got.add("ok:" + content); }
        @Override public void onFailed(String msg) { got.add("fail:" + msg); }
        /**
         * The two-argument failure keeps code and message, for example "fail:999:" followed by the
         * message.
         */
        @Override public void onFailed(String code, String msg) { got.add("fail:" + code + ":" + msg); }
    }

    @Test
    public void theStartsConfigFetch1145ReachesConfigManager() throws Exception {
        // nanoTime makes the link unique, so a value cached by an earlier run cannot pass the
        // asserts below.
        String link = "http://127.0.0.1/pc/" + System.nanoTime();
        LocalServer.CONFIG.put("pcLink", link);
        try {
            Activity splash = AppRun.launch();
            // The splash waits on its agreement dialog, and accepting it is what starts the config
            // fetch and the move on.
            AppRun.latestDialog().findViewById(R.id.agreement).performClick();

            assertNotNull(AppRun.waitForNextActivity(splash, 20000));
            assertEquals(link, ConfigManager.getInstance().getPcLink());
            // Beyond ConfigManager, the reply must also be persisted: the "graycontrol.data" entry
            // in SPUtils must hold the same link.
            assertTrue(((String) com.dalvilia.inppt.utils.SPUtils.get("graycontrol.data", "")).contains(link));
        } finally {
            // Removed so later tests see the server's default config.
            LocalServer.CONFIG.remove("pcLink");
        }
    }

    @Test
    public void theStartGoesOnToMainWhenTheConfigFetchFails() throws Exception {
        String server = RxHttpUtils.sServer;
        // Binding port 0 on loopback yields a free port. The socket closes when the try ends, so
        // nothing listens there and the config fetch is refused.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            RxHttpUtils.sServer = "http://127.0.0.1:" + free.getLocalPort();
        }
        try {
            Activity splash = AppRun.launch();
            AppRun.latestDialog().findViewById(R.id.agreement).performClick();
            android.content.Intent next = AppRun.waitForNextActivity(splash, 20000);
            // Even with the fetch failing, the splash must still start its next screen within 20
            // s.
            assertNotNull("the start stays on the splash when the config fetch fails", next);
        } finally {
            RxHttpUtils.sServer = server;
        }
    }

    @Test
    public void httpRequestRefusalAndNoNetworkReachTheListener() throws Exception {
        Heard refused = new Heard();
        // Command 1092 with this phone is refused by the server. The refusal reaches the
        // one-argument onFailed with the server's message.
        NetRequestUtil.httpRequest(app, "1092", "{\"phone\":\"13800000000\"}", refused);
        waitFor(() -> !refused.got.isEmpty(), 10000);
        assertEquals("fail:号码认证失败", refused.got.get(0));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the assert follows at once, without waitFor. The 500 failure must
        // therefore be delivered during the httpRequest call itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        Heard offline = new Heard();
        NetRequestUtil.httpRequest(app, "1145", "", offline);
        assertEquals(List.of("fail:500:没有网络,请联网"), offline.got);
    }

    @Test
    public void httpRequestRetriesATransportFailureFiveTimesThenFails999() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every hit is counted and answered 502 with no body (length -1), a transport failure
        // rather than a server reply.
        broken.createContext("/", ex -> {
            hits.incrementAndGet();
            ex.sendResponseHeaders(502, -1);
            ex.close();
        });
        broken.start();
        String server = RxHttpUtils.sServer;
        try {
            RxHttpUtils.sServer = "http://127.0.0.1:" + broken.getAddress().getPort();
            Heard heard = new Heard();
            NetRequestUtil.httpRequest(app, "1145", "", heard);
            waitFor(() -> !heard.got.isEmpty(), 15000);
            assertEquals(List.of("fail:999:数据获取失败"), heard.got);
            // Six hits are one first attempt plus five retries; only after the last does the
            // listener get code 999.
            assertEquals(6, hits.get());
        } finally {
            RxHttpUtils.sServer = server;
            broken.stop(0);
        }
    }

    @Test
    public void rightsInterestsV9EnvelopeCarriesParamAndBase() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("apiversion", "0");
        map.put("producttype", "103");
        Heard products = new Heard();
        // The product call sends command 10201 with the map as its param. The first product id in
        // the reply is checked against the seeded data.
        RightsInterestsRequest.http(app, BizPath.PRODUCT.getPath(), "10201", map, products);
        waitFor(() -> !products.got.isEmpty(), 10000);
        // substring(3) strips "ok:", so a failure here would make the JSON parse throw.
        JSONObject reply = new JSONObject(products.got.get(0).substring(3));
        assertEquals("0", reply.getString("code"));
        assertEquals("fuel_100", reply.getJSONArray("data").getJSONObject(0).getString("productid"));

        // base.userid travels in the envelope: an unknown user is refused with the server's msg
        UserManager.userId = "nobody" + System.nanoTime();
        Heard rights = new Heard();
        RightsInterestsRequest.http(app, BizPath.RIGHTS.getPath(), "10006", new HashMap<>(), rights);
        waitFor(() -> rights.got.size() >= 1, 10000);
        // Reset before asserting, so the unknown user does not outlive the test even if the assert
        // fails.
        UserManager.userId = "";
        assertEquals("fail:请先登录", rights.got.get(0));
    }

    @Test
    public void pptRequestSendsAnEncryptedBodyThatTheServerAnswers() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", "- 先做计划，\n- 再做总结");
        List<String> got = new ArrayList<>();
        // requestEmbellish hands back the EventSource, so its request body can be read before any
        // reply is awaited.
        EventSource task = PPTRequest.getInstance().requestEmbellish(map, new OnPPTListener() {
            @Override public void onSuccess(String content) { got.add(content); }
            @Override public void onFailed() { got.add("failed"); }
        });
        Buffer body = new Buffer();
        // writeTo copies the exact bytes sent into an okio Buffer.
        task.request().body().writeTo(body);
        String sent = body.readUtf8();
        // No leading "{" and no command name in the bytes show the JSON was encrypted, not sent
        // plain.
        assertFalse(sent.startsWith("{"));
        assertFalse(sent.contains("embellish"));

        waitFor(() -> !got.isEmpty(), 10000);
        JSONObject reply = new JSONObject(got.get(0));
        assertEquals(200, reply.getInt("code"));
        assertEquals("- 先做计划。\n- 再做总结。\n", reply.getJSONObject("data").getString("output"));
    }

    @Test
    public void pptStreamRequestDeliversServerSentEventsUntilClose() throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mainIdea", "年度工作汇报");
        List<String> events = new ArrayList<>();
        // Held in a one-element array so the anonymous listener can set it.
        boolean[] closed = {false};
        PPTStreamRequest.getInstance().requestGetStreamOutline(map, new OnPPTStreamChatListener() {
            @Override public void onSuccess(EventSource eventSource, String id, String content) { events.add(content); }
            @Override public void onFailed() { events.add("failed"); }
            @Override public void onClose() { closed[0] = true; }
        });
        // Stopping on either close or failure means a broken stream ends the wait early instead of
        // running out the 15 s.
        waitFor(() -> closed[0] || events.contains("failed"), 15000);

        assertTrue(closed[0]);
        // Event order is fixed: first an "id" event, then one whose data carries the title, then
        // more than three others, and "terminate" last.
        assertEquals("id", new JSONObject(events.get(0)).getString("type"));
        JSONObject title = new JSONObject(events.get(1)).getJSONObject("data");
        assertEquals("年度工作汇报", title.getString("text"));
        assertTrue(events.size() > 5);
        assertEquals("terminate", new JSONObject(events.get(events.size() - 1)).getString("type"));
    }

    @Test
    public void bdApiRequestTokenThenImageCensorAgainstTheStandIn() throws Exception {
        BdApiRequest bd = new BdApiRequest(app);
        Heard token = new Heard();
        bd.requestImgToken(token);
        waitFor(() -> !token.got.isEmpty(), 10000);
        // The token is whatever follows "ok:". The server's tokens begin "24.".
        String accessToken = token.got.get(0).substring(3);
        assertTrue(accessToken.startsWith("24."));

        // as the image tools send it: JPEG q70 -> Base64 -> URL-encoded
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, out);
        String image = URLEncoder.encode(android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.DEFAULT), "UTF-8");
        Heard censor = new Heard();
        bd.requestImgCensor(accessToken, image, censor);
        Heard stale = new Heard();
        // Both checks are in flight at once. The unknown token must still come back through
        // onSuccess, since substring(3) below only strips "ok:", with error_code 110 in the JSON.
        bd.requestImgCensor("24.stale", image, stale);
        waitFor(() -> !censor.got.isEmpty() && !stale.got.isEmpty(), 10000);

        assertEquals("合规", new JSONObject(censor.got.get(0).substring(3)).getString("conclusion"));
        assertEquals(110, new JSONObject(stale.got.get(0).substring(3)).getInt("error_code"));
    }
}
