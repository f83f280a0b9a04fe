package com.landalia.daolashop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the shop tests: open the screen a click started, and find a list row by its text. */
final class Screens {

    private Screens() {
    }

    /** The screen that activity started last, checked to be of the given class, built as the app would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until a visible TextView with exactly this text shows under root, and returns the list row holding it. */
    static View row(View root, String text) {
        TestSupport.waitFor(() -> TestSupport.findText(root, text) != null);
        View v = TestSupport.findText(root, text);
        ViewParent p = v.getParent();
        while (!(p instanceof RecyclerView)) {
            v = (View) p;
            p = v.getParent();
        }
        return v;
    }

    /** Logged out: the stored session outlives a test (the preferences helper is one instance per JVM). */
    static void logout() {
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
    }

    /** A tap as a person makes it, frames apart. */
    static void click(View v) {
        TestSupport.click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest toast, after the main looper has shown what was posted. */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
