package screen;

import android.content.Context;
import android.content.res.Configuration;

/** Phone or tablet, from the screen's size in dp: the smaller side of 600 dp or more is a tablet. */
public class ScreenUtils {

    public static boolean isTablet(int widthDp, int heightDp) {
        return Math.min(widthDp, heightDp) >= 600;
    }

    public static boolean isLargeScreenSize(int widthDp, int heightDp) {
        return isTablet(widthDp, heightDp);
    }

    public static boolean isLargeScreen(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return isTablet(config.screenWidthDp, config.screenHeightDp);
    }
}
