/*
 * Static helpers shared by the screens: starting the login, VIP and customer service screens, tip
 * and permission dialogs that report the user's choice through listener callbacks, addresses of
 * the web policy pages, app and device facts, and a recently used templates list kept as JSON
 * through SPUtils. The only mutable state here is lastClickTime, which isFastDoubleClick reads and
 * writes without locking.
 */
package com.dalvilia.inppt.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.aiui.activity.mine.PreLoginActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

/** Navigation, dialogs, the policy pages and device helpers shared by the screens. */
public class Utils {
    /**
     * Base of every policy page address below; each getter appends one page name to it.
     */
    private static final String WEB_BASE = "https://server.example/inppt/";
    /**
     * Upper bound on the length of saveUsedTemp's list, the newly saved template included.
     */
    private static final int MAX_USED_TEMPLATES = 20;
    /**
     * Time of the last click isFastDoubleClick accepted, shared by every caller across screens; 0
     * until the first one.
     */
    private static long lastClickTime;

    public static void goLogin(Activity activity) {
        PreLoginActivity.start(activity);
    }

    /** Opens the VIP centre on the given tab (0 membership, 1 fuel pack). */
    public static void goVipCenter(Activity activity, int tab) {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        // The tab index travels under the extra named "key" for VipCenterActivity to read.
        intent.putExtra("key", tab);
        activity.startActivity(intent);
    }

