/*
 * Checks the personal fragment of MainActivity after a real login: the header values taken from
 * the profile, the screen each entry starts, the logged-out look once the server drops the
 * session, and the share dialog's QR code and share calls. UMStandIn records the platform and web
 * link of the last share and answers with the outcome set in shareAnswer. It is reset before and
 * after every test together with the server and the stored login, so a SUCCESS answer set by one
 * test cannot reach another. openMyTab is the common entry point for all three tests.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.personal.income.view.IncomeCenterActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.business.personal.set.view.SetManageActivity;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.umeng.socialize.UMStandIn;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The personal tab: the header from the stored profile, its entries, and sharing the invitation. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        MainKit.loggedOut();
        UMStandIn.reset();
    }

    @After
    public void tearDown() {
        MainKit.closeAll();
        UMStandIn.reset();
    }

    /**
     * Reads a TextView's text as a String so it compares with plain string expectations.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) MainKit.view(f, id)).getText().toString();
    }

    /**
     * Waiting for the nickname, not just for the fragment to show, means the profile has arrived
     * before any header value is read.
     */
    private static Fragment openMyTab(MainActivity main) {
        main.findViewById(R.id.ll_my_shop).performClick();
        Fragment my = MainKit.fragment(main, "personalFragment");
        TestSupport.waitFor(() -> !my.isHidden() && "小明".equals(text(my, R.id.tv_personal_username)));
        return my;
    }

    /**
     * Balance and income show two decimals, the coupon count is a plain number, and the head-text
     * placeholder stays gone while logged in.
     */
    @Test
    public void theHeaderShowsTheProfileAndEachEntryOpensItsScreen() {
        TestSupport.login("13800000000", "123456");
        MainActivity main = MainKit.launch();
        Fragment my = openMyTab(main);
        assertEquals("500.00", text(my, R.id.tv_personal_account_balance));
        assertEquals("30.00", text(my, R.id.tv_personal_my_income));
        assertEquals("4", text(my, R.id.tvCouponNum));
        assertEquals(View.GONE, MainKit.view(my, R.id.tv_personal_user_head_text).getVisibility());
        // Earlier starts are drained so that each opened call below sees only the start from its
        // own click.
        MainKit.drain(main);
        // Pairs of view id and expected screen: two entries lead to each of the material, wallet
        // and income screens, and one each to orders, coupons and settings.
        Object[][] entries = {
                {R.id.iv_personal_user_head, PersonalMaterialActivity.class},
                {R.id.tv_personal_material, PersonalMaterialActivity.class},
                {R.id.ll_personal_balance, MyWalletActivity.class},
                {R.id.tv_personal_my_wallet, MyWalletActivity.class},
                {R.id.ll_personal_income, IncomeCenterActivity.class},
                {R.id.tv_personal_profit_centre, IncomeCenterActivity.class},
                {R.id.tv_personal_order_center, OrderListActivity.class},
                {R.id.rl_personal_coupon, CouponActivity.class},
                {R.id.tv_personal_more_option, SetManageActivity.class}};
        for (Object[] entry : entries) {
            MainKit.view(my, (Integer) entry[0]).performClick();
            MainKit.opened(main, (Class<?>) entry[1]);
        }
    }

    @Test
    public void aLostSessionTurnsTheHeaderToTheLoggedOutLookAndEntriesToLogin() {
        TestSupport.login("13800000000", "123456");
        MainActivity main = MainKit.launch();
        Fragment my = openMyTab(main);
        TestSupport.server().reset(); // the server forgot the session
        // The pause and resume is the only step between the server reset and the header emptying,
        // so the header refresh happens on resume.
        MainKit.controller.pause().resume();
        TestSupport.waitFor(() -> text(my, R.id.tv_personal_username).isEmpty());
        assertEquals("", text(my, R.id.tv_personal_account_balance));
        // Logged out, the head-text placeholder returns and the coupon count is hidden, not just
        // blanked.
        assertEquals(View.VISIBLE, MainKit.view(my, R.id.tv_personal_user_head_text).getVisibility());
        assertEquals(View.GONE, MainKit.view(my, R.id.tvCouponNum).getVisibility());
        MainKit.drain(main);
        MainKit.view(my, R.id.ll_personal_balance).performClick();
        MainKit.opened(main, LoginActivity.class);
    }

    /**
     * The first share runs with the default answer and ends with the error toast, yet still
     * records WeChat and an invite link whose inviter is the account; the second share sets
     * SUCCESS first and goes to QQ.
     */
    @Test
    public void shareShowsTheInviteQrCodeAndSendsTheLinkToTheChosenTarget() {
        TestSupport.login("13800000000", "123456");
        MainActivity main = MainKit.launch();
        Fragment my = openMyTab(main);
        MainKit.view(my, R.id.tv_personal_share).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code) != null);
        View share = MainKit.dialog();
        ImageView qr = share.findViewById(R.id.iv_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        share.findViewById(R.id.ll_share_wechat).performClick();
        TestSupport.waitFor(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.WEIXIN, UMStandIn.lastSharePlatform);
        assertEquals(TestSupport.server().baseUrl() + "landalia_platform/invite.html?inviter=13800000000",
                UMStandIn.lastShareWeb.toUrl());

        UMStandIn.shareAnswer = UMStandIn.Answer.SUCCESS;
        // The previous dialog is kept so the wait below needs a new one; the old dialog also has a
        // QQ button and would pass the check at once.
        Dialog before = ShadowDialog.getLatestDialog();
        MainKit.view(my, R.id.tv_personal_share).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq) != null);
        MainKit.dialog().findViewById(R.id.ll_share_qq).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.QQ, UMStandIn.lastSharePlatform);
        assertNotNull(UMStandIn.lastShareWeb.getTitle());
    }
}
