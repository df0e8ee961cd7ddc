/*
 * Holds server-driven app settings as a flat String-to-String map and exposes them through typed
 * getters that parse the value on each call and fall back to built-in defaults when a key is
 * missing or empty. On construction the map is loaded from the JSON cached under SETTINGS_KEY in
 * SPUtils, and a network fetch starts only if that cache is missing or empty. A Timer then repeats
 * fetchConfig while the app is in the foreground; while it is not, the Timer only flags the
 * application for refresh. Each successful fetch replaces the whole map, updates the ad URL in
 * AccountManager and rewrites the cache, so the next start reads the latest values.
 */
package com.dalvilia.inppt.manager.mine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvero.common.AccountManager;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import logging.Logger;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * Static, so shared by every instance; the shown code only ever resets it to 0.
     */
    private static int failureCount = 0;
    final static String SETTINGS_KEY = "graycontrol.data";
    private Context appContext;
    private boolean initialized = false;
    private static ConfigManager instance;
    /**
     * Replaced as a whole by loadSettings and fetchConfig rather than edited key by key;
     * getRefreshTimeMillis is the only getter that checks it for null.
     */
    HashMap<String, String> settings;
    public ConfigManager(Context appContext) {
        this.appContext = appContext;
        settings = new HashMap<>();
        initConfig();

        Timer timer = new Timer();
        // Read once, after initConfig, so the period comes from whatever settings held then (e.g.
        // a cached RefreshTime of "2" gives 120000 ms); later changes to RefreshTime do not
        // reschedule this Timer.
        long period = getRefreshTimeMillis();
        // The first run comes one period after construction, not immediately.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(BaseApplication.getInstance().isForeground()){
                    fetchConfig(null);
                }else{
                    // In the background no request is made; the application is only marked with
                    // setRefresh(true).
                    BaseApplication.getInstance().setRefresh(true);
                }
            }
        }, period, period);
    }

    private void saveSettings(final HashMap<String, String> saveSettings) {
        // The whole map is serialized and overwrites the previous cached JSON.
        String collectionsStr = GsonUtils.beanToJson(saveSettings);
        SPUtils.put(SETTINGS_KEY, collectionsStr);
    }

    private boolean loadSettings() {
        HashMap<String, String> cacheSettings;
        String collectionsStr = (String) SPUtils.get(SETTINGS_KEY, "");
        // Returning false here makes initConfig fetch from the network.
        if (StringUtil.isEmpty(collectionsStr)) {
            return false;
        }
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        Gson gson = GsonUtils.buildGson();
        cacheSettings = gson.fromJson(collectionsStr, type);

        // The parsed map is assigned before it is checked, so an empty cache still replaces the
        // current settings.
        this.settings = cacheSettings;
        if (cacheSettings == null || cacheSettings.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the instance with BaseApplication.appContext on first call; the method itself is
     * synchronized as well as the inner block.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null)
                    instance = new ConfigManager(BaseApplication.appContext);
            }
        }
        return instance;
    }

    /**
     * Like the other int getters, the value is parsed on every call, and a non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getSyncTextSize() {
        String sync = settings.get("SyncTextSize");
        if (StringUtil.isNotEmpty(sync)) {
            return Integer.parseInt(sync);
        }
        return 5000;
    }

    /**
     * 获取刷新间隔配置
     **/
    public int getRefreshTimeMillis() {
        if (settings == null) {
            return 60 * 1000;
        }
        String refreshRate = settings.get("RefreshTime");
        if (StringUtil.isEmpty(refreshRate)) {
            return 60 * 1000;
        }
        // RefreshTime is in minutes and may be fractional: "0.5" gives 0.5 × 60000 = 30000 ms, "2"
        // gives 120000; a non-numeric value falls back to 60000.
        if (TextValidator.isNumber(refreshRate)) {
            Float refreshVal = Float.parseFloat(refreshRate);
            return (int) (refreshVal * 60000.0F);
        }
        return 60 * 1000;
    }

    public int getAiCreateNum() {
        String sync = settings.get("AiCreateNum");
        if (StringUtil.isNotEmpty(sync)) {
            return Integer.parseInt(sync);
        }
        return 3;
    }
    public String getAdUrl() {
        String sync = settings.get("getAdUrl");
        if (!StringUtil.isEmpty(sync)) {
            return sync;
        }
        return "https://ads.appvendor.example/bizad/allad/andevent";
    }

    public int getTemplateDownCount() {
        String count = settings.get("templatedownCount");
        if (StringUtil.isEmpty(count)) {
            return 5;
        }
        return Integer.parseInt(count);
    }

    public int getCreateType() {
        String sync = settings.get("getCreateType");
        if (StringUtil.isNotEmpty(sync)) {
            return Integer.parseInt(sync);
        }
        return 1;
    }

    public int getVipMaxTextSize() {
        String sync = settings.get("VipMaxTextSize");
        if (StringUtil.isNotEmpty(sync)) {
            return Integer.parseInt(sync);
        }
        return 5000;
    }

    public int getSvipMaxTextSize() {
        String sync = settings.get("SvipMaxTextSize");
        if (StringUtil.isNotEmpty(sync)) {
            return Integer.parseInt(sync);
        }
        return 10000;
    }

    public String getSensitivityText() {
        String status = settings.get("SensitivityText");
        if (!StringUtil.isEmpty(status)){
            return status;
        }
        // Falls back to a built-in list whose terms are separated by "|".
        return "电子烟|薄熙来";
    }

    /**
     * Missing or empty counts as enabled; any value other than "1" disables it.
     */
    public boolean isOpenCreateSmallApp() {
        String status = settings.get("isOpenCreateSmallApp");
        if (!StringUtil.isEmpty(status)) {
            if (status.equals("1")) {
                return true;
            }
            return false;
        }
        return true;
    }

    public String getEquityPicUrl() {
        String count = settings.get("equityPicUrl");
        if (StringUtil.isEmpty(count)) {
            return "";
        }
        return count;
    }

    public int getCoupouTime() {
        String sync = settings.get("getCoupouTime");
        if (StringUtil.isEmpty(sync)) {
            return 7200;
        }
        return Integer.parseInt(sync);
    }

    public int getTextCheckSize() {
        String sync = settings.get("textCheckSize");
        if (StringUtil.isEmpty(sync)) {
            return 0;
        }
        return Integer.parseInt(sync);
    }

    /**
     * Requests the settings and, on success, rebuilds the map from the response; listener.finish
     * is called on success, on failure and on an unparsable response alike.
     */
    public void fetchConfig(final OnFinishListener listener) {
        NetRequestUtil.httpRequest(appContext, "1145", "", new BizCallBackListener() {

            @Override
            public void onFailed(String msg) {
                if (listener != null)
                    listener.finish();
                failureCount = 0;
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // Only the message is kept; the error code is dropped and the single-argument
                // handler runs.
                onFailed(errorMsg);
            }

            @Override
            public void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    HashMap<String, String> map = new HashMap<>();
                    Iterator<String> keys = jsonObject.keys();//获取所有的key
                    while (keys.hasNext()){
                        String key=keys.next();
                        String value=jsonObject.getString(key);
                        // Only the top-level "status" and "descinfo" keys are skipped; every other
                        // top-level key is stored with its value as a string.
                        if (key.equals("status") || key.equals("descinfo")){
                            continue;
                        }
                        map.put(key,value);
                    }
                    // Keys missing from this response disappear from settings, and from the cache
                    // once saveSettings runs below.
                    settings = map;
                    // A failure while pushing the ad URL is logged and does not stop the listener
                    // or the save.
                    try {
                        AccountManager.getInstance().getConfig().setAdUrl(getAdUrl());
                    } catch (Exception e) {
                        Logger.logError(e.getMessage());
                    }
                    // settings is already replaced when finish runs, so the listener reads new
                    // values even though the cache is written afterwards.
                    if (listener != null)
                        listener.finish();
                    saveSettings(map);
                } catch (JSONException e) {
                    if (listener != null)
                        listener.finish();
                    e.printStackTrace();
                }
            }
        });
    }

    public String getPcLink() {
        String count = settings.get("pcLink");
        if (StringUtil.isEmpty(count)) {
            return "";
        }
        return count;
    }


    public int getOnlineMusicCount() {
        String count = settings.get("OnlineMusicCount");
        // Integer.valueOf is unboxed to int; an unset key gives 0.
        return StringUtil.isNotEmpty(count) ? Integer.valueOf(count) : 0;
    }


    public int getAnchorDetailVersion() {
        String s = settings.get("AnchorDetailVersion");
        return StringUtil.isNotEmpty(s) ? Integer.valueOf(s) : 0;
    }


    public int getChargeVersion() {
        String s = settings.get("charge_version");
        return StringUtil.isNotEmpty(s) ? Integer.valueOf(s) : 0;
    }

    public String getNewVersionDesc() {
        String content = settings.get("newversiondesc");
        if (StringUtil.isEmpty(content)) {
            return "";
        } else {
            return content;
        }
    }

    public int getUnLoginMaxTextSize() {
        String m = settings.get("UnLoginMaxTextSize");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return 500;
    }

    public int getToolsPageVersion() {
        String count = settings.get("toolsPageVersion");
        if (StringUtil.isEmpty(count)) {
            return 0;
        }
        return Integer.parseInt(count);
    }

    public String getAdDef() {
        String def = settings.get("AdDef");
        // Falls back to AppConfig2.BASE_URL when the key is missing or empty.
        return StringUtil.isEmpty(def) ? AppConfig2.BASE_URL : def;
    }

    public int getTrialTimes() {
        String count = settings.get("trialTimes");
        if (StringUtil.isEmpty(count)) {
            return 3;
        }
        return Integer.parseInt(count);
    }

    public String getNewVersionCode() {
        String current = settings.get("newversioncode");
        return StringUtil.isEmpty(current) ? "0" : current;
    }

    public String getTimestamp() {
        String current = settings.get("timestamp");
        return StringUtil.isEmpty(current) ? "0" : current;
    }

    /**
     * Same rule as isOpenCreateSmallApp: missing means true, and only "1" is true otherwise.
     */
    public boolean isMarkdown() {
        String count = settings.get("isMarkdown");
        if (!StringUtil.isEmpty(count)) {
            if (count.equals("1")) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 获取超级vip去水印配置
     */
    public int getWaterMarkSvip(){
        String m = settings.get("WaterMarkSVip");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return  100;
    }

    public int getSvipTextLimit() {
        String count = settings.get("SVIPTextLimit");
        if (!StringUtil.isEmpty(count)) {
            return Integer.parseInt(count);
        }
        return 100;
    }

    /**
     * 获取最大字数
     */
    public int getMaxTextSize(){
        String m = settings.get("MaxTextSize");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return 5000;
    }

    public String getPptBaseUrl() {
        String ppt = settings.get("getPPTBaseUrl");
        if (!StringUtil.isEmpty(ppt)) {
            return ppt;
        }
        return "https://files.cdn.example/images/ppttemp/";
    }

    public String getContactNumber() {
        String content = settings.get("ContactNumber");
        if (StringUtil.isEmpty(content)) {
            return "0000-00000000";
        } else {
            return content;
        }
    }

    public int getTextSampleVersion() {
        String m = settings.get("TextSampleVersion");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return 0;
    }

    public long getDocumentSummaryFileSize() {
        String s = settings.get("DocumentSummaryFileSize");
        // Configured in KB and returned in bytes: "2048" gives 2048 × 1024 = 2097152; the default
        // is 5 × 1024 × 1024 = 5242880 bytes.
        return StringUtil.isNotEmpty(s) ? Long.parseLong(s) * 1024 : 5 * 1024 * 1024;
    }

    /**
     * Expects "flag:a,b,c"; the part before the colon is the flag read by isCustomerServiceOpen,
     * and the part after it is split on commas.
     */
    public List<String> getCustomerServiceList() {
        String count = settings.get("customerService");
        if (!StringUtil.isEmpty(count)) {
            String[] arr = count.split(":");
            if (arr.length > 1) {
                // e.g. "1:a,b" gives [a, b]; "1" alone or "1:" splits into a single element, so
                // the method returns null rather than an empty list.
                return Arrays.asList(arr[1].split(","));
            }
        }
        return null;
    }

    public long getFormatFileSize() {
        String s = settings.get("FormatFileSize");
        // Also configured in KB; the default is 100 × 1024 × 1024 = 104857600 bytes.
        return StringUtil.isNotEmpty(s) ? Long.parseLong(s) * 1024 : 100 * 1024 * 1024;
    }

    public boolean isUpUseCoupon() {
        String count = settings.get("isUpUseCoupon");
        if (StringUtil.isEmpty(count)) {
            return false;
        }
        return count.equals("1");
    }

    public int getExtractCopyNum() {
        String limit = settings.get("ExtractCopyNum");
        if (StringUtil.isNotEmpty(limit)) {
            return Integer.parseInt(limit);
        }
        return 20;
    }

    public  long getMaxAudioToTextDuration() {
        String s = settings.get("MaxAudioToTextDuration");
        // A configured value is parsed as int and widened to long; the default is 3 × 60 × 5 ×
        // 1000 = 900000.
        return StringUtil.isNotEmpty(s) ? Integer.parseInt(s) :  3 * 60 * 5 * 1000;
    }

    public int getMaterialDownLimit(){
        String s = settings.get("materialDownLimit");
        if(StringUtil.isEmpty(s)){
            return 10;
        }
        return Integer.parseInt(s);
    }

    /**
     * 是否显示微信支付，未配置或不为0时返回true
     */
    public boolean isShowWechatPay() {
        // Only an explicit "0" hides it; missing or any other value shows it.
        String count = settings.get("isShowWechatPay");
        if (StringUtil.isEmpty(count)) {
            return true;
        }
        if ("0".equals(count)) {
            return false;
        }
        return true;
    }

    //是否消水印
    public boolean isDeWatermark() {
        String count = settings.get("isDeWatermark");
        // Only an explicit "1" enables it.
        return !StringUtil.isEmpty(count) && count.equals("1");
    }

    public String getNewVersionUrl() {
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance()
                    .getPackageManager()
                    .getApplicationInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // The key is built from the manifest channel meta-data, e.g. channel "abc" reads
            // "abc_newversionurl"; if the channel value is null the key becomes
            // "null_newversionurl", and missing meta-data throws, which the catch turns into "".
            String channel=appInfo.metaData.getString("UMENG_CHANNEL")+"_newversionurl";
            String url = settings.get(channel);
            // Without a channel-specific URL, the generic "newversionurl" key is used, then "".
            if (!StringUtil.isNotEmpty(url)) {
                url = settings.get("newversionurl");
                return StringUtil.isEmpty(url) ? "" : url;
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 获取专业版去水印配置
     */
    public int getWaterMarkVip(){
        String m = settings.get("WaterMarkVip");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return  50;
    }

    //PPT预览地址
    public String getPptPreviewUrl() {
        String s = settings.get("pptPreview");
        if (StringUtil.isEmpty(s)) {
            return "https://aippt.company.example/?platform=android&appid=andinppt&type=";
        }else{
            // The configured base gets the same query suffix as the default, ending with an empty
            // type parameter.
            return s+"?platform=android&appid=andinppt&type=";
        }
    }

    /*
    * 拍照免费时长
    * */

    public int getTakePictureFreeTime() {
        String mFreeTime = settings.get("takePictureFreeTime");
        if(StringUtil.isNotEmpty(mFreeTime))
            return Integer.parseInt(mFreeTime);
        // Unset means Integer.MAX_VALUE.
        return Integer.MAX_VALUE;
    }


    /**
     * 是否显示年终总结
     **/
    public boolean isShowYearEnd() {
        String count = settings.get("isShowYearEnd");
        if (StringUtil.isEmpty(count)) {
            return true;
        }
        // Only "0" hides it; "1" and any other value show it.
        if (count.equals("0")) {
            return false;
        }
        if (count.equals("1")) {
            return true;
        }
        return true;
    }

    //是否显示水印
    public boolean isShowWaterMark() {
        String count = settings.get("isShowWaterMark");
        if (StringUtil.isEmpty(count)) {
            return true;
        }
        // Missing or "1" shows it; any other value hides it.
        if (count.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * 是否显示客服中心
     *
     * @return true：显示，false：不显示
     */
    public boolean isCustomerServiceOpen() {
        String config = settings.get("customerService");
        Logger.log(config);
        if (!StringUtil.isEmpty(config)) {
            String[] arr = config.split(":");
            Logger.log(GsonUtils.beanToJson(arr));
            // Only the part before the first colon is checked, so both "1" and "1:a,b" count as
            // open.
            if ("1".equals(arr[0])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取新帮助文档链接
     *
     * @return 帮助文档链接
     */
    public String getHelpUrl() {
        String s = settings.get("help_zh_hans");
        return StringUtil.isEmpty(s) ? "http://www.appvendor.example/app/android/help/zh_hans/indexnew.html" : s;
    }

    /**
    接口更新
     */
    public void refresh() {
        // The cached copy is reloaded first, so the getters have values while the fetch result is
        // pending.
        loadSettings();
        fetchConfig(null);
    }

    public String getModeListFilter() {
        String filters = settings.get("modeListFilter");
        if (!StringUtil.isEmpty(filters)) {
            return filters;
        }
        return "";
    }

    public void initConfig() {
        boolean isSucceed = loadSettings();
        // Fetches only when no usable cache exists; with a cache, the first fetch waits for the
        // Timer.
        if (!isSucceed) {
            fetchConfig(null);
        }
    }

    public String getTtsSmallId() {
        String id = settings.get("getTtsSmallId");
        if (!StringUtil.isEmpty(id)) {
            return id;
        }
        return "YOUR_TTS_SMALL_APP_ID";
    }

    public String getNextReleaseVersion() {
        String count = settings.get("NextReleaseVersion");
        return StringUtil.isEmpty(count) ? "0" : count;
    }

    public int getBanNum() {
        String m = settings.get("BanNum");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return 1;
    }

    public boolean isShowAiChat() {
        String m = settings.get("isShowAIChat");
        if(!StringUtil.isEmpty(m) && m.equals("1")) {
            return true;
        }
        return false;
    }

    public int getSplashAdRefreshMillis() {
        String refreshRate = settings.get("SplashADRefreshTime");
        if (StringUtil.isEmpty(refreshRate)) {
            return 10 * 1000;
        }
        // SplashADRefreshTime is also in minutes ("1.5" gives 90000 ms), although the unset
        // default is 10000 ms; there is no numeric check here, so a non-numeric value makes
        // Float.parseFloat throw.
        Float refreshVal = Float.parseFloat(refreshRate);
        return (int) (refreshVal * 60000.0F);
    }

    public int getRecordPrice() {
        String m = settings.get("RecordPrice");
        if(StringUtil.isNotEmpty(m)) {
            return Integer.parseInt(m);
        }
        return 10;
    }


    /**
     * fetchConfig only ever calls finish; onError has an empty default and is not called in this
     * class.
     */
    public interface OnFinishListener {
        default void onError() {

        }

        void finish();

    }
}
