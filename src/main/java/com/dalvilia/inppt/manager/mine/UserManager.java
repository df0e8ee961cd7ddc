/*
 * getInstance builds the instance once from the stored JSON, and loadUser copies the saved id and
 * sid back into the shared statics. save first copies the statics into savedUserId and savedSid,
 * because the stored JSON is made from the instance fields. isLogin depends only on the static
 * userId. logout clears both statics and the stored entry, then replaces the instance with an
 * empty one.
 */
package com.dalvilia.inppt.manager.mine;

import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user. The account fields are kept in the preferences as JSON (save) and read back
 * on first use; userId and sid are shared statics that the requests read directly.
 */
public class UserManager {
    private static final String USER_KEY = "user_info";
    private static UserManager instance;

    public static String userId = "";
    public static String sid = "";

    /**
     * transient keeps userKey out of the stored JSON; loadUser and logout set it every time.
     */
    public transient String userKey = "";
    public String sessionId = "";
    public String nickName = "";
    public String userName = "";
    public String account = "";
    public String avatarUrl = "";
    public String unionId = "";
    public String authUnionId = "";
    public String authName = "";
    public String authPassword = "";
    public String authType = "";
    public String uid = "";
    public String deviceId = "";
    public String email = "";
    public String name = "";
    public String weixin = "";
    public String qq = "";
    public String telephone = "";
    public String phone = "";
    public String photo = "";
    public String signature = "";
    public String token = "";
    public String refreshToken = "";
    public String accessToken = "";
    public String openId = "";
    public String headImg = "";
    public int sex;
    public int gender;
    public int vipLevel;
    public int coins;
    public boolean firstLogin;
    public List<String> favorites = new ArrayList<>();
    private String savedUserId = "";
    private String savedSid = "";

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = loadUser();
        }
        return instance;
    }

    /** Reads the stored user (an empty one when none is stored); userKey is its id, else the device id. */
    public static UserManager loadUser() {
        // When nothing is stored or the parse gives null, a fresh empty user is used instead.
        UserManager user = GsonUtils.jsonToBean((String) SPUtils.get(USER_KEY, ""), UserManager.class);
        if (user == null) {
            user = new UserManager();
        }
        userId = user.savedUserId;
        sid = user.savedSid;
        // For example, with no stored id userKey becomes the device id; after a sign-in and save,
        // the next load uses the user id.
        user.userKey = StringUtil.isEmpty(userId) ? BaseApplication.getAppDeviceId() : userId;
        return user;
    }

    public boolean isLogin() {
        return StringUtil.isNotEmpty(userId);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public int getCoins() {
        return coins;
    }

    /**
     * Must run after userId and sid are set, otherwise the stored pair holds their earlier values.
     */
    public void save() {
        savedUserId = userId;
        savedSid = sid;
        SPUtils.put(USER_KEY, GsonUtils.beanToJson(this));
    }

    public void saveUserInfo() {
        save();
    }

    public void logout() {
        userId = "";
        sid = "";
        SPUtils.remove(USER_KEY);
        // A new empty object replaces the instance, so anyone still holding the old object keeps
        // seeing its old fields.
        instance = new UserManager();
        instance.userKey = BaseApplication.getAppDeviceId();
    }
}
