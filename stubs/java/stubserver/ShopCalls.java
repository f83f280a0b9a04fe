package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the shop's catalogue calls - category wheel, hot
 * words, search, product lists, product detail (one entry per spec), reviews and sharing.
 * Orders are in OrderCalls.
 */
final class ShopCalls extends Calls {

    static final int PAGE = 10;

    ShopCalls(Store st) {
        super(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("11002", this::sortCircle);
        m.put("11003", r -> ok(arr(st.seed, "shopHotWords")));
        m.put("11004", this::search);
        m.put("11008", this::list);
        m.put("11009", r -> detail(r, "shop"));
        m.put("11010", r -> comments(r, st));
        m.put("11022", r -> share(r, "shop"));
    }

    private JsonObject sortCircle(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(st.seed, "shopCategories")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> sons = new ArrayList<>();
            for (JsonElement se : arr(c, "sons")) {
                JsonObject s = se.getAsJsonObject();
                sons.add(o("imgurl", st.url(s(s, "img")), "dnum", s(s, "dnum"), "dname", s(s, "dname")));
            }
            out.add(o("imgurl", st.url(s(c, "img")), "dnum", s(c, "dnum"), "dname", s(c, "dname"), "sondir", sons));
        }
        return ok(out);
    }

    static boolean matches(JsonObject p, String word) {
        word = word.trim();
        if (word.isEmpty()) return true;
        for (String w : word.split("\\s+")) {
            if (s(p, "name").contains(w) || s(p, "keys").contains(w) || s(p, "dname").contains(w)) return true;
        }
        return false;
    }

    private JsonObject search(StubServer.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : st.shopList) if (matches(p, r.s("keyWord"))) hits.add(p);
        return ok(o("totalPage", totalPages(hits.size(), PAGE), "proList", cards(slice(hits, page(r.s("page")), PAGE))));
    }

    /** Sorts goods: sortKey 0 recommended (seed order), 1 sales, 2 newest; sort "0" descending, else ascending. */
    static void sort(List<JsonObject> goods, String sortKey, String sort, Map<String, Integer> sold, Store st) {
        Comparator<JsonObject> c;
        if ("1".equals(sortKey)) {
            c = Comparator.comparingInt(p -> {
                int n = 0;
                for (JsonObject spec : st.groups.get(s(p, "goiList"))) n += sold.getOrDefault(s(spec, "proId"), 0);
                return n;
            });
        } else if ("2".equals(sortKey)) {
            c = Comparator.comparing(p -> s(p, "shelf"));
        } else {
            List<JsonObject> order = new ArrayList<>(goods);
            c = Comparator.comparingInt(order::indexOf);
        }
        goods.sort("0".equals(sort) ? c.reversed() : c);
    }

    private JsonObject list(StubServer.Req r) {
        String goodType = r.s("goodType"), cadId = r.s("cadId");
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> menu = new ArrayList<>();
        if (!cadId.isEmpty() && !"0".equals(cadId)) {
            for (JsonObject p : st.shopList) if (cadId(p).equals(cadId)) goods.add(p);
        } else {
            JsonObject top = null;
            for (JsonElement e : arr(st.seed, "shopCategories")) {
                JsonObject c = e.getAsJsonObject();
                if (s(c, "dnum").equals(goodType)) top = c;
                for (JsonElement se : arr(c, "sons")) if (s(se.getAsJsonObject(), "dnum").equals(goodType)) top = c;
            }
            for (JsonObject p : st.shopList) {
                boolean in = goodType.isEmpty() || s(p, "cat").equals(goodType);
                if (top != null && s(top, "dnum").equals(goodType)) {
                    for (JsonElement se : arr(top, "sons")) if (s(se.getAsJsonObject(), "dnum").equals(s(p, "cat"))) in = true;
                }
                if (in) goods.add(p);
            }
            if (top != null) {
                for (JsonElement se : arr(top, "sons")) {
                    JsonObject s = se.getAsJsonObject();
                    menu.add(o("dname", s(s, "dname"), "dnum", s(s, "dnum"), "dpnum", s(top, "dnum"), "imgurl", st.url(s(s, "img"))));
                }
            }
        }
        sort(goods, r.s("sortKey"), r.s("sort"), st.sold, st);
        return ok(o("totalPage", totalPages(goods.size(), PAGE), "proList", cards(slice(goods, page(r.s("page")), PAGE)), "menuList", menu));
    }

    // ------------------------------------------------------------------ detail, reviews, share (shop and box)

    /** The whole-body detail bean: one entry per spec of the goods, count = the cart badge. */
    JsonObject detail(StubServer.Req r, String side) {
        JsonObject asked = product(r.s("proId"), side);
        String spId = r.s("spId");
        if ("box".equals(side) && !spId.isEmpty() && !st.stores.containsKey(spId)) throw no("盒子不存在");
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject p : st.groups.get(s(asked, "goiList"))) {
            String img = img(p);
            List<String> images = new ArrayList<>();
            images.add(img);
            images.add(img.replace(".png", "_2.png"));
            images.add(img.replace(".png", "_3.png"));
            List<JsonObject> desc = new ArrayList<>();
            for (int k = 1; k <= i(s(p, "desc"), 0); k++) desc.add(o("picUrl", img.replace(".png", "_d" + k + ".png"), "height", "600"));
            data.add(o("proId", s(p, "proId"), "cadId", cadId(p), "goiName", s(p, "name"), "dname", s(p, "dname"),
                    "landaliaPrice", s(p, "price"), "marketPrice", s(p, "marketPrice"), "specInfo", s(p, "spec"),
                    "imageList", images, "descImgurl", desc, "cartImg", img, "stNum", s(p, "stock"),
                    "goiList", s(p, "goiList"), "goodType", s(p, "cat")));
        }
        JsonObject out = ok(data);
        if (r.user != null) {
            r.user.viewed.remove(s(asked, "proId"));
            r.user.viewed.add(0, s(asked, "proId"));
            int n = 0;
            if ("shop".equals(side)) n = MainCalls.count(r.user.cart);
            else for (JsonObject c : r.user.boxCart) if (spId.isEmpty() || spId.equals(s(c, "spId"))) n += i(s(c, "productCount"), 0);
            out.addProperty("count", String.valueOf(n));
        } else {
            out.addProperty("count", "0");
        }
        return out;
    }

    /** Reviews of all specs of the goods, newest first. */
    static JsonObject comments(StubServer.Req r, Store st) {
        JsonObject p = st.product(r.s("proId"));
        if (p == null) throw no("商品不存在或已下架");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject spec : st.groups.get(s(p, "goiList"))) all.addAll(st.comments.getOrDefault(s(spec, "proId"), new ArrayList<>()));
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "time")).reversed());
        return ok(o("totalPage", totalPages(all.size(), PAGE), "list", new ArrayList<>(slice(all, page(r.s("page")), PAGE))));
    }

    JsonObject share(StubServer.Req r, String side) {
        JsonObject p = product(r.s("proId"), side);
        return ok(o("pic", img(p), "dtitle", s(p, "name"), "mtitle", s(p, "spec") + " ￥" + s(p, "price"),
                "url", st.url("goods/" + s(p, "proId") + ".html")));
    }
}
