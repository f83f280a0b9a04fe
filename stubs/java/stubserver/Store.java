package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: its state in memory. The catalogue (categories, goods with
 * their specs, stores and boxes, articles, coupons, banks ...) is read from the plain data file
 * stubserver/seed.json on the class path; accounts, sessions, carts, addresses, orders, coupons,
 * balances and income live here and go back to the seed on reset().
 */
final class Store {

    static final class User {
        String phone, pwd, payPwd = "", nickname, avatar = "", sex = "0";
        String realName = "", idCard = "", wx, qq, easyCode, inviter;
        long balance, commis, pwdCheckedAt, payCheckedAt;
        int invitees;
        final List<JsonObject> cart = new ArrayList<>();
        final List<JsonObject> boxCart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> incomes = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<String> viewed = new ArrayList<>();
    }

    static final class Order {
        String id, type, phone, spId = "", state = "ready";
        final List<JsonObject> items = new ArrayList<>();
        final List<String> cartIds = new ArrayList<>();
        long totalSum, carriage, spmoney, couponMoney, useProfit, payMoney;
        String couponId = "", freeShipping = "0", weight = "0", overload = "0", remark = "";
        JsonObject address;
        String createTime = "", payTime = "", sendTime = "", receiveTime = "", doneTime = "", payType = "";

        int quantity() {
            int n = 0;
            for (JsonObject item : items) n += Calls.i(Calls.s(item, "quantity"), 0);
            return n;
        }

        JsonObject summary() {
            return Calls.o("orderId", id, "orderType", type, "spId", spId, "state", state,
                    "totalSum", Calls.money(totalSum), "carriage", Calls.money(carriage),
                    "couponId", couponId, "couponMoney", Calls.money(couponMoney),
                    "useProfit", Calls.money(useProfit), "payMoney", Calls.money(payMoney), "items", items);
        }
    }

    final StubServer server;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();

    // catalogue: one entry per spec (proId), with the goods' fields and goiList = goods id
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> groups = new HashMap<>();
    final List<JsonObject> shopList = new ArrayList<>();
    final List<JsonObject> boxList = new ArrayList<>();
    final Map<String, JsonObject> stores = new LinkedHashMap<>();

    // state
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Long> smsExpiry = new HashMap<>();
    final Map<String, Long> verified = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, JsonObject> payments = new HashMap<>();
    final Map<String, Integer> sold = new HashMap<>();
    JsonObject version;
    long seq;

    Store(StubServer server) {
        this.server = server;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json not on the class path");
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        index("shopGoods", "shop", shopList);
        index("boxGoods", "box", boxList);
        for (JsonElement e : Calls.arr(seed, "stores")) stores.put(Calls.s(e.getAsJsonObject(), "spId"), e.getAsJsonObject());
        reset();
    }

    private void index(String key, String side, List<JsonObject> list) {
        for (JsonElement e : Calls.arr(seed, key)) {
            JsonObject g = e.getAsJsonObject();
            List<JsonObject> specs = new ArrayList<>();
            for (JsonElement se : Calls.arr(g, "specs")) {
                JsonObject p = new JsonObject();
                for (Map.Entry<String, JsonElement> f : g.entrySet()) if (!f.getKey().equals("specs")) p.add(f.getKey(), f.getValue());
                for (Map.Entry<String, JsonElement> f : se.getAsJsonObject().entrySet()) p.add(f.getKey(), f.getValue());
                p.addProperty("side", side);
                products.put(Calls.s(p, "proId"), p);
                specs.add(p);
            }
            groups.put(Calls.s(g, "goiList"), specs);
            if (!specs.isEmpty()) list.add(specs.get(0));
        }
    }

