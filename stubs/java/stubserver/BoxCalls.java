package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the box side's catalogue calls - hot words, search
 * in a store, category / hot / new lists, product detail, reviews and sharing. Orders are in
 * OrderCalls, the box home and cart in MainCalls.
 */
final class BoxCalls extends Calls {

    /** Goods (and reviews) to a page of the box lists. */
    static final int PAGE = 3;
    private final ShopCalls shop;
    private final MainCalls main;

    BoxCalls(Store st) {
        super(st);
        shop = new ShopCalls(st);
        main = new MainCalls(st);
    }

    @Override
    void register(Map<String, StubServer.Handler> m) {
        m.put("12003", r -> ok(arr(st.seed, "boxHotWords")));
        m.put("12004", this::search);
        m.put("12008", this::list);
        m.put("12009", r -> shop.detail(r, "box"));
        m.put("12010", this::comments);
        m.put("12020", r -> shop.share(r, "box"));
    }

    private List<JsonObject> goods(String spId) {
        return spId.isEmpty() || !st.stores.containsKey(spId) ? st.boxList : main.boxGoods(spId);
    }

    private JsonObject search(StubServer.Req r) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : goods(r.s("spId"))) if (ShopCalls.matches(p, r.s("keyWord"))) hits.add(p);
        return ok(o("totalPage", totalPages(hits.size(), PAGE), "proList", cards(slice(hits, page(r.s("page")), PAGE))));
    }

    /** Reviews of all specs of the goods, newest first, PAGE to a page. */
    private JsonObject comments(StubServer.Req r) {
        JsonObject p = st.product(r.s("proId"));
        if (p == null) throw no("商品不存在或已下架");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject spec : st.groups.get(s(p, "goiList"))) all.addAll(st.comments.getOrDefault(s(spec, "proId"), new ArrayList<>()));
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "time")).reversed());
        return ok(o("totalPage", totalPages(all.size(), PAGE), "list", new ArrayList<>(slice(all, page(r.s("page")), PAGE))));
    }

    /** goodType = a category; without one, pageType "1" lists the hot goods and "0" the new ones. */
    private JsonObject list(StubServer.Req r) {
        String goodType = r.s("goodType"), pageType = r.s("pageType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : goods(r.s("spId"))) {
            boolean in;
            if (!goodType.isEmpty()) in = s(p, "cat").equals(goodType);
            else if ("1".equals(pageType)) in = "1".equals(s(p, "hot"));
            else if ("0".equals(pageType)) in = "1".equals(s(p, "isNew"));
            else in = true;
            if (in) out.add(p);
        }
        // the box sends sort "1" for descending (BoxListActivity): most sold / newest first, the
        // recommended order as it stands; ShopCalls.sort reads "0" as descending
        String sortKey = r.s("sortKey");
        ShopCalls.sort(out, sortKey, "0".equals(sortKey) == !"0".equals(r.s("sort")) ? "1" : "0", st.sold, st);
        List<JsonObject> menu = new ArrayList<>();
        if (!goodType.isEmpty()) {
            for (JsonElement e : arr(st.seed, "boxCategories")) {
                JsonObject c = e.getAsJsonObject();
                menu.add(o("name", s(c, "dname"), "dname", s(c, "dname"), "dnum", s(c, "goodType"), "dpnum", "0", "imgurl", st.url(s(c, "img"))));
            }
        }
        return ok(o("totalPage", totalPages(out.size(), PAGE), "proList", cards(slice(out, page(r.s("page")), PAGE)), "menuList", menu));
    }
}
