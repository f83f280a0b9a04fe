package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: orders of both sides - ready order from
 * cart rows, carriage, confirm (address, coupon, income deduction), cancel, list, detail,
 * receipt, review photos and reviews. Payment is in WalletCalls.
 */
final class OrderCalls extends Calls {

    static final int PAGE = 10;

    OrderCalls(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("11011", r -> ready(r, "0"));
        m.put("12011", r -> ready(r, "1"));
        m.put("11013", r -> ok(o("carriage", money(shopCarriage(r.s("district"), weightGrams(r.s("weight")))))));
        m.put("11015", r -> confirm(r, "0"));
        m.put("12014", r -> confirm(r, "1"));
        m.put("11014", this::cancel);
        m.put("12012", this::cancel);
        m.put("12013", this::validateAddress);
        m.put("11024", this::list);
        m.put("11025", r -> detail(r));
        m.put("12021", r -> detail(r));
        m.put("11012", this::received);
        m.put("11017", this::upload);
        m.put("12017", this::upload);
        m.put("11018", this::deleteImages);
        m.put("11019", this::evaluate);
        m.put("12019", this::evaluate);
    }

    static long weightGrams(String kg) {
        return cents(kg) * 10;
    }

    static String kg(long grams) {
        return money(grams / 10);
    }

    /** Shop carriage: base (remote districts more) for the first kilos, then per started kilo. */
    long shopCarriage(String district, long grams) {
        JsonObject c = st.seed.getAsJsonObject("carriage");
        boolean remote = arr(c, "remoteCodes").contains(v(district));
        long base = cents(s(c, remote ? "remoteBase" : "base"));
        long extra = Math.max(0, grams - cents(s(c, "firstKg")) * 10);
        return base + (extra + 999) / 1000 * cents(s(c, "perKg"));
    }

    private Store.Order own(StubServer.Req r) {
        Store.Order o = st.orders.get(r.s("orderId"));
        if (o == null || !o.phone.equals(r.user.phone)) throw no("订单不存在");
        return o;
    }

    // ------------------------------------------------------------------ ready and confirm