    /**
     * Explains why the permissions are needed, then asks for them: all-files access through its
     * settings page on Android 11 and later, the others through the system prompt.
     */
    public static void goPermission(Activity activity, ArrayList<String> reasons, ArrayList<String> permissions) {
        AiuiDialogs.showTipDialog(activity, null, TextUtils.join("\n", reasons), "取消", "去授权", position -> {
            // The settings page opens only when all-files access is among the permissions on
            // Android 11 and later; the other permissions in the list are then not requested in
            // this pass.
            if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } else {
                // Below Android 11 all-files access is write storage, which PermissionUtils checks there.
                ArrayList<String> asked = new ArrayList<>(permissions);
                // remove returns true only when the entry was present, so write storage is added
                // only in that case; a list without all-files access is requested as given.
                if (asked.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) asked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Request code 100 identifies this request in the activity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, asked.toArray(new String[0]), 100);
            }
        });
    }

    /** Opens a session of the online customer service (the Qiyu SDK), naming the page it comes from. */
    public static void goService(int type, Activity activity) {
        Unicorn.openServiceActivity(activity, "在线客服", new ConsultSource(null, activity.getClass().getSimpleName(), null));
    }

    public static void showTip(Activity activity, String content, String cancel, String ok, OnItemsClickListener listener) {
        AiuiDialogs.showTipDialog(activity, null, content, cancel, ok, listener);
    }

    /** Confirms the payment channel (1 WeChat, 2 Alipay); confirming reports 1 to the listener. */
    public static void showPayTip(Activity activity, int payType, OnItemsClickListener listener) {
        // Any payType other than 1 is shown as the second channel.
        String channel = payType == 1 ? "微信" : "支付宝";
        AiuiDialogs.showTipDialog(activity, null, "将使用" + channel + "支付，是否继续？", "取消", "继续支付", listener);
    }

    /** Asks for a permission in the app's words; refusing is remembered under spKey. */
    public static void showRequestPermission(Context context, String tip, String spKey, OnCallBackListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(tip)
                .setPositiveButton("同意", (dialog, which) -> listener.callBack())
                .setNegativeButton("拒绝", (dialog, which) -> {
                    // Stores boolean true, so callers should read this key with a Boolean default;
                    // agreeing writes nothing.
                    SPUtils.put(spKey, true);
                    listener.cancel();
                })
                .show();
    }

    public static String getAgreementUrl() {
        return WEB_BASE + "vip_agreement.html";
    }

    public static String getPrivacyUrl() {
        return WEB_BASE + "privacy.html";
    }

    public static String getUserStatementUrl() {
        return WEB_BASE + "user_statement.html";
    }

    public static String getAutoCostUrl() {
        return WEB_BASE + "auto_renew.html";
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        // 0 means the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /** The distribution channel from the manifest's UMENG_CHANNEL meta-data. */
    public static String getAppChannel() {
        try {
            BaseApplication app = BaseApplication.getInstance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; a missing or
            // non-string value also ends as an empty string.
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** ANDROID_ID, or a random id kept in the preferences where the system gives none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID may be null or empty; only then is the stored fallback used.
        if (StringUtil.isNotEmpty(id)) {
            return id;
        }
        id = (String) SPUtils.get("device_id", "");
        if (StringUtil.isEmpty(id)) {
            // A 32-character hex id from a random UUID without its dashes, stored so later calls
            // return the same id until the app data is cleared.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put("device_id", id);
        }
        return id;
    }

    public static int[] getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width first, then height, in pixels of the current configuration, so the two swap when
        // the screen rotates.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Connected means a network link is up, not that any server can be reached.
        return info != null && info.isConnected();
    }

    /** Reports the user's consent to the analytics SDK. */
    public static void UMInit(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
    }

    public static String setFormat(String pattern, String num) {
        // num must be a decimal string or BigDecimal throws NumberFormatException; its exact value
        // meets DecimalFormat's default half-even rounding, so pattern "0.00" turns "1.005" into
        // 1.00.
        return new DecimalFormat(pattern).format(new BigDecimal(num));
    }

    /** True while the edit text can still scroll up or down. */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // How far the laid-out text reaches past the visible area between the compound paddings:
        // text 500 px tall in a 300 px view with 20 px padding top and bottom gives 500 - 260 =
        // 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // With range 240, scrollY 0 still counts as scrollable because downward movement remains;
        // the -1 treats one pixel short of the bottom as the end.
        return scrollRange > 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }

    /** Puts the template first in the recently-used list (USED_TEMP_LIST), once, newest first. */
    public static void saveUsedTemp(Object template) {
        // The template becomes a Gson tree so its id can be compared with stored entries; this
        // throws if it does not serialize to a JSON object.
        JsonObject item = GsonUtils.buildGson().toJsonTree(template).getAsJsonObject();
        // "[]" as default makes the first save start from an empty array.
        JsonArray used = JsonParser.parseString((String) SPUtils.get("USED_TEMP_LIST", "[]")).getAsJsonArray();
        JsonArray list = new JsonArray();
        list.add(item);
        for (JsonElement element : used) {
            // Ids are compared by their JSON text, so 5 and "5" differ while two missing ids
            // ("null") match; saving id 5 over [3, 5, 7] gives [5, 3, 7].
            if (list.size() < MAX_USED_TEMPLATES && !String.valueOf(element.getAsJsonObject().get("id")).equals(String.valueOf(item.get("id")))) {
                list.add(element);
            }
        }
        SPUtils.put("USED_TEMP_LIST", list.toString());
    }

    /** Puts the drawable above the text; a size of -1 keeps the drawable's own. */
    public static void setTopDrawable(Context context, TextView textView, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Bounds are needed because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws with the drawable's current bounds.
        drawable.setBounds(0, 0, width == -1 ? drawable.getIntrinsicWidth() : width, height == -1 ? drawable.getIntrinsicHeight() : height);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setStatusBarFullTransparent(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent flag is cleared first because it overrides the status bar color; these
        // layout flags let content draw under the bar, which the transparent color then shows
        // through.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** True when called again within interval ms of the last accepted click. */
    public static boolean isFastDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        // A rejected click does not move lastClickTime: with interval 500 and a click accepted at
        // 1000, taps at 1300 and 1600 give true and then false.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void createDirectory() {
        // Missing parent folders are created too; an existing folder is left as it is.
        new File(CommonConfig.getWorksPath()).mkdirs();
    }

    private static PackageInfo packageInfo() {
        try {
            BaseApplication app = BaseApplication.getInstance();
            // Flags 0 asks only for the basic package fields, which include the version name and
            // code.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
