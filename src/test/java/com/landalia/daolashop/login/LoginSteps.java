package com.landalia.daolashop.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.umeng.socialize.UMStandIn;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The steps a person takes on the login screens, shared by this package's tests. */
final class LoginSteps {

    private LoginSteps() {
    }

    /** Fresh server state, nobody logged in on the device, the Umeng stand-in back to its default. */
    static void start() {
        TestSupport.server().reset();
        UMStandIn.reset();
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
        SharedPreferencesHelp.getInstance().setAccount("");
    }

    /** Builds the screen that from has just started, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until from has started a screen, then builds it. */
    static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** Types the phone on the verify screen, asks for the code and returns the code the stand-in sent. */
    static String requestCode(Activity verify, String phone) {
        type(verify, R.id.et_input_mobile, phone);
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        TextView button = verify.findViewById(R.id.tv_get_verify_code);
        TestSupport.waitFor(() -> button.getText().toString().startsWith("验证码已发送"));
        return TestSupport.server().lastSmsCode(phone);
    }

    static void enterCode(Activity verify, String code) {
        type(verify, R.id.et_input_verify_code, code);
        verify.findViewById(R.id.tv_verify_code_next).performClick();
    }

    static void setPassword(Activity set, String password) {
        type(set, R.id.et_inputpass, password);
        type(set, R.id.et_inputpass_again, password);
        set.findViewById(R.id.tv_setpass_done).performClick();
    }

    /** Reports the WeChat and QQ clients installed and lets the Umeng stand-in answer with this profile. */
    static void signInAnswers(String... keyValues) {
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Map<String, String> profile = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) profile.put(keyValues[i], keyValues[i + 1]);
        UMStandIn.profile = profile;
        UMStandIn.authAnswer = UMStandIn.Answer.SUCCESS;
    }

    static void logOutLocally() {
        SharedPreferencesHelp.getInstance().setJsessionid("");
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static boolean loggedIn() {
        return !SharedPreferencesHelp.getInstance().getJessionid().isEmpty()
                && !SharedPreferencesHelp.getInstance().getPersonageInfo().isEmpty();
    }
}
