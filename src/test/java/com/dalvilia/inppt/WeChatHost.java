package com.dalvilia.inppt;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the WeChat app (a host program): installed under WeChat's package name with the
 * certificate the WeChat SDK checks, it answers the SDK's mini program launch. Its upload mini
 * program "picks" the file the test put in {@link #picked}, stores it on the local server and
 * answers the app's wxapi.WXEntryActivity the way WeChat does, with extMsg {upUrl, name, size}.
 */
public class WeChatHost extends ContentProvider {
    static File picked;
    /** The extMsg handed back by the last launch. */
    static String handedBack;

    /** Installs WeChat on the Robolectric device. */
    static void install() throws IOException {
        try (InputStream in = MMessageActV2.class.getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            cert.find();
            PackageInfo wx = new PackageInfo();
            wx.packageName = "com.tencent.mm";
            wx.signatures = new Signature[]{new Signature(cert.group())};
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        }
        Robolectric.setupContentProvider(WeChatHost.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** Stores the bytes on the local server under the name (PUT /files/name); returns its URL. */
    static String upload(String name, byte[] data) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(RxHttpUtils.sServer + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod("PUT");
        try (OutputStream out = con.getOutputStream()) {
            out.write(data);
        }
        try (InputStream in = con.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getPath().endsWith("/launchWXMiniprogram") || picked == null) return null;
        try {
            JsonObject msg = new JsonObject();
            msg.addProperty("upUrl", upload("wx_" + picked.getName(), Files.readAllBytes(picked.toPath())));
            msg.addProperty("name", picked.getName());
            msg.addProperty("size", picked.length());
            WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
            resp.extMsg = handedBack = msg.toString();
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args back = new MMessageActV2.Args();
            back.targetPkgName = getContext().getPackageName();
            back.content = "weixin://sendresp";
            back.bundle = bundle;
            MMessageActV2.send(new ContextWrapper(getContext()) {
                @Override
                public String getPackageName() {
                    return "com.tencent.mm";
                }
            }, back);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
