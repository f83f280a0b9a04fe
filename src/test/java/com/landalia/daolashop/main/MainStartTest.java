/*
 * Drives MainActivity through Robolectric against the test server: each test launches it with
 * MainKit.launch, acts by clicks, key events, EventBus posts or broadcasts, and waits with
 * TestSupport.waitFor until the asynchronous answers show up in views, dialogs, toasts,
 * preferences or the message database. setUp resets the server and blanks the stored login, so
 * each test starts logged out. tearDown destroys every screen MainKit tracked, so none stays on
 * EventBus for the next test. Tests that need a user log in themselves, and whether they do so
 * before or after launching decides what the start-up requests see.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.eventbean.MainJumpToEventBean;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.message.view.MessageCentreActivity;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.customview.dialog.UpdateVersionDialog;
import com.landalia.daolashop.service.UpdateService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The main screen's own jobs: tabs, leaving, version check, advert, login state, push messages. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

    /**
     * JUnit runs this after every test, failed ones included, so screens a test launched (also the
     * tracked message centre) are paused, stopped and destroyed before the next test starts
     * posting events.
     */
    @After
    public void tearDown() {
        MainKit.closeAll();
    }

    /**
     * The server reset comes first and then loggedOut blanks the session id, account, profile and
     * sp id that SharedPreferences keeps between tests of the same JVM.
     */
    @Before
    public void setUp() {
        TestSupport.server().reset();
        MainKit.loggedOut();
    }

    /**
     * A tab counts as shown when its fragment is not hidden; the fragment must already exist under
     * that tag, because the lookup result is used without a null check.
     */
    private static boolean shown(MainActivity main, String tag) {
        return !MainKit.fragment(main, tag).isHidden();
    }

    /**
     * Logged out, the find and home tabs switch in place while the cart and my tabs only start
     * LoginActivity; ll_shop swaps the shop bar for the box bar and ll_box swaps it back, after
     * which the shop home is the only one of the seven fragments still visible.
     */
    @Test
    public void tabsSwitchOnBothBarsAndLoggedOutMyAndCartGoToLogin() {
        MainActivity main = MainKit.launch();
        main.findViewById(R.id.ll_find_shop).performClick();
        TestSupport.waitFor(() -> shown(main, "shopFindFragment"));
        assertFalse(shown(main, "shopHomeFragment"));
        assertTrue(main.findViewById(R.id.tv_tab_find_shop).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_home_shop).isSelected());
        // Besides selecting its own tab label, the find tab changes the status bar colour, checked
        // here as plain white.
        assertEquals(Color.WHITE, main.getWindow().getStatusBarColor());

        // opened pops one started intent per call, so the second check sees only the start caused
        // by the my tab click.
        main.findViewById(R.id.ll_cart_shop).performClick();
        MainKit.opened(main, LoginActivity.class);
        main.findViewById(R.id.ll_my_shop).performClick();
        MainKit.opened(main, LoginActivity.class);

        main.findViewById(R.id.ll_shop).performClick();
        TestSupport.waitFor(() -> shown(main, "boxHomeFragment"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_tab_shop).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tab_box).getVisibility());
        main.findViewById(R.id.ll_find_box).performClick();
        TestSupport.waitFor(() -> shown(main, "boxFindFragment"));
        assertTrue(main.findViewById(R.id.iv_tab_find_box).isSelected());
        main.findViewById(R.id.ll_cart_box).performClick();
        MainKit.opened(main, LoginActivity.class);

        main.findViewById(R.id.ll_box).performClick();
        TestSupport.waitFor(() -> shown(main, "shopHomeFragment"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tab_shop).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_tab_box).getVisibility());
        for (String tag : new String[]{"shopFindFragment", "personalFragment", "shopCartFragment",
                "boxHomeFragment", "boxFindFragment", "boxCartFragment"}) {
            assertFalse(tag, shown(main, tag));
        }
    }

    /**
     * After a logged-out cart click and a login, the shop cart tab opens without another click;
     * later the my tab opens in place, and EventBus jumps select tabs on the box bar.
     */
    @Test
    public void loggedInTheMyAndCartTabsOpenAndLoginReopensTheTriedTab() {
        MainActivity main = MainKit.launch();
        main.findViewById(R.id.ll_cart_shop).performClick();
        MainKit.opened(main, LoginActivity.class);
        TestSupport.login("13800000000", "123456");
        // the login screen posts (-1): the tab the user tried opens
        TestSupport.waitFor(() -> shown(main, "shopCartFragment"));
        assertTrue(main.findViewById(R.id.tv_tab_cart_shop).isSelected());
        // Drains LoginActivity and any other starts left from the login, so openedNothing below
        // judges only the my tab click.
        MainKit.drain(main);

        main.findViewById(R.id.ll_my_shop).performClick();
        TestSupport.waitFor(() -> shown(main, "personalFragment"));
        MainKit.openedNothing(main);

        // With 3 and "box" the event selects the box bar's cart tab; the one-argument form with 1
        // then opens the find tab of the bar now showing, the box bar.
        EventBus.getDefault().post(new MainJumpToEventBean(3, "box"));
        TestSupport.waitFor(() -> shown(main, "boxCartFragment"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tab_box).getVisibility());
        assertTrue(main.findViewById(R.id.tv_tab_cart_box).isSelected());
        EventBus.getDefault().post(new MainJumpToEventBean(1));
        TestSupport.waitFor(() -> shown(main, "boxFindFragment"));
    }

    /**
     * The first back press is consumed and only shows the toast; the second, sent right after,
     * makes the activity finish.
     */
    @Test
    public void twoBackPressesWithinTwoSecondsLeaveTheApp() {
        MainActivity main = MainKit.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        TestSupport.waitFor(() -> "再按一次退出".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    /**
     * The server offers version "2" with flag "1", which this test treats as forced: the dialog
     * hides its later button and ignores back, and the setup button closes it and starts
     * UpdateService with the server's download URL.
     */
    @Test
    public void aNewerForcedVersionShowsTheDialogAndUpdateDownloadsTheServersFile() throws Exception {
        TestSupport.server().publishVersion("2", "1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = MainKit.launch();
        // The version check answers asynchronously, so the test polls for the dialog type instead
        // of reading the latest dialog right after launch.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1.修复已知问题\n2.优化购物流程", ((TextView) dialog.findViewById(R.id.tv_update_context)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_later).getVisibility());
        // A back key sent to the dialog leaves it showing, which is how the forced case blocks
        // dismissal.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_update_setup).performClick();
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(TestSupport.server().baseUrl() + "download/daolashop-2.apk", service.getStringExtra("downurl"));
        // Robolectric only records a started service, so the test builds UpdateService from the
        // recorded intent and runs startCommand itself to perform the download.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        File apk = new File(app.getExternalFilesDir("Download"), "daolashop.apk");
        // Completion shows as an ACTION_VIEW activity started from the application; peek keeps
        // that intent queued, and the saved file must then hold exactly the server's package body.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        assertEquals("daolashop update package 2\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Against the server's initial version the launch shows no update dialog; after publishing "3"
     * with "0" the dialog has a visible later button, and tapping it dismisses the dialog.
     */
    @Test
    public void anOptionalVersionCanBePutOffAndTheInstalledOneShowsNoDialog() {
        MainKit.launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);

        TestSupport.server().publishVersion("3", "0");
        // A second launch in the same test; both controllers are tracked, so tearDown destroys
        // both.
        MainKit.launch();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_update_later).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * The advert image and link are saved as absolute URLs under the test server's base URL once
     * the launch's advert request has answered.
     */
    @Test
    public void theStartUpAdvertIsStoredInThePreferences() {
        MainKit.launch();
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance();
        TestSupport.waitFor(() -> !prefs.getAdImage().isEmpty());
        assertEquals(TestSupport.server().baseUrl() + "img/advert.png", prefs.getAdImage());
        assertEquals(TestSupport.server().baseUrl() + "article/N3.html", prefs.getAdUrl());
    }

    /**
     * The login is stored before launch, so the start-up check sends that session; once the server
     * rejects it, the session id, account and profile are all blanked and the my tab goes to login
     * again.
     */
    @Test
    public void aSessionTheServerNoLongerKnowsClearsTheStoredLoginOnStart() {
        TestSupport.login("13800000000", "123456");
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("小明"));
        TestSupport.server().reset(); // the server forgot every session (e.g. restarted)
        MainActivity main = MainKit.launch();
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance();
        TestSupport.waitFor(() -> prefs.getJessionid().isEmpty());
        assertEquals("", prefs.getAccount());
        assertEquals("", prefs.getPersonageInfo());
        main.findViewById(R.id.ll_my_shop).performClick();
        MainKit.opened(main, LoginActivity.class);
    }

    /**
     * An older profile is written over the one the login stored; the launch fetches the profile
     * again and replaces it, so the server's nickname and balance come back.
     */
    @Test
    public void theStartRefreshesTheStoredProfile() {
        TestSupport.login("13800000000", "123456");
        SharedPreferencesHelp.getInstance().setPersonageInfo("{\"memMobile\":\"13800000000\",\"memNickname\":\"旧名\"}");
        MainKit.launch();
        TestSupport.waitFor(() -> SharedPreferencesHelp.getInstance().getPersonageInfo().contains("小明"));
        assertTrue(SharedPreferencesHelp.getInstance().getPersonageInfo().contains("500"));
    }

    /**
     * Delivers a push the way the push SDK's receiver gets it: setPackage keeps the broadcast
     * inside the app, the EXTRA JSON carries mid, type, link and day, and idling the main looper
     * runs the receiver before push returns, so storage can be checked at once.
     */
    private static void push(String mid, String day, String title) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", "{\"mid\":\"" + mid + "\",\"type\":\"2\",\"htmlUrl\":\"http://127.0.0.1/a.html\",\"currentTime\":\"" + day + "\"}");
        intent.putExtra("cn.jpush.android.TITLE", title);
        intent.putExtra("cn.jpush.android.MESSAGE", title + "的内容");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Formats the local date n days back in the yyyy/MM/dd form of the pushed currentTime; the
     * long literal keeps n × 86400000 from overflowing int, e.g. 25 days is 2160000000 ms, past
     * int's maximum.
     */
    private static String daysAgo(int n) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - n * 86400000L));
    }

    /**
     * Reads a message row's time label after MainKit.row has scrolled that row into view and laid
     * it out.
     */
    private static String shownTime(RecyclerView rows, int position) {
        return ((TextView) MainKit.row(rows, position).findViewById(R.id.tv_msg_time)).getText().toString();
    }

    /**
     * Five pushes, M2 twice, store four messages tagged with the logged-in account; starting the
     * app drops the ten-day-old one and keeps the rest, and the message centre shows day words for
     * today and yesterday but the plain date for three days ago.
     */
    @Test
    public void pushMessagesAreStoredOnceAgedOnStartAndLabelledByDay() {
        TestSupport.login("13800000000", "123456");
        push("M1", daysAgo(10), "旧消息");
        push("M2", daysAgo(1), "昨天的消息");
        push("M2", daysAgo(1), "昨天的消息");
        push("M3", daysAgo(3), "三天前的消息");
        push("M4", daysAgo(0), "今天的消息");
        List<MessageBean> stored = MessageManagerFactory.getInstance().queryAll();
        assertEquals(4, stored.size());
        assertEquals("13800000000", stored.get(1).getUser());
        assertEquals("昨天的消息的内容", stored.get(1).getContent());

        MainKit.launch();
        MainActivity main = MainKit.launch(); // a second start ages by the stored date again
        stored = MessageManagerFactory.getInstance().queryAll();
        // Three remain: M1 from ten days ago is gone while M3 from three days ago stays.
        assertEquals(3, stored.size());
        assertEquals("M2", stored.get(0).getMid());
        assertEquals(daysAgo(1), stored.get(0).getCurrentTime());

        // the message centre labels the day, newest first
        main.findViewById(R.id.imageMessage).performClick();
        Intent centre = MainKit.opened(main, MessageCentreActivity.class);
        // The started intent is used to build the real message centre, which is tracked so
        // tearDown destroys it too.
        RecyclerView rows = MainKit.track(Robolectric.buildActivity(MessageCentreActivity.class, centre).setup()).get().findViewById(R.id.rv_message);
        assertEquals("今天", shownTime(rows, 0));
        assertEquals(daysAgo(3), shownTime(rows, 1));
        assertEquals("昨天", shownTime(rows, 2));
    }
}
