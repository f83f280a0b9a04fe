package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the calls of the main screen - app version,
 * advert, invite link, shop home with its footprints, shop and box find lists, box home (the
 * store for a position, its delivery areas), and both carts.
 */
final class MainCalls extends Calls {

    static final int PAGE = 10;

    MainCalls(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("10021", this::appVersion);
        m.put("10043", this::advert);
        m.put("10037", this::inviteUrl);
        m.put("11000", this::shopHome);
        m.put("11001", this::footprints);
        m.put("11026", r -> find("shop", r.s("page")));
        m.put("12022", r -> find("box", r.s("page")));
        m.put("12000", this::boxHome);
        m.put("12001", this::boxHome);
        m.put("12002", this::boxAreas);
        m.put("11005", this::shopCart);
        m.put("11006", this::setShopCart);
        m.put("11007", this::removeShopCart);
        m.put("11020", this::addShopCart);
        m.put("12005", this::boxCart);
        m.put("12006", this::addBoxCart);
        m.put("12007", this::removeBoxCart);
    }

    private JsonObject appVersion(StubServer.Req r) {
        JsonObject v = st.version;
        return ok(o("appStatus", s(v, "appStatus"), "appDesc", s(v, "appDesc"),
                "appUrl", st.url("download/daolashop-" + s(v, "appStatus") + ".apk"), "isForceUpdate", s(v, "isForceUpdate")));
    }

    private JsonObject advert(StubServer.Req r) {
        JsonObject a = st.seed.getAsJsonObject("advert");
        return ok(o("appAdvImage", st.url(s(a, "image")), "appAdvUrl", st.url(s(a, "url"))));
    }

    private JsonObject inviteUrl(StubServer.Req r) {
        JsonObject a = st.seed.getAsJsonObject("invite");
        return ok(o("URL", st.url("landalia_platform/invite.html?inviter=" + r.user.phone),
                "shareRedBagTitle", s(a, "title"), "ShareRedBagText", s(a, "text"), "logo", st.url(s(a, "logo"))));
    }

    // ------------------------------------------------------------------ shop home

