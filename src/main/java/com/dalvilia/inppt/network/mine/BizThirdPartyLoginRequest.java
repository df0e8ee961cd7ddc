/*
 * Signs a user in with a third-party or SMS account. It builds the profile map and sends it as
 * JSON through NetRequestUtil on a new thread. When the status is zero, it copies the returned
 * profile into the UserManager singleton and saves it. The same user id and session id are also
 * written into AccountManager's config, and any ban record for that user is removed. The caller
 * hears the outcome only through BizThirdPartyLoginListener, whose onFailed carries the server's
 * descinfo, a fixed message for status 100027, or the string "Exception".
 */
package com.dalvilia.inppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvero.common.AccountManager;
import com.fenvero.common.bean.BaseConfig;
import com.dalvilia.baseutils.utils.TextValidator;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.manager.bean.BanInfo;
import com.dalvilia.inppt.manager.mine.BanManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizThirdPartyLoginRequest {
    /**
     * Passed to NetRequestUtil and to Utils.getDeviceId. It is stored as given, so it stays
     * referenced for as long as this object lives.
     */
    Context mContext;

    public BizThirdPartyLoginRequest(Context context) {
        mContext = context;
    }

    public interface BizThirdPartyLoginListener {
        void onSuccess(String descinfo);

        void onFailed(String descinfo);
    }

    /**
     * Returns at once, because the request runs on its own thread. Arguments go into the map as
     * given, nulls included. authtype, and telephone when authtype is not one of the three listed
     * types, must be non-null because equals is called on them; a NullPointerException there is
     * reported as onFailed("Exception").
     */
    public void start(BizThirdPartyLoginListener listener, final String authtype, final String authname, final String authpassword,
                      final String name, final String sex, final String qq, final String telephone,
                      final String weixin, final String email, final String photo, final String authunionid) {
        Thread requestThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("authtype", authtype);
                    map.put("authname", authname);
                    map.put("authpassword", authpassword);
                    map.put("name", name);
                    map.put("sex", sex);
                    map.put("qq", qq);
                    map.put("telephone", telephone);
                    map.put("weixin", weixin);
                    map.put("email", email);
                    map.put("photo", photo);
                    // Other SMS logins send a suffixed union id
                    if (authtype.equals("xiaomi") || authtype.equals("weixin") || authtype.equals("qq")
                            || telephone.equals(TextValidator.getEmptyValue())) {
                        // For example, authtype "qq" sends authunionid unchanged, and authtype
                        // "SMS" with a telephone that differs from TextValidator.getEmptyValue()
                        // sends it with the suffix appended. Any other type with such a telephone
                        // adds no authunionid key at all.
                        map.put("authunionid", authunionid);
                    } else if (authtype.equals("SMS")) {
                        map.put("authunionid", authunionid + "boli");
                    }
                    // Gson serializes the map into flat JSON string fields. The raw reply text
                    // arrives in onSuccess, and transport failures arrive in onFailed.
                    NetRequestUtil.httpRequest(mContext, "1090", new Gson().toJson(map), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject json = new JSONObject(str);
                                String status = json.getString("status");
                                // Status "0" is the only success. Any other value fails with the
                                // server's descinfo, except 100027, which gets a fixed message
                                // instead.
                                if (!status.equals("0")) {
                                    if (status.equals("100027")) {
                                        listener.onFailed("请检查权限或升级版本");
                                        return;
                                    }
                                    listener.onFailed(json.getString("descinfo"));
                                } else {

                                    // Every field is read with getString, so a missing key throws
                                    // JSONException. The handler logs it, puts back the stored
                                    // userid and sid, and reports onFailed("Exception").
                                    UserManager.getInstance().userId = json.getString("userid");
                                    // uid and userId both take the same returned userid.
                                    UserManager.getInstance().uid = json.getString("userid");
                                    UserManager.getInstance().sid = json.getString("sid");
                                    UserManager.getInstance().name = json.getString("name");
                                    // A stored device id is kept; a new one is fetched only when
                                    // the stored value is empty.
                                    if (StringUtil.isEmpty(UserManager.getInstance().deviceId)) {
                                        UserManager.getInstance().deviceId = Utils.getDeviceId(mContext);
                                    }
                                    // The config writes sit in their own try, so an exception from
                                    // AccountManager is only logged and the login still completes.
                                    try {
                                        BaseConfig config = AccountManager.getInstance().getConfig();
                                        config.setUserid(UserManager.getInstance().userId);
                                        BaseConfig config1 = AccountManager.getInstance().getConfig();
                                        config1.setSid(UserManager.getInstance().sid);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Sex may come back as a number or a word. "" becomes "0" and
                                    // parses to 0, "2" parses to 2, and "M" lowercases to "m" and
                                    // gives 0. Anything else, such as "f" or "female", gives 1.
                                    String sexStr = json.getString("sex").toLowerCase();
                                    if (StringUtil.isEmpty(sexStr)) {
                                        sexStr = "0";
                                    }
                                    if (StringUtil.isNumeric(sexStr)) {
                                        UserManager.getInstance().sex = Integer.parseInt(sexStr);
                                    } else if (sexStr.equals("m") || sexStr.equals("man")) {
                                        UserManager.getInstance().sex = 0;
                                    } else {
                                        UserManager.getInstance().sex = 1;
                                    }
                                    UserManager.getInstance().qq = json.getString("qq");
                                    UserManager.getInstance().weixin = json.getString("weixin");
                                    UserManager.getInstance().telephone = json.getString("telephone");
                                    UserManager.getInstance().email = json.getString("email");
                                    UserManager.getInstance().photo = json.getString("photo");
                                    UserManager.getInstance().authType = authtype;
                                    UserManager.getInstance().authName = authname;
                                    UserManager.getInstance().authPassword = authpassword;
                                    // Taken from the sent map rather than the argument, so the
                                    // stored id includes the SMS suffix. It is null when no
                                    // authunionid key was added.
                                    UserManager.getInstance().authUnionId = map.get("authunionid");
                                    UserManager.getInstance().firstLogin = json.getBoolean("isFirstLogin");
                                    // Every field, isFirstLogin included, is read before save, so
                                    // a missing key throws before anything is persisted.
                                    UserManager.getInstance().save();
                                    // The ban lookup uses the freshly set userId, and the record
                                    // is removed only when one exists. AppConfig2.isInitialized is
                                    // cleared on this success path before the listener is told.
                                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserManager.getInstance().userId);
                                    AppConfig2.isInitialized = false;
                                    if (banInfo != null) {
                                        BanManager.getInstance().removeBanInfo(UserManager.getInstance().userId);
                                    }
                                    // descinfo is read last. If it is missing, the profile is
                                    // already saved but the listener still gets
                                    // onFailed("Exception").
                                    listener.onSuccess(json.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                UserManager.loadUser();
                                listener.onFailed("Exception");
                            }
                        }

                        @Override
                        public void onFailed(String str) {
                            // The transport's failure text is forwarded unchanged, and no user
                            // state is touched.
                            listener.onFailed(str);
                        }
                    });
                } catch (Exception e) {
                    // Reached by exceptions thrown while building or sending the request, for
                    // example a null authtype.
                    listener.onFailed("Exception");
                }
            }
        });
        requestThread.start();
    }
}
