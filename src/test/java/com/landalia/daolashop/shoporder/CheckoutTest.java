package com.landalia.daolashop.shoporder;

import static com.landalia.daolashop.shoporder.OrderScreens.PHONE;
import static com.landalia.daolashop.shoporder.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13–J15: the confirm screen, its address, coupon and income choices and the totals they give. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login(PHONE, "123456");
    }

    @Test
    public void checkOutFillsTheFormAndConfirmingOpensPayment() {
        OrderScreens.addToCart("P10011", "A1", 2);
        OrderConfirmActivity confirm = OrderScreens.checkout();

        assertEquals("张三", text(confirm, R.id.tv_consignee));
        assertEquals(1, ((RecyclerView) confirm.findViewById(R.id.rv_order_product)).getAdapter().getItemCount());
        assertEquals("共2件，", text(confirm, R.id.tv_total_count));
        // 79.80 is under the free-shipping line; the first coupon (free shipping) is preselected
        assertEquals("免邮", text(confirm, R.id.tv_use_coupon_name));
        assertEquals("79.8", text(confirm, R.id.tv_actual_payment));
        confirm.findViewById(R.id.ll_use_income).performClick();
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
        assertEquals("0.00", TestSupport.server().income(PHONE));
        assertEquals("[]", TestSupport.server().cart(PHONE));
    }
}
