package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import com.landalia.daolashop.business.main.model.AddBoxCartMsgBean;
import com.landalia.daolashop.business.main.model.BoxProduct;
import com.landalia.daolashop.business.shop.detail.model.DetailAddShopCartMsgBean;
import com.landalia.daolashop.config.HttpUrl;
import com.landalia.daolashop.okhttp.DlResponse;
import com.landalia.daolashop.okhttp.JsonCallback;
import com.landalia.daolashop.okhttp.NetRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;

/** Helpers of the main-screen tests: the launched MainActivity, its fragments, rows and dialogs. */
final class MainKit {

    private MainKit() {
    }

    /** The stored login is left from other tests of the same JVM: start logged out. */
    static void loggedOut() {
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance();
        prefs.setJsessionid("");
        prefs.setAccount("");
        prefs.setPersonageInfo("");
        prefs.setSpId("");
    }

    /** The controller of the MainActivity launched last (to pause and resume it). */
    static ActivityController<MainActivity> controller;
    private static final java.util.List<ActivityController<?>> launched = new java.util.ArrayList<>();

    /** Destroys the screens a test launched, so they leave EventBus before the next test posts. */
    static void closeAll() {
        for (ActivityController<?> c : launched) {
            c.pause().stop().destroy();
        }
        launched.clear();
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        launched.add(c);
        return c;
    }

    /** MainActivity as the launcher starts it, after the shop home has arrived. */
    static MainActivity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        controller = track(Robolectric.buildActivity(MainActivity.class, launch).setup());
        MainActivity main = controller.get();
        RecyclerView home = (RecyclerView) view(fragment(main, "shopHomeFragment"), R.id.rcyShopHome);
        TestSupport.waitFor(() -> home.getAdapter().getItemCount() > 1);
        return main;
    }

    /** Puts goods in the logged-in user's shop cart with the request the product page sends (11020). */
    static void addToShopCart(String cadId, String proId, int count) {
        DetailAddShopCartMsgBean bean = new DetailAddShopCartMsgBean();
        bean.setCadId(cadId);
        bean.setProId(proId);
        bean.setProCount(String.valueOf(count));
        send(HttpUrl.SHOP_DETAIL_ADD_CART, bean);
    }

    /** Puts goods in the box cart with the request the box product page sends (12006, from "1"). */
    static void addToBoxCart(String spId, String proId, String price, int count) {
        BoxProduct product = new BoxProduct();
        product.setProId(proId);
        product.setPrice(price);
        product.setpCount(String.valueOf(count));
        product.setSpId(spId);
        AddBoxCartMsgBean bean = new AddBoxCartMsgBean();
        bean.setFrom("1");
        bean.setProducts(java.util.Collections.singletonList(product));
        send(HttpUrl.ADD_BOX_CART, bean);
    }

    private static void send(String url, Object bean) {
        final boolean[] ok = new boolean[2];
        NetRequest.getInstance().postNet(url, bean, SharedPreferencesHelp.getInstance().getJessionid(), false,
                new JsonCallback<DlResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<DlResponse<Object>> response) {
                        ok[0] = true;
                    }

                    @Override
                    public void onFinish() {
                        ok[1] = true;
                    }
                });
        TestSupport.waitFor(() -> ok[1]);
        assertEquals(true, ok[0]);
    }

    /** Taps a tab's button once the load its fragment started hidden came back; the fragment, once the load that showing starts came back. */
    static Fragment showTab(MainActivity main, int button, String tag) {
        Fragment tab = fragment(main, tag);
        View loading = view(tab, R.id.pb_view);
        TestSupport.waitFor(() -> loading.getVisibility() == View.GONE);
        main.findViewById(button).performClick();
        TestSupport.waitFor(() -> !tab.isHidden() && loading.getVisibility() == View.GONE);
        return tab;
    }

    static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The row view at an adapter position, scrolled into the laid-out part of the list. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 800), View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The content of the dialog shown last. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    /** The screen the last click opened (asserts its class) */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Forgets the screens started so far (e.g. the login screen reopening MainActivity). */
    static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
    }

    /** Sends a request from a screen, which the system then closes before the answer comes; the answer arrives after. */
    static void closeBeforeTheAnswer(ActivityController<?> screen, Runnable request) {
        request.run();
        screen.destroy();
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestSupport.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        TestSupport.waitFor(() -> true); // the answer reaches the closed screen
    }

    /** Nothing was started since the last look. */
    static void openedNothing(Activity from) {
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }
}
