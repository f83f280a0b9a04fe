package com.landalia.daolashop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.application.MyApplication;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.personal.wallet.view.AccountRechargeActivity;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;
import com.landalia.daolashop.business.personal.wallet.view.PassWordPayActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recharge, pay an order, the WeChat result check; amount checks, pay password, balance, unpaid answers. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        TestSupport.server().reset();
        StandInWXAPI.reset();
        Backend.login(PHONE, "123456");
    }

    @After
    public void tearDown() {
        StandInWXAPI.reset();
        Backend.closeAll();
    }

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        // Going through Backend.start records the controller, so tearDown can destroy the
        // activity.
        return Backend.start(cls, intent);
    }

    /** PayActivity as AccountRechargeActivity starts it. */
    private static Activity rechargePay(String money) {
        // pay_type "account" marks a recharge, which has no orderId or orderType.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("pay_money", money).putExtra("pay_type", "account");
        return start(PayActivity.class, i);
    }

    /** PayActivity as OrderConfirmActivity starts it. */
    private static Activity orderPay(JsonObject order) {
        // The "buygooods" and orderType "0" extras are the values the order path sends; orderId
        // ties the payment to the server order.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("pay_money", order.get("payMoney").getAsString())
                .putExtra("pay_type", "buygooods").putExtra("orderId", order.get("orderId").getAsString()).putExtra("orderType", "0");
        return start(PayActivity.class, i);
    }

    private static String text(int id) {
        // Resolves the app's own string resource, so the asserts follow the app's wording instead
        // of a copied literal.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void rechargeGoesToWeChatWhichAnswersUnpaidAndTheBalanceStays() {
        Activity wallet = start(MyWalletActivity.class, null);
        wallet.findViewById(R.id.llRecharge).performClick();
        // Robolectric only records started intents, so each next screen is built here from the
        // intent the previous one started.
        Activity recharge = start(AccountRechargeActivity.class, Backend.next(AccountRechargeActivity.class));
        recharge.findViewById(R.id.tv_recharge_200).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        Intent payIntent = Backend.next(PayActivity.class);
        assertEquals("200", payIntent.getStringExtra("pay_money"));
        Activity pay = start(PayActivity.class, payIntent);
        // A recharge cannot be paid from the balance itself, so the balance row is GONE and WeChat
        // is preselected.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_balance).getVisibility());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wechat_pay)).isChecked());

        pay.findViewById(R.id.tv_pay).performClick();
        Activity wx = start(WXPayEntryActivity.class, Backend.next(WXPayEntryActivity.class));
        // Runs the main looper's posted work, so the WeChat screen's finish and its toast have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wx.isFinishing());
        assertEquals(text(R.string.wechat_pay_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // The cancelled WeChat answer leaves the pay screen open and the balance at 500.00.
        assertEquals("500.00", TestSupport.server().balance(PHONE));
    }

    @Test
    public void orderIsPaidFromTheBalanceWithThePayPasswordAndNotByAnUnpaidWeChat() throws Exception {
        JsonObject order = Backend.shopOrder("P10011", 1);
        String orderId = order.get("orderId").getAsString();
        Activity pay = orderPay(order);
        TextView balance = pay.findViewById(R.id.tv_balance_money);
        TestSupport.waitFor(() -> "余额：500.00".contentEquals(balance.getText()));

        // WeChat is tried first; its default cancel answer must leave the order in state "0".
        pay.findViewById(R.id.ll_pay_wechat).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        start(WXPayEntryActivity.class, Backend.next(WXPayEntryActivity.class));
        assertEquals("0", Backend.orderState(PHONE, orderId));

        pay.findViewById(R.id.ll_pay_balance).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        // Choosing the balance opens the pay-password keyboard, where typing six digits submits
        // the payment.
        Activity keyboard = start(PassWordPayActivity.class, Backend.next(PassWordPayActivity.class));
        Backend.type(keyboard, "123456");
        Intent done = Backend.next(BaseShowStatueActivity.class);
        assertEquals("succeed", done.getStringExtra("statue"));
        assertEquals("支付成功", done.getStringExtra("title"));
        assertEquals("2", Backend.orderState(PHONE, orderId));
        // 500.00 − 452.10 = 47.90, this order's payMoney from Backend.shopOrder, and the order
        // moves to state "2".
        assertEquals("452.10", TestSupport.server().balance(PHONE));
    }

    @Test
    public void weChatPaidAnswerCountsOnlyWhenTheServerConfirmsThePayment() {
        StandInWXAPI.payErrCode = 0;
        Activity pay = rechargePay("100");
        pay.findViewById(R.id.tv_pay).performClick();
        start(WXPayEntryActivity.class, Backend.next(WXPayEntryActivity.class));
        // The server has no payment notice for this recharge yet, so the app shows "订单未支付" and the
        // balance stays unchanged.
        TestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("500.00", TestSupport.server().balance(PHONE));

        pay.findViewById(R.id.tv_pay).performClick();
        Intent wxIntent = Backend.next(WXPayEntryActivity.class);
        // The order id stored in MyApplication when paying is the one the server is told is paid,
        // before the WeChat screen starts.
        assertTrue(TestSupport.server().notifyPaid(MyApplication.getInstance().getOrder_id()));
        // Starting the WeChat screen only after the notice means the app's check now finds the
        // recharge paid.
        start(WXPayEntryActivity.class, wxIntent);
        TestSupport.waitFor(pay::isFinishing);
        assertEquals(text(R.string.wechat_pay_succeed), ShadowToast.getTextOfLatestToast());
        // 500.00 + 100 = 600.00: the recharge reaches the balance only through the confirmed path.
        assertEquals("600.00", TestSupport.server().balance(PHONE));
    }

    @Test
    public void weChatQueryErrorsNeverShowAsPaid() {
        StandInWXAPI.payErrCode = 0;
        Activity pay = rechargePay("100");
        pay.findViewById(R.id.tv_pay).performClick();
        Intent wxIntent = Backend.next(WXPayEntryActivity.class);
        // Resetting the server drops the session, so the app's result query fails.
        TestSupport.server().reset(); // the session is gone when the result is checked
        Activity wx = start(WXPayEntryActivity.class, wxIntent);
        TestSupport.waitFor(wx::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        // A failed check must neither close the pay screen nor show the success toast.
        assertFalse(text(R.string.wechat_pay_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeAmountChecks() {
        Activity recharge = start(AccountRechargeActivity.class, null);
        EditText money = recharge.findViewById(R.id.et_recharge_money);
        // "0" is a zero amount and gets the no-money message.
        money.setText("0");
        recharge.findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.balance_take_out_no_money), ShadowToast.getTextOfLatestToast());
        // ".5" has no digit before the point and gets the error message instead.
        money.setText(".5");
        recharge.findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.balance_take_out_error), ShadowToast.getTextOfLatestToast());

        // "0.00" is also zero, so the no-money message returns rather than the format error.
        money.setText("0.00");
        recharge.findViewById(R.id.tv_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.balance_take_out_no_money), ShadowToast.getTextOfLatestToast());
    }

    /** The pay-password keyboard for a new shop order of P10011, as paying it from the order opens it. */
    private Activity orderPasswordKeyboard() throws Exception {
        JsonObject order = Backend.shopOrder("P10011", 1);
        // Starts the keyboard directly with the extras an order payment passes, skipping
        // PayActivity.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PassWordPayActivity.class).putExtra("payType", "payOrder")
                .putExtra("amount", order.get("payMoney").getAsString()).putExtra("orderId", order.get("orderId").getAsString()).putExtra("orderType", "0");
        return start(PassWordPayActivity.class, i);
    }

    @Test
    public void deleteRemovesTheLastDigitTypedEvenWhenItRepeatsAnEarlierOne() throws Exception {
        Activity keyboard = orderPasswordKeyboard();
        // Typing 1, 2, 1 then delete must drop the last 1, leaving "12", so the next four digits
        // make "123456"; dropping the first 1 would give "213456" and fail.
        Backend.type(keyboard, "121");
        keyboard.findViewById(R.id.re_set_pay_password_del).performClick();
        Backend.type(keyboard, "3456");
        // Only the right password gives "succeed", so this checks which digit was removed.
        assertEquals("succeed", Backend.next(BaseShowStatueActivity.class).getStringExtra("statue"));
    }

    @Test
    public void wrongPayPasswordIsRefusedAndMayBeRetried() throws Exception {
        Activity keyboard = orderPasswordKeyboard();
        Backend.type(keyboard, "111111");
        // A wrong password leads to a failure screen with the server's reason, and nothing is
        // taken from the balance.
        Intent failed = Backend.next(BaseShowStatueActivity.class);
        assertEquals("failed", failed.getStringExtra("statue"));
        assertEquals("支付密码错误", failed.getStringExtra("info"));
        assertEquals("500.00", TestSupport.server().balance(PHONE));

        // Going back from the failure screen returns to the same keyboard, which must accept a
        // fresh six digits.
        start(BaseShowStatueActivity.class, failed).findViewById(R.id.tv_statue_back).performClick();
        Backend.type(keyboard, "123456");
        assertEquals("succeed", Backend.next(BaseShowStatueActivity.class).getStringExtra("statue"));
        // After the retry, 500.00 − 47.90 = 452.10, the same as a first-time payment.
        assertEquals("452.10", TestSupport.server().balance(PHONE));
    }
}
