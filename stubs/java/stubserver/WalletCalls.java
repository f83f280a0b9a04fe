package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: wallet, coupons, income and payment - easy-pay
 * code, balance statement, recharge, withdrawal, bank cards, income, coupons, paying orders from
 * the balance (after the pay-password check) or through WeChat (unified order, then the pay
 * platform's notice marks it paid; the query answers unpaid until then).
 */
final class WalletCalls extends Calls {

    static final int PAGE = 10;
    private static final long PAY_CHECK_LIFE = 5 * 60 * 1000L;

    WalletCalls(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("10024", this::easyPayCode);
        m.put("10025", this::balanceDetail);
        m.put("10027", this::recharge);
        m.put("10028", this::withdraw);
        m.put("10029", r -> ok(r.user.cards));
        m.put("10030", this::bindCard);
        m.put("10033", this::deleteCard);
        m.put("10034", this::bankInfo);
        m.put("10035", this::income);
        m.put("10036", this::incomeDetail);
        m.put("10038", this::coupons);
        m.put("10041", this::unifiedOrder);
        m.put("10042", this::queryWeChat);
        m.put("11016", r -> pay(r, "0"));
        m.put("12015", r -> pay(r, "1"));
    }

    /** The pay password was checked (CHECK_PASSWORD type 1) within the last minutes. */
    private void requirePayCheck(Store.User u) {
        if (u.payCheckedAt + PAY_CHECK_LIFE < System.currentTimeMillis()) throw no("请先验证支付密码");
        u.payCheckedAt = 0;
    }

    private JsonObject easyPayCode(StubServer.Req r) {
        StringBuilder sb = new StringBuilder("28");
        for (int k = 0; k < 16; k++) sb.append(st.random.nextInt(10));
        r.user.easyCode = sb.toString();
        return ok(r.user.easyCode);
    }

    // ------------------------------------------------------------------ balance statement

    private static final Map<String, List<String>> FILTER = new LinkedHashMap<>();

    static {
        FILTER.put("1", Arrays.asList("2", "3", "4", "5"));
        FILTER.put("2", Arrays.asList("0"));
        FILTER.put("3", Arrays.asList("1"));
        FILTER.put("4", Arrays.asList("6", "7", "8", "9"));
        FILTER.put("5", Arrays.asList("10"));
    }

    /** Rows grouped by month: [{time:"yyyy-MM", data:[rows]}]. */
    static List<JsonObject> byMonth(List<JsonObject> rows, String timeKey) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject group = null;
        for (JsonObject row : rows) {
            String month = s(row, timeKey).length() >= 7 ? s(row, timeKey).substring(0, 7) : s(row, timeKey);
            if (group == null || !s(group, "time").equals(month)) {
                group = o("time", month, "data", new ArrayList<>());
                out.add(group);
            }
            group.getAsJsonArray("data").add(row);
        }
        return out;
    }

    private JsonObject balanceDetail(StubServer.Req r) {
        List<String> types = FILTER.get(r.s("mcdType"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.user.records) if (types == null || types.contains(s(x, "mcdType"))) rows.add(x);
        return ok(o("totalPage", totalPages(rows.size(), PAGE), "list", byMonth(slice(rows, page(r.s("page")), PAGE), "createTime")));
    }

    // ------------------------------------------------------------------ recharge and WeChat

    private JsonObject recharge(StubServer.Req r) {
        long amount = cents(r.s("amountMoney"));
        if (amount <= 0) throw no("请输入正确的充值金额");
        if (!"1".equals(r.s("paymentType")) && !"2".equals(r.s("paymentType"))) throw no("请选择支付方式");
        String cert = st.nextId("RC") + System.currentTimeMillis();
        st.payments.put(cert, o("kind", "recharge", "phone", r.user.phone, "amount", String.valueOf(amount),
                "paymentType", r.s("paymentType"), "paid", "0"));
        return ok(o("cert", cert));
    }

    private JsonObject unifiedOrder(StubServer.Req r) throws Exception {
        JsonObject p = st.payments.get(r.s("out_trade_no"));
        if (p == null || "1".equals(s(p, "paid"))) throw no("订单不存在或已支付");
        if (r.user != null && !r.user.phone.equals(s(p, "phone"))) throw no("订单不存在或已支付");
        if (!s(p, "amount").equals(String.valueOf(i(r.s("total_fee"), -1)))) throw no("支付金额不符");
        String nonce = Long.toHexString(st.random.nextLong());
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + r.s("out_trade_no");
        String appid = s(st.seed.getAsJsonObject("wechat"), "appid"), partner = s(st.seed.getAsJsonObject("wechat"), "partnerid");
        // The string to sign holds only these six fields, with no "&key=" and merchant key before
        // the MD5, which WeChat Pay's v2 app signing adds; so this paySign need not match one the
        // pay platform computes for the same fields.
        String sign = "appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + stamp;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sign.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
        return ok(o("appid", appid, "partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", stamp, "paySign", hex.toString()));
    }

    private JsonObject queryWeChat(StubServer.Req r) {
        JsonObject p = st.payments.get(r.s("order_no"));
        if (p == null) return fail("100003", "订单不存在");
        if (!"1".equals(s(p, "paid"))) return fail("100003", "订单未支付");
        return ok("支付成功", o("order_no", r.s("order_no")));
    }

    // ------------------------------------------------------------------ pay an order

    private JsonObject pay(StubServer.Req r, String type) {
        Store.User u = r.user;
        Store.Order o = st.orders.get(r.s("orderId"));
        if (o == null || !o.phone.equals(u.phone) || !type.equals(o.type)) throw no("订单不存在");
        if (!"0".equals(o.state)) throw no("订单状态已变更");
        String payType = r.s("payType");
        if ("0".equals(payType)) {
            requirePayCheck(u);
            if (u.balance < o.payMoney) throw no("余额不足");
            u.balance -= o.payMoney;
            st.paid(o, "0", o.id);
            return ok("支付成功", o("orderId", o.id, "payMoney", money(o.payMoney)));
        }
        if (!"1".equals(payType) && !"2".equals(payType)) throw no("请选择支付方式");
        String cert = st.nextId("PO") + System.currentTimeMillis();
        st.payments.put(cert, o("kind", "order", "phone", u.phone, "orderId", o.id, "amount", String.valueOf(o.payMoney),
                "paymentType", payType, "paid", "0"));
        return ok(o("cert", cert));
    }

    // ------------------------------------------------------------------ withdrawal and cards

    private JsonObject card(Store.User u, String bankId) {
        for (JsonObject c : u.cards) if (s(c, "bankId").equals(bankId)) return c;
        return null;
    }

    private JsonObject withdraw(StubServer.Req r) {
        Store.User u = r.user;
        if (u.idCard.isEmpty()) throw no("请先进行实名认证");
        JsonObject card = card(u, r.s("bankId"));
        if (card == null) throw no("请选择提现账户");
        long amount = cents(r.s("amount"));
        if (amount <= 0) throw no("请输入正确的提现金额");
        if (amount > u.balance) throw no("余额不足");
        requirePayCheck(u);
        u.balance -= amount;
        String bankCard = s(card, "bankCard");
        st.addRecord(u, "1", "1", now(), "余额提现", amount, "2",
                s(card, "bankName") + "(" + bankCard.substring(Math.max(0, bankCard.length() - 4)) + ")", st.nextId("WD"));
        return ok("提现申请已提交", o("amount", money(amount), "bankName", s(card, "bankName")));
    }

    private JsonObject bankOf(String bankNum) {
        for (JsonElement e : arr(st.seed, "banks")) {
            JsonObject b = e.getAsJsonObject();
            if (bankNum.startsWith(s(b, "prefix"))) return b;
        }
        return null;
    }

    private JsonObject bankInfo(StubServer.Req r) {
        JsonObject b = bankOf(r.s("bankNum").replace(" ", ""));
        if (b == null) {
            JsonObject out = fail("100001", "暂不支持该银行卡");
            out.add("data", o("bankName", "", "bankType", ""));
            return out;
        }
        return ok(o("bankName", s(b, "bankName"), "bankType", s(b, "bankType")));
    }

    private JsonObject bindCard(StubServer.Req r) {
        Store.User u = r.user;
        if (u.idCard.isEmpty()) throw no("请先进行实名认证");
        if (!u.realName.equals(r.s("realName").trim()) || !u.idCard.equalsIgnoreCase(r.s("idNum").trim())) throw no("持卡人信息与实名信息不一致");
        String num = r.s("bankNum").replace(" ", "");
        if (!num.matches("\\d{16,19}")) throw no("请输入正确的银行卡号");
        JsonObject bank = bankOf(num);
        if (bank == null) throw no("暂不支持该银行卡");
        for (JsonObject c : u.cards) if (s(c, "bankCard").equals(num)) throw no("该银行卡已绑定");
        u.cards.add(o("bankId", st.nextId("K"), "bankName", s(bank, "bankName"), "bankCard", num,
                "bankType", s(bank, "bankType"), "type", r.s("type").isEmpty() ? "0" : r.s("type"), "createTime", now()));
        return ok("绑定成功", o("memRealname", u.realName));
    }

    private JsonObject deleteCard(StubServer.Req r) {
        JsonObject c = card(r.user, r.s("bankId"));
        if (c == null) throw no("提现账户不存在");
        r.user.cards.remove(c);
        return ok("删除成功", "1");
    }

    // ------------------------------------------------------------------ income and coupons

    private JsonObject income(StubServer.Req r) {
        long total = 0;
        for (JsonObject x : r.user.incomes) if ("0".equals(s(x, "yjjfType"))) total += cents(s(x, "profit"));
        return ok(o("population", String.valueOf(r.user.invitees), "totalIncome", money(total)));
    }

    private JsonObject incomeDetail(StubServer.Req r) {
        List<JsonObject> rows = r.user.incomes;
        return ok(o("totalPage", totalPages(rows.size(), PAGE), "list", byMonth(slice(rows, page(r.s("page")), PAGE), "createIntime")));
    }

    private JsonObject coupons(StubServer.Req r) {
        String use = r.s("useType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.user.coupons) {
            boolean used = "1".equals(s(c, "isUse")), expired = st.expired(c);
            boolean in = "1".equals(use) ? used : "2".equals(use) ? !used && expired : !used && !expired;
            if (!in) continue;
            JsonObject x = c.deepCopy();
            long left = Long.parseLong(s(c, "endMillis")) - System.currentTimeMillis();
            x.addProperty("lastDay", String.valueOf(Math.max(0, (left + 86399999L) / 86400000L)));
            x.remove("endMillis");
            rows.add(x);
        }
        return ok(new ArrayList<>(slice(rows, page(r.s("page")), PAGE)));
    }
}
