/*
 * Test helpers for Robolectric runs. They poll a condition while idling the app, read the latest
 * toast, write a signed-in user into UserManager's static fields, and play the page's side of the
 * trans_obj bridge. playGenerationPage works in a fixed order. It calls loadJosn on the fragment's
 * registered interface, waits until the app loads a javascript:sendUserInfo URL, and posts the
 * signed body from that URL to RxHttpUtils.sServer. It then reads the reply as server-sent events
 * and feeds each one back through the bridge. Sign-in and server setup must therefore happen
 * before a screen reads them.
 */
package com.dalvilia.inppt;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalvilia.inppt.aiui.fragment.ppt.PPTWebViewFragment;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Waits, sign-in as the login stores it, and the generation page's side of the trans_obj bridge. */
final class PptRun {
    private PptRun() {
    }

    /**
     * Each round idles 50 ms, checks, then sleeps 20 ms, so a check comes roughly every 70 ms
     * until the deadline. The final check after the loop counts a condition that turned true
     * during the last round. With a timeout of zero or less, the loop is skipped and only that one
     * check runs, without idling.
     */
    static boolean until(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Idling before each check lets work the app has queued run, so the condition has a
            // chance to change between checks.
            AppRun.idle(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        // Gives "" when no toast has been shown, so callers can compare text or build failure
        // messages without a null check.
        return t == null ? "" : t.toString();
    }

    /** Stores a signed-in user the way the login does. */
    static void signIn(String id) {
        UserManager user = UserManager.getInstance();
        UserManager.userId = id;
        // The sid is the id with "s" in front, so "u-scene" becomes "su-scene". Both static fields
        // are set before save is called.
        UserManager.sid = "s" + id;
        user.save();
    }

    /**
     * Stand-in for the renderer page: asks the app for its job (loadJosn), and when the app hands it
     * the signed request (javascript:sendUserInfo(sign, t)) sends it to the server's pptTaskStream
     * command and reports each progress event (onProgress), the task id (speechDraft) and the end
     * (endFlow) back through trans_obj. Returns the end event's data, or null.
     */
    static JsonObject playGenerationPage(PPTWebViewFragment fragment, String pageType) throws Exception {
        WebView web = fragment.getWebView();
        ShadowWebView shadow = shadowOf(web);
        PPTWebViewFragment.JsInterface bridge = (PPTWebViewFragment.JsInterface) shadow.getJavascriptInterface("trans_obj");
        // Does what the page would do first: it asks for its job, which should lead the app to
        // load the sendUserInfo URL checked for below.
        bridge.loadJosn(pageType);
        // String.valueOf turns a not-yet-loaded (null) URL into "null", so startsWith can't throw
        // while waiting up to five seconds.
        if (!until(() -> String.valueOf(shadow.getLastLoadedUrl()).startsWith("javascript:sendUserInfo"), 5000)) {
            return null;
        }
        // Group 1 is the quoted signed body and group 2 is the t number. For example,
        // sendUserInfo('abc', 42) gives body abc and t 42. The greedy match runs to the last "', "
        // that is followed by digits.
        Matcher m = Pattern.compile("sendUserInfo\\('(.*)', (\\d+)\\)").matcher(shadow.getLastLoadedUrl());
        if (!m.find()) {
            return null;
        }
        URL url = new URL(RxHttpUtils.sServer + "/aippt/api/c=15053&v=1.0&a=andinppt&t=" + m.group(2));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("POST");
        con.setRequestProperty("Accept", "text/event-stream");
        // Closing the output stream ends the request body before the reply is read.
        try (OutputStream out = con.getOutputStream()) {
            out.write(m.group(1).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject end = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Only "data: " lines carry events, and substring(6) drops exactly that prefix.
                // Blank separators and other SSE fields are skipped.
                if (!line.startsWith("data: ")) {
                    continue;
                }
                JsonObject e = JsonParser.parseString(line.substring(6)).getAsJsonObject();
                int code = e.get("code").getAsInt();
                String type = e.has("type") ? e.get("type").getAsString() : "";
                // A code other than 200 ends the flow with the server's message, whatever the
                // type. Reading continues afterwards. Events with code 200 whose type is neither
                // progress nor end are ignored.
                if (code != 200) {
                    bridge.endFlow(code, e.get("message").getAsString());
                } else if ("progress".equals(type)) {
                    JsonObject d = e.getAsJsonObject("data");
                    bridge.onProgress(d.get("current").getAsInt(), d.get("total").getAsInt());
                } else if ("end".equals(type)) {
                    // If the stream closes without an end event, end stays null and null is
                    // returned.
                    end = e.getAsJsonObject("data");
                    // The task id goes over before endFlow(200, "SUCCESS"), so the app already has
                    // it when told the flow is over.
                    bridge.speechDraft(end.get("taskId").getAsString());
                    bridge.endFlow(200, "SUCCESS");
                }
            }
        }
        // Lets work queued by the bridge calls run before the caller asserts on it.
        AppRun.idle(Duration.ofMillis(100));
        return end;
    }

    static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new URL(url).openStream()) {
            // Reads the whole body into memory.
            return in.readAllBytes();
        }
    }
}
