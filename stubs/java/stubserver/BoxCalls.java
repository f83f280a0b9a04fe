package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the box side's catalogue calls (box.md §5) - hot words, search
 * in a store, category / hot / new lists, product detail, reviews and sharing. Orders are in
 * OrderCalls, the box home and cart in MainCalls.
 */
final class BoxCalls extends Calls {

    static final int PAGE = 10;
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
        m.put("12010", r -> ShopCalls.comments(r, st));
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
        ShopCalls.sort(out, r.s("sortKey"), r.s("sort"), st.sold, st);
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
