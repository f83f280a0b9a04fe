/*
 * Exercises the order confirm screen against the local test server, logged in as PHONE before each
 * test. OrderScreens fills the cart, checks out and confirms. Each test then reads the screen's
 * labels and the server's stored orders, income, cart and addresses. The totals come from item
 * price, carriage, coupon and income deduction, and are recomputed whenever the address, coupon or
 * income choice changes. One test points the static address-list URL at a failing address and
 * restores it in a finally block so that later tests are unaffected.
 */
package com.landalia.daolashop.shoporder;

import static com.landalia.daolashop.shoporder.OrderScreens.PHONE;
import static com.landalia.daolashop.shoporder.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.personalmaterial.view.NewlyAddedAddressActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.IOrderConfirmContract;
import com.landalia.daolashop.business.shop.order.presenter.OrderConfirmPresenter;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;
import com.landalia.daolashop.business.shop.order.view.SelectAddressActivity;
import com.landalia.daolashop.business.shop.order.view.SelectCouponActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;
import com.landalia.daolashop.config.HttpUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The confirm screen, its address, coupon and income choices and the totals they give. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        // The tests rely on the seeded data for PHONE: the 张三 address, the coupons, and an income
        // of 30 that the first test spends down to 0.00.
        TestSupport.server().reset();
        TestSupport.login(PHONE, "123456");
    }

    @Test
    public void checkOutFillsTheFormAndConfirmingOpensPayment() {
        // Two of P10011 make 79.80. The later carriage tests show one costs 39.90.
        OrderScreens.addToCart("P10011", "A1", 2);
        OrderConfirmActivity confirm = OrderScreens.checkout();

        assertEquals("张三", text(confirm, R.id.tv_consignee));
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.rv_order_product)).getAdapter().getItemCount());
        assertEquals("共2件，", text(confirm, R.id.tv_total_count));
        // 79.80 is under the free-shipping line; the first coupon (free shipping) is preselected
        assertEquals("免邮", text(confirm, R.id.tv_use_coupon_name));
        // With free shipping the payable amount is the goods alone. The label drops trailing
        // zeros.
        assertEquals("79.8", text(confirm, R.id.tv_actual_payment));
        confirm.findViewById(R.id.ll_use_income).performClick();
        // Using income takes 30 off: 79.8 - 30 = 49.8.
        assertEquals("49.8", text(confirm, R.id.tv_actual_payment));
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("放门口");

        PayActivity pay = OrderScreens.confirm(confirm);
        Bundle extras = pay.getIntent().getExtras();
        assertEquals("49.8", extras.getString("pay_money"));
        assertEquals("0", extras.getString("orderType"));
        assertEquals("buygooods", extras.getString("pay_type"));
        String orders = TestSupport.server().orders(PHONE);
        assertTrue(orders, orders.contains("\"orderId\":\"" + extras.getString("orderId") + "\"")
                && orders.contains("\"payMoney\":\"49.80\"") && orders.contains("\"state\":\"0\""));
        // Confirming spends the whole income (30.00 down to 0.00) and empties the cart on the
        // server.
        assertEquals("0.00", TestSupport.server().income(PHONE));
        assertEquals("[]", TestSupport.server().cart(PHONE));
    }

    @Test
    public void leavingWithoutPayingCancelsTheReadyOrder() {
        OrderScreens.addToCart("P10021", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        // orderId is private. The order already exists before 去支付 is pressed, and its id is still
        // needed after the screen closes.
        String orderId = ReflectionHelpers.getField(confirm, "orderId");
        confirm.findViewById(R.id.tv_barleft).performClick();
        assertTrue(confirm.isFinishing());

        // the app's own confirm call for that order is now refused: the order is gone
        List<String> calls = new ArrayList<>();
        // This proxy view records each call's method name and returns null for every method, so
        // the presenter can run without a screen.
        IOrderConfirmContract.IOrderConfirmView view = (IOrderConfirmContract.IOrderConfirmView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IOrderConfirmContract.IOrderConfirmView.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        // Without this wait, the confirm call could reach the server before the cancel does and
        // succeed.
        TestSupport.waitFor(() -> TestSupport.server().order(orderId) == null); // the cancel has reached the server
        new OrderConfirmPresenter(view).confirmOrder(SharedPreferencesHelp.getInstance().getJessionid(), orderId,
                "8", "A1001", "", "0", "0", "");
        TestSupport.waitFor(() -> calls.contains("dialogDisMiss"));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The refusal shows only as a toast plus dialogDisMiss, with no confirmOrder callback to
        // the view.
        assertFalse(calls.contains("confirmOrder"));
        assertEquals("[]", TestSupport.server().orders(PHONE));
    }

    @Test
    public void withoutAnAddressOneIsAddedFromTheForm() {
        // This second account has no address and, as 无可用 shows, no usable coupon.
        TestSupport.login("13900000000", "654321");
        OrderScreens.addToCart("P10021", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_no_address).getVisibility());
        // Without an address, 去支付 cannot be clicked.
        assertFalse(confirm.findViewById(R.id.tv_payment).isClickable());
        assertEquals("无可用", text(confirm, R.id.tv_use_coupon_name));
        // P10021 costs 12.80 and no coupon waives carriage: 12.8 + 8 = 20.8.
        assertEquals("20.8", text(confirm, R.id.tv_actual_payment));

        confirm.findViewById(R.id.tv_no_address).performClick();
        Activity add = OrderScreens.next(NewlyAddedAddressActivity.class);
        // The form is opened with tag order. After saving, the still-open confirm screen shows the
        // new consignee, as awaited below.
        assertEquals("order", add.getIntent().getStringExtra("tag"));
        fillAddress(add, "浙江省", "杭州市", "西湖区", "龙井路1号", "李四");

        TestSupport.waitFor(() -> "李四".equals(text(confirm, R.id.tv_consignee)));
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_no_address).getVisibility());
        assertTrue(confirm.findViewById(R.id.tv_payment).isClickable());
        OrderScreens.confirm(confirm);
        assertTrue(TestSupport.server().orders("13900000000").contains("\"payMoney\":\"20.80\""));
    }

    @Test
    public void pickingAnotherAddressRecomputesTheCarriage() {
        // Opened directly with the tvSave extra, outside checkout, to add a second address, 王五 in
        // 新疆, before the cart is filled.
        Activity add = Robolectric.buildActivity(NewlyAddedAddressActivity.class,
                new Intent().putExtra("tvSave", "tvSave")).setup().get();
        fillAddress(add, "新疆维吾尔自治区", "乌鲁木齐市", "沙依巴克区", "红山路40号", "王五");
        TestSupport.waitFor(() -> TestSupport.server().addresses(PHONE).contains("王五"));
        OrderScreens.addToCart("P10011", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        // With no coupon, the default address's carriage applies: 39.9 + 8 = 47.9.
        pickNoCoupon(confirm);
        assertEquals("47.9", text(confirm, R.id.tv_actual_payment));

        confirm.findViewById(R.id.rl_address).performClick();
        Activity select = OrderScreens.next(SelectAddressActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_select_address);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Row 0 is the address in use and is marked selected. Row 1 is the one just added.
        View current = OrderScreens.row(list, 0);
        assertTrue(current.findViewById(R.id.ll_address).isSelected());
        OrderScreens.row(list, 1).findViewById(R.id.ll_address).performClick();
        assertTrue(select.isFinishing());

        // The 新疆 address carries 20, so the total becomes 39.9 + 20 = 59.9 once the carriage is
        // fetched again.
        TestSupport.waitFor(() -> "59.9".equals(text(confirm, R.id.tv_actual_payment)));
        assertEquals("王五", text(confirm, R.id.tv_consignee));
        assertEquals("运费  20.00", text(confirm, R.id.tv_carriage));
        OrderScreens.confirm(confirm);
        assertTrue(TestSupport.server().orders(PHONE).contains("\"payMoney\":\"59.90\""));
    }

    @Test
    public void pickingACouponOrNoneRecomputesTheDiscount() {
        OrderScreens.addToCart("P10012", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        // 139 is free of carriage; the first coupon, 满99减10, is preselected
        assertEquals("满99减10", text(confirm, R.id.tv_use_coupon_name));
        // P10012 costs 139, which is at least 99, so carriage is 0: 139 - 10 = 129.
        assertEquals("129", text(confirm, R.id.tv_actual_payment));

        Activity select = openCoupons(confirm);
        RecyclerView list = select.findViewById(R.id.rv_select_coupon);
        // Three coupons, in this order: 满99减10, 免邮, 满50打9折.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(OrderScreens.row(list, 0).findViewById(R.id.ll_coupon).isSelected());
        assertEquals("免邮", ((TextView) OrderScreens.row(list, 1).findViewById(R.id.tv_coupon_money_item)).getText().toString());
        OrderScreens.row(list, 2).findViewById(R.id.ll_coupon).performClick(); // 满50打9折
        // 满50打9折 on 139 gives 139 × 0.9 = 125.1, a discount of 13.9.
        assertEquals("125.1", text(confirm, R.id.tv_actual_payment));
        assertEquals("优惠 -13.9", text(confirm, R.id.tv_discount));

        pickNoCoupon(confirm);
        assertEquals("139", text(confirm, R.id.tv_actual_payment));
        OrderScreens.row(openCoupons(confirm).findViewById(R.id.rv_select_coupon), 1).findViewById(R.id.ll_coupon).performClick();
        // Free shipping saves nothing on a carriage-free 139, so the amount stays 139.
        assertEquals("139", text(confirm, R.id.tv_actual_payment));
        // Back to the 9折 coupon, which the order below is placed with.
        OrderScreens.row(openCoupons(confirm).findViewById(R.id.rv_select_coupon), 2).findViewById(R.id.ll_coupon).performClick();

        PayActivity pay = OrderScreens.confirm(confirm);
        assertEquals("125.1", pay.getIntent().getStringExtra("pay_money"));
        String orders = TestSupport.server().orders(PHONE);
        // The server stores amounts with two decimals, while the screen drops trailing zeros.
        assertTrue(orders, orders.contains("\"payMoney\":\"125.10\"") && orders.contains("\"couponMoney\":\"13.90\""));
    }

    @Test
    public void theIncomeLabelShowsTheFractionalAmountThatIsDeducted() {
        // 12.80 is under the usable income of 30, so all of it is deducted
        OrderScreens.addToCart("P10021", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        confirm.findViewById(R.id.ll_use_income).performClick();
        // The deduction is limited to what is left to pay, so the label reads 12.8 and not 30.
        assertEquals("收益抵扣 -12.8", text(confirm, R.id.tv_income_discount));
    }

    @Test
    public void totalsKeepCarriageAwayFromFreeShippingOrdersAndIncomeFromTheDiscount() {
        // under 99: carriage 8 is added once the free-shipping coupon is dropped, the income comes off
        OrderScreens.addToCart("P10011", "A1", 1);
        OrderConfirmActivity small = OrderScreens.checkout();
        pickNoCoupon(small);
        small.findViewById(R.id.ll_use_income).performClick();
        assertEquals("收益抵扣 -30", text(small, R.id.tv_income_discount));
        // 39.9 + 8 carriage - 30 income = 17.9. The income comes off after carriage and is not
        // shown as part of the coupon discount.
        assertEquals("17.9", text(small, R.id.tv_actual_payment));
        assertEquals("17.9", OrderScreens.confirm(small).getIntent().getStringExtra("pay_money"));
        assertTrue(TestSupport.server().orders(PHONE).contains("\"payMoney\":\"17.90\""));

        // 99 and over: no carriage, even with a 满减 coupon and after the address is picked again
        OrderScreens.addToCart("P10012", "A1", 1);
        OrderConfirmActivity big = OrderScreens.checkout();
        // At 139 there is no carriage, and the preselected 满99减10 gives 139 - 10 = 129.
        assertEquals("运费  0", text(big, R.id.tv_carriage));
        assertEquals("129", text(big, R.id.tv_actual_payment));
        big.findViewById(R.id.rl_address).performClick();
        Activity select = OrderScreens.next(SelectAddressActivity.class);
        OrderScreens.row(select.findViewById(R.id.rv_select_address), 0).findViewById(R.id.ll_address).performClick();
        // Picking an address reloads the totals behind a dialog. Waiting for it to close makes the
        // next read the reloaded value.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("129", text(big, R.id.tv_actual_payment));
        assertEquals("129", OrderScreens.confirm(big).getIntent().getStringExtra("pay_money"));
        assertTrue(TestSupport.server().orders(PHONE).contains("\"payMoney\":\"129.00\""));
    }

    @Test
    public void aNextPageOfAddressesThatFailedIsAskedForAgainFromTheFooter() {
        // Twenty saved addresses plus the seeded one make 21, one more than the first page holds.
        for (int i = 0; i < 20; i++) {
            fillAddress(Robolectric.buildActivity(NewlyAddedAddressActivity.class,
                    new Intent().putExtra("tvSave", "tvSave")).setup().get(), "浙江省", "杭州市", "西湖区", "龙井路1号", "李四");
        }
        OrderScreens.addToCart("P10011", "A1", 1);
        OrderScreens.checkout().findViewById(R.id.rl_address).performClick();
        Activity select = OrderScreens.next(SelectAddressActivity.class);
        RecyclerView list = select.findViewById(R.id.rv_select_address);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 addresses.
        TestSupport.waitFor(() -> adapter.getData().size() == 20);
        String url = HttpUrl.GET_DELIVERY_ADDRESSLIST;
        // Pointing the static URL at port 9 on the loopback address makes the page-2 request fail,
        // which the network-error toast below confirms.
        HttpUrl.GET_DELIVERY_ADDRESSLIST = "http://127.0.0.1:9/addressList";
        try {
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestSupport.waitFor(() -> "网络连接失败，请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored before the retry so that the footer tap reaches the test server, and so
            // that other tests see the usual URL.
            HttpUrl.GET_DELIVERY_ADDRESSLIST = url;
        }
        // Tapping the load-more footer asks for the failed page again.
        TestSupport.tapFooter(list);
        TestSupport.waitFor(() -> {
            // Scrolls to the end on each poll while waiting for the 21st address to arrive.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 21;
        });
        // The page values the app sent, as TestSupport recorded them on the server side.
        List<String> pages = TestSupport.sent("10011", "page");
        pages.removeIf("1"::equals); // each load of the addresses starts at page 1
        // The failed request never reached the test server, so the retry is the single page-2
        // request recorded.
        assertEquals(Arrays.asList("2"), pages);
    }

    private static Activity openCoupons(OrderConfirmActivity confirm) {
        // Opens the coupon list from the confirm screen's coupon row and returns that screen.
        confirm.findViewById(R.id.ll_use_coupon).performClick();
        return OrderScreens.next(SelectCouponActivity.class);
    }

    private static void pickNoCoupon(OrderConfirmActivity confirm) {
        openCoupons(confirm).findViewById(R.id.tv_no_select_coupon).performClick();
        assertEquals("不使用优惠券", text(confirm, R.id.tv_use_coupon_name));
    }

    /** The address form as the region picker leaves it, then "保存" (the place is looked up, then saved). */
    static void fillAddress(Activity add, String province, String city, String area, String detail, String name) {
        ((TextView) add.findViewById(R.id.tvProvince)).setText(province);
        ((TextView) add.findViewById(R.id.tvCity)).setText(city);
        ((TextView) add.findViewById(R.id.tvArea)).setText(area);
        ((EditText) add.findViewById(R.id.editDetailAddress)).setText(detail);
        ((EditText) add.findViewById(R.id.editName)).setText(name);
        ((EditText) add.findViewById(R.id.editPhone)).setText("13912345678");
        // Save looks the place up and then saves, asynchronously. Waiting for the form to finish
        // means the address has been stored.
        add.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(add::isFinishing);
    }
}
