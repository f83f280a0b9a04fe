package com.landalia.daolashop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.landalia.daolashop.business.personal.login.view.PhoneNumLoginActivity;
import com.landalia.daolashop.common.greendao.manager.BoxCartManagerFactory;
import com.landalia.daolashop.common.greendao.manager.BoxSearchRecordManagerFactory;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;
import com.landalia.daolashop.common.greendao.manager.SearchRecordManagerFactory;
import com.landalia.daolashop.common.greendao.manager.ShopCartManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import okhttp3.Dispatcher;
import org.greenrobot.eventbus.EventBus;

import stubserver.StubServer;

/**
 * Test helper: one server stand-in per Robolectric sandbox, on a free port of 127.0.0.1, and the setting
 * that points the app's addresses at it. Call {@link #server()} before the app builds its first address.
 */
public final class TestSupport {
    private static StubServer server;
    private static Application testApplication;
    private static final Class<?>[] APP_SINGLETONS = {SharedPreferencesHelp.class,
            ShopCartManagerFactory.class, BoxCartManagerFactory.class, MessageManagerFactory.class,
            SearchRecordManagerFactory.class, BoxSearchRecordManagerFactory.class};
    /** The HTTP client of the test before (each Application makes its own). */
    private static Dispatcher earlierCalls;

    private TestSupport() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("daolashop.server", server.baseUrl());
        }
        if (testApplication != RuntimeEnvironment.getApplication()) {
            testApplication = RuntimeEnvironment.getApplication();
            freshTestState();
        }
        return server;
    }

    /**
     * Screens of earlier tests stay registered on the one static EventBus, and a click that ends a test leaves
     * ButterKnife's static click gate shut until the looper runs: each test (each new Application) starts, at
     * its first call of {@link #server()}, as a new process would: a new bus, an open gate, and the app's
     * singletons made anew for its own Application and login (the preferences helper keeps the first
     * Application's preferences, the stores keep the account they were made for); answers still on their way to an
     * earlier test's screens are let arrive and then dropped.
     */
    private static void freshTestState() {
        long end = System.currentTimeMillis() + 5_000;
        while (earlierCalls != null && earlierCalls.runningCallsCount() + earlierCalls.queuedCallsCount() > 0
                && System.currentTimeMillis() < end) {
            SystemClock.sleep(10);
        }
        shadowOf(Looper.getMainLooper().getQueue()).reset();
        earlierCalls = OkGo.getInstance().getOkHttpClient().dispatcher();
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            for (Class<?> single : APP_SINGLETONS) {
                Field instance = single.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        openClickGate();
    }

    /** Taps a view as a person does, frames apart: ButterKnife's click gate, which the looper reopens, is open. */
    public static void click(View view) {
        openClickGate();
        view.performClick();
    }

    private static void openClickGate() {
        try {
            Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the real phone-number login screen, as a person would, and waits for the stored profile. */
    public static void login(String phone, String password) {
        server();
        Activity login = Robolectric.buildActivity(PhoneNumLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_inputpass)).setText(phone);
        ((EditText) login.findViewById(R.id.et_inputpass_again)).setText(password);
        login.findViewById(R.id.tv_setpass_done).performClick();
        waitFor(() -> !TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid())
                && !TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getPersonageInfo()));
    }

    /** The first visible TextView under root whose text is exactly text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's load-more footer, scrolled to and tapped (after a failed page it offers to ask again). */
    public static void tapFooter(RecyclerView list) {
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return footer(list) != null;
        });
        footer(list).performClick();
    }

    private static View footer(RecyclerView list) {
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return last != null && last.getItemViewType() == BaseQuickAdapter.LOADING_VIEW ? last.itemView : null;
    }

    /** The value of one field in each call of this code that the server got, oldest first. */
    public static List<String> sent(String code, String field) {
        List<String> out = new ArrayList<>();
        for (String json : TestSupport.server().sent(code)) {
            JsonElement v = new JsonParser().parse(json).getAsJsonObject().get(field);
            out.add(v == null || v.isJsonNull() ? null : v.getAsString());
        }
        return out;
    }

    /** Runs the main looper until the condition holds (answers arrive on okhttp's threads), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
