package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the shared helpers of its call groups (envelope, JSON
 * building, money as decimal text, paging).
 */
abstract class Calls {

    /** A failed call: answered with this LaDao code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    final Store st;

    Calls(Store st) {
        this.st = st;
    }

    abstract void register(Map<String, StubServer.Handler> m);

    // ------------------------------------------------------------------ envelope

    static JsonObject ok(String info, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("LaDao", "100000");
        o.addProperty("info", info);
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        o.add("data", v(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return ok("成功", data);
    }

    static JsonObject fail(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("LaDao", code);
        o.addProperty("info", info);
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** Throws a failure answered with "100001" and this message. */
    static Fail no(String info) {
        return new Fail("100001", info);
    }

    // ------------------------------------------------------------------ JSON

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], v(kv[i + 1]));
        return o;
    }

    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof String) return new JsonPrimitive((String) x);
        if (x instanceof Number) return new JsonPrimitive(String.valueOf(x));
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) x) a.add(v(e));
            return a;
        }
        if (x instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) x).entrySet()) o.add(String.valueOf(e.getKey()), v(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(x));
    }

    /** A field as text ("" when missing or null). */
    static String s(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int i(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // ------------------------------------------------------------------ money (cents)

    static String money(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /** Decimal text to cents; "" or bad text gives 0. */
    static long cents(String s) {
        try {
            return new BigDecimal(s.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
        } catch (Exception e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ paging and time

    /** Page number as sent (0 and 1 both mean the first page). */
    static int page(String s) {
        return Math.max(1, i(s, 1));
    }

    static int totalPages(int count, int size) {
        return (count + size - 1) / size;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ------------------------------------------------------------------ catalogue output

    String img(JsonObject p) {
        return st.url(s(p, "img"));
    }

    /** One goods card with every key the app's list beans read. */
    JsonObject card(JsonObject p) {
        String img = img(p);
        return o("proId", s(p, "proId"), "goiName", s(p, "name"), "landaliaPrice", s(p, "price"),
                "goiListImgUrl", img, "imgurl", img, "imageurl", img, "cadId", cadId(p),
                "cadPic", st.url(s(activity(cadId(p)), "pic")), "goodType", s(p, "cat"), "goodsKey", s(p, "keys"));
    }

    static String cadId(JsonObject p) {
        return s(p, "cadId").isEmpty() ? "0" : s(p, "cadId");
    }

    JsonObject activity(String cadId) {
        for (com.google.gson.JsonElement e : arr(st.seed, "activities")) {
            if (s(e.getAsJsonObject(), "cadId").equals(cadId)) return e.getAsJsonObject();
        }
        return null;
    }

    List<JsonObject> cards(List<JsonObject> products) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject p : products) out.add(card(p));
        return out;
    }

    JsonObject product(String proId, String side) {
        JsonObject p = st.product(proId);
        if (p == null || !side.equals(s(p, "side"))) throw no("商品不存在或已下架");
        return p;
    }
}
