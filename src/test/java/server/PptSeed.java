package server;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Test data for the works tests: a finished work as the renderer's generation leaves it. */
public final class PptSeed {
    private PptSeed() {
    }

    /** A call of the given user against the running server (its url and files folder). */
    private static LocalServer.Call call(LocalServer server, String userId) throws Exception {
        Field files = LocalServer.class.getDeclaredField("files");
        files.setAccessible(true);
        JsonObject envelope = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("userid", userId);
        envelope.add("base", base);
        return new LocalServer.Call("POST", "/", server.url(), Collections.emptyMap(), "", envelope, false, (Path) files.get(server));
    }

    /** Saves an outline and the finished work made from it with the first template, as pptTaskStream does. */
    public static Map<String, Object> finishedWork(LocalServer server, String userId, String name) throws Exception {
        LocalServer.Call c = call(server, userId);
        PptCommands.Template t = PptCommands.TEMPLATES.get(0);
        PptCommands.Node root = PptCommands.sample(t);
        root.title = name;
        String outlineId = "o" + System.nanoTime();
        LocalServer.table("outlines").put(outlineId, PptCommands.map("uid", userId, "tree", root, "language", "zh", "full", true));
        Map<String, Object> w = PptCommands.newWork(c, name, outlineId, t.id, "0");
        w.put("fileUrl", c.saveFile(w.get("id") + ".pptx", PptCommands.pptx(root, t, false)));
        w.put("status", 1);
        return w;
    }

    /** A work whose generation failed with the given reason. */
    public static Map<String, Object> failedWork(LocalServer server, String userId, String name, String reason) throws Exception {
        Map<String, Object> w = PptCommands.newWork(call(server, userId), name, null, PptCommands.TEMPLATES.get(0).id, "0");
        w.put("status", 2);
        w.put("reason", reason);
        return w;
    }

    /** While down, the template list fails as a dropped connection does; otherwise it answers as usual. */
    public static void templateListDown(boolean down) {
        LocalServer.on("15047", down ? c -> { throw new java.io.IOException("connection reset"); } : c -> PptCommands.templatePage(c, false));
    }

    /** While down, the model list fails as a dropped connection does; otherwise it answers as usual. */
    public static void modelListDown(boolean down) {
        LocalServer.on("1169", down ? c -> { throw new java.io.IOException("connection reset"); } : c -> LocalServer.v3("items", PptCommands.MODELS));
    }

    /** While a gate is given, the material and chart categories wait for it to open before they answer; counts the requests. */
    public static java.util.concurrent.atomic.AtomicInteger officeTypesHeld(java.util.concurrent.CountDownLatch gate) {
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        LocalServer.on("1118", c -> {
            asked.incrementAndGet();
            if (gate != null) gate.await();
            return PptCommands.materialCategories();
        });
        return asked;
    }

    public static List<Map<String, Object>> works(String userId) {
        Object list = LocalServer.table("works").get(userId);
        return list == null ? Collections.emptyList() : (List<Map<String, Object>>) list;
    }

    public static List<String> collected(String userId) {
        Object list = LocalServer.table("collections").get(userId);
        return list == null ? Collections.emptyList() : (List<String>) list;
    }
}
