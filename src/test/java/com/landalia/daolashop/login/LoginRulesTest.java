/*
 * Feeds each login screen the input it must refuse and waits for the matching toast, then checks
 * that no session, user, SMS code, link or next screen came of it. Screens are built directly with
 * the intent extras loginType, unionId and memMobile, so each rule is reached without walking the
 * whole chain. The checks on one screen run in sequence and each relies on waitToast seeing the
 * latest toast change to the expected text. Two neighbouring checks that expect the same toast
 * would let the second wait pass at once, so neighbours are kept to different toasts.
 */
package com.landalia.daolashop.login;

import static com.landalia.daolashop.login.LoginSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.login.view.PhoneNumLoginActivity;
import com.landalia.daolashop.business.personal.regist.view.LoginBindActivity;
import com.landalia.daolashop.business.personal.regist.view.SetPasswordActivity;
import com.landalia.daolashop.business.personal.regist.view.VerifyMobileActivity;
import com.umeng.socialize.UMStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checks and error paths the login screens rest on: what each refuses, and that nothing is stored then. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Before
    public void setUp() {
        // Same reset as in LoginJobsTest: empty server state, no stored session or account.
        LoginSteps.start();
    }

    @After
    public void tearDown() {
        // Clears the UMStandIn fields that signInAnswers and the sign-in test set directly.
        UMStandIn.reset();
    }

    /**
     * Overwrites both fields on every call, phone into et_inputpass and password into
     * et_inputpass_again, so no input is left over from the check before.
     */
    private static void login(PhoneNumLoginActivity screen, String phone, String password, String toast) {
        type(screen, R.id.et_inputpass, phone);
        type(screen, R.id.et_inputpass_again, password);
        screen.findViewById(R.id.tv_setpass_done).performClick();
        waitToast(toast);
    }

    @Test
    public void phoneLoginRefusesBadFieldsLocallyAndShowsTheServersMessages() {
        PhoneNumLoginActivity screen = Robolectric.buildActivity(PhoneNumLoginActivity.class).setup().get();
        // The first four are expected to be caught before the server: empty phone, a seven-digit
        // phone, empty password, and a five-character password, one short of six.
        login(screen, "", "123456", "请输入手机号");
        login(screen, "1380000", "123456", "手机号输入有误，请检查");
        login(screen, "13800000000", "", "请输入密码");
        login(screen, "13800000000", "12345", "密码不能少于6位");
        // These two need the server: a wrong password for the registered 13800000000 and the
        // unregistered 13700000000.
        login(screen, "13800000000", "1234567", "密码错误");
        login(screen, "13700000000", "123456", "该手机号未注册");
        assertFalse(loggedIn());
        // No refusal may close the screen, so the user can correct the input in place.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void verifyScreenRefusesBadPhonesARegisteredPhoneAndAWrongCode() {
        // With loginType register the verify screen is expected to refuse a phone that is already
        // registered.
        Intent intent = new Intent().putExtra("loginType", "register");
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitToast("请输入手机号");
        // 23800000000 has eleven digits but starts with 2, so its refusal shows that more than the
        // length is checked.
        type(verify, R.id.et_input_mobile, "23800000000");
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitToast("手机号输入有误，请检查");
        type(verify, R.id.et_input_mobile, "13800000000");
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitToast("该手机号已注册");
        // The refused registered phone must not have been sent a code.
        assertNull(TestSupport.server().lastSmsCode("13800000000"));

        String code = requestCode(verify, "13700000001");
        // A five-digit code is refused without the server; then a six-digit code chosen to differ
        // from the one sent, 111111 if 000000 was sent and 000000 otherwise, must be refused by
        // the server.
        enterCode(verify, "12345");
        waitToast("请输入正确的验证码");
        enterCode(verify, code.equals("000000") ? "111111" : "000000");
        waitToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordForAnUnknownPhoneShowsTheServersMessageAndSendsNoCode() {
        // forgetPass turns the registration rule round: here an unregistered phone is refused and
        // gets no code.
        Intent intent = new Intent().putExtra("loginType", "forgetPass");
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
        type(verify, R.id.et_input_mobile, "13700000001");
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitToast("该手机号未注册");
        assertNull(TestSupport.server().lastSmsCode("13700000001"));
    }

    @Test
    public void setPasswordRefusesEmptyDifferingAndBadLengthsAndAnUnverifiedPhone() {
        // The phone comes in memMobile, but no verify screen confirmed it for this screen, so even
        // matching valid passwords end in the unverified-phone toast.
        Intent intent = new Intent().putExtra("memMobile", "13700000001").putExtra("loginType", "register");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // Order matters: empty first field, then empty second field, then nineteen characters in
        // both, one over eighteen.
        set.findViewById(R.id.tv_setpass_done).performClick();
        waitToast("请输入密码");
        type(set, R.id.et_inputpass, "abc12345");
        set.findViewById(R.id.tv_setpass_done).performClick();
        waitToast("请再次输入密码");
        setPassword(set, "1234567890123456789");
        waitToast("密码长度应为6-18位");
        // The first field still holds the nineteen-character password, so the pair differs and the
        // expected toast is the mismatch one, not the length one.
        type(set, R.id.et_inputpass_again, "abc12346");
        set.findViewById(R.id.tv_setpass_done).performClick();
        waitToast("两次输入的密码不一致");
        // Five characters in both fields, one under the lower bound of six.
        setPassword(set, "12345");
        waitToast("密码长度应为6-18位");
        setPassword(set, "abc12345");
        waitToast("请先验证手机号");
        // None of the refused submissions may create the user.
        assertFalse(TestSupport.server().hasUser("13700000001"));
        assertFalse(loggedIn());
    }

    @Test
    public void signInWithoutTheClientOrWhenCancelledOrFailedStaysOnTheLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Until signInAnswers runs, neither the WeChat nor the QQ package is installed in
        // Robolectric's package manager, so each button stops at a not-installed toast.
        login.findViewById(R.id.btnWeChatLogin).performClick();
        waitToast("未安装微信");
        login.findViewById(R.id.btnQQLogin).performClick();
        waitToast("未安装QQ");
        // With no pairs, signInAnswers installs both clients and leaves the profile empty; the
        // auth answer is then set before each button.
        signInAnswers();
        UMStandIn.authAnswer = UMStandIn.Answer.CANCEL;
        login.findViewById(R.id.btnWeChatLogin).performClick();
        waitToast("授权已取消");
        UMStandIn.authAnswer = UMStandIn.Answer.ERROR;
        login.findViewById(R.id.btnQQLogin).performClick();
        waitToast("授权失败");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The close click is handled through the main looper, which is idled before isFinishing is
        // read.
        login.findViewById(R.id.ivQuxiao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void firstSignInRefusesAPhoneLinkedToAnotherWeChatAndABindWithAWrongPassword() {
        // 13800000000 is already linked to another WeChat id, so a first sign-in for wx-new must
        // not bind it and no code is sent.
        TestSupport.server().link("13800000000", "WECHAT", "wx-other");
        Intent intent = new Intent().putExtra("loginType", "WECHAT").putExtra("unionId", "wx-new");
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class, intent).setup().get();
        type(verify, R.id.et_input_mobile, "13800000000");
        verify.findViewById(R.id.tv_get_verify_code).performClick();
        waitToast("该手机号已绑定过其他微信号，无法进行二次绑定");
        assertNull(TestSupport.server().lastSmsCode("13800000000"));

        intent = new Intent().putExtra("loginType", "QQ").putExtra("unionId", "qq-new").putExtra("memMobile", "13900000000");
        // The bind screen is built for QQ id qq-new and phone 13900000000; an empty password is
        // refused first, then 123456 must be refused by the server with no link stored.
        LoginBindActivity bind = Robolectric.buildActivity(LoginBindActivity.class, intent).setup().get();
        bind.findViewById(R.id.tv_login_bind).performClick();
        waitToast("请输入密码");
        type(bind, R.id.et_input_password, "123456");
        bind.findViewById(R.id.tv_login_bind).performClick();
        waitToast("密码错误");
        assertNull(TestSupport.server().linkedPhone("QQ", "qq-new"));
        assertFalse(loggedIn());
    }
}
