/*
 * Checks PayActivity's WeChat pay flow when the payment never completes. StandInWXAPI records the
 * pay request, and WXPayEntryActivity is started twice: once by the app on resume, and once from
 * the intent kept as WeChat's answer. nextStarted pulls each start from the application's queue of
 * started activities. The test checks three things: the pending-pay flag in MyApplication is set
 * while waiting, it is cleared once the server reports the order unpaid, and the server balance
 * never changes. StandInWXAPI.reset runs before and after the test so its static lastPayReq does
 * not carry over between tests.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The WeChat pay result screen asks the server about the order; WeChat's stand-in never pays. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayResultTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        MainKit.loggedOut();
        StandInWXAPI.reset();
    }

    @After
    public void tearDown() {
        MainKit.closeAll();
        StandInWXAPI.reset();
    }

    /**
     * Takes intents off the application's started-activity queue until one targets the given
     * class, discarding the others. Because the queue is consumed, a later call finds only later
     * starts.
     */
    private static Intent nextStarted(Class<?> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the queue empties without a match.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void theResultScreenQueriesTheOrderAndReportsItNotPaid() {
        TestSupport.login("13800000000", "123456");
        Intent recharge = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        recharge.putExtra("pay_money", "50");
        recharge.putExtra("pay_type", "account");
        ActivityController<PayActivity> pay = MainKit.track(Robolectric.buildActivity(PayActivity.class, recharge).setup());
        pay.get().findViewById(R.id.tv_pay).performClick();
        // The request is recorded asynchronously after the tap, hence the wait.
        TestSupport.waitFor(() -> StandInWXAPI.lastPayReq != null);
        // This first start is kept and replayed later as WeChat's own answer.
        Intent wechatAnswer = nextStarted(WXPayEntryActivity.class);
        assertTrue(MyApplication.getInstance().isWeChatPayPending());

        // back in the app before WeChat answered: the result screen asks the server (10042)
        pay.pause().resume();
        // Built from the second start, it finishes after the unpaid toast.
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup().get();
        TestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()) && result.isFinishing());
        assertFalse(MyApplication.getInstance().isWeChatPayPending());
        // The balance is unchanged because nothing was paid.
        assertEquals("500.00", TestSupport.server().balance("13800000000"));

        // WeChat's own answer: unpaid
        Activity answered = Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer).setup().get();
        TestSupport.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.wechat_pay_cancel)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answered.isFinishing());
        // The recorded pay request carries a prepay id.
        assertNotNull(StandInWXAPI.lastPayReq.prepayId);
        assertEquals("500.00", TestSupport.server().balance("13800000000"));
    }
}
