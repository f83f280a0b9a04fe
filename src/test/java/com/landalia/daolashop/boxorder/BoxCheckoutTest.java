/*
 * Runs the box checkout against the test server, from a product page through the box cart to the
 * confirm screen and on to payment. Each test resets the server and logs in 13800000000 first.
 * BoxOrderFlow takes the screens in order, and the server helpers read back orders, the box cart,
 * balance, income and addresses, so the screen figures can be checked against what was charged. As
 * the totals below show, that account starts with 500.00 balance and 30.00 income. The last test
 * switches to 13900000000, whose checkout shows the no-address prompt.
 */
package com.landalia.daolashop.boxorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.order.view.BoxOrderConfirmActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Check out the box cart, the delivery address, coupon and income, submit and pay. */
@RunWith(RobolectricTestRunner.class)
public class BoxCheckoutTest {

    @Before
    public void setUp() {
        // The server is reset before login so that orders, carts and balances from earlier tests
        // do not carry over.
        TestSupport.server().reset();
        TestSupport.login("13800000000", "123456");
    }

    @Test
    public void checkoutShowsTheChosenRowsWithAddressAndTotals() {
        // BP011 once and BP071 twice give three items in two rows; checkout begins from the detail
        // page returned by the last add.
        BoxOrderFlow.addToCart("13800000000", "BP011", 1);
        Activity detail = BoxOrderFlow.addToCart("13800000000", "BP071", 2);
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(detail);
        assertEquals("张三", BoxOrderFlow.text(confirm, R.id.tv_consignee_box));
        assertEquals("示例路1号", BoxOrderFlow.text(confirm, R.id.tv_consignee_address_box));
        assertEquals("共3件，", BoxOrderFlow.text(confirm, R.id.tv_total_count_box));
        assertEquals("合计26.00元", BoxOrderFlow.text(confirm, R.id.tv_total_box));
        // Each cart row becomes one product row on the confirm screen, whatever its quantity.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) confirm.findViewById(R.id.rv_order_product_box)).getAdapter().getItemCount());
        assertTrue(confirm.findViewById(R.id.tv_payment_box).isClickable());
    }

    /**
     * Looks up an order on the test server and returns null when the server has none. The cancel
     * and delete tests rely on that null to see an order removed, and BoxOrderDetailTest reuses
     * this helper.
     */
    static JsonObject order(String id) {
        String json = TestSupport.server().order(id);
        return json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }

    @Test
    public void couponAndIncomeAreTakenOffTheTotalAndTheServerChargesTheSame() {
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP151", 1));
        // 59.00 goods, free carriage above 39, the box coupon (5 off) preselected, income 30 taken
        assertEquals("5", BoxOrderFlow.text(confirm, R.id.tv_use_coupon_name_box));
        assertEquals("30.00", BoxOrderFlow.text(confirm, R.id.tv_ues_income_money_box));
        assertEquals("24", BoxOrderFlow.text(confirm, R.id.tv_actual_payment_box));
        // Tapping the income row turns the deduction off: 59 - 5 = 54.
        confirm.findViewById(R.id.ll_use_income_box).performClick();
        assertEquals("54", BoxOrderFlow.text(confirm, R.id.tv_actual_payment_box));
        BoxOrderFlow.click(confirm, R.id.ll_use_coupon_box);
        Activity coupons = BoxOrderFlow.start(confirm);
        // Choosing no coupon brings the payable back to the full 59; turning income on again gives
        // 59 - 30 = 29.
        coupons.findViewById(R.id.tv_no_select_coupon).performClick();
        assertEquals("59", BoxOrderFlow.text(confirm, R.id.tv_actual_payment_box));
        confirm.findViewById(R.id.ll_use_income_box).performClick();
        assertEquals("29", BoxOrderFlow.text(confirm, R.id.tv_actual_payment_box));

        // The server's payMoney of 29.00, its empty couponId and income already at 0.00 show that
        // all 30.00 income was taken when the order was submitted, before any payment.
        PayActivity pay = BoxOrderFlow.submit(confirm);
        assertEquals("￥29", BoxOrderFlow.text(pay, R.id.tv_pay_money));
        String orderId = pay.getIntent().getStringExtra("orderId");
        JsonObject o = order(orderId);
        assertEquals("29.00", o.get("payMoney").getAsString());
        assertEquals("", o.get("couponId").getAsString());
        assertEquals("0.00", TestSupport.server().income("13800000000"));
    }

    @Test
    public void anOrderThatCouponAndIncomeCoverCostsNothing() {
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP011", 1));
        // 2.00 goods + 3.00 carriage, 5 off and 2.00 income
        assertEquals("0", BoxOrderFlow.text(confirm, R.id.tv_actual_payment_box));
        // The shown discount is 3, not the coupon's 5, so 5.00 less 3 and less the 2.00 income
        // comes to exactly 0.
        assertEquals("优惠 -3", BoxOrderFlow.text(confirm, R.id.tv_discount_box));
        PayActivity pay = BoxOrderFlow.submit(confirm);
        // With nothing to pay, the WeChat option is hidden, and the order goes through the balance
        // password keyboard.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay_wechat).getVisibility());
        Activity done = BoxOrderFlow.payWithBalance(pay, "123456");
        assertEquals("succeed", done.getIntent().getStringExtra("statue"));
        // State 2 is the paid state; the balance stays at 500.00 while income falls from 30.00 to
        // 28.00.
        assertEquals("2", order(pay.getIntent().getStringExtra("orderId")).get("state").getAsString());
        assertEquals("500.00", TestSupport.server().balance("13800000000"));
        assertEquals("28.00", TestSupport.server().income("13800000000"));
    }

