package com.dalvilia.inppt.network.rxhttp;

import com.dalvilia.inppt.network.mine.EventCallRequest;
import com.dalvilia.inppt.network.tools.ToolsRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Shared pieces of the RxHttp requests (envelopes v3.0 and v9.1): the "cmd" value, the "base"
 * object, the v9 client, and the one place that points the servers the code names at the
 * configured server.
 */
public class RxHttpUtils {

    /**
     * Server that replaces every host the code names, as scheme://host[:port], for example
     * "http://127.0.0.1:8765". Read from the system property "inppt.server"; the app or a test may
     * set it. When null the named hosts are kept, and relative RxHttp paths have no domain.
     */
    public static volatile String sServer = System.getProperty("inppt.server");

    private static OkHttpClient sOkHttpClientV9;

    /**
     * A relative path gets the server in front (RxHttp's domain). An absolute URL keeps its path
     * and query and gets the server in place of its scheme and host when the setting is given.
     */
    public static String url(String url) {
        String server = sServer;
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return server + (url.startsWith("/") ? url : "/" + url);
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }

    /**
     * Value of "cmd" for a v3.0 / v9.1 code. The code names no command for these codes, so the
     * code itself is sent.
     */
    public static String getBaseCmdStr(String sc) {
        return sc;
    }

    /** Value of "cmd" for a tools-API code; as getBaseCmdStr, the code itself. */
    public static String getPptCmdStr(String sc) {
        return sc;
    }

    /** The "base" object of the v9.1 envelope, filled as the other v9 requests fill it. */
    public static EventCallRequest.BaseInfo getBaseV9() {
        EventCallRequest.BaseInfo baseInfo = new EventCallRequest.BaseInfo();
        ToolsRequest.fillBaseParams(baseInfo);
        return baseInfo;
    }

    /** Client of the v9.1 requests, built once with the settings of the app's other clients. */
    public static synchronized OkHttpClient getOkHttpClientV9() {
        if (sOkHttpClientV9 == null) {
            sOkHttpClientV9 = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
        return sOkHttpClientV9;
    }
}
