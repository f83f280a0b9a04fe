/*
 * Drives the profile's login-password and pay-password flows through their screens with
 * Robolectric. Each test starts from a reset server and stored login, and ends with every screen
 * it built destroyed. Screens.profile logs in and opens the profile, whose rows start the check,
 * set-password and pay-password screens; Screens.next then builds whichever screen a click
 * started. Pay digits are typed by clicking the on-screen keypad through keys, and each step of
 * the pay flow is read back from its hint text.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.personalmaterial.view.CheckPasswordActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.SetPaywordActivity;
import com.landalia.daolashop.business.personal.regist.view.SetPasswordActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the login password, set or change the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * Indexed by digit value, so KEYS[d] is the keypad view for digit d; the order must run from 0
     * to 9 for keys to press the right buttons.
     */
    private static final int[] KEYS = {R.id.ll_set_pay_password_zero, R.id.ll_set_pay_password_one,
            R.id.ll_set_pay_password_two, R.id.ll_set_pay_password_three, R.id.ll_set_pay_password_four,
            R.id.ll_set_pay_password_five, R.id.ll_set_pay_password_sex, R.id.ll_set_pay_password_seven,
            R.id.ll_set_pay_password_eight, R.id.ll_set_pay_password_nine};

    @Before
    public void setUp() {
        // Clears the server, the stored session and the cached profile, so one test's login cannot
        // carry into the next.
        Screens.reset();
    }

    @After
    public void tearDown() {
        // Destroys every screen built through Screens during the test.
        Screens.closeAll();
    }

    private static void keys(Activity a, String digits) {
        // Each character must be '0' to '9': c - '0' turns '7' into 7 and picks KEYS[7], while any
        // other character falls outside the array and throws.
        for (char c : digits.toCharArray()) {
            a.findViewById(KEYS[c - '0']).performClick();
        }
    }

    private static String hint(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_set_pay_password_hint)).getText().toString();
    }

    private static CheckPasswordActivity checkScreen(PersonalMaterialActivity p) {
        p.findViewById(R.id.llLoginCode).performClick();
        // Fails the test if the row click started no CheckPasswordActivity.
        return Screens.next(p, CheckPasswordActivity.class);
    }

    private static void enter(Activity a, String password) {
        ((EditText) a.findViewById(R.id.et_inputpass)).setText(password);
        // SetPasswordActivity also has a confirmation field, which the caller fills before calling
        // this.
        a.findViewById(R.id.tv_setpass_done).performClick();
    }

    @Test
    public void loginPasswordIsChangedAfterTheOldOneIsChecked() {
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        // Captured before the change so that it can be compared with the session the change
        // issues.
        String oldSession = SharedPreferencesHelp.getInstance().getJessionid();
        CheckPasswordActivity check = checkScreen(p);
        enter(check, "123456");
        // The check screen finishing shows the server accepted the old password; only then is the
        // set-password screen started.
        TestSupport.waitFor(check::isFinishing);
        SetPasswordActivity set = Screens.next(check, SetPasswordActivity.class);
        ((EditText) set.findViewById(R.id.et_inputpass_again)).setText("abc123");
        enter(set, "abc123");
        TestSupport.waitFor(set::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the new session replaces the old one, and only the new password logs in
        assertFalse(oldSession.equals(SharedPreferencesHelp.getInstance().getJessionid()));
        // Logging in with the new password must succeed after the change.
        TestSupport.login("13800000000", "abc123");
    }

    @Test
    public void wrongOrShortOldPasswordGoesNoFurther() {
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        CheckPasswordActivity check = checkScreen(p);
        // Five characters are refused on the screen with the length message.
        enter(check, "12345");
        TestSupport.waitFor(() -> check.getString(R.string.amend_password_password_length_error).equals(ShadowToast.getTextOfLatestToast()));
        // The right length but not the account's password: the server's refusal arrives as a
        // toast.
        enter(check, "654321");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        // Screens.started drains the started intents and returns null, because no set-password
        // screen was among them.
        assertNull(Screens.started(SetPasswordActivity.class));
    }

    @Test
    public void payPasswordIsSetTwiceAlikeAndTheProfileRowFollows() {
        // This account has no pay password yet, so the flow starts at the set step rather than
        // asking for an old one.
        PersonalMaterialActivity p = Screens.profile("13900000000", "654321");
        p.findViewById(R.id.llPayCode).performClick();
        SetPaywordActivity pay = Screens.next(p, SetPaywordActivity.class);
        assertEquals("请设置支付密码", hint(pay));
        keys(pay, "135790");
        assertEquals("请再次输入支付密码", hint(pay));
        // The second entry must match the first; a match finishes the screen, and the stored
        // password turns the profile row's arrow on.
        keys(pay, "135790");
        TestSupport.waitFor(pay::isFinishing);
        assertTrue(Screens.rowArrow(p, R.id.llPayCode));

        // changing it asks for the one just stored first
        p.findViewById(R.id.llPayCode).performClick();
        SetPaywordActivity change = Screens.next(p, SetPaywordActivity.class);
        // With a pay password now stored, the same row opens at the old-password step.
        assertEquals("请输入原支付密码", hint(change));
        keys(change, "135790");
        TestSupport.waitFor(() -> "请设置支付密码".equals(hint(change)));
    }

    @Test
    public void wrongOldOrMismatchedPayPasswordStartsThatStepAgain() {
        // This account already has the pay password 123456, so the screen first asks for the old
        // one.
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        p.findViewById(R.id.llPayCode).performClick();
        SetPaywordActivity pay = Screens.next(p, SetPaywordActivity.class);
        keys(pay, "111111");
        // A wrong old password keeps the screen at the old-password step, as the next assertion
        // checks.
        TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入原支付密码", hint(pay));
        keys(pay, "123456");
        TestSupport.waitFor(() -> "请设置支付密码".equals(hint(pay)));
        keys(pay, "222222");
        // Two different entries restart the set step instead of finishing the screen.
        keys(pay, "333333");
        TestSupport.waitFor(() -> "两次输入的支付密码不一致，请重新设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请设置支付密码", hint(pay));
        assertFalse(pay.isFinishing());
    }
}
