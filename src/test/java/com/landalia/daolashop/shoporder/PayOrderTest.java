package com.landalia.daolashop.shoporder;

import static com.landalia.daolashop.shoporder.OrderScreens.PHONE;
import static com.landalia.daolashop.shoporder.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.view.OrderDetailActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.landalia.daolashop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a pending order from the list or the detail, and the payments that are refused. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @Before
    public void setUp() {
        // The server is reset before logging in, so balances start at 500.00 and no earlier order
        // is listed.
        TestSupport.server().reset();
        StandInWXAPI.reset();
        TestSupport.login(PHONE, "123456");
    }

    @After
    public void tearDown() {
        // Clears any payErrCode a test set, so it cannot change the WeChat answer in a later test.
        StandInWXAPI.reset();
    }

    /** Cart → confirm → the pay screen, left with its back button, which opens the order list. */
    static OrderListActivity placeOrderAndLeave(String proId, int count) {
        OrderScreens.addToCart(proId, "A1", count);
        PayActivity pay = OrderScreens.confirm(OrderScreens.checkout());
        // Leaving the pay screen unpaid keeps the order pending, which is what the list and detail
        // paths below need.
        pay.findViewById(R.id.tv_barleft).performClick();
        return OrderScreens.next(OrderListActivity.class);
    }

    @Test
    public void pendingOrderIsPaidFromTheListAndFromTheDetail() {
        OrderListActivity list = placeOrderAndLeave("P10011", 1);
        View row = OrderScreens.row(OrderListTest.tab(list, 0, 1), 0);
        TextView action = row.findViewById(R.id.tvGotoStatue);
        assertEquals("去付款", action.getText().toString());
        action.performClick();
        PayActivity pay = OrderScreens.next(PayActivity.class);
        // The amount comes in as an intent extra from the list row, so this checks what the row
        // passed on, not what the pay screen fetched.
        assertEquals("39.90", pay.getIntent().getStringExtra("pay_money"));
        // The balance loads asynchronously; paying before it shows could run against a screen that
        // does not yet know the balance.
        TestSupport.waitFor(() -> "余额：500.00".equals(text(pay, R.id.tv_balance_money)));
        OrderScreens.payWithBalance(pay, "123456");
        Activity done = OrderScreens.next(BaseShowStatueActivity.class);
        assertEquals("支付成功", text(done, R.id.tv_statue_title));
        // 500.00 − 39.90 = 460.10, so exactly the order's amount was taken.
        assertEquals("460.10", TestSupport.server().balance(PHONE));
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"2\""));

        // the detail's "去付款" carries the order type too, so its payment goes through
        list = placeOrderAndLeave("P10021", 1);
        // The second order is opened from a different list tab than the first, which has already
        // moved to state "2".
        OrderScreens.row(OrderListTest.tab(list, 1, 1), 0).performClick();
        OrderDetailActivity detail = OrderScreens.next(OrderDetailActivity.class);
        // The detail's action button only reads "去付款" once the order detail has loaded, so the
        // click waits for it.
        TestSupport.waitFor(() -> "去付款".equals(text(detail, R.id.tvChange)));
        detail.findViewById(R.id.tvChange).performClick();
        PayActivity fromDetail = OrderScreens.next(PayActivity.class);
        assertEquals("0", fromDetail.getIntent().getStringExtra("orderType"));
        OrderScreens.payWithBalance(fromDetail, "123456");
        OrderScreens.next(BaseShowStatueActivity.class);
        // 460.10 − 439.30 = 20.80 is what P10021 cost, and no order is left in state "0"
        // afterwards.
        assertEquals("439.30", TestSupport.server().balance(PHONE));
        assertFalse(TestSupport.server().orders(PHONE).contains("\"state\":\"0\""));
    }

    @Test
    public void tooSmallABalanceLeavesOnlyWeChatWhichAnswersUnpaid() {
        // Six units total 570.00, more than the 500.00 balance, so the balance option must be
        // disabled.
        OrderScreens.addToCart("P10062", "A1", 6); // 570.00 > 500.00
        PayActivity pay = OrderScreens.confirm(OrderScreens.checkout());
        TestSupport.waitFor(() -> pay.findViewById(R.id.tv_balance_no).getVisibility() == View.VISIBLE);
        // The balance row stays visible but cannot be clicked, and WeChat is preselected as the
        // only usable way.
        assertFalse(pay.findViewById(R.id.ll_pay_balance).isClickable());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wechat_pay)).isChecked());

        pay.findViewById(R.id.tv_pay).performClick();
        OrderScreens.next(WXPayEntryActivity.class);
        TestSupport.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", TestSupport.server().balance(PHONE));
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"0\""));

        // WeChat saying "paid" is not enough: the server still has no payment notice, so no success
        StandInWXAPI.payErrCode = 0;
        pay.findViewById(R.id.tv_pay).performClick();
        OrderScreens.next(WXPayEntryActivity.class);
        // A success answer from WeChat alone is checked against the server, which has no payment
        // notice, so the app reports the order unpaid and the pay screen stays open.
        TestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"0\""));
    }
}
