/*
 * The local server's commands for the Mine area (stands in for the app's own account, order and
 * points server): SMS code, sign-in, profile, logout / unregister, VIP state, feedback, ban check,
 * customer-service QR, products, orders (always opened unpaid), invoices, coupons,
 * auto-renew contracts, coins and points. An order becomes paid only through markPaid, which
 * only test code calls; a paid order is the only thing that makes a user a member.
 */
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class MineCommands {
    static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();
    static final Map<String, String> REDEEM_CODES = new ConcurrentHashMap<>();
    static final AtomicInteger SEQ = new AtomicInteger(100000);
    private static final Random RANDOM = new Random();
    /** The account signed in on the device (the v3.0 requests carry no user id). */
    static volatile String current = "";

    /** A QR code of the text (ZXing), as a PNG of black modules on white. */
    static byte[] qrCode(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void register() {
        LocalServer.on("1057", call -> {
            String phone = call.param("telephone");
            if (!phone.matches("1\\d{10}")) return LocalServer.v3Failed("1", "手机号格式不正确");
            int code = 1000 + RANDOM.nextInt(9000);
            SMS_CODES.put(phone, String.valueOf(code));
            return LocalServer.v3("authcode", code);
        });
        LocalServer.on("1090", call -> {
            String type = call.param("authtype");
            String key = "SMS".equals(type) ? "SMS:" + call.param("telephone") : type + ":" + call.param("authunionid");
            if (type.isEmpty() || key.endsWith(":")) return LocalServer.v3Failed("1", "登录参数错误");
            Map<String, Object> user = null;
            for (Map<String, Object> u : USERS.values()) if (key.equals(u.get("key"))) user = u;
            boolean first = user == null;
            if (first) {
                user = new ConcurrentHashMap<>();
                String id = String.valueOf(SEQ.incrementAndGet());
                user.put("key", key);
                user.put("userid", id);
                for (String f : new String[]{"name", "sex", "qq", "telephone", "weixin", "email", "photo"}) user.put(f, call.param(f));
                user.put("vipstatus", "0");
                user.put("vipendtime", "");
                user.put("banned", false);
                user.put("coins", 3);
                user.put("points", 20);
                user.put("oil", 0);
                List<Map<String, Object>> records = new ArrayList<>();
                records.add(record("注册赠送积分", 101, 20));
                user.put("records", records);
                List<Map<String, Object>> coupons = new ArrayList<>();
                long now = System.currentTimeMillis() / 1000;
                coupons.add(map("id", SEQ.incrementAndGet(), "price", "10", "start_time", "", "end_time", "",
                        "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((now + 7 * 86400) * 1000))));
                user.put("coupons", coupons);
                user.put("subscriptions", new ArrayList<Map<String, Object>>());
                USERS.put(id, user);
            }
            user.put("sid", Long.toHexString(RANDOM.nextLong()));
            current = (String) user.get("userid");
            Map<String, Object> reply = LocalServer.v3("isFirstLogin", first);
            for (String f : new String[]{"userid", "sid", "name", "sex", "qq", "weixin", "telephone", "email", "photo"}) reply.put(f, String.valueOf(user.get(f)));
            return reply;
        });
        // The one-tap number service is a stand-in that hands out no valid token.
        LocalServer.on("1092", call -> LocalServer.v3Failed("1", "号码认证失败"));
        LocalServer.on("1005", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return LocalServer.v3Failed("1", "请先登录");
            for (String f : new String[]{"name", "sex", "qq", "telephone", "weixin", "email", "photo"}) user.put(f, call.param(f));
            return LocalServer.v3("descinfo", "修改成功");
        });
        LocalServer.on("1158", call -> {
            current = "";
            return LocalServer.v3("logged", "0");
        });
        LocalServer.on("1037", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return LocalServer.v3Failed("1", "请先登录");
            USERS.remove(String.valueOf(user.get("userid")));
            current = "";
            return LocalServer.v3();
        });
        LocalServer.on("1091", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return LocalServer.v3Failed("1", "请先登录");
            return LocalServer.v3("vipstatus", user.get("vipstatus"), "vipendtime", user.get("vipendtime"));
        });
        LocalServer.on("1112", call -> {
            Map<String, Object> user = user(call);
            Map<String, Object> item = map("userid", user == null ? "" : user.get("userid"), "title", call.param("title"),
                    "type", call.param("type"), "advice", call.param("advice"), "contact", call.param("contact"), "url", call.param("url"));
            synchronized (FEEDBACK) {
                FEEDBACK.add(item);
            }
            return LocalServer.v3("descinfo", "提交成功");
        });
        // status "0" is what the app reads as a ban.
        LocalServer.on("1113", call -> {
            Map<String, Object> user = user(call);
            List<Object> users = new ArrayList<>();
            if (user != null) users.add(map("status", Boolean.TRUE.equals(user.get("banned")) ? "0" : "1"));
            return LocalServer.v3("users", users);
        });
        LocalServer.on("1164", call -> {
            String url = call.saveFile("qr_" + Math.abs(call.param("remarkState").hashCode()) + ".png", qrCode(call.param("remarkState")));
            return LocalServer.v3("data", map("qr_code", url, "expire_time", 7200));
        });
        // Products (10201): producttype 101 membership, 103 fuel packs.
        LocalServer.on("10201", call -> LocalServer.biz(products(call.param("producttype"))));
        LocalServer.on("1041", call -> LocalServer.v3("product", new ArrayList<>()));
        LocalServer.on("10401", call -> bizOrder(call, "WX_APP"));
        LocalServer.on("10402", call -> bizOrder(call, "ALI_APP"));
        for (String c : new String[]{"1039", "1144", "1175", "1127"}) LocalServer.on(c, call -> v3Order(call, c));
        LocalServer.on("1128", call -> {
            Map<String, Object> order = ORDERS.get(call.param("out_trade_no"));
            if (order == null) return LocalServer.v3Failed("1", "订单不存在");
            return LocalServer.v3("result", map("orderStatus", "paid".equals(order.get("state")) ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
        });
        LocalServer.on("1030", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return LocalServer.v3Failed("1", "请先登录");
            List<Object> history = new ArrayList<>();
            for (Map<String, Object> o : ORDERS.values()) if (user.get("userid").equals(o.get("userid"))) history.add(bill(o));
            return LocalServer.v3("history", history);
        });
        LocalServer.on("1161", call -> {
            Map<String, Object> order = ORDERS.get(call.param("bill_id"));
            if (order == null || !"paid".equals(order.get("state"))) return LocalServer.v3Failed("1", "订单未支付，无法开票");
            if (call.param("header_title").isEmpty() || call.param("email").isEmpty()) return LocalServer.v3Failed("1", "请填写完整的开票信息");
            order.put("invoice", call.param());
            order.put("invoice_state", "1");
            return LocalServer.v3("descinfo", "申请成功");
        });
        LocalServer.on("1162", call -> {
            Map<String, Object> order = ORDERS.get(call.param("bill_id"));
            if (order == null) return LocalServer.v3Failed("1", "订单不存在");
            return LocalServer.v3("data", bill(order));
        });
        LocalServer.on("1076", call -> {
            Map<String, Object> user = user(call);
            return LocalServer.v3("coupo", user == null ? new ArrayList<>() : user.get("coupons"));
        });
        // Codes are only those a test put in REDEEM_CODES; none grants membership.
        LocalServer.on("1140", call -> REDEEM_CODES.remove(call.param("code")) != null
                ? LocalServer.v3("descinfo", "兑换成功") : LocalServer.v3Failed("1", "兑换码无效"));
        LocalServer.on("10407", call -> {
            Map<String, Object> user = user(call);
            return LocalServer.biz(user == null ? new ArrayList<>() : user.get("subscriptions"));
        });
        LocalServer.on("10408", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return map("code", "1", "msg", "请先登录");
            for (Object o : (List<?>) user.get("subscriptions")) {
                Map<String, Object> s = cast(o);
                if (call.param("ids").equals(String.valueOf(s.get("id")))) {
                    s.put("status", "0");
                    return LocalServer.biz(null);
                }
            }
            return map("code", "1", "msg", "签约不存在");
        });
        LocalServer.on("10006", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return map("code", "1", "msg", "请先登录");
            return LocalServer.biz(map("numberdetail", List.of(map("sellgroup", 3, "remainingfree", 0.0,
                    "remainingquantity", user.get("points"), "oil", user.get("oil")))));
        });
        LocalServer.on("10093", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return map("code", "1", "msg", "请先登录");
            boolean add = "add".equals(call.param("flag"));
            List<Object> all = new ArrayList<>();
            for (Object o : (List<?>) user.get("records")) if ((((Number) cast(o).get("recordtype")).intValue() == 201) != add) all.add(o);
            int page = Math.max(1, parseInt(call.param("pageNum"), 1)), size = Math.max(1, parseInt(call.param("pageSize"), 20));
            int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
            return LocalServer.biz(map("records", new ArrayList<>(all.subList(from, to))));
        });
        LocalServer.on("1117", call -> {
            Map<String, Object> user = user(call);
            int coins = user == null ? 0 : ((Number) user.get("coins")).intValue();
            return LocalServer.v3("aiWriteLimit", 3, "aiWriteNum", coins, "seniorLimit", 3, "seniorNum", coins, "originalLimit", 3, "originalNum", coins);
        });
        LocalServer.on("1043", call -> {
            Map<String, Object> user = user(call);
            if (user == null) return LocalServer.v3Failed("1", "请先登录");
            int n = parseInt(call.param("consumecoins"), 1), coins = ((Number) user.get("coins")).intValue();
            if (coins < n) return LocalServer.v3Failed("2", "次数已用完");
            user.put("coins", coins - n);
            return LocalServer.v3();
        });
    }

    /** Test code only: marks the order paid; a membership product makes its user a member for its term (a renewing one also opens an auto-renew contract), a fuel pack adds its points. */
    public static void markPaid(String outTradeNo) {
        Map<String, Object> order = ORDERS.get(outTradeNo);
        if (order == null) throw new IllegalArgumentException("no order " + outTradeNo);
        order.put("state", "paid");
        Map<String, Object> user = USERS.get(String.valueOf(order.get("userid")));
        if (user == null) return;
        ((List<?>) user.get("coupons")).removeIf(o -> String.valueOf(cast(o).get("id")).equals(order.get("coupon")));
        if ("101".equals(order.get("producttype"))) {
            int days = ((Number) order.get("duration")).intValue();
            user.put("vipstatus", "1");
            user.put("vipendtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L)));
            Map<String, Object> p = product((String) order.get("productid"));
            if (p != null && Integer.valueOf(1).equals(p.get("issubscribe"))) {
                ((List<Map<String, Object>>) user.get("subscriptions")).add(new ConcurrentHashMap<>(map("id", String.valueOf(SEQ.incrementAndGet()),
                        "title", order.get("title"), "fee", order.get("fee"), "time", order.get("time"), "status", "1")));
            }
        } else {
            user.put("oil", ((Number) user.get("oil")).intValue() + ((Number) order.get("quantity")).intValue());
            ((List<Map<String, Object>>) user.get("records")).add(record("购买加油包", 102, ((Number) order.get("quantity")).intValue()));
        }
    }

    /** The orders opened for a user, newest last (for tests). */
    public static List<Map<String, Object>> orders(String userid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : ORDERS.values()) if (userid.equals(o.get("userid"))) list.add(o);
        return list;
    }

    static Map<String, Object> user(LocalServer.Call call) {
        String id = call.base().has("userid") ? call.base().get("userid").getAsString() : "";
        if (id.isEmpty()) id = call.param("userid");
        if (id.isEmpty()) id = current;
        return USERS.get(id);
    }

    static List<Object> products(String type) {
        List<Object> list = new ArrayList<>();
        if ("103".equals(type)) {
            list.add(map("productid", "fuel_100", "productname", "inppt.fuel.100", "realprice", "9.9", "orginalprice", 15, "title", "100积分", "duration", 0, "issubscribe", 0, "quantity", 100));
            list.add(map("productid", "fuel_500", "productname", "inppt.fuel.500", "realprice", "39.9", "orginalprice", 60, "title", "500积分", "duration", 0, "issubscribe", 0, "quantity", 500));
        } else {
            list.add(map("productid", "vip_life", "productname", "inppt.vip.life", "realprice", "198", "orginalprice", 398, "title", "终身会员", "duration", 36500, "issubscribe", 0, "quantity", 1));
            list.add(map("productid", "vip_year", "productname", "inppt.vip.year", "realprice", "98", "orginalprice", 198, "title", "年度会员", "duration", 365, "issubscribe", 0, "quantity", 1));
            list.add(map("productid", "vip_month", "productname", "inppt.vip.month", "realprice", "25", "orginalprice", 38, "title", "连续包月", "duration", 30, "issubscribe", 1, "quantity", 1));
        }
        return list;
    }

    static Map<String, Object> product(String productid) {
        for (String t : new String[]{"101", "103"}) {
            for (Object o : products(t)) {
                Map<String, Object> p = cast(o);
                if (p.get("productid").equals(productid)) {
                    p.put("producttype", t);
                    return p;
                }
            }
        }
        return null;
    }

    /** Opens an unpaid order for a known product; a coupon of the user's, unexpired, lowers a membership's fee and is used up when the order is paid. */
    static Object bizOrder(LocalServer.Call call, String paycode) {
        Map<String, Object> user = user(call);
        if (user == null) return map("code", "1", "msg", "请先登录");
        Map<String, Object> p = product(call.param("productid"));
        if (p == null) return map("code", "1", "msg", "商品不存在");
        double fee = Double.parseDouble((String) p.get("realprice"));
        String coupon = call.param("coupoid");
        if (!coupon.isEmpty()) {
            Map<String, Object> c = null;
            for (Object o : (List<?>) user.get("coupons")) if (coupon.equals(String.valueOf(cast(o).get("id")))) c = cast(o);
            if (c == null || !"101".equals(p.get("producttype")) || expired(c)) return map("code", "1", "msg", "优惠券不可用");
            fee = Math.max(0.01, fee - Double.parseDouble((String) c.get("price")));
        }
        Map<String, Object> order = newOrder(user, p, fee, paycode);
        order.put("coupon", coupon);
        String no = (String) order.get("out_trade_no");
        Map<String, Object> paydata = map("body", "out_trade_no=" + no + "&total_amount=" + fee, "partnerid", "local", "prepayid", "prepay_" + no,
                "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packagevalue", "Sign=WXPay", "sign", "");
        return LocalServer.biz(map("outtradeno", no, "paydata", paydata));
    }

    /** Orders of the v3.0 API (1039 / 1144 / 1175 / 1127), named by product name. */
    static Object v3Order(LocalServer.Call call, String code) {
        Map<String, Object> user = user(call);
        if (user == null) return LocalServer.v3Failed("1", "请先登录");
        Map<String, Object> p = null;
        String name = call.param("productName").replace(".coupon", "");
        for (String t : new String[]{"101", "103"}) for (Object o : products(t)) if (cast(o).get("productname").equals(name)) p = product((String) cast(o).get("productid"));
        if (p == null) return LocalServer.v3Failed("1", "商品不存在");
        Map<String, Object> order = newOrder(user, p, parseDouble(call.param("fee"), Double.parseDouble((String) p.get("realprice"))), code);
        String no = (String) order.get("out_trade_no");
        return LocalServer.v3("out_trade_no", no, "data", "out_trade_no=" + no, "partnerid", "local", "prepayid", "prepay_" + no,
                "noncestr", Long.toHexString(RANDOM.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "packagevalue", "Sign=WXPay", "sign", "");
    }

    static Map<String, Object> newOrder(Map<String, Object> user, Map<String, Object> p, double fee, String paycode) {
        String no = "T" + System.currentTimeMillis() + SEQ.incrementAndGet();
        Map<String, Object> order = new ConcurrentHashMap<>(map("out_trade_no", no, "userid", user.get("userid"), "productid", p.get("productid"),
                "productname", p.get("productname"), "title", p.get("title"), "producttype", p.get("producttype"), "duration", p.get("duration"),
                "quantity", p.get("quantity"), "fee", String.format("%.2f", fee), "paycode", paycode, "state", "unpaid", "invoice_state", "0",
                "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        ORDERS.put(no, order);
        return order;
    }

    static Map<String, Object> bill(Map<String, Object> o) {
        boolean paid = "paid".equals(o.get("state"));
        return map("bill_id", o.get("out_trade_no"), "tradeno", o.get("out_trade_no"), "type", "101".equals(o.get("producttype")) ? "12" : "13",
                "state", paid ? o.get("invoice_state") : "-1", "fee", o.get("fee"), "title", o.get("title"),
                "description", o.get("title") + (paid ? "（已支付）" : "（未支付）"), "time", o.get("time"));
    }

    /** A coupon is good until its endtime ("yyyy-MM-dd HH:mm:ss"). */
    static boolean expired(Map<String, Object> coupon) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(coupon.get("endtime"))).getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return true;
        }
    }

    static Map<String, Object> record(String desc, int type, int quantity) {
        return map("desc", desc, "timeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "recordtype", type, "quantity", quantity);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double parseDouble(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
