package com.landalia.daolashop.profile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens the personal centre's screens the way a person reaches them. */
final class Screens {

    private static final List<ActivityController<?>> BUILT = new ArrayList<>();

    private Screens() {
    }

    /** Creates and shows a screen; {@link #closeAll()} destroys it after the test. */
    static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        BUILT.add(c);
        return c.get();
    }

    /** Destroys the screens a test built, so that none of them still answers EventBus posts later. */
    static void closeAll() {
        for (int i = BUILT.size() - 1; i >= 0; i--) {
            BUILT.get(i).pause().stop().destroy();
        }
        BUILT.clear();
    }

    /** Logs in, starts the main screen and opens its "my" tab. */
    static MainActivity personalTab(String phone, String password) {
        TestSupport.login(phone, password);
        return personalTab();
    }

    /** Starts the main screen and opens its "my" tab (with the stored login). */
    static MainActivity personalTab() {
        MainActivity main = build(MainActivity.class, null);
        main.findViewById(R.id.ll_my_shop).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.tv_personal_material).isShown());
        return main;
    }

    /** Logs in and opens the profile screen from the "my" tab, once its data has arrived. */
    static PersonalMaterialActivity profile(String phone, String password) {
        MainActivity main = personalTab(phone, password);
        main.findViewById(R.id.tv_personal_material).performClick();
        PersonalMaterialActivity profile = next(main, PersonalMaterialActivity.class);
        TestSupport.waitFor(() -> phone.contentEquals(rowValue(profile, R.id.llPhoneNum)));
        return profile;
    }

    /**
     * Resets the server and the stored login: the preferences object outlives a test, so a previous test's
     * session would otherwise still be there.
     */
    static void reset() {
        TestSupport.server().reset();
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
    }

    /** The next started screen of class cls (others started meanwhile are skipped), or null. */
    static Intent started(Class<?> cls) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** Builds the screen of class cls that a click started. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(cls);
        assertNotNull("no " + cls.getSimpleName() + " started", intent);
        return build(cls, intent);
    }

    /** The right-hand text of a shared row layout. */
    static CharSequence rowValue(Activity a, int rowId) {
        return ((TextView) a.findViewById(rowId).findViewById(R.id.tvRightValue)).getText();
    }

    static boolean rowArrow(Activity a, int rowId) {
        return a.findViewById(rowId).findViewById(R.id.imageValue).getVisibility() == View.VISIBLE;
    }
}
