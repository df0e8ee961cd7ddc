/*
 * Keeps a per-user record of violations and bans in Hawk storage, as one HashMap from user id to
 * BanInfo stored under banKey. Every write reads the whole map, changes one entry and puts the map
 * back, so entries for other users are kept. recordViolationAndShow counts a new violation and
 * turns it into a ban once the count reaches ConfigManager's ban number. It then posts a "refresh"
 * event and shows a notice dialog, while saveBan marks a user banned directly. A separate
 * in-memory list of sensitive words is held for callers that set and query it.
 */
package com.dalvilia.inppt.manager.mine;

import android.app.Activity;
import android.content.Context;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.aiui.dialog.mine.ViolationNoticeDialog;
import com.dalvilia.inppt.manager.bean.BanInfo;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BanManager {
    private static BanManager instance;
    /**
     * Hawk key for the map of user id to BanInfo; public so other code reads the same entry.
     */
    public static String banKey = "banAccount";
    /**
     * Static and set to the application context by each construction; used for toasts, the request
     * and Hawk init.
     */
    private static Context context;
    private List<String> sensitiveWords = new ArrayList<>();

    /**
     * Public, so extra instances can exist beside the singleton; each one rewrites the shared
     * static context.
     */
    public BanManager() {
        context = BaseApplication.getInstance();
    }

    public static BanManager getInstance() {
        if (instance == null) {
            synchronized (BanManager.class) {
                if (instance == null) {
                    instance = new BanManager();
                }
            }
        }
        return instance;
    }

    private void requestBanWords() {
        // Sends request "1104" with an empty parameter string; a "0" status only posts the
        // user-info refresh event and does not touch the stored ban map or sensitiveWords.
        NetRequestUtil.httpRequest(context, "1104", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    String status = object.getString("status");
                    if (status.equals("0")) {
                        RxBus.get().post("refresh", new EventPayload("userinfo"));
                    } else {
                        ToastUtils.show(context, object.getString("descinfo"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(String message) {
                ToastUtils.show(context, message);
            }
        });
    }

    public HashMap<String, BanInfo> getBanMap() {
        // Reads without calling ensureHawkInit, so Hawk must already be built; returns null when
        // no map has been stored yet.
        return Hawk.get(banKey);
    }

    public void setSensitiveWords(List<String> sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public boolean hasBanData() {
        ensureHawkInit();
        if (Hawk.contains(BanManager.banKey)) {
            return true;
        } else {
            return false;
        }
    }

    public void recordViolationAndShow(Activity activity, String userid) {
        HashMap<String, BanInfo> infoMap = getBanMap();
        BanInfo info = null;
        if (infoMap == null) {
            info = new BanInfo();
            info.userid = userid;
            info.number = "1";
        } else {
            info = infoMap.get(userid);
            if (info == null) {
                info = new BanInfo();
                info.userid = userid;
                info.number = "1";
            } else {
                // Counts are stored as decimal strings, so number must parse as an int or
                // Integer.parseInt throws NumberFormatException; a first violation starts at "1".
                int number = Integer.parseInt(info.number);
                info.number = number + 1 + "";
            }
        }

        // State "1" means banned. With a ban number of 3, the first two violations give counts 1
        // and 2 and state "0"; the third gives 3, which is not below 3, so state "1".
        if (Integer.parseInt(info.number) < ConfigManager.getInstance().getBanNum()) {
            info.state = "0";
        } else {
            info.state = "1";//禁言
        }
        // Saved before the event and the dialog, so listeners that read the map see the new count.
        saveBanInfo(userid, info);
        RxBus.get().post("refresh", new EventPayload("userinfo"));
        ViolationNoticeDialog waitingDialog = new ViolationNoticeDialog(activity);
        waitingDialog.setType(2);
        waitingDialog.setViolationCount(Integer.parseInt(info.number));
        waitingDialog.show();
    }

    /**
     * Returns null both when no map is stored and when the user has no entry, so callers cannot
     * tell the two cases apart.
     */
    public BanInfo getBanInfo(String userid) {
        ensureHawkInit();
        if (Hawk.contains(BanManager.banKey)) {
            HashMap<String, BanInfo> banInfoHashMap = Hawk.get(BanManager.banKey);
            if (banInfoHashMap.containsKey(userid)) {
                BanInfo info = banInfoHashMap.get(userid);
                return info;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean hasSensitiveWords() {
        if (sensitiveWords != null && !sensitiveWords.isEmpty()) {
            return true;
        }
        return false;

    }

    public void removeBanInfo(String userid) {
        ensureHawkInit();
        if (Hawk.contains(BanManager.banKey)) {
            HashMap<String, BanInfo> banInfoHashMap = Hawk.get(BanManager.banKey);
            // The map is written back only when an entry was actually removed.
            if (banInfoHashMap.containsKey(userid)) {
                banInfoHashMap.remove(userid);
                Hawk.put(BanManager.banKey, banInfoHashMap);
            }
        }
    }

    /**
     * Deletes the entries of every user at once, not only one user's.
     */
    public void clearBanInfo() {
        ensureHawkInit();
        Hawk.delete(BanManager.banKey);
    }

    /** Records the server's ban of the user (state "1"), keeping the violation count. */
    public void saveBan(String userid) {
        BanInfo info = getBanInfo(userid);
        if (info == null) {
            info = new BanInfo();
            info.userid = userid;
            // A user with no record gets a count equal to the ban number, so the stored count
            // agrees with the banned state.
            info.number = String.valueOf(ConfigManager.getInstance().getBanNum());
        }
        info.state = "1";
        saveBanInfo(userid, info);
    }

    public void saveBanInfo(String userid, BanInfo info) {
        ensureHawkInit();
        if (Hawk.contains(BanManager.banKey)) {
            HashMap<String, BanInfo> banInfos = Hawk.get(BanManager.banKey);
            // put replaces any earlier entry for the same user.
            banInfos.put(userid, info);
            Hawk.put(BanManager.banKey, banInfos);
        } else {
            HashMap<String, BanInfo> banInfos = new HashMap<>();
            banInfos.put(userid, info);
            Hawk.put(BanManager.banKey, banInfos);
        }
    }

    public void ensureHawkInit() {
        // Builds Hawk with the application context only when it is not built yet, so repeated
        // calls do no extra work.
        if (!Hawk.isBuilt()) {
            Hawk.init(context).build();
        }
    }
}
