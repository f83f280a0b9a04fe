package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (config/HttpUrl.java), which can't be had: a small working
 * server on 127.0.0.1 (JDK HttpServer + Gson). It routes the POSTed calls by their LaDao code,
 * decrypts the form field Parm (DES, key from daolashop.des.key), maps jsessionid to an account
 * and answers {"LaDao","info","time","data"} computed from its in-memory state (Store), seeded
 * from stubserver/seed.json. It also serves the placeholder image, the update package and the
 * plain pages the app opens.
 */
public final class StubServer {

    /** One call: the decoded request. */
    static final class Req {
        String code;
        String path;
        JsonObject params = new JsonObject();
        Map<String, String> form = new HashMap<>();
        String sid;
        Store.User user;

        String s(String key) {
            return Calls.s(params, key);
        }
    }

    interface Handler {
        JsonObject call(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final Map<String, Handler> calls = new HashMap<>();
    private final List<String[]> sent = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(this);
        new AccountCalls(store).register(calls);
        new MainCalls(store).register(calls);
        new ShopCalls(store).register(calls);
        new BoxCalls(store).register(calls);
        new OrderCalls(store).register(calls);
        new WalletCalls(store).register(calls);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            System.out.println("[stubserver] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the system property daolashop.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Puts every state back to the seed (accounts, sessions, carts, orders, balances ...). */
    public void reset() {
        synchronized (store) {
            store.reset();
            sent.clear();
        }
    }

    /** The decrypted Parm JSON of each call with this LaDao code since the last reset, oldest first. */
    public List<String> sent(String code) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (String[] c : sent) if (c[0].equals(code)) out.add(c[1]);
            return out;
        }
    }

    /** The last SMS code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    /** Balance of an account as decimal text ("500.00"), or null when there is no such account. */
    public String balance(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : Calls.money(u.balance);
        }
    }

    /** Income (commission) of an account as decimal text, or null. */
    public String income(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : Calls.money(u.commis);
        }
    }

    /** Shop cart rows as JSON ({cartId, productId, productCount, cadId}), or null. */
    public String cart(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : new Gson().toJson(u.cart);
        }
    }

    /** Box cart rows as JSON ({cartId, productId, spId, productCount}), or null. */
    public String boxCart(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : new Gson().toJson(u.boxCart);
        }
    }

    /** Addresses as JSON (as the app gets them), or null. */
    public String addresses(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : new Gson().toJson(u.addresses);
        }
    }

    /** Coupons as JSON (isUse "0" unused, "1" used), or null. */
    public String coupons(String phone) {
        synchronized (store) {
            Store.User u = store.users.get(phone);
            return u == null ? null : new Gson().toJson(u.coupons);
        }
    }

    /** Orders of an account as JSON ({orderId, orderType, state, payMoney, ...}), newest first. */
    public String orders(String phone) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : store.ordersOf(phone)) out.add(o.summary());
            return new Gson().toJson(out);
        }
    }

    /** Publishes a new app version (appStatus = its version code; isForceUpdate "0" optional, "1" forced). */
    public void publishVersion(String appStatus, String isForceUpdate) {
        synchronized (store) {
            store.version.addProperty("appStatus", appStatus);
            store.version.addProperty("isForceUpdate", isForceUpdate);
        }
    }

    /** One order as JSON (as orders() gives it, a ready one included), or null when there is no such order. */
    public String order(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderId);
            return o == null ? null : new Gson().toJson(o.summary());
        }
    }

    /** Reviews of a product as JSON ({memMobile, commenContent, commenStar, imgs, ...}), oldest first. */
    public String comments(String proId) {
        synchronized (store) {
            return new Gson().toJson(store.comments.getOrDefault(proId, new ArrayList<>()));
        }
    }

    /** True when an account with this phone exists. */
    public boolean hasUser(String phone) {
        synchronized (store) {
            return store.users.containsKey(phone);
        }
    }

    /** The phone of the account this WeChat ("WECHAT") or QQ ("QQ") id is linked to, or null. */
    public String linkedPhone(String type, String unionId) {
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (unionId.equals("QQ".equals(type) ? u.qq : u.wx)) return u.phone;
            }
            return null;
        }
    }

    /** Links a WeChat ("WECHAT") or QQ ("QQ") id to an account, as an earlier first sign-in would have. */
    public void link(String phone, String type, String unionId) {
        synchronized (store) {
            if ("QQ".equals(type)) store.users.get(phone).qq = unionId;
            else store.users.get(phone).wx = unionId;
        }
    }

    /** WeChat's payment notice for an order number (cert), as the pay platform would send it. */
    public boolean notifyPaid(String cert) {
        synchronized (store) {
            return store.settle(cert);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("/in.do") || path.endsWith("/into.do")) {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
                JsonObject reply;
                synchronized (store) {
                    reply = dispatch(path, query, form);
                }
                send(ex, 200, "application/json;charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] out;
            String type;
            synchronized (store) {
                type = Files.type(path);
                out = Files.get(store, path);
            }
            if (out == null) send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject dispatch(String path, Map<String, String> query, Map<String, String> form) {
        Req r = new Req();
        r.path = path;
        r.code = query.get("LaDao");
        r.form = form;
        if (path.endsWith("/CallBackTwo/in.do")) {
            // the pay platform's notice (notify_url)
            boolean ok = store.settle(form.get("out_trade_no"));
            return ok ? Calls.ok("SUCCESS", null) : Calls.fail("100001", "订单不存在");
        }
        Handler h = r.code == null ? null : calls.get(r.code);
        if (h == null) return Calls.fail("100006", "接口不存在");
        String parm = form.get("Parm");
        if (parm != null && !parm.isEmpty()) {
            try {
                JsonElement el = new JsonParser().parse(Des.decrypt(parm, Des.defaultKey()));
                if (el.isJsonObject()) r.params = el.getAsJsonObject();
            } catch (Exception e) {
                return Calls.fail("100006", "参数解析错误");
            }
        }
        sent.add(new String[]{r.code, r.params.toString()});
        r.sid = form.get("jsessionid");
        if (r.sid != null) {
            String phone = store.sessions.get(r.sid);
            if (phone != null) r.user = store.users.get(phone);
        }
        if (path.endsWith("/into.do") && r.user == null) return Calls.fail("100002", "登录已失效，请重新登录");
        try {
            return h.call(r);
        } catch (Calls.Fail f) {
            return Calls.fail(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Calls.fail("100006", "服务器错误");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
