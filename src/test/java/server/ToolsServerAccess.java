package server;

import java.util.Map;

/** Test-only switches of the local server for the tools tests. */
public final class ToolsServerAccess {
    private ToolsServerAccess() {
    }

    /** The image censor judges every image non-compliant until restore() (a token is still checked). */
    public static void refuseImages() {
        LocalServer.onPath("/rest/2.0/solution/v1/img_censor/", call -> Baidu.map("log_id", System.currentTimeMillis(), "conclusion", "不合规", "conclusionType", 2));
    }

    public static void restore() {
        Baidu.register();
    }

    /** The rows of a server table (for checks of what the server stored). */
    public static Map<String, Object> table(String name) {
        return LocalServer.table(name);
    }
}
