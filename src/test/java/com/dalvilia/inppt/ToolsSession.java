package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.MineCommands;

/** Small steps the tools tests share: sign in, become a member, pick a file as the picker would. */
final class ToolsSession {
    private ToolsSession() {
    }

    /** Runs the app (and its server calls) until the condition holds, at most timeoutMillis of real time. */
    static boolean until(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            AppRun.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return true;
    }

    /** One v3 command through the app's own NetRequestUtil; returns its reply body. */
    static JSONObject v3(String code, String params) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        NetRequestUtil.httpRequest(RuntimeEnvironment.getApplication(), code, params, new BizCallBackListener() {
            @Override
            public void onSuccess(String body) {
                reply.set(body);
            }

            @Override
            public void onFailed(String msg) {
                reply.set("{\"failed\":\"" + msg + "\"}");
            }
        });
        assertTrue("no reply to " + code, until(() -> reply.get() != null, 15000));
        return new JSONObject(reply.get());
    }

    /** Phone-code sign-in against the server, stored the way the login stores it. */
    static void signIn(String phone) throws Exception {
        JSONObject code = v3("1057", "{\"telephone\":\"" + phone + "\"}");
        JSONObject user = v3("1090", "{\"authtype\":\"SMS\",\"telephone\":\"" + phone + "\",\"authcode\":\"" + code.optString("authcode") + "\"}");
        UserManager manager = UserManager.getInstance();
        UserManager.userId = user.getString("userid");
        UserManager.sid = user.getString("sid");
        manager.save();
        refreshMembership();
    }

    /** The app's own membership refresh (as after login or payment), waited for. */
    static void refreshMembership() throws InterruptedException {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        VipManager.getInstance(RuntimeEnvironment.getApplication()).refreshVipInfo("login", vip -> done.set(true));
        assertTrue("membership refresh", until(done::get, 15000));
    }

    /** Signs in, orders a membership, has the test server mark it paid, then lets the app refresh. */
    static void member(String phone) throws Exception {
        signIn(phone);
        JSONObject order = v3("1039", "{\"productName\":\"inppt.vip.year\"}");
        MineCommands.markPaid(order.getString("out_trade_no"));
        refreshMembership();
        assertTrue("membership not seen", ChargeManager.getInstance().isVip());
    }

    /** A real JPEG picture of w x h pixels in the app's cache (where the picker copies picks), black lines of text on white if given. */
    static File picture(String name, int w, int h, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(lines.length == 0 ? Color.rgb(30, 120, 200) : Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(h / 8f);
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], w / 12f, h / 4f * (i + 1), paint);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static File file(String name, byte[] data) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A PDF holding the given lines, a page for each \f-separated part (PDFBox, as the tests' own fixture). */
    static byte[] pdf(String text) throws Exception {
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument();
             java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            for (String pageText : text.split("\f")) {
                org.apache.pdfbox.pdmodel.PDPage page = new org.apache.pdfbox.pdmodel.PDPage();
                doc.addPage(page);
                try (org.apache.pdfbox.pdmodel.PDPageContentStream c = new org.apache.pdfbox.pdmodel.PDPageContentStream(doc, page)) {
                    c.beginText();
                    c.setFont(org.apache.pdfbox.pdmodel.font.PDType1Font.HELVETICA, 14);
                    c.setLeading(20);
                    c.newLineAtOffset(60, 700);
                    for (String line : pageText.split("\n")) {
                        c.showText(line);
                        c.newLine();
                    }
                    c.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Checks that the screen opened the picker, and hands back the file as the picker does. */
    static Intent pick(Activity screen, File file) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(file.getAbsolutePath(), file.getName(), file.length()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        return picker;
    }
}