    /** Back to the seed. */
    void reset() {
        users.clear();
        sessions.clear();
        lastSms.clear();
        smsExpiry.clear();
        verified.clear();
        orders.clear();
        comments.clear();
        uploads.clear();
        payments.clear();
        sold.clear();
        version = seed.getAsJsonObject("version").deepCopy();
        seq = 1000;
        for (JsonObject p : products.values()) sold.put(Calls.s(p, "proId"), Calls.i(Calls.s(p, "sales"), 0));
        for (JsonElement e : Calls.arr(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.phone = Calls.s(s, "phone");
            u.pwd = Calls.s(s, "password");
            u.payPwd = Calls.s(s, "payPassword");
            u.nickname = Calls.s(s, "nickname");
            u.sex = Calls.s(s, "sex").isEmpty() ? "0" : Calls.s(s, "sex");
            u.realName = Calls.s(s, "realName");
            u.idCard = Calls.s(s, "idCard");
            u.balance = Calls.cents(Calls.s(s, "balance"));
            u.commis = Calls.cents(Calls.s(s, "commis"));
            u.invitees = Calls.i(Calls.s(s, "invitees"), 0);
            users.put(u.phone, u);
            for (JsonElement a : Calls.arr(s, "addresses")) {
                JsonObject ad = a.getAsJsonObject().deepCopy();
                ad.addProperty("adId", nextId("A"));
                ad.addProperty("syNum", district(Calls.s(ad, "adProvince")));
                u.addresses.add(ad);
            }
            for (JsonElement c : Calls.arr(s, "coupons")) grantCoupon(u, c.getAsString());
            for (JsonElement c : Calls.arr(s, "incomes")) {
                JsonObject in = c.getAsJsonObject();
                addIncome(u, Calls.s(in, "yjjfName"), Calls.s(in, "yjjfType"), Calls.cents(Calls.s(in, "profit")), Calls.s(in, "createIntime"));
            }
            if (u.balance > 0) addRecord(u, "0", "0", Calls.s(s, "balanceTime").isEmpty() ? Calls.now() : Calls.s(s, "balanceTime"),
                    "账户充值", u.balance, "0", "余额", nextId("R"));
        }
        for (JsonElement e : Calls.arr(seed, "comments")) {
            JsonObject c = e.getAsJsonObject();
            List<String> imgs = new ArrayList<>();
            for (JsonElement im : Calls.arr(c, "imgs")) imgs.add(url(im.getAsString()));
            comments.computeIfAbsent(Calls.s(c, "proId"), k -> new ArrayList<>()).add(Calls.o(
                    "header", url("img/avatar.png"), "memMobile", mask(Calls.s(c, "memMobile")),
                    "commenContent", Calls.s(c, "commenContent"), "commenStar", Calls.s(c, "commenStar"),
                    "imgs", imgs, "time", Calls.s(c, "time")));
        }
    }

    // ------------------------------------------------------------------ helpers

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** Relative seed path (e.g. "img/p1.png") to a URL of this server; http URLs stay. */
    String url(String rel) {
        if (rel == null || rel.isEmpty() || rel.startsWith("http")) return rel;
        return server.baseUrl() + (rel.startsWith("/") ? rel.substring(1) : rel);
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    String newSession(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), u.phone);
        return sb.toString();
    }

