/*
 * Checks the order list and order detail screens against the local test server, logged in as
 * PHONE. Orders are placed and paid through OrderScreens; then the list's status tabs are opened
 * and their rows, along with the server's records, are read. The tab helper finds the pager's
 * OrderListFragment for a tab by its private state field and waits until its adapter holds an
 * exact count, so each call both selects and checks a tab. pushUp sends the drag that loads the
 * next page.
 */
package com.landalia.daolashop.shoporder;

import static com.landalia.daolashop.shoporder.OrderScreens.PHONE;
import static com.landalia.daolashop.shoporder.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateActicity;
import com.landalia.daolashop.business.shop.order.view.OrderDetailActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** My orders by status, one order's detail, receipt and deleting an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login(PHONE, "123456");
    }

    /** Taps a status tab and returns its list once it holds this many orders. */
    static RecyclerView tab(OrderListActivity list, int tab, int orders) {
        // The index into this array is the tab number. The matching fragment holds the same number
        // as a string in its state field, from 0 for all to 4.
        int[] tabs = {R.id.llAll, R.id.llPayWait, R.id.llReceived, R.id.llEvaluated, R.id.llCompleted};
        list.findViewById(tabs[tab]).performClick();
        RecyclerView[] found = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            // Several fragments can be attached at once in the pager. The one whose state matches
            // and whose view exists is used, the last one if more than one match.
            for (Fragment f : list.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && String.valueOf(tab).equals(ReflectionHelpers.getField(f, "state"))
                        && f.getView() != null) {
                    found[0] = f.getView().findViewById(R.id.rcyOrderList);
                }
            }
            // The exact count is required, so a tab still holding more or fewer rows keeps the
            // wait going.
            return found[0] != null && ((BaseQuickAdapter) found[0].getAdapter()).getData().size() == orders;
        });
        return found[0];
    }

    static OrderListActivity openList() {
        return Robolectric.buildActivity(OrderListActivity.class).setup().get();
    }

    @Test
    public void ordersAreListedByStatusPageByPage() {
        // One P10011 and then ten P10021 make eleven orders, and only the first is paid.
        Intent first = OrderScreens.placeOrder("P10011", 1);
        for (int i = 0; i < 10; i++) {
            OrderScreens.placeOrder("P10021", 1);
        }
        OrderScreens.pay(first);

        OrderListActivity list = openList();
        // Lists show 10 orders per page, so the eleventh needs a second page.
        RecyclerView all = tab(list, 0, 10);
        View newest = OrderScreens.row(all, 0);
        assertEquals("到啦商城", ((TextView) newest.findViewById(R.id.tvShopOrSuda)).getText().toString());
        assertEquals("待付款", ((TextView) newest.findViewById(R.id.tvScState)).getText().toString());
        assertEquals("￥20.80", ((TextView) newest.findViewById(R.id.tvPrice)).getText().toString());
        // pushing up at the end of the list loads page 2
        all.scrollToPosition(9);
        // The drag goes to the list's parent, the refresh layout that handles the push.
        pushUp((View) all.getParent());
        TestSupport.waitFor(() -> ((BaseQuickAdapter) all.getAdapter()).getData().size() == 11);

        // The ten unpaid orders fill the first page of the 待付款 tab.
        assertNotNull(tab(list, 1, 10));
        // After payment the order is listed under tab 2, awaiting receipt.
        View sent = OrderScreens.row(tab(list, 2, 1), 0);
        assertEquals("待收货", ((TextView) sent.findViewById(R.id.tvScState)).getText().toString());
        assertEquals("确认收货", ((TextView) sent.findViewById(R.id.tvGotoStatue)).getText().toString());
        assertEquals("共1件商品", ((TextView) sent.findViewById(R.id.tvQuantity)).getText().toString());
        RecyclerView none = tab(list, 3, 0);
        // An empty tab shows its empty-state text once loading ends.
        TestSupport.waitFor(() -> TestSupport.findText(none, "没有找到任何订单") != null);
    }

    @Test
    public void aTabWhoseViewThePagerDroppedListsFromItsFirstPageAgain() {
        OrderScreens.placeOrder("P10011", 1);
        for (int i = 0; i < 10; i++) {
            OrderScreens.placeOrder("P10021", 1);
        }
        OrderListActivity list = openList();
        RecyclerView all = tab(list, 0, 10);
        OrderScreens.row(all, 0);
        all.scrollToPosition(9);
        pushUp((View) all.getParent());
        TestSupport.waitFor(() -> ((BaseQuickAdapter) all.getAdapter()).getData().size() == 11);
        tab(list, 1, 10);
        tab(list, 2, 0);
        // Going from tab 0 to tab 3 one step at a time leaves tab 0 outside the pages the pager
        // keeps, so its view is destroyed. On return it must show the first page of 10, not the 11
        // loaded before.
        tab(list, 3, 0); // tab by tab, three away: the pager drops the first tab's view
        assertNotNull(tab(list, 0, 10));
    }

    @Test
    public void aRecreatedOrderListKeepsTheStatusOfEachTab() {
        OrderScreens.pay(OrderScreens.placeOrder("P10011", 1));
        OrderScreens.placeOrder("P10021", 1);
        ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class).setup();
        // recreate destroys the activity and its fragments and rebuilds them from saved state.
        // Each tab must still know its status.
        screen.recreate(); // a configuration change, or the system restoring the screen
        View sent = OrderScreens.row(tab(screen.get(), 2, 1), 0);
        assertEquals("待收货", ((TextView) sent.findViewById(R.id.tvScState)).getText().toString());
    }

    @Test
    public void detailShowsTheOrderAndItsLogistics() {
        // Two of P10011, paid, give the 79.80 total shown.
        OrderScreens.pay(OrderScreens.placeOrder("P10011", 2));
        OrderListActivity list = openList();
        OrderScreens.row(tab(list, 0, 1), 0).performClick();
        OrderDetailActivity detail = OrderScreens.next(OrderDetailActivity.class);
        TestSupport.waitFor(() -> "张三".equals(text(detail, R.id.tvName)));
        assertTrue(text(detail, R.id.tvAddress).endsWith("示例路1号"));
        assertEquals("已发货，等待确认发货", text(detail, R.id.tvOrderDescribe));
        assertEquals("共2件，合计79.80元", text(detail, R.id.tvTotal));
        assertEquals("79.80", text(detail, R.id.tvTruePrice));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcyShopMsg)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llExpress).getVisibility());
        assertTrue(text(detail, R.id.tvExpressOrdersAndName).endsWith("同城快递"));
        RecyclerView logistics = detail.findViewById(R.id.rcyExpress);
        assertTrue(((TextView) OrderScreens.row(logistics, 0).findViewById(R.id.tvAcceptStation)).getText().toString().startsWith("已发货"));

        detail.findViewById(R.id.imageCall).performClick();
        // The call icon asks in a dialog before dialing. The dial intent is read from the
        // application's shadow.
        OrderScreens.clickInDialog("拨号");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4000-000-000", dial.getData().toString());
    }

    @Test
    public void confirmingReceiptOpensTheReview() {
        OrderScreens.pay(OrderScreens.placeOrder("P10011", 1));
        OrderListActivity list = openList();
        OrderScreens.row(tab(list, 2, 1), 0).findViewById(R.id.tvGotoStatue).performClick();
        // Confirming receipt sets the order's state to 3 on the server and opens the review screen
        // with the order's products.
        OrderScreens.clickInDialog("确认收货");
        Intent review = OrderScreens.nextIntent(EvaluateActicity.class);
        assertEquals(1, ((List<?>) review.getSerializableExtra("proList")).size());
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"3\""));
        assertTrue(TestSupport.server().orders(PHONE).contains("\"orderId\":\"" + review.getStringExtra("orderId") + "\""));
    }

    @Test
    public void deletingAnUnpaidOrderRemovesItAndGivesBackIncomeAndCoupon() {
        OrderScreens.addToCart("P10011", "A1", 1);
        com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity confirm = OrderScreens.checkout();
        // Spends the income of 30 (the server balance drops to 0.00) so that the deletion can be
        // shown to return it.
        confirm.findViewById(R.id.ll_use_income).performClick();
        OrderScreens.confirm(confirm);
        assertEquals("0.00", TestSupport.server().income(PHONE));

        OrderListActivity list = openList();
        RecyclerView all = tab(list, 0, 1);
        OrderScreens.row(all, 0).performClick();
        OrderDetailActivity detail = OrderScreens.next(OrderDetailActivity.class);
        // The delete action appears in the title bar only once the unpaid order's detail has
        // loaded.
        TestSupport.waitFor(() -> "删除".equals(text(detail, R.id.tv_barright)));
        detail.findViewById(R.id.tv_barright).performClick();
        OrderScreens.clickInDialog("删除");
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("[]", TestSupport.server().orders(PHONE));
        assertEquals("30.00", TestSupport.server().income(PHONE));
        // The coupon the order used is marked unused again, with its use time cleared.
        assertTrue(TestSupport.server().coupons(PHONE).contains("\"isUse\":\"0\",\"useTime\":\"\""));
        // The list still open behind the detail refreshes to empty.
        TestSupport.waitFor(() -> ((BaseQuickAdapter) all.getAdapter()).getData().isEmpty());
    }

    /** A finger drag upwards on the refresh layout, released past its footer. */
    static void pushUp(View layout) {
        // All events share the down time t, and their event times rise along the drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // Twelve moves from y 560 up to 120 in 40-pixel steps, each stamped t + 600 - y, so from
        // 40 ms to 480 ms after the press.
        for (int y = 560; y >= 100; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Released at y 100, 500 pixels above the press and 600 ms after it.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
