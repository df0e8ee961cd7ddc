// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by the registry): scales an
// activity's density so the screen width equals the design width in dp. The design width comes
// from the manifest meta-data "design_width_in_dp"; without it nothing is changed.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidthDp;
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            designWidthDp = info.metaData == null ? 0 : info.metaData.getInt("design_width_in_dp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (designWidthDp <= 0) {
            return;
        }
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float density = (float) system.widthPixels / designWidthDp;
        float scaledDensity = density * (system.scaledDensity / system.density);
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(), system}) {
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * 160);
        }
    }
}
