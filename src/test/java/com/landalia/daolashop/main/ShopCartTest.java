/*
 * Exercises the logged-in shop cart tab, and once the standalone ShopCartActivity, against carts
 * filled on the server through MainKit.addToShopCart before the screen opens. openCart launches
 * MainActivity, shows the cart tab once its load is done, and stores main, cart and rows for the
 * helpers that read the total, click views and read row text; those fields hold values only after
 * openCart. The checks price P10011 at 39.90 and P10061 at 49.90, so totals follow from the counts
 * of the selected rows. Count edits made in edit mode reach the server only when edit mode is
 * left.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartActivity;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartFragment;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;
import com.landalia.daolashop.common.greendao.entity.ShopCartDataBean;
import com.landalia.daolashop.common.greendao.manager.ShopCartManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop cart tab: rows, selection and total, count edits, delete and check out. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    private MainActivity main;
    private Fragment cart;
    private RecyclerView rows;

    @After
    public void tearDown() {
        MainKit.closeAll();
    }

    /**
     * Every cart test needs a session, so login runs after the logged-out reset; the carts filled
     * later belong to account 13800000000.
     */
    @Before
    public void setUp() {
        TestSupport.server().reset();
        MainKit.loggedOut();
        TestSupport.login("13800000000", "123456");
    }

    /**
     * Counts the adapter's data list rather than getItemCount, which in BaseQuickAdapter can also
     * count header, footer or empty views; starts caused by the launch are drained afterwards.
     */
    private void openCart(int expectedRows) {
        main = MainKit.launch();
        cart = MainKit.showTab(main, R.id.ll_cart_shop, "shopCartFragment");
        rows = (RecyclerView) MainKit.view(cart, R.id.rv_shop_cart);
        assertEquals(expectedRows, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        MainKit.drain(main);
    }

    private String total() {
        return ((TextView) MainKit.view(cart, R.id.tv_shop_cart_money)).getText().toString();
    }

    private void click(int id) {
        MainKit.view(cart, id).performClick();
    }

    private void clickInRow(int position, int id) {
        MainKit.row(rows, position).findViewById(id).performClick();
    }

    /**
     * Trims the row text, so surrounding spaces do not affect the comparisons.
     */
    private String rowText(int position, int id) {
        return ((TextView) MainKit.row(rows, position).findViewById(id)).getText().toString().trim();
    }

    /**
     * The promotion mark shows for the row added with cadId A1 and not for the one added with 0;
     * every row starts selected, and the local cart table holds the same two rows.
     */
    @Test
    public void theCartListsTheServersRowsAllSelectedWithTheirTotal() {
        MainKit.addToShopCart("A1", "P10011", 2);
        MainKit.addToShopCart("0", "P10061", 1);
        openCart(2);
        assertEquals("每日坚果混合装", rowText(0, R.id.tv_shop_cart_name));
        assertEquals(View.VISIBLE, MainKit.row(rows, 0).findViewById(R.id.iv_promotion).getVisibility());
        assertFalse(MainKit.row(rows, 1).findViewById(R.id.iv_promotion).isShown());
        assertTrue(((CheckBox) MainKit.view(cart, R.id.cb_shop_cart_all)).isChecked());
        assertEquals("￥129.7 元", total()); // 2 × 39.90 + 49.90
        assertEquals(2, ShopCartManagerFactory.getInstance().<ShopCartDataBean>queryAll().size());

        clickInRow(1, R.id.iv_shop_cart);
        assertEquals("P10061", MainKit.opened(main, ShopProductDetailActivity.class).getStringExtra("proId"));
    }

    /**
     * Unticking row 0 drops 2 × 39.90 = 79.8 from 129.7, leaving 49.9; unticking row 1 too leaves
     * 0, and submitting with nothing selected only shows a toast. Select-all then ticks both rows
     * again (129.7) and a second tap clears them (0).
     */
    @Test
    public void selectingRowsChangesTheTotalAndTheSelectAllBox() {
        MainKit.addToShopCart("A1", "P10011", 2);
        MainKit.addToShopCart("0", "P10061", 1);
        openCart(2);
        CheckBox all = (CheckBox) MainKit.view(cart, R.id.cb_shop_cart_all);
        clickInRow(0, R.id.cb_shop_cart);
        assertEquals("￥49.9 元", total());
        assertFalse(all.isChecked());
        clickInRow(1, R.id.cb_shop_cart);
        assertEquals("￥0 元", total());
        click(R.id.tv_shop_cart_submit); // nothing selected: no order, a toast
        TestSupport.waitFor(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        MainKit.openedNothing(main);
        click(R.id.cb_shop_cart_all);
        assertTrue(all.isChecked());
        assertEquals("￥129.7 元", total());
        click(R.id.cb_shop_cart_all);
        assertFalse(all.isChecked());
        assertEquals("￥0 元", total());
    }

    /**
     * Edit mode renames the bar button and turns submit into delete; + raises row 0 from 2 to 3, -
     * on row 1 stops at 1 with a toast, and leaving edit mode saves the counts, giving 3 × 39.90 +
     * 49.90 = 169.6.
     */
    @Test
    public void editedCountsAreSavedDeletedRowsLeaveAndCheckOutTakesTheChosenRows() {
        MainKit.addToShopCart("A1", "P10011", 2);
        MainKit.addToShopCart("0", "P10061", 1);
        openCart(2);
        click(R.id.tv_barright);
        assertEquals("完成", ((TextView) MainKit.view(cart, R.id.tv_barright)).getText().toString());
        assertEquals("删除", ((TextView) MainKit.view(cart, R.id.tv_shop_cart_submit)).getText().toString());
        clickInRow(0, R.id.tv_cart_add);
        assertEquals("3", rowText(0, R.id.tv_cart_num_edit));
        clickInRow(1, R.id.tv_cart_rudect);
        TestSupport.waitFor(() -> "亲，不能再少啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", rowText(1, R.id.tv_cart_num_edit));
        click(R.id.tv_barright); // 完成: the changed counts go to the server
        // the total is redrawn when the server's answer arrives
        TestSupport.waitFor(() -> TestSupport.server().cart("13800000000").contains("\"productCount\":\"3\"")
                && "￥169.6 元".equals(total()));

        // Back in edit mode, unticking row 0 leaves only P10061 selected, so delete removes that
        // row from the server and from the list.
        click(R.id.tv_barright);
        clickInRow(0, R.id.cb_shop_cart); // keep only 纯牛奶 selected
        click(R.id.tv_shop_cart_submit);
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(TestSupport.server().cart("13800000000").contains("P10061"));
        assertEquals("￥0 元", total()); // the row left is not selected
        clickInRow(0, R.id.cb_shop_cart);
        assertEquals("￥119.7 元", total()); // 3 × 39.90
        click(R.id.tv_barright);

        // Out of edit mode, submit checks out: only the ticked P10011 row goes to
        // OrderConfirmActivity, together with one cart id.
        click(R.id.tv_shop_cart_submit);
        Intent order = MainKit.opened(main, OrderConfirmActivity.class);
        List<?> chosen = (List<?>) order.getSerializableExtra("productList");
        assertEquals(1, chosen.size());
        assertEquals("P10011", ((ShopCartDataBean) chosen.get(0)).getProductId());
        assertEquals(1, ((List<?>) order.getSerializableExtra("cartIds")).size());
    }

    /**
     * Deleting the last row leaves edit mode on its own: the bar shows its edit label again and
     * the total shows once more.
     */
    @Test
    public void deletingEveryRowInEditModeShowsTheTotalAgain() {
        MainKit.addToShopCart("A1", "P10011", 1);
        openCart(1);
        click(R.id.tv_barright);
        click(R.id.tv_shop_cart_submit); // the one row is selected: the cart is emptied
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("编辑", ((TextView) MainKit.view(cart, R.id.tv_barright)).getText().toString());
        assertEquals(View.VISIBLE, MainKit.view(cart, R.id.tv_shop_cart_money).getVisibility());
    }

    /**
     * Each request is sent and its screen destroyed before the answer arrives; the test passes if
     * the late answers raise nothing, and the final check shows that the delete still reached the
     * server.
     */
    @Test
    public void answersThatComeAfterTheCartScreenIsGoneAreLeftAlone() {
        MainKit.addToShopCart("A1", "P10011", 1);
        ActivityController<ShopCartActivity> screen = cartScreen();
        MainKit.closeBeforeTheAnswer(screen, shown(screen)::onRefresh); // the cart reloads
        ActivityController<ShopCartActivity> again = cartScreen();
        MainKit.closeBeforeTheAnswer(again, () -> { // the cart is emptied in edit mode
            MainKit.view(shown(again), R.id.tv_barright).performClick();
            MainKit.view(shown(again), R.id.tv_shop_cart_submit).performClick();
        });
        assertFalse(TestSupport.server().cart("13800000000").contains("P10011"));
    }

    /** The cart screen of its own, once its rows are loaded. */
    private static ActivityController<ShopCartActivity> cartScreen() {
        // Not tracked by MainKit, because closeBeforeTheAnswer destroys the screen itself.
        ActivityController<ShopCartActivity> screen = Robolectric.buildActivity(ShopCartActivity.class).setup();
        TestSupport.waitFor(() -> MainKit.view(shown(screen), R.id.pb_view).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Takes the first fragment the activity's manager lists as the cart fragment; the cast fails
     * if any other fragment comes first.
     */
    private static ShopCartFragment shown(ActivityController<ShopCartActivity> screen) {
        return (ShopCartFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Starting at 199, two taps ask for 201; when edit mode is left the server refuses with its
     * stock message and keeps the stored count at 199.
     */
    @Test
    public void countsAboveTheStockAreRefusedByTheServerWithItsMessage() {
        MainKit.addToShopCart("A1", "P10011", 199);
        openCart(1);
        click(R.id.tv_barright);
        clickInRow(0, R.id.tv_cart_add);
        clickInRow(0, R.id.tv_cart_add);
        click(R.id.tv_barright);
        TestSupport.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestSupport.server().cart("13800000000").contains("\"productCount\":\"199\""));
    }
}
