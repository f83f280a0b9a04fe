/*
 * Covers logging out from the profile, the settings hub and the more-settings screen, all reached
 * from the main screen's personal tab. The logout test checks that the session, the cached profile
 * and the push alias are cleared. It also checks that the tabs needing a login start the login
 * screen afterwards. The hub test compares an account that passed the real-name check with one
 * that has not; for the latter, withdrawals lead to the real-name form instead of the bank card
 * screen. The more-settings test seeds the cache directory and the notification setting before
 * opening the screen, then clears the cache and opens the about page.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.RealNameApproveActivity;
import com.landalia.daolashop.business.personal.set.view.AboutLandaliaActivity;
import com.landalia.daolashop.business.personal.set.view.MoreSetActivity;
import com.landalia.daolashop.business.personal.set.view.SetManageActivity;
import com.landalia.daolashop.business.personal.wallet.view.BankCradManagerActivity;
import com.landalia.daolashop.business.personal.wallet.view.HelpCenterActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

/** Log out, the settings hub, more settings (cache, push state, about). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Resets the push interface after each test, since the logout test checks its alias.
        JPushInterface.reset();
    }

    private static SetManageActivity settings(String phone, String password) {
        MainActivity main = Screens.personalTab(phone, password);
        main.findViewById(R.id.tv_personal_more_option).performClick();
        // The hub is opened from the personal tab's more-options entry; Screens.next fails the
        // test if it was not started.
        return Screens.next(main, SetManageActivity.class);
    }

    @Test
    public void logoutForgetsTheLoginAndTheTabsAskForItAgain() {
        MainActivity main = Screens.personalTab("13800000000", "123456");
        // The username appears only once the account data has arrived from the server.
        TestSupport.waitFor(() -> "小明".contentEquals(((TextView) main.findViewById(R.id.tv_personal_username)).getText()));
        // Logging in registers the phone number as the push alias, which logout must remove.
        assertEquals("13800000000", JPushInterface.getAlias());
        main.findViewById(R.id.tv_personal_material).performClick();
        PersonalMaterialActivity p = Screens.next(main, PersonalMaterialActivity.class);
        p.findViewById(R.id.tvExitLogin).performClick();
        // Logging out finishes the profile screen.
        TestSupport.waitFor(p::isFinishing);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getJessionid()));
        assertTrue(TextUtils.isEmpty(SharedPreferencesHelp.getInstance().getPersonageInfo()));
        assertNull(JPushInterface.getAlias());
        // back on the home tab; the my and cart tabs now open the login screen
        assertFalse(main.findViewById(R.id.tv_personal_material).isShown());
        main.findViewById(R.id.ll_my_shop).performClick();
        // Screens.started consumes the intent it finds, so the cart tab's check below needs a
        // fresh start of the login screen.
        assertNotNull(Screens.started(LoginActivity.class));
        main.findViewById(R.id.ll_cart_shop).performClick();
        assertNotNull(Screens.started(LoginActivity.class));
    }

    @Test
    public void settingsHubOpensHelpMoreSettingsAndWithdrawalsAfterTheRealNameCheck() {
        SetManageActivity verified = settings("13800000000", "123456");
        // Help and more settings start their screens within the click itself.
        verified.findViewById(R.id.llHelpCenter).performClick();
        assertNotNull(Screens.started(HelpCenterActivity.class));
        verified.findViewById(R.id.llMoreSet).performClick();
        assertNotNull(Screens.started(MoreSetActivity.class));
        verified.findViewById(R.id.llWithdrawManage).performClick();
        // The withdrawal entry starts the bank card screen only after the real-name state is
        // known, so this check waits.
        TestSupport.waitFor(() -> Screens.started(BankCradManagerActivity.class) != null);

        SetManageActivity unverified = settings("13900000000", "654321");
        unverified.findViewById(R.id.llWithdrawManage).performClick();
        // For an account without a real-name check, the withdrawal entry shows a dialog with this
        // message instead.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先通过实名认证再进行提现操作") != null);
        // The dialog's action button leads to the real-name form, which shows its input layout.
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "进行实名认证").performClick();
        RealNameApproveActivity form = Screens.next(unverified, RealNameApproveActivity.class);
        assertTrue(form.findViewById(R.id.layout_realname).isShown());
    }

    @Test
    public void moreSettingsClearsTheCacheShowsThePushStateAndOpensAbout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An 8 KiB file (8 * 1024 = 8192 bytes) in the cache directory makes the reported cache
        // size nonzero.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[8 * 1024]);
        }
        // Notifications are off before the screen opens, so it highlights the closed state in
        // orange and not the open state.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SetManageActivity hub = settings("13800000000", "123456");
        hub.findViewById(R.id.llMoreSet).performClick();
        MoreSetActivity more = Screens.next(hub, MoreSetActivity.class);
        TextView size = more.findViewById(R.id.tv_cache_size);
        assertFalse("0K".contentEquals(size.getText()));
        int orange = ContextCompat.getColor(app, R.color.landalia_orange);
        assertEquals(orange, ((TextView) more.findViewById(R.id.tv_pust_close)).getCurrentTextColor());
        assertFalse(orange == ((TextView) more.findViewById(R.id.tv_pust_open)).getCurrentTextColor());

        more.findViewById(R.id.llCleanCache).performClick();
        // Confirming in the dialog starts the clear; its success toast comes only after a delay.
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除").performClick();
        TestSupport.waitFor(() -> {
            // Advances the main looper by 100 ms on every poll, so delayed work posted by the
            // clear can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "清除成功".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("0K", size.getText().toString());
        // After the clear, the size reads "0K" and the seeded file is gone from disk.
        assertFalse(new File(app.getCacheDir(), "pictures.tmp").exists());
        // A second clear with nothing left in the cache shows a different toast.
        more.findViewById(R.id.llCleanCache).performClick();
        TestSupport.waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));

        more.findViewById(R.id.llAboutLandalia).performClick();
        AboutLandaliaActivity about = Screens.next(more, AboutLandaliaActivity.class);
        // The about screen loads a page into its WebView; the test only checks that some URL was
        // loaded.
        assertNotNull(shadowOf((WebView) about.findViewById(R.id.wv_about_landalia)).getLastLoadedUrl());
    }
}
