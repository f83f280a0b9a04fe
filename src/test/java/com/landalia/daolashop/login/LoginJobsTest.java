/*
 * Walks whole sign-in journeys through real activities under Robolectric, passing from screen to
 * screen with LoginSteps.next or awaitNext, which build each screen from the intent the one before
 * it started. After each journey the test polls TestSupport.waitFor until the stored session and
 * profile exist and every screen in the chain is finishing. It then checks what
 * SharedPreferencesHelp holds, the latest toast and the records TestSupport.server() keeps. setUp
 * clears the server, UMStandIn and the stored session before each test, and tearDown resets
 * UMStandIn again, so one test's sign-in answers don't reach the next.
 */
package com.landalia.daolashop.login;

import static com.landalia.daolashop.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.login.view.PhoneNumLoginActivity;
import com.landalia.daolashop.business.personal.regist.view.LoginBindActivity;
import com.landalia.daolashop.business.personal.regist.view.SetPasswordActivity;
import com.landalia.daolashop.business.personal.regist.view.VerifyMobileActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.umeng.socialize.UMStandIn;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login, registration, forgotten-password and WeChat/QQ sign-in jobs, driven from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        // Every test here assumes nobody is logged in and the server has only its seeded accounts.
        LoginSteps.start();
    }

    @After
    public void tearDown() {
        // signInAnswers writes the static profile and authAnswer fields of UMStandIn, so they are
        // reset here rather than left for the next test in the same JVM.
        UMStandIn.reset();
    }

    @Test
    public void phoneLoginStoresSessionAndProfileAndOpensTheAskedTab() {
        // Starting from the main screen lets the test check which tab shows once login returns;
        // while logged out, the personal tab click is expected to open LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_shop).performClick();
        // getNextStartedActivity consumes the recorded intent, so next must run before the same
        // screen starts anything else.
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.btnPhoneLogin).performClick();
        PhoneNumLoginActivity phone = next(login, PhoneNumLoginActivity.class);
        // On the phone screen, et_inputpass takes the phone number and et_inputpass_again the
        // password, as the login helper in LoginRulesTest also assumes.
        type(phone, R.id.et_inputpass, "13800000000");
        type(phone, R.id.et_inputpass_again, "123456");
        phone.findViewById(R.id.tv_setpass_done).performClick();
        // The reply is asynchronous, so the test polls until both stored values are set and both
        // login screens are finishing; checking right after the click would race the reply.
        TestSupport.waitFor(() -> loggedIn() && login.isFinishing() && phone.isFinishing());
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("13800000000"));
        assertEquals("13800000000", SharedPreferencesHelp.getInstance().getAccount());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The tab asked for before login, personalFragment, is expected to be the one shown when
        // control comes back to main.
        assertFalse(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("personalFragment").isHidden());
    }

    @Test
    public void registerWithSmsCodeThenTheNewAccountLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegister).performClick();
        VerifyMobileActivity verify = next(login, VerifyMobileActivity.class);
        // requestCode returns the code the server recorded for this phone, so the test types
        // exactly what was sent.
        enterCode(verify, requestCode(verify, "13700000001"));
        // awaitNext rather than next, because the verify screen starts the password screen only
        // after the server has checked the code.
        SetPasswordActivity set = awaitNext(verify, SetPasswordActivity.class);
        setPassword(set, "abc12345");
        // A successful registration is expected both to log in and to finish all three screens of
        // the chain.
        TestSupport.waitFor(() -> loggedIn() && set.isFinishing() && verify.isFinishing() && login.isFinishing());
        assertTrue(TestSupport.server().hasUser("13700000001"));
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("13700000001"));

        // Clears the session and profile but keeps the account; TestSupport.login is then called
        // with the new phone and password.
        logOutLocally();
        TestSupport.login("13700000001", "abc12345");
    }

    @Test
    public void forgotPasswordSetsANewPasswordAndTheOldOneStopsWorking() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnPhoneLogin).performClick();
        PhoneNumLoginActivity phone = next(login, PhoneNumLoginActivity.class);
        // The forgotten-password link is on the phone login screen, so this chain has four screens
        // that must all finish.
        phone.findViewById(R.id.tvForgetPassWord).performClick();
        VerifyMobileActivity verify = next(phone, VerifyMobileActivity.class);
        enterCode(verify, requestCode(verify, "13800000000"));
        SetPasswordActivity set = awaitNext(verify, SetPasswordActivity.class);
        setPassword(set, "newpass88");
        TestSupport.waitFor(() -> set.isFinishing() && verify.isFinishing() && phone.isFinishing() && login.isFinishing());
        // After a password reset the password screen is expected to start LoginActivity instead of
        // logging in, which is why loggedIn stays false.
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertFalse(loggedIn());

        // A fresh phone screen tries 123456, the password the other tests log in with for
        // 13800000000, and must now get the wrong-password toast.
        PhoneNumLoginActivity again = Robolectric.buildActivity(PhoneNumLoginActivity.class).setup().get();
        type(again, R.id.et_inputpass, "13800000000");
        type(again, R.id.et_inputpass_again, "123456");
        again.findViewById(R.id.tv_setpass_done).performClick();
        waitToast("密码错误");
        assertFalse(loggedIn());
        TestSupport.login("13800000000", "newpass88");
    }

    @Test
    public void weChatSignInWithALinkedAccountLogsIn() {
        // With this link on the server, the unionid UMStandIn answers with matches an existing
        // account, so login goes straight through with no verify screen.
        TestSupport.server().link("13900000000", "WECHAT", "wx-union-1");
        // signInAnswers takes key and value pairs; unionid is what the app is expected to look up,
        // with the nickname and an empty avatar URL filling the profile.
        signInAnswers("unionid", "wx-union-1", "screen_name", "微信昵称", "profile_image_url", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnWeChatLogin).performClick();
        TestSupport.waitFor(() -> loggedIn() && login.isFinishing());
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("13900000000"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstQQSignInLinksAnExistingPhoneAccount() {
        // QQ answers carry uid instead of unionid; with no link on the server for qq-uid-1, the
        // app is expected to send the user on to the verify screen.
        signInAnswers("uid", "qq-uid-1", "profile_image_url", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnQQLogin).performClick();
        VerifyMobileActivity verify = awaitNext(login, VerifyMobileActivity.class);
        enterCode(verify, requestCode(verify, "13800000000"));
        // 13800000000 is already registered, so the flow goes to LoginBindActivity to ask for that
        // account's password, unlike the new phone in the next test, which goes to
        // SetPasswordActivity.
        LoginBindActivity bind = awaitNext(verify, LoginBindActivity.class);
        type(bind, R.id.et_input_password, "123456");
        bind.findViewById(R.id.tv_login_bind).performClick();
        TestSupport.waitFor(() -> loggedIn() && bind.isFinishing() && verify.isFinishing() && login.isFinishing());
        assertEquals("13800000000", TestSupport.server().linkedPhone("QQ", "qq-uid-1"));
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("13800000000"));
    }

    @Test
    public void firstWeChatSignInWithANewPhoneCreatesTheAccount() {
        signInAnswers("unionid", "wx-new", "screen_name", "微信新人", "profile_image_url", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnWeChatLogin).performClick();
        VerifyMobileActivity verify = awaitNext(login, VerifyMobileActivity.class);
        enterCode(verify, requestCode(verify, "13700000002"));
        SetPasswordActivity set = awaitNext(verify, SetPasswordActivity.class);
        setPassword(set, "wxpass66");
        TestSupport.waitFor(() -> loggedIn() && set.isFinishing() && verify.isFinishing() && login.isFinishing());
        assertEquals("13700000002", TestSupport.server().linkedPhone("WECHAT", "wx-new"));
        // The stored profile is expected to carry the WeChat nickname, so the new account takes
        // its name from the sign-in answer.
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("微信新人"));
    }

    @Test
    public void startChecksTheSessionAndThePersonalTabShowsTheCachedSummary() {
        // A stored session before main starts makes the personal tab show cached figures instead
        // of opening login.
        TestSupport.login("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_shop).performClick();
        View root = main.getWindow().getDecorView();
        // The summary fills in after a reply, so the test waits for the nickname anywhere in the
        // window before reading the three figures as formatted strings.
        TestSupport.waitFor(() -> TestSupport.findText(root, "小明") != null);
        assertEquals("500.00", ((TextView) main.findViewById(R.id.tv_personal_account_balance)).getText().toString());
        assertEquals("30.00", ((TextView) main.findViewById(R.id.tv_personal_my_income)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.tvCouponNum)).getText().toString());
        // The JPush alias is expected to be the account's phone number.
        assertEquals("13800000000", JPushInterface.getAlias());

        TestSupport.server().reset(); // the server forgets every session
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the server's sessions gone, the new main screen's start-up check is expected to
        // clear the stored session id; it is polled because that check answers later.
        TestSupport.waitFor(() -> SharedPreferencesHelp.getInstance().getJessionid().isEmpty());
        assertEquals("", SharedPreferencesHelp.getInstance().getPersonageInfo());
        restarted.findViewById(R.id.ll_my_shop).performClick();
        // With the profile cleared as well, the personal tab now opens LoginActivity instead of
        // the cached summary.
        assertEquals(LoginActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }
}
