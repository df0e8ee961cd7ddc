package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test-side reads and test-only settings of the Mine commands' stored data (SMS codes, users, feedback, codes). */
public final class MineServerAccess {
    private MineServerAccess() {
    }

    public static String smsCode(String phone) {
        return MineCommands.SMS_CODES.get(phone);
    }

    public static Map<String, Object> user(String userid) {
        return MineCommands.USERS.get(userid);
    }

    public static List<Map<String, Object>> feedback() {
        synchronized (MineCommands.FEEDBACK) {
            return new ArrayList<>(MineCommands.FEEDBACK);
        }
    }

    public static void addRedeemCode(String code) {
        MineCommands.REDEEM_CODES.put(code, "1");
    }

    public static void setBanned(String userid, boolean banned) {
        MineCommands.USERS.get(userid).put("banned", banned);
    }

    /** Moves every coupon of the user past its end date. */
    public static void expireCoupons(String userid) {
        for (Object o : (List<?>) MineCommands.USERS.get(userid).get("coupons")) {
            MineCommands.cast(o).put("endtime", "2020-01-01 00:00:00");
        }
    }

    public static void setCoins(String userid, int coins) {
        MineCommands.USERS.get(userid).put("coins", coins);
    }

    /** Adds earned-points records to the user's history (as purchases and rewards would). */
    @SuppressWarnings("unchecked")
    public static void addRecords(String userid, int count) {
        List<Map<String, Object>> records = (List<Map<String, Object>>) MineCommands.USERS.get(userid).get("records");
        for (int i = 1; i <= count; i++) records.add(MineCommands.record("奖励" + i, 102, i));
    }

    /** While empty, the fuel-pack products (type 103) come back as an empty list. */
    public static void fuelPacksEmpty(boolean empty) {
        LocalServer.on("10201", call -> LocalServer.biz(empty && "103".equals(call.param("producttype")) ? new ArrayList<>() : MineCommands.products(call.param("producttype"))));
    }
}