    /** The jsessionid as the app gets it: DES-encrypted with the protocol key. */
    String sealedSession(User u) {
        try {
            return Des.encrypt(newSession(u), Des.defaultKey());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void dropSessions(String phone) {
        sessions.values().removeIf(phone::equals);
    }

    /** Province name to the district number used for carriage (syNum). */
    String district(String province) {
        JsonObject m = seed.getAsJsonObject("provinces");
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            if (!province.isEmpty() && (province.startsWith(e.getKey()) || e.getKey().startsWith(province))) return e.getValue().getAsString();
        }
        return "0";
    }

    JsonObject product(String proId) {
        return products.get(proId);
    }

    JsonObject template(String couId) {
        for (JsonElement e : Calls.arr(seed, "coupons")) if (Calls.s(e.getAsJsonObject(), "couId").equals(couId)) return e.getAsJsonObject();
        return null;
    }

    /** Gives a user one coupon of a seed template; it is valid for the template's days. */
    JsonObject grantCoupon(User u, String templateId) {
        JsonObject t = template(templateId);
        if (t == null) return null;
        long now = System.currentTimeMillis();
        int days = Calls.i(Calls.s(t, "days"), 30);
        JsonObject c = Calls.o("couId", nextId("C"), "scrdId", templateId, "couType", Calls.s(t, "couType"),
                "couMoney", Calls.s(t, "couMoney"), "couCondition", Calls.s(t, "couCondition"),
                "couDescription", Calls.s(t, "couDescription"), "couStyle", Calls.s(t, "couStyle"),
                "couPic", url(Calls.s(t, "couPic")), "couRange", Calls.s(t, "couRange"),
                "couRangeDtl", Calls.s(t, "couRangeDtl"), "getTime", Calls.time(now).substring(0, 10),
                "endTime", Calls.time(now + days * 86400000L).substring(0, 10), "endMillis", String.valueOf(now + days * 86400000L),
                "isUse", "0", "useTime", "", "state", Calls.s(t, "state"));
        u.coupons.add(c);
        return c;
    }

    boolean expired(JsonObject coupon) {
        return Long.parseLong(Calls.s(coupon, "endMillis")) < System.currentTimeMillis();
    }

    /** Unused, unexpired coupons of a user (style "0" shop, "1" box). */
    List<JsonObject> validCoupons(User u, String style) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : u.coupons) {
            if ("0".equals(Calls.s(c, "isUse")) && !expired(c) && (style == null || style.equals(Calls.s(c, "couStyle")))) out.add(c);
        }
        return out;
    }

    /** A balance record (mcdType/mcdStatus/mcdSource as BalanceShowActivity reads them). */
    void addRecord(User u, String mcdType, String mcdSource, String time, String name, long amount, String status, String target, String orderNumber) {
        u.records.add(0, Calls.o("mcdType", mcdType, "mcdStatus", status, "mcdSource", mcdSource, "mcdName", name,
                "mcdTarget", target, "amountMoney", Calls.money(amount), "residueBalance", Calls.money(u.balance),
                "createTime", time, "updateTime", time, "orderNumber", orderNumber, "serialNumber", nextId("SN")));
    }

    /** An income record: yjjfType "0" earned, "1" spent. */
    void addIncome(User u, String name, String type, long profit, String time) {
        u.incomes.add(0, Calls.o("yjjfName", name, "createIntime", time, "yjjfType", type, "profit", Calls.money(profit)));
    }

    List<Order> ordersOf(String phone) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.phone.equals(phone) && !"ready".equals(o.state)) out.add(0, o);
        return out;
    }

    /** Marks a pending payment (cert) as paid: a recharge adds to the balance, an order is paid. */
    boolean settle(String cert) {
        JsonObject p = cert == null ? null : payments.get(cert);
        if (p == null) return false;
        if ("1".equals(Calls.s(p, "paid"))) return true;
        User u = users.get(Calls.s(p, "phone"));
        long amount = Long.parseLong(Calls.s(p, "amount"));
        p.addProperty("paid", "1");
        String source = Calls.s(p, "paymentType");
        if ("recharge".equals(Calls.s(p, "kind"))) {
            u.balance += amount;
            addRecord(u, "0", source, Calls.now(), "账户充值", amount, "0", "1".equals(source) ? "支付宝" : "微信", cert);
        } else {
            Order o = orders.get(Calls.s(p, "orderId"));
            if (o != null && "0".equals(o.state)) paid(o, source, cert);
        }
        return true;
    }

    /** An order has been paid: it is sent out at once (state "2"), sales counted. */
    void paid(Order o, String payType, String number) {
        User u = users.get(o.phone);
        o.payType = payType;
        o.payTime = Calls.now();
        o.sendTime = o.payTime;
        o.state = "2";
        for (JsonObject item : o.items) sold.merge(Calls.s(item, "proId"), Calls.i(Calls.s(item, "quantity"), 0), Integer::sum);
        addRecord(u, "0".equals(o.type) ? "2" : "3", "0".equals(payType) ? "0" : payType, o.payTime,
                "0".equals(o.type) ? "商城购物" : "速达购物", o.payMoney, "0", "", number);
    }
}
