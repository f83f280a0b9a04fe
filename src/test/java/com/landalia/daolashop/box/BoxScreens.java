package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.umeng.socialize.UMStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** Helpers of the box tests: screens started and closed again, rows of a list, dialogs, the location setting. */
final class BoxScreens {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private BoxScreens() {
    }

    /** Fresh server state. */
    static void reset() {
        TestSupport.server().reset();
    }

    /**
     * Closes the screens a test started, as leaving them does (their onDestroy runs, and their EventBus
     * subscribers go), and drops the settings it made.
     */
    static void finish() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) started.get(i).destroy();
        }
        started.clear();
        System.clearProperty("daolashop.location");
        UMStandIn.reset();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** As start, with a step taken once the screen is created and started, before the looper first runs. */
    static <T extends Activity> T start(Class<T> type, Intent intent, Consumer<T> whenStarted) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create().start();
        started.add(controller);
        whenStarted.accept(controller.get());
        controller.postCreate(null).resume().visible().topActivityResumed(true);
        return controller.get();
    }

    /** The screen the last click asked for, checked and started with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The app as it starts, switched to the box side, with the box home of the first store loaded. */
    static MainActivity boxHome() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_shop).performClick();
        TextView store = main.findViewById(R.id.tvBoxAddress);
        TestSupport.waitFor(() -> "UP智谷店".contentEquals(store.getText()));
        return main;
    }

    /** A click on a view bound with ButterKnife's @OnClick, and the task that lets the next one through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the open dialog that shows this text, clicked. */
    static void clickInDialog(String text) {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Scrolls a list to its end (as a reader does, which asks for the next page) until it holds exactly these items, in order. */
    static void waitForGoods(RecyclerView list, Function<Object, String> name, String... names) {
        List<String> want = Arrays.asList(names);
        try {
            TestSupport.waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return want.equals(goods(list, name));
            });
        } catch (AssertionError e) {
            assertEquals(want, goods(list, name));
        }
    }

    private static List<String> goods(RecyclerView list, Function<Object, String> name) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(name.apply(item));
        return out;
    }

    /** The shown row of a list that holds this text. */
    static View row(RecyclerView list, String text) {
        TestSupport.waitFor(() -> rowOrNull(list, text) != null);
        return rowOrNull(list, text);
    }

    private static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The position the location stand-in reports, with the permission the map screen asks for. */
    static void locateAt(String latLngCityAddress) {
        System.setProperty("daolashop.location", latLngCityAddress);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A finger tap at the middle of a view (the map's centre). */
    static void tapCentre(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
