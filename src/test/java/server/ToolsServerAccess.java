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

    /** Baidu's token service is out of order until restore(). */
    public static void failTokens() {
        LocalServer.onPath("/oauth/2.0/token", call -> {
            throw new IllegalStateException("token service unavailable");
        });
    }

    public static void restore() {
        Baidu.register();
    }

    /** The rows of a server table (for checks of what the server stored). */
    public static Map<String, Object> table(String name) {
        return LocalServer.table(name);
    }
}
