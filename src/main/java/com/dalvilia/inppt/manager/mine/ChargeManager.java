/*
 * Loads the charge product list of ChargeInfo entries into chargeList, choosing between a server
 * request, an encrypted file at the path from CommonConfig and the encrypted "charge.data" read
 * through FileUtil.readJson. onText, the TextCallback hook, runs refreshCharges, which compares
 * the local and remote charge versions and the last fetch time to decide whether to refetch, reuse
 * the list in memory or read the file. A successful fetch writes the list to the file,
 * DES-encrypted with the "charge" key, and records remoteVersion as the local version. When the
 * network is used the load is asynchronous, so getCharges can return the old list until the
 * callback runs.
 */
package com.dalvilia.inppt.manager.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.manager.bean.ChargeInfo;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.Data;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.Base64DES;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChargeManager extends TextCallback {
    private List<ChargeInfo> chargeList = new ArrayList<>();
    private String chargeFilePath;
    /**
     * Set by refreshCharges from ConfigManager; stored as the local version after a fetch, a file
     * read or saveCharges.
     */
    private int remoteVersion = 0;
    private int localVersion = 0;
    /**
     * Kept apart from chargeList: filled only from "charge.data" by getCachedCharges.
     */
    private List<ChargeInfo> cachedCharges = new ArrayList<>();
    private Context context;
    private static final String chargeKey = "charge";
    private List<ChargeInfo> pendingCharges = new ArrayList<>();
    private static ChargeManager instance;


    public ChargeManager(Context mContext) {
        this.context = mContext;
    }

    private void fetchCharges() {
        if (Utils.isHasNet(context)) {
            // Stored in seconds before the request is sent, so even a failed request delays the
            // next time-based refetch by two hours.
            SPUtils.put("charge_time", System.currentTimeMillis() / 1000);

            NetRequestUtil.httpRequest(context, "1041", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String message) {
                    Gson gson = new Gson();
                    Data data = gson.fromJson(message, Data.class);
                    chargeList = data.product;
                    // The version is recorded only after a response is parsed, so a failed request
                    // leaves the older local version and a later refresh with a higher remote
                    // version fetches again.
                    CommonSetting.instance().setChargeVersion(remoteVersion);
                    String encrypt = Base64DES.encrypt(gson.toJson(chargeList), chargeKey);
                    FileUtil.saveFile(chargeFilePath, encrypt, false);
                }

                @Override
                public void onFailed(String message) {
                    // On failure the saved file is used first, then "charge.data" read through
                    // FileUtil.readJson.
                    File file = new File(chargeFilePath);
                    if (file.exists()) {
                        readChargesFromFile(file);
                        return;
                    }
                    String chargeData = FileUtil.readJson(context, "charge.data");
                    String decode = Base64DES.decrypt(chargeData, chargeKey);
                    Gson g = new Gson();
                    chargeList = g.fromJson(decode, new TypeToken<List<ChargeInfo>>() {
                    }.getType());
                }
            });
        } else {
            // Without network the same fallback order applies, and charge_time is not updated.
            File file = new File(chargeFilePath);
            if (file.exists()) {
                readChargesFromFile(file);
                return;
            }
            String chargeData = FileUtil.readJson(context, "charge.data");
            String decode = Base64DES.decrypt(chargeData, chargeKey);
            Gson g = new Gson();
            chargeList = g.fromJson(decode, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }
    }

    public static ChargeManager getInstance() {
        if (instance == null) {
            synchronized (ChargeManager.class) {
                if (instance == null) {
                    instance = new ChargeManager(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private void refreshCharges() {
        // chargeFilePath and remoteVersion are set only here, so saveCharges and fetchCharges need
        // this method to have run first.
        chargeFilePath = CommonConfig.getChargeFilePath();
        localVersion = CommonSetting.instance().getChargeVersion();
        remoteVersion = ConfigManager.getInstance().getChargeVersion();
        File file = new File(chargeFilePath);
        // A higher remote version always discards the saved file before fetching.
        if (remoteVersion > localVersion) {
            //删除老的文件
            file.delete();
            fetchCharges();
        } else {
            long oldTime = (long) SPUtils.get("charge_time", 0L);
            long currentTime = System.currentTimeMillis() / 1000;
            // Refetches once more than 7200 seconds have passed. With charge_time 1000 and now
            // 8300 the gap is 7300, so the file is deleted and the list fetched; with the default
            // 0 the first check always refetches.
            if ((currentTime - oldTime) > 2 * 60 * 60L) {
                if (file.exists()) {
                    file.delete();
                }
                fetchCharges();
            } else {
                // Within the two hours a non-empty list in memory is reused without reading the
                // file.
                if (chargeList != null && chargeList.size() != 0) {
                    return;
                }

                if (file.exists()) {
                    readChargesFromFile(file);
                } else {
                    fetchCharges();
                }

            }
        }
    }

    private void readChargesFromFile(File file) {
        InputStream instream = null;
        try {

            instream = new FileInputStream(file);
            InputStreamReader inputreader = new InputStreamReader(instream);
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line;
            // Each line is decoded as a whole list and replaces chargeList, so the last line read
            // wins.
            while ((line = buffreader.readLine()) != null) {
                Gson gson = new Gson();
                String decode = Base64DES.decrypt(line, chargeKey);
                chargeList = gson.fromJson(decode, new TypeToken<List<ChargeInfo>>() {
                }.getType());
                // A line that does not decode to a list, or whose first entry serializes to "{}",
                // counts as unusable: the file is deleted and the list fetched again.
                if (chargeList == null) {
                    file.delete();
                    fetchCharges();
                    return;
                }
                // An empty decoded list makes get(0) throw; the generic catch below then ends the
                // read with the empty list kept and no refetch.
                String json = gson.toJson(chargeList.get(0));
                if (json.equals("{}")) {
                    file.delete();
                    fetchCharges();
                    return;
                }
            }
            // Reached only when every line decoded to a usable list.
            CommonSetting.instance().setChargeVersion(remoteVersion);
            instream.close();
        } catch (java.io.FileNotFoundException e) {

        } catch (Exception e) {

        } finally {
            // Closes the stream on every path; closing again after the normal path has no effect.
            if (instream != null) {
                try {
                    instream.close();
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    /**
     * Overwrites both the list in memory and the saved file; chargeFilePath must already be set by
     * refreshCharges.
     */
    public void saveCharges(List<ChargeInfo> chargeList) {
        this.chargeList = chargeList;
        CommonSetting.instance().setChargeVersion(remoteVersion);
        Gson gson = new Gson();
        String encrypt = Base64DES.encrypt(gson.toJson(chargeList), chargeKey);
        FileUtil.saveFile(chargeFilePath, encrypt, false);
    }

    public List<ChargeInfo> getCachedCharges() {
        // Decodes "charge.data" again whenever the cached list is null or empty.
        if (cachedCharges == null || cachedCharges.size() == 0) {
            String chargeData = FileUtil.readJson(context, "charge.data");
            String decode = Base64DES.decrypt(chargeData, chargeKey);
            Gson g = new Gson();
            cachedCharges = g.fromJson(decode, new TypeToken<List<ChargeInfo>>() {
            }.getType());
        }
        return cachedCharges;
    }


    public List<ChargeInfo> getCharges() {
        return chargeList;
    }

    @Override
    public void onText(String message) {
        refreshCharges();
    }

    public boolean isVip() {
        String vipStatus = CommonSetting.instance().getVipStatus();
        // VIP only when the stored status is exactly "1".
        return !StringUtil.isEmpty(vipStatus) && "1".equals(vipStatus);
    }
}
