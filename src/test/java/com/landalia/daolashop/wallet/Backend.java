package com.landalia.daolashop.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.util.DesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test set-up through the server's own calls, sent as the app sends them, and the screens the app started. */
final class Backend {

    private Backend() {
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Creates and shows an activity as the system starts it with this intent (null: a plain one). */
    static <T extends Activity> ActivityController<T> control(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        return c;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return control(cls, intent).get();
    }

    /** Destroys the test's activities, so none answers a later test's events (a left MainActivity clears the session on a re-login event). */
    static void closeAll() {
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already stopped
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        STARTED.clear();
    }

    /** Logs in through the real screen; the stored session of an earlier test is dropped first, so the wait is for this login. */
    static void login(String phone, String password) {
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
        TestSupport.login(phone, password);
    }

    /** One call with the logged-in session; json is the request bean, or null. */
    static JsonObject call(String code, String json) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("jsessionid", SharedPreferencesHelp.getInstance().getJessionid());
        if (json != null) form.add("Parm", DesUtil.getInstance().encrypt(json));
        Request req = new Request.Builder().url(HttpUrl.url + HttpUrl.loginup_describe + code).post(form.build()).build();
        try (Response r = new OkHttpClient().newCall(req).execute()) {
            JsonObject out = new JsonParser().parse(r.body().string()).getAsJsonObject();
            if (!"100000".equals(out.get("LaDao").getAsString())) throw new AssertionError(code + ": " + out);
            return out;
        }
    }

    /** Binds a bank card to the logged-in account (name and id card of the seeded user) and returns its bankId. */
    static String bindCard(String number) throws Exception {
        call("10030", "{\"realName\":\"张三\",\"type\":\"0\",\"bankNum\":\"" + number + "\",\"idNum\":\"310101199001011234\"}");
        JsonArray cards = call("10029", null).getAsJsonArray("data");
        return cards.get(cards.size() - 1).getAsJsonObject().get("bankId").getAsString();
    }

    /** Withdraws an amount after the pay-password check, as PassWordPayActivity does. */
    static void withdraw(String bankId, String amount) throws Exception {
        call("10016", "{\"type\":\"1\",\"password\":\"" + new DesUtil("DES_KEY_PLACEHOLDER").encrypt("123456") + "\"}");
        call("10028", "{\"bankId\":\"" + bankId + "\",\"amount\":\"" + amount + "\"}");
    }

    /** Puts count of a shop product in the cart and confirms an order to the first address; returns {orderId, payMoney}. */
    static JsonObject shopOrder(String proId, int count) throws Exception {
        return shopOrder(proId, count, "");
    }

    /** The same, with a coupon (couId, or ""). */
    static JsonObject shopOrder(String proId, int count, String couponId) throws Exception {
        call("11020", "{\"proId\":\"" + proId + "\",\"proCount\":\"" + count + "\"}");
        String cartId = call("11005", null).getAsJsonArray("data").get(0).getAsJsonObject().get("cartId").getAsString();
        String orderId = call("11011", "{\"cartIds\":[\"" + cartId + "\"]}").getAsJsonObject("data").get("orderId").getAsString();
        String addId = call("10011", "{\"page\":\"1\"}").getAsJsonArray("data").get(0).getAsJsonObject().get("adId").getAsString();
        return call("11015", "{\"orderId\":\"" + orderId + "\",\"addId\":\"" + addId + "\",\"couponId\":\"" + couponId + "\"}").getAsJsonObject("data");
    }

    /** Waits for the next started activity of this class (started ones of other classes are skipped). */
    static Intent next(Class<?> cls) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static final int[] KEYS = {R.id.ll_set_pay_password_zero, R.id.ll_set_pay_password_one, R.id.ll_set_pay_password_two,
            R.id.ll_set_pay_password_three, R.id.ll_set_pay_password_four, R.id.ll_set_pay_password_five, R.id.ll_set_pay_password_sex,
            R.id.ll_set_pay_password_seven, R.id.ll_set_pay_password_eight, R.id.ll_set_pay_password_nine};

    /** Types digits on the pay-password keyboard. */
    static void type(Activity keyboard, String digits) {
        for (char c : digits.toCharArray()) keyboard.findViewById(KEYS[c - '0']).performClick();
    }

    /** The state of an order on the server ("0" unpaid, "2" paid and sent). */
    static String orderState(String phone, String orderId) {
        for (JsonElement e : new JsonParser().parse(TestSupport.server().orders(phone)).getAsJsonArray()) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject().get("state").getAsString();
        }
        return null;
    }
}