    private JsonObject shopHome(StubServer.Req r) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "shopBanners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(o("scpId", s(b, "scpId"), "imgurl", st.url(s(b, "img")), "proId", s(b, "proId").contains("/") ? st.url(s(b, "proId")) : s(b, "proId")));
        }
        List<JsonObject> signs = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "middleSign")) {
            JsonObject b = e.getAsJsonObject();
            String link = "1".equals(s(b, "isHtml")) ? st.url(s(b, "link")) : s(b, "link");
            signs.add(o("sdcId", s(b, "sdcId"), "imgurl", st.url(s(b, "img")), "link", link, "title", s(b, "title"), "isHtml", s(b, "isHtml")));
        }
        JsonArray acts = arr(st.seed, "activities");
        JsonObject content = new JsonObject();
        String[] n = {"One", "Two"};
        for (int i = 0; i < 2 && i < acts.size(); i++) {
            JsonObject a = acts.get(i).getAsJsonObject();
            JsonObject art = article(s(a, "article"));
            content.addProperty("title" + n[i], s(art, "title"));
            content.addProperty("artical" + n[i], st.url(s(art, "img")));
            content.addProperty("articalUrl" + n[i], st.url("article/" + s(art, "id") + ".html"));
            content.addProperty("topic" + n[i] + "Name", s(a, "name"));
            content.add("goods" + n[i], v(cards(inActivity(s(a, "cadId")))));
        }
        List<JsonObject> foot = footprintList(r.s("memMobile"));
        return ok(o("topCarouselPic", banners, "middleSign", signs, "activityContent", content,
                "footPrint", cards(slice(foot, 1, PAGE))));
    }

    private JsonObject article(String id) {
        for (JsonElement e : arr(st.seed, "articles")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return new JsonObject();
    }

    List<JsonObject> inActivity(String cadId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.shopList) if (cadId(p).equals(cadId)) out.add(p);
        return out;
    }

    /** Goods the account looked at last come first, then the rest of the shop. */
    private List<JsonObject> footprintList(String phone) {
        List<JsonObject> out = new ArrayList<>();
        Store.User u = st.users.get(phone);
        if (u != null) {
            for (String proId : u.viewed) {
                JsonObject p = st.groups.get(s(st.product(proId), "goiList")).get(0);
                if (!out.contains(p)) out.add(p);
            }
        }
        for (JsonObject p : st.shopList) if (!out.contains(p)) out.add(p);
        return out;
    }

    private JsonObject footprints(StubServer.Req r) {
        List<JsonObject> all = footprintList(r.s("memMobile"));
        return ok(o("totalPage", totalPages(all.size(), PAGE), "footPrint", cards(slice(all, page(r.s("page")), PAGE))));
    }

    private JsonObject find(String place, String pageText) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "finds")) {
            JsonObject f = e.getAsJsonObject();
            if (place.equals(s(f, "place"))) all.add(o("imgurl", st.url(s(f, "img")), "title", s(f, "title"), "link", st.url(s(f, "link"))));
        }
        return ok(o("totalPage", totalPages(all.size(), PAGE), "list", new ArrayList<>(slice(all, page(pageText), PAGE))));
    }

    // ------------------------------------------------------------------ box home

    /** The store whose delivery area holds the point; else the nearest; the first without a point. */
    JsonObject storeAt(String lat, String lng) {
        JsonObject first = st.stores.values().iterator().next();
        double y, x;
        try {
            y = Double.parseDouble(lat);
            x = Double.parseDouble(lng);
        } catch (Exception e) {
            return first;
        }
        JsonObject best = first;
        double bestD = Double.MAX_VALUE;
        for (JsonObject store : st.stores.values()) {
            if (inArea(store, y, x)) return store;
            double d = Math.pow(y - Double.parseDouble(s(store, "lat")), 2) + Math.pow(x - Double.parseDouble(s(store, "lng")), 2);
            if (d < bestD) {
                bestD = d;
                best = store;
            }
        }
        return best;
    }

    static boolean inArea(JsonObject store, double lat, double lng) {
        JsonArray pts = arr(store, "area");
        boolean in = false;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            double yi = pts.get(i).getAsJsonArray().get(0).getAsDouble(), xi = pts.get(i).getAsJsonArray().get(1).getAsDouble();
            double yj = pts.get(j).getAsJsonArray().get(0).getAsDouble(), xj = pts.get(j).getAsJsonArray().get(1).getAsDouble();
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
        }
        return in;
    }

    /** Box goods a store carries (all, unless the goods name its stores). */
    List<JsonObject> boxGoods(String spId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.boxList) {
            JsonArray only = arr(p, "stores");
            if (only.size() == 0 || only.contains(v(spId))) out.add(p);
        }
        return out;
    }

    int sold(JsonObject p) {
        int n = 0;
        for (JsonObject spec : st.groups.get(s(p, "goiList"))) n += st.sold.getOrDefault(s(spec, "proId"), 0);
        return n;
    }

    private JsonObject boxHome(StubServer.Req r) {
        JsonObject store = storeAt(r.s("lat"), r.s("lng"));
        String spId = s(store, "spId");
        List<JsonObject> goods = boxGoods(spId);
        List<JsonObject> hot = new ArrayList<>(), fresh = new ArrayList<>();
        for (JsonObject p : goods) {
            if ("1".equals(s(p, "hot"))) hot.add(p);
            if ("1".equals(s(p, "isNew"))) fresh.add(p);
        }
        hot.sort(Comparator.comparingInt(this::sold).reversed());
        fresh.sort(Comparator.comparing((JsonObject p) -> s(p, "shelf")).reversed());
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "boxBanners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(o("scpId", s(b, "scpId"), "imageurl", st.url(s(b, "img")), "proId", s(b, "proId")));
        }
        List<JsonObject> menu = new ArrayList<>(), sections = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "boxCategories")) {
            JsonObject c = e.getAsJsonObject();
            menu.add(o("imageurl", st.url(s(c, "img")), "goodType", s(c, "goodType"), "dname", s(c, "dname")));
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject p : goods) if (s(p, "cat").equals(s(c, "goodType")) && in.size() < 4) in.add(p);
            if (!in.isEmpty()) sections.add(o("path", st.url(s(c, "img")), "goodType", s(c, "goodType"), "dname", s(c, "dname"), "goodList", cards(in)));
        }
        JsonObject home = st.seed.getAsJsonObject("boxHome");
        return ok(o("spId", spId, "spName", s(store, "spName"), "topCarouselPic", banners,
                "hotProducts", o("path", st.url(s(home, "hotImg")), "dname", s(home, "hotName"), "goodList", cards(hot.subList(0, Math.min(5, hot.size())))),
                "newProducts", o("path", st.url(s(home, "newImg")), "dname", s(home, "newName"), "goodList", cards(fresh.subList(0, Math.min(5, fresh.size())))),
                "lastMenuOfStore", sections, "menuList", menu));
    }

    private JsonObject boxAreas(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject store : st.stores.values()) {
            List<JsonObject> poly = new ArrayList<>();
            for (JsonElement pt : arr(store, "area")) poly.add(o("lat", pt.getAsJsonArray().get(0).getAsString(), "lng", pt.getAsJsonArray().get(1).getAsString()));
            out.add(poly);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ shop cart

    static int count(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject c : rows) n += i(s(c, "productCount"), 0);
        return n;
    }

    private JsonObject shopCart(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.user.cart) {
            JsonObject p = st.product(s(c, "productId"));
            out.add(o("cartId", s(c, "cartId"), "productId", s(p, "proId"), "productName", s(p, "name"),
                    "productPrice", s(p, "price"), "productCount", s(c, "productCount"), "picPath", img(p),
                    "specInfo", s(p, "spec"), "cadId", s(c, "cadId")));
        }
        return ok(out);
    }

    private JsonObject shopRow(Store.User u, String proId) {
        for (JsonObject c : u.cart) if (s(c, "productId").equals(proId)) return c;
        return null;
    }

    private void putShop(Store.User u, String proId, int n, boolean add) {
        JsonObject p = product(proId, "shop");
        JsonObject row = shopRow(u, proId);
        int now = (row == null ? 0 : i(s(row, "productCount"), 0));
        int want = add ? now + n : n;
        if (add && n <= 0) throw no("数量错误");
        if (want > i(s(p, "stock"), 0)) throw no("库存不足");
        if (want <= 0) {
            if (row != null) u.cart.remove(row);
            return;
        }
        if (row == null) {
            row = o("cartId", st.nextId("SC"), "productId", proId, "cadId", cadId(p));
            u.cart.add(row);
        }
        row.addProperty("productCount", String.valueOf(want));
    }

    private JsonObject addShopCart(StubServer.Req r) {
        putShop(r.user, r.s("proId"), i(r.s("proCount"), 1), true);
        return ok("加入成功", o("count", count(r.user.cart)));
    }

    private JsonObject setShopCart(StubServer.Req r) {
        for (JsonElement e : arr(r.params, "products")) {
            JsonObject x = e.getAsJsonObject();
            putShop(r.user, s(x, "productId"), i(s(x, "productCount"), 0), false);
        }
        return ok(o("count", count(r.user.cart)));
    }

    private JsonObject removeShopCart(StubServer.Req r) {
        for (JsonElement e : arr(r.params, "cartIds")) {
            String id = e.isJsonObject() ? s(e.getAsJsonObject(), "cartId") : e.getAsString();
            r.user.cart.removeIf(c -> s(c, "cartId").equals(id));
        }
        return ok("删除成功", o("count", count(r.user.cart)));
    }

    // ------------------------------------------------------------------ box cart

    private JsonObject boxCart(StubServer.Req r) {
        String spId = r.s("spId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.user.boxCart) {
            if (!spId.isEmpty() && !spId.equals(s(c, "spId"))) continue;
            JsonObject p = st.product(s(c, "productId"));
            out.add(o("cartId", s(c, "cartId"), "productId", s(p, "proId"), "spId", s(c, "spId"),
                    "productName", s(p, "name"), "productPrice", s(p, "price"), "productCount", s(c, "productCount"),
                    "picPath", img(p), "specInfo", s(p, "spec")));
        }
        return ok(out);
    }

    static JsonObject boxRow(Store.User u, String spId, String proId) {
        for (JsonObject c : u.boxCart) if (s(c, "productId").equals(proId) && s(c, "spId").equals(spId)) return c;
        return null;
    }

    private JsonObject addBoxCart(StubServer.Req r) {
        boolean add = "1".equals(r.s("from"));
        Store.User u = r.user;
        for (JsonElement e : arr(r.params, "products")) {
            JsonObject x = e.getAsJsonObject();
            String spId = s(x, "spId"), proId = s(x, "proId");
            JsonObject p = product(proId, "box");
            if (!st.stores.containsKey(spId) || !boxGoods(spId).contains(st.groups.get(s(p, "goiList")).get(0))) throw no("该盒子暂无此商品");
            int n = i(s(x, "pCount"), add ? 1 : 0);
            JsonObject row = boxRow(u, spId, proId);
            int want = add ? (row == null ? 0 : i(s(row, "productCount"), 0)) + n : n;
            if (add && n <= 0) throw no("数量错误");
            if (want > i(s(p, "stock"), 0)) throw no("库存不足");
            if (want <= 0) {
                if (row != null) u.boxCart.remove(row);
                continue;
            }
            if (row == null) {
                row = o("cartId", st.nextId("BC"), "productId", proId, "spId", spId);
                u.boxCart.add(row);
            }
            row.addProperty("productCount", String.valueOf(want));
        }
        return ok(add ? "添加成功" : "成功", o("count", count(u.boxCart)));
    }

    private JsonObject removeBoxCart(StubServer.Req r) {
        for (JsonElement e : arr(r.params, "products")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject row = boxRow(r.user, s(x, "spId"), s(x, "proId"));
            if (row != null) r.user.boxCart.remove(row);
        }
        return ok("删除成功", o("count", count(r.user.boxCart)));
    }
}