    private JsonObject ready(StubServer.Req r, String type) {
        Store.User u = r.user;
        Store.Order o = new Store.Order();
        o.id = st.nextId("0".equals(type) ? "SO" : "BO");
        o.type = type;
        o.phone = u.phone;
        long grams = 0;
        for (JsonElement e : arr(r.params, "cartIds")) {
            String id = e.isJsonObject() ? s(e.getAsJsonObject(), "cartId") : e.getAsString();
            JsonObject row = null;
            for (JsonObject c : "0".equals(type) ? u.cart : u.boxCart) if (s(c, "cartId").equals(id)) row = c;
            if (row == null) throw no("购物车商品已失效，请刷新");
            if ("1".equals(type)) {
                if (!o.spId.isEmpty() && !o.spId.equals(s(row, "spId"))) throw no("请选择同一盒子的商品");
                o.spId = s(row, "spId");
            }
            JsonObject p = st.product(s(row, "productId"));
            int n = i(s(row, "productCount"), 0);
            if (n > i(s(p, "stock"), 0)) throw no(s(p, "name") + "库存不足");
            o.cartIds.add(id);
            o.items.add(o("proId", s(p, "proId"), "proName", s(p, "name") + " " + s(p, "spec"), "price", s(p, "price"),
                    "quantity", String.valueOf(n), "imageurl", img(p), "cadId", cadId(p), "weight", s(p, "weight")));
            o.totalSum += cents(s(p, "price")) * n;
            grams += weightGrams(s(p, "weight")) * n;
        }
        if (o.items.isEmpty()) throw no("请选择商品");
        o.weight = kg(grams);
        o.createTime = now();
        JsonObject address = AccountCalls.sortedAddresses(u).isEmpty() ? null : AccountCalls.sortedAddresses(u).get(0);
        price(o, address);
        st.orders.put(o.id, o);
        long profit = Math.min(u.commis, o.totalSum);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject c : st.validCoupons(u, type)) if (o.totalSum >= cents(s(c, "couCondition"))) coupons.add(c);
        // the box screen restores "carriage" whenever a coupon applies, so a box order answers the carriage it pays (0 when free)
        return ok(o("orderId", o.id, "createTime", o.createTime, "totalSum", money(o.totalSum), "carriage", money("1".equals(type) ? o.carriage : o.spmoney),
                "freeShipping", o.freeShipping, "overload", o.overload, "weight", o.weight,
                "useProfit", profit == 0 ? "0" : money(profit), "address", address, "usedCouponList", coupons));
    }

    /** Carriage for the order and an address: shop by district and weight, box by the store's fee. */
    private void price(Store.Order o, JsonObject address) {
        if ("0".equals(o.type)) {
            JsonObject c = st.seed.getAsJsonObject("carriage");
            o.spmoney = shopCarriage(address == null ? "0" : s(address, "syNum"), weightGrams(o.weight));
            o.freeShipping = o.totalSum >= cents(s(c, "freeAbove")) ? "1" : "0";
            long over = weightGrams(o.weight) - cents(s(c, "overloadKg")) * 10;
            o.overload = over > 0 ? kg(over) : "0";
        } else {
            JsonObject store = st.stores.get(o.spId);
            o.spmoney = cents(s(store, "deliveryFee"));
            o.freeShipping = o.totalSum >= cents(s(store, "freeAbove")) ? "1" : "0";
        }
        o.carriage = "1".equals(o.freeShipping) ? 0 : o.spmoney;
    }

    private JsonObject confirm(StubServer.Req r, String type) {
        Store.User u = r.user;
        Store.Order o = own(r);
        if (!"ready".equals(o.state) || !type.equals(o.type)) throw no("订单状态已变更");
        JsonObject address = AccountCalls.address(u, r.s("addId"));
        if (address == null) throw no("请选择收货地址");
        if ("1".equals(type) && !MainCalls.inArea(st.stores.get(o.spId), Double.parseDouble(s(address, "adLat").isEmpty() ? "0" : s(address, "adLat")),
                Double.parseDouble(s(address, "adLng").isEmpty() ? "0" : s(address, "adLng")))) {
            throw new Fail("100001", "该地址不在配送范围内");
        }
        price(o, address);
        JsonObject coupon = null;
        long discount = 0;
        if (!r.s("couponId").isEmpty()) {
            for (JsonObject c : st.validCoupons(u, type)) if (s(c, "couId").equals(r.s("couponId"))) coupon = c;
            if (coupon == null || o.totalSum < cents(s(coupon, "couCondition"))) throw no("优惠券不可用");
            switch (s(coupon, "couType")) {
                case "0":
                case "2":
                    discount = cents(s(coupon, "couMoney"));
                    break;
                case "1":
                    o.carriage = 0;
                    break;
                case "3":
                    discount = o.totalSum - Math.round(o.totalSum * Double.parseDouble(s(coupon, "couMoney")) / 10);
                    break;
            }
        }
        long brokerage = cents(r.s("brokerage"));
        // as the confirm screens count: the income offered may come on top of the coupon, the sum to pay stops at 0
        if (brokerage < 0 || brokerage > u.commis || brokerage > o.totalSum) throw no("收益抵扣金额错误");
        o.address = address.deepCopy();
        o.remark = r.s("remark");
        o.couponMoney = discount;
        o.useProfit = brokerage;
        o.payMoney = Math.max(0, o.totalSum - discount - brokerage + o.carriage);
        if (coupon != null) {
            coupon.addProperty("isUse", "1");
            coupon.addProperty("useTime", now());
            o.couponId = s(coupon, "couId");
        }
        if (brokerage > 0) {
            u.commis -= brokerage;
            st.addIncome(u, "购物抵扣", "1", brokerage, now());
        }
        List<JsonObject> cart = "0".equals(type) ? u.cart : u.boxCart;
        cart.removeIf(c -> o.cartIds.contains(s(c, "cartId")));
        o.state = "0";
        return ok(o("orderType", type, "orderId", o.id, "payMoney", money(o.payMoney)));
    }

    private JsonObject cancel(StubServer.Req r) {
        Store.User u = r.user;
        Store.Order o = own(r);
        if (!"ready".equals(o.state) && !"0".equals(o.state)) throw no("订单已支付，无法取消");
        if ("0".equals(o.state)) {
            for (JsonObject c : u.coupons) {
                if (s(c, "couId").equals(o.couponId)) {
                    c.addProperty("isUse", "0");
                    c.addProperty("useTime", "");
                }
            }
            if (o.useProfit > 0) {
                u.commis += o.useProfit;
                st.addIncome(u, "取消订单退回", "0", o.useProfit, now());
            }
        }
        st.orders.remove(o.id);
        return ok("订单已取消", null);
    }

    private JsonObject validateAddress(StubServer.Req r) {
        JsonObject store = st.stores.get(r.s("spId"));
        if (store == null) throw no("盒子不存在");
        double lat, lng;
        try {
            lat = Double.parseDouble(r.s("lat"));
            lng = Double.parseDouble(r.s("lng"));
        } catch (NumberFormatException e) {
            throw no("地址坐标错误");
        }
        if (MainCalls.inArea(store, lat, lng)) return ok("可以配送", null);
        return fail("100013", "该地址不在配送范围内");
    }

    // ------------------------------------------------------------------ list and detail

    private static boolean inTab(String tab, String state) {
        switch (tab) {
            case "1":
                return "0".equals(state);
            case "2":
                return "1".equals(state) || "2".equals(state);
            case "3":
                return "3".equals(state);
            case "4":
                return "6".equals(state) || "7".equals(state);
            default:
                return true;
        }
    }

    private JsonObject list(StubServer.Req r) {
        List<Store.Order> all = new ArrayList<>();
        for (Store.Order o : st.ordersOf(r.user.phone)) if (inTab(r.s("state"), o.state)) all.add(o);
        List<JsonObject> out = new ArrayList<>();
        for (Store.Order o : slice(all, page(r.s("page")), PAGE)) {
            out.add(o("orderId", o.id, "orderType", o.type, "spId", o.spId, "scState", o.state, "createtime", o.createTime,
                    "proName", s(o.items.get(0), "proName") + (o.items.size() > 1 ? " 等" : ""),
                    "imageurl", s(o.items.get(0), "imageurl"), "totalQuantity", String.valueOf(o.quantity()),
                    "totalPrice", money(o.payMoney), "proList", o.items));
        }
        return ok(o("totalPage", totalPages(all.size(), PAGE), "orderList", out));
    }

    private JsonObject detail(StubServer.Req r) {
        Store.Order o = own(r);
        if ("ready".equals(o.state)) throw no("订单不存在");
        JsonObject a = o.address;
        JsonObject vo = o("orderId", o.id, "userName", s(a, "adUser"), "mobile", s(a, "adMobile"),
                "addressInfo", s(a, "adProvince") + s(a, "adCity") + s(a, "adArea") + s(a, "adDetail"),
                "orderRemarks", o.remark, "createtime", o.createTime, "ddCreatetime", o.payTime,
                "fhCreatetime", o.sendTime, "shCreatetime", o.receiveTime, "totalQuantity", String.valueOf(o.quantity()),
                "totalPrice", money(o.totalSum), "couponId", o.couponId, "couponMoney", money(o.couponMoney),
                "useProfit", o.useProfit == 0 ? "0" : money(o.useProfit), "freeShipping", o.freeShipping,
                "carriage", money(o.carriage), "spmoney", money(o.carriage), "weight", "0".equals(o.overload) ? "" : o.overload,
                "payMoney", money(o.payMoney), "proList", o.items);
        if ("0".equals(o.type)) {
            vo.addProperty("scState", o.state);
            vo.addProperty("expressOrders", o.sendTime.isEmpty() ? "" : "EX" + o.id.substring(2));
            vo.addProperty("express", o.sendTime.isEmpty() ? "" : "同城快递");
            List<JsonObject> steps = new ArrayList<>();
            if (!o.receiveTime.isEmpty()) steps.add(o("acceptStation", "已签收", "remark", "收件人已签收", "acceptTime", o.receiveTime));
            if (!o.sendTime.isEmpty()) steps.add(o("acceptStation", "已发货", "remark", "商品已从仓库发出", "acceptTime", o.sendTime));
            return ok(o("scOrderInfoVo", vo, "logisticsState", steps.isEmpty() ? "1" : "0", "logisticsInfo", steps));
        }
        JsonObject store = st.stores.get(o.spId);
        vo.addProperty("spId", o.spId);
        vo.addProperty("sdState", o.state);
        vo.addProperty("deliverUser", s(store, "deliverUser"));
        vo.addProperty("deliverPhone", s(store, "deliverPhone"));
        return ok(o("boxOnlineVo", vo));
    }

    private JsonObject received(StubServer.Req r) {
        Store.Order o = own(r);
        if (!"1".equals(o.state) && !"2".equals(o.state)) throw no("该订单不能确认收货");
        o.state = "3";
        o.receiveTime = now();
        return ok("确认收货成功", o.id);
    }

    // ------------------------------------------------------------------ reviews

    private JsonObject upload(StubServer.Req r) {
        String b64 = r.form.get("imgBase");
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(b64 == null ? "" : b64);
        } catch (IllegalArgumentException e) {
            throw no("图片上传失败");
        }
        if (img.length == 0) throw no("图片上传失败");
        String id = st.nextId("F");
        st.uploads.put(id + ".jpg", img);
        return ok("上传成功", id);
    }

    private JsonObject deleteImages(StubServer.Req r) {
        for (JsonElement e : arr(r.params, "fids")) {
            String id = e.isJsonObject() ? s(e.getAsJsonObject(), "fid") : e.getAsString();
            st.uploads.remove(id + ".jpg");
        }
        return ok("删除成功", null);
    }

    private JsonObject evaluate(StubServer.Req r) {
        Store.User u = r.user;
        Store.Order o = own(r);
        if (!"3".equals(o.state)) throw no("该订单不能评价");
        for (JsonElement e : arr(r.params, "product")) {
            JsonObject x = e.getAsJsonObject();
            boolean inOrder = false;
            for (JsonObject it : o.items) if (s(it, "proId").equals(s(x, "pid"))) inOrder = true;
            if (!inOrder) throw no("评价商品不在订单中");
        }
        for (JsonElement e : arr(r.params, "product")) {
            JsonObject x = e.getAsJsonObject();
            List<String> imgs = new ArrayList<>();
            for (String fid : s(x, "fids").split(",")) if (!fid.trim().isEmpty() && st.uploads.containsKey(fid.trim() + ".jpg")) imgs.add(st.url("upload/" + fid.trim() + ".jpg"));
            int star = Math.max(1, Math.min(5, i(s(x, "slevel"), 5)));
            st.comments.computeIfAbsent(s(x, "pid"), k -> new ArrayList<>()).add(o(
                    "header", u.avatar.isEmpty() ? st.url("img/avatar.png") : u.avatar, "memMobile", Store.mask(u.phone),
                    "commenContent", s(x, "content").isEmpty() ? "好评" : s(x, "content"), "commenStar", String.valueOf(star),
                    "imgs", imgs, "time", now()));
        }
        o.state = "0".equals(o.type) ? "7" : "6"; // done: shop scState 7, box sdState 6
        o.doneTime = now();
        JsonObject c = st.grantCoupon(u, s(st.seed, "reviewCoupon"));
        return ok("评价成功", o("num", c == null ? "0" : "1"));
    }
}
