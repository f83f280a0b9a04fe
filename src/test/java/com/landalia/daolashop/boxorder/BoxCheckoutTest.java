package com.landalia.daolashop.boxorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.order.view.BoxOrderConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13-J16: check out the box cart, the delivery address, coupon and income, submit and pay. */
@RunWith(RobolectricTestRunner.class)
public class BoxCheckoutTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login("13800000000", "123456");
    }

    @Test
    public void checkoutShowsTheChosenRowsWithAddressAndTotals() {
        BoxOrderFlow.addToCart("13800000000", "BP011", 1);
        Activity detail = BoxOrderFlow.addToCart("13800000000", "BP071", 2);
        BoxOrderConfirmActivity confirm = BoxOrderFlow.checkout(detail);
        assertEquals("张三", BoxOrderFlow.text(confirm, R.id.tv_consignee_box));
        assertEquals("示例路1号", BoxOrderFlow.text(confirm, R.id.tv_consignee_address_box));
        assertEquals("共3件，", BoxOrderFlow.text(confirm, R.id.tv_total_count_box));
        assertEquals("合计26.00元", BoxOrderFlow.text(confirm, R.id.tv_total_box));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) confirm.findViewById(R.id.rv_order_product_box)).getAdapter().getItemCount());
        assertTrue(confirm.findViewById(R.id.tv_payment_box).isClickable());
    }
}