    @Test
    public void submitPaysFromTheBalanceWhileWeChatAnswersUnpaid() {
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP151", 1));
        PayActivity pay = BoxOrderFlow.submit(confirm);
        String orderId = pay.getIntent().getStringExtra("orderId");
        // orderType 1 marks a box order on the pay screen. State 0 means submitted but unpaid, and
        // the box cart is already emptied on submit.
        assertEquals("1", pay.getIntent().getStringExtra("orderType"));
        assertEquals("0", order(orderId).get("state").getAsString());
        assertEquals("[]", TestSupport.server().boxCart("13800000000"));

        // Choosing WeChat starts WXPayEntryActivity, which answers here with the cancelled toast,
        // and the order stays at state 0.
        pay.findViewById(R.id.ll_pay_wechat).performClick();
        BoxOrderFlow.click(pay, R.id.tv_pay);
        TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity wx = BoxOrderFlow.start(pay);
        assertTrue(wx instanceof WXPayEntryActivity);
        TestSupport.waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", order(orderId).get("state").getAsString());

        // Switching to the balance then pays the same order: 500.00 - 24.00 = 476.00.
        pay.findViewById(R.id.ll_pay_balance).performClick();
        Activity done = BoxOrderFlow.payWithBalance(pay, "123456");
        assertEquals("succeed", done.getIntent().getStringExtra("statue"));
        assertEquals("2", order(orderId).get("state").getAsString());
        assertEquals("476.00", TestSupport.server().balance("13800000000"));
    }

    @Test
    public void leavingTheConfirmScreenCancelsTheReadyOrder() {
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP011", 1));
        // orderId is a private field of the confirm screen, so it is read by reflection; the
        // server holds the order as ready while the screen is open.
        String orderId = ReflectionHelpers.getField(confirm, "orderId");
        assertEquals("ready", order(orderId).get("state").getAsString());
        confirm.findViewById(R.id.tv_barleft).performClick();
        assertTrue(confirm.isFinishing());
        // Leaving by the back arrow deletes the ready order on the server, and the cart still
        // holds BP011.
        TestSupport.waitFor(() -> order(orderId) == null);
        assertTrue(TestSupport.server().boxCart("13800000000").contains("BP011"));
    }

    @Test
    public void aChosenAddressIsValidatedAgainstTheDeliveryArea() {
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP011", 1));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_address_box).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_no_distribution_box).getVisibility());
        BoxOrderFlow.click(confirm, R.id.rl_address_box);
        Activity select = BoxOrderFlow.start(confirm);
        RecyclerView rows = select.findViewById(R.id.rv_select_address);
        TestSupport.waitFor(() -> rows.findViewById(R.id.ll_address) != null); // the first address row, not the empty view
        // The consignee name is blanked on the confirm screen, so the wait below proves it is
        // written again from the chosen address.
        TestSupport.findText(confirm.getWindow().getDecorView(), "张三").setText("");
        rows.findViewById(R.id.ll_address).performClick();
        // Tapping the first address row closes the picker; that address is inside the delivery
        // area, so payment stays clickable.
        assertTrue(select.isFinishing());
        TestSupport.waitFor(() -> "张三".equals(BoxOrderFlow.text(confirm, R.id.tv_consignee_box)));
        assertTrue(confirm.findViewById(R.id.tv_payment_box).isClickable());
    }

    @Test
    public void anAddressOutsideTheDeliveryAreaIsRefused() {
        // The second account's checkout shows the no-address prompt and a payment button that
        // cannot be clicked.
        TestSupport.login("13900000000", "654321");
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13900000000", "BP011", 1));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_no_address_box).getVisibility());
        assertFalse(confirm.findViewById(R.id.tv_payment_box).isClickable());
        BoxOrderFlow.click(confirm, R.id.tv_no_address_box);
        Activity add = BoxOrderFlow.start(confirm);
        // Province and area are chosen in a popup window rather than an activity, so topWindow
        // finds its views and pick taps rows by their text.
        add.findViewById(R.id.tvProvince).performClick();
        View popup = BoxOrderFlow.topWindow();
        BoxOrderFlow.pick(popup, R.id.lv_address_province, "上海市");
        BoxOrderFlow.pick(popup, R.id.lv_address_area, "长宁区");
        popup.findViewById(R.id.tv_address_sure).performClick();
        ((EditText) add.findViewById(R.id.editDetailAddress)).setText("上海虹桥站");
        ((EditText) add.findViewById(R.id.editName)).setText("小红");
        ((EditText) add.findViewById(R.id.editPhone)).setText("13900000000");
        // Saving stores the address on the server, but it lies outside the delivery area. The
        // confirm screen shows the no-distribution view, hides the address block and keeps payment
        // disabled.
        add.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(() -> confirm.findViewById(R.id.tv_no_distribution_box).getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.server().addresses("13900000000").contains("上海虹桥站"));
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_address_box).getVisibility());
        assertFalse(confirm.findViewById(R.id.tv_payment_box).isClickable());
    }
}
