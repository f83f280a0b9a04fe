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

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Small helpers of the box tests: the next screen a click opens, rows of a list, the location setting. */
final class BoxScreens {

    private BoxScreens() {
    }

    /**
     * Fresh server state. ButterKnife's click debounce is one static flag, set again by a posted task;
     * a test that ends right after such a click leaves it off for the next test, so it is set back here.
     */
    static void reset() {
        TestSupport.server().reset();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A click on a view bound with ButterKnife's @OnClick, and the task that lets the next one through. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The app as it starts, switched to the box side, with the box home of the first store loaded. */
    static MainActivity boxHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_shop).performClick();
        TextView store = main.findViewById(R.id.tvBoxAddress);
        TestSupport.waitFor(() -> "UP智谷店".contentEquals(store.getText()));
        return main;
    }

    /** Scrolls a list to its end (as a reader does, which asks for the next page) until it holds exactly these goods, in this order. */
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

    static List<String> goods(RecyclerView list, Function<Object, String> name) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(name.apply(item));
        return out;
    }

    /** The screen the last click asked for, checked and built with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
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

    static void clearLocation() {
        System.clearProperty("daolashop.location");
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
}
