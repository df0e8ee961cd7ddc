package screen;

import android.content.Context;
import android.content.res.Configuration;

/** Screen size class: a screen whose shorter side is at least 600dp counts as large (tablet). */
public final class ScreenUtils {
    private static final int LARGE_MIN_DP = 600;

    private ScreenUtils() {
    }

    public static boolean isLargeScreen(Context context) {
        Configuration c = context.getResources().getConfiguration();
        return isLargeScreenSize(c.screenWidthDp, c.screenHeightDp);
    }

    public static boolean isLargeScreenSize(int widthDp, int heightDp) {
        return Math.min(widthDp, heightDp) >= LARGE_MIN_DP;
    }

    public static boolean isTablet(int widthDp, int heightDp) {
        return isLargeScreenSize(widthDp, heightDp);
    }
}
