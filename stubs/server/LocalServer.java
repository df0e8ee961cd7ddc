/*
 * Stands in for the app's own server (the hosts the code names: api.example, api.service.example,
 * server.example, ...) and for Baidu's AI endpoints, on 127.0.0.1 only, for the tests and local
 * runs. The app reaches it when RxHttpUtils.sServer (system property "inppt.server") is its url().
 * It reads the request envelope the app sends (query c, v, a, t in the query string or in the last
 * path segment; a JSON body {base, cmd, param}, plain, AES-encrypted as CryptoHelper does, or DES as
 * Base64DES does), runs the command registered for the code c, and answers JSON, or server-sent
 * events when the command emits events. Data lives in memory for the run; files it makes are
 * served under /files/. Start: java server.LocalServer [port] (default 8765).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {

    /** What a command answers: a Map or bean sent as JSON, or null when it emitted events. */
    public interface Command {
        Object handle(Call call) throws Exception;
    }

    private static final Map<String, Command> COMMANDS = new ConcurrentHashMap<>();
    private static final Map<String, Command> PATHS = new ConcurrentHashMap<>();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Values of remote config 1145 (every key but status/descinfo reaches the app's settings). */
    public static final Map<String, Object> CONFIG = new ConcurrentHashMap<>();
    /** In-memory tables for the run (users, outlines, works, collections, orders, coupons, points). */
    public static final Map<String, Map<String, Object>> TABLES = new ConcurrentHashMap<>();

    static {
        CONFIG.put("SyncTextSize", "5000");
        CONFIG.put("AiCreateNum", "3");
        CONFIG.put("templatedownCount", "5");
        CONFIG.put("VipMaxTextSize", "5000");
        CONFIG.put("SvipMaxTextSize", "10000");
        CONFIG.put("getCoupouTime", "7200");
        CONFIG.put("ContactNumber", "400-800-1145");
        on("1145", call -> {
            Map<String, Object> reply = v3();
            reply.putAll(CONFIG);
            reply.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return reply;
        });
        Baidu.register();
        ToolsCommands.register();
        MineCommands.register();
        PptCommands.register();
    }

    /** Registers the command for code c (the URL's c value). */
    public static void on(String code, Command command) {
        COMMANDS.put(code, command);
    }

    /** Registers a handler for requests whose path starts with the prefix (Baidu's endpoints). */
    public static void onPath(String prefix, Command command) {
        PATHS.put(prefix, command);
    }

    public static Map<String, Object> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** Reply of the v3.0 API: status "0" and the given key/value pairs. */
    public static Map<String, Object> v3(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "0");
        m.put("descinfo", "");
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Reply of the v3.0 API with a status other than "0". */
    public static Map<String, Object> v3Failed(String status, String descinfo) {
        Map<String, Object> m = v3();
        m.put("status", status);
        m.put("descinfo", descinfo);
        return m;
    }

    /** Reply of the tools / ppt / chat APIs: {"code":200, "message":"SUCCESS", "data":...}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("message", "SUCCESS");
        m.put("data", data);
        return m;
    }

    /** Reply of the v9.1 biz API: {"code":"0", "msg":"success", "data":...}. */
    public static Map<String, Object> biz(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    /** One request as the commands see it. */
    public static class Call {
        public final String method, path, server, rawBody;
        public final Map<String, String> query;
        public final String c, v, a, t;
        public final boolean stream;
        /** The decrypted body as JSON; {} when it is none. */
        public final JsonObject envelope;
        final List<String> events = new ArrayList<>();
        final Path files;

        Call(String method, String path, String server, Map<String, String> query, String rawBody, JsonObject envelope, boolean stream, Path files) {
            this.method = method;
            this.path = path;
            this.server = server;
            this.query = query;
            this.c = query.getOrDefault("c", "");
            this.v = query.getOrDefault("v", "");
            this.a = query.getOrDefault("a", "");
            this.t = query.getOrDefault("t", "");
            this.rawBody = rawBody;
            this.envelope = envelope;
            this.stream = stream;
            this.files = files;
        }

        public String cmd() {
            JsonElement e = envelope.get("cmd");
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public JsonObject param() {
            JsonElement e = envelope.get("param");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonObject base() {
            JsonElement e = envelope.get("base");
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A string value of param, "" when absent. */
        public String param(String key) {
            JsonElement e = param().get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Adds a server-sent event whose data is the JSON of the value; the reply becomes a stream. */
        public void event(Object data) {
            events.add(data instanceof String ? (String) data : GSON.toJson(data));
        }

        /** Stores a file for the run and returns the URL that serves it. */
        public String saveFile(String name, byte[] data) throws IOException {
            Files.write(files.resolve(safeName(name)), data);
            return server + "/files/" + URLEncoder.encode(safeName(name), "UTF-8").replace("+", "%20");
        }
    }

    private final HttpServer http;
    private final Path files;

    private LocalServer(int port) throws IOException {
        files = Files.createTempDirectory("inppt-server");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one). */
    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        System.out.println("LocalServer on " + start(port).url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/files/")) {
                files(ex, safeName(URLDecoder.decode(path.substring(7), "UTF-8")));
                return;
            }
            int slash = path.lastIndexOf('/');
            if (q == null && path.substring(slash + 1).contains("=")) {
                // the app's v9/v3 tools URLs carry the query in the last path segment
                q = path.substring(slash + 1);
                path = path.substring(0, slash + 1);
            }
            Map<String, String> query = parseQuery(q);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String text = decrypt(raw, query);
            JsonObject envelope = new JsonObject();
            if (text.startsWith("{")) envelope = JsonParser.parseString(text).getAsJsonObject();
            boolean stream = String.valueOf(ex.getRequestHeaders().getFirst("Accept")).contains("text/event-stream");
            Call call = new Call(ex.getRequestMethod(), path, url(), query, text, envelope, stream, files);
            Command command = null;
            for (Map.Entry<String, Command> e : PATHS.entrySet()) {
                if (path.startsWith(e.getKey())) command = e.getValue();
            }
            if (command == null) command = COMMANDS.get(call.c);
            if (command == null) {
                if ("3.0".equals(call.v)) send(ex, 200, "application/json", GSON.toJson(v3Failed("1", "unknown command " + call.c)));
                else send(ex, 404, "application/json", "{\"code\":404,\"message\":\"unknown command " + call.c + "\"}");
                return;
            }
            Object reply = command.handle(call);
            if (!call.events.isEmpty()) {
                events(ex, call.events);
            } else {
                send(ex, 200, "application/json", reply instanceof String ? (String) reply : GSON.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"code\":500,\"message\":" + GSON.toJson(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    private void files(HttpExchange ex, String name) throws IOException {
        Path file = files.resolve(name);
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            Files.write(file, ex.getRequestBody().readAllBytes());
            send(ex, 200, "application/json", GSON.toJson(ok(url() + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"))));
        } else if (Files.isRegularFile(file)) {
            byte[] data = Files.readAllBytes(file);
            String type = Files.probeContentType(file);
            ex.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
        } else {
            send(ex, 404, "text/plain", "no such file");
        }
        ex.close();
    }

    private static void events(HttpExchange ex, List<String> events) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "text/event-stream; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        for (int i = 0; i < events.size(); i++) {
            StringBuilder sb = new StringBuilder("id: ").append(i + 1).append('\n');
            for (String line : events.get(i).split("\n", -1)) sb.append("data: ").append(line).append('\n');
            out.write(sb.append('\n').toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    static Map<String, String> parseQuery(String q) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /**
     * A JSON body is read as it is. Otherwise the app's two schemes are tried: AES/CBC keyed by
     * c+a+t (cut or '0'-padded to 32 characters) with IV = first 16 bytes of SHA-256(t+c+a), then
     * DES/ECB keyed by c (UTF-8, cut or zero-padded to 8 bytes); Base64 text either way.
     */
    static String decrypt(String raw, Map<String, String> query) {
        if (raw.isEmpty() || raw.startsWith("{") || raw.startsWith("[")) return raw;
        String c = query.getOrDefault("c", ""), a = query.getOrDefault("a", ""), t = query.getOrDefault("t", "");
        boolean des = "4.0".equals(query.get("v"));
        String text = des ? des(raw, c) : aes(raw, c, a, t);
        if (text == null) text = des ? aes(raw, c, a, t) : des(raw, c);
        return text == null ? raw : text;
    }

    private static String aes(String raw, String c, String a, String t) {
        try {
            String k = c + a + t;
            k = k.length() >= 32 ? k.substring(0, 32) : k + "0".repeat(32 - k.length());
            byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest((t + c + a).getBytes(StandardCharsets.UTF_8)), 16);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
            return json(aes.doFinal(Base64.getDecoder().decode(raw)));
        } catch (Exception e) {
            return null;
        }
    }

    private static String des(String raw, String c) {
        try {
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(c.getBytes(StandardCharsets.UTF_8), 8), "DES"));
            return json(des.doFinal(Base64.getDecoder().decode(raw)));
        } catch (Exception e) {
            return null;
        }
    }

    /** Plain text that is a JSON object, else null (a wrong key gives bytes that are not). */
    private static String json(byte[] plain) {
        String s = new String(plain, StandardCharsets.UTF_8);
        return s.startsWith("{") ? s : null;
    }

    static String safeName(String name) {
        return name.replaceAll("[/\\\\]", "_").replaceAll("^\\.+", "_");
    }
}
