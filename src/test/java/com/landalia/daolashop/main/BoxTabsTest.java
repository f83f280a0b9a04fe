/*
 * Exercises the box tabs of MainActivity against the server TestSupport holds, with MainKit
 * helpers to launch the main screen, find tab fragments and their views, and read which screen a
 * click opened. Most tests begin with openBoxHome, which waits until the box home fragment shows
 * and its address reads the store name for the position. The store id that lands in
 * SharedPreferencesHelp then goes into the extras of the detail, search and cart flows. Cart tests
 * log in and seed the server cart with MainKit.addToBoxCart before the screen opens, so the rows
 * and totals come from the server. setUp resets the server and logs out; tearDown calls
 * MainKit.closeAll.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.address.model.PoiInfoBean;
import com.landalia.daolashop.business.box.address.view.SelectBoxLocationActivity;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.order.view.BoxOrderConfirmActivity;
import com.landalia.daolashop.business.box.search.view.BoxSearchRecordActivity;
import com.landalia.daolashop.business.box.sort.view.BoxListActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.main.view.fragment.box.BoxCartActivity;
import com.landalia.daolashop.business.main.view.fragment.box.BoxCartFragment;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.common.greendao.entity.BoxCartDataBean;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The box bar: box home by location with its quick add, the box find list and the box cart. */
@RunWith(RobolectricTestRunner.class)
public class BoxTabsTest {

    /**
     * Set by openBoxHome and used by the later steps of the same test; it stays null in the test
     * that opens BoxCartActivity on its own.
     */
    private MainActivity main;
    private Fragment home;

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        MainKit.closeAll();
    }

    @Before
    public void setUp() {
        // The server is reset before logging out, so any test that needs a session logs in again
        // itself.
        TestSupport.server().reset();
        MainKit.loggedOut();
    }

    /**
     * Reads the current text of a view inside fragment f; an id that is not a TextView fails the
     * cast.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) MainKit.view(f, id)).getText().toString();
    }

    /**
     * The address is filled in from a reply that comes after the tab click, so the wait needs both
     * the fragment shown and the address set to the expected store name.
     */
    private void openBoxHome() {
        main = MainKit.launch();
        main.findViewById(R.id.ll_shop).performClick();
        home = MainKit.fragment(main, "boxHomeFragment");
        TestSupport.waitFor(() -> !home.isHidden() && "UP智谷店".equals(text(home, R.id.tvBoxAddress)));
    }

    @Test
    public void boxHomeShowsTheStoreOfThePositionAndOpensItsScreens() {
        openBoxHome();
        // SP01 is the store the starting position resolves to; the later extras are expected to
        // carry it.
        assertEquals("SP01", SharedPreferencesHelp.getInstance().getSpId());
        assertEquals("可乐", text(home, R.id.tvBoxHotNameOne));
        assertEquals("￥3.00", text(home, R.id.tvBoxHotPriceOne));
        assertEquals("保温杯", text(home, R.id.tvBoxNewNameOne));
        RecyclerView grid = (RecyclerView) MainKit.view(home, R.id.rcyBoxHome);
        assertTrue(grid.getAdapter().getItemCount() > 4);

        // A short click on the first hot tile opens product detail with the store and product ids;
        // the long tile opens the hot-sales list with page type 1.
        MainKit.view(home, R.id.imageBoxHotOne).performClick();
        Intent detail = MainKit.opened(main, BoxProductDetailActivity.class);
        assertEquals("SP01", detail.getStringExtra("spId"));
        assertEquals("BP021", detail.getStringExtra("proId"));
        MainKit.view(home, R.id.imageBoxLongOne).performClick();
        Intent hot = MainKit.opened(main, BoxListActivity.class);
        assertEquals("热卖推荐", hot.getStringExtra("titleName"));
        assertEquals("1", hot.getStringExtra("pageType"));
        MainKit.view(home, R.id.tvSearchBox).performClick();
        assertEquals("SP01", MainKit.opened(main, BoxSearchRecordActivity.class).getStringExtra("spId"));
        MainKit.view(home, R.id.tvBoxAddress).performClick();
        MainKit.opened(main, SelectBoxLocationActivity.class);

        PoiInfoBean place = new PoiInfoBean(); // as the location screen posts a picked place
        place.setLocation(new LatLng(31.19, 121.50));
        // Posting the picked place on the default EventBus moves the position; the new coordinates
        // are expected to switch the store to SP02 and rename the address.
        EventBus.getDefault().post(place);
        TestSupport.waitFor(() -> "滨江店".equals(text(home, R.id.tvBoxAddress)));
        assertEquals("SP02", SharedPreferencesHelp.getInstance().getSpId());
    }

    @Test
    public void aLongPressOnAHotTileQuickAddsItToTheBoxCart() {
        openBoxHome();
        // A long press shows a quick-add dialog instead of opening the detail, which is why
        // openedNothing follows.
        ShopHomeTest.longPress(MainKit.view(home, R.id.imageBoxHotOne));
        assertEquals("可乐", ((TextView) MainKit.dialog().findViewById(R.id.tvGoodsName)).getText().toString());
        MainKit.openedNothing(main);
        MainKit.dialog().findViewById(R.id.tvAddCard).performClick();
        // While logged out, adding is expected to open LoginActivity instead of calling the
        // server.
        MainKit.opened(main, LoginActivity.class);

        TestSupport.login("13800000000", "123456");
        MainKit.drain(main);
        // The retry uses the same tile, so the cart line is expected to hold BP021 at store SP01,
        // the ids the detail extras showed in the first test.
        ShopHomeTest.longPress(MainKit.view(home, R.id.imageBoxHotOne));
        MainKit.dialog().findViewById(R.id.tvAddCard).performClick();
        TestSupport.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        String cart = TestSupport.server().boxCart("13800000000");
        // The cart is checked as the server's JSON text; passing it as the message prints it if
        // the check fails.
        assertTrue(cart, cart.contains("\"productId\":\"BP021\"") && cart.contains("\"spId\":\"SP01\""));
    }

    @Test
    public void theBoxFindTabListsTheBoxArticles() {
        openBoxHome();
        main.findViewById(R.id.ll_find_box).performClick();
        RecyclerView list = (RecyclerView) MainKit.view(MainKit.fragment(main, "boxFindFragment"), R.id.rv_box_find);
        // Seven rows are expected; the first row opens CommonH5Activity at the server base URL
        // plus article/N1.html.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 7);
        MainKit.row(list, 0).performClick();
        assertEquals(TestSupport.server().baseUrl() + "article/N1.html",
                MainKit.opened(main, CommonH5Activity.class).getStringExtra("url"));
    }

    @Test
    public void theBoxCartTotalsEditsDeletesAndChecksOut() {
        TestSupport.login("13800000000", "123456");
        // Seeded lines: three of BP011 at 2.00 and one of BP081 at 9.90, so the total is 3 × 2.00
        // + 9.90 = 15.9.
        MainKit.addToBoxCart("SP01", "BP011", "2.00", 3);
        MainKit.addToBoxCart("SP01", "BP081", "9.90", 1);
        openBoxHome();
        Fragment cart = MainKit.showTab(main, R.id.ll_cart_box, "boxCartFragment");
        RecyclerView rows = (RecyclerView) MainKit.view(cart, R.id.rv_box_cart);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("￥15.9 元", text(cart, R.id.tv_box_cart_money));
        // Unchecking the second row drops the 9.90 line, leaving 3 × 2.00 = 6.
        MainKit.row(rows, 1).findViewById(R.id.cb_shop_cart).performClick();
        assertEquals("￥6 元", text(cart, R.id.tv_box_cart_money));

        // In edit mode the plus button on the first row raises its count from three to four, so
        // the total becomes 4 × 2.00 = 8.
        MainKit.view(cart, R.id.tv_barright).performClick();
        MainKit.row(rows, 0).findViewById(R.id.tv_cart_add).performClick();
        assertEquals("￥8 元", text(cart, R.id.tv_box_cart_money));
        MainKit.view(cart, R.id.tv_barright).performClick(); // 完成: counts saved on the server
        TestSupport.waitFor(() -> TestSupport.server().boxCart("13800000000").contains("\"productCount\":\"4\""));

        // Back in edit mode the submit button deletes instead of checking out, and only the first
        // row is still selected.
        MainKit.view(cart, R.id.tv_barright).performClick();
        MainKit.view(cart, R.id.tv_box_cart_submit).performClick(); // 删除 the selected 矿泉水
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(TestSupport.server().boxCart("13800000000").contains("BP011"));
        MainKit.view(cart, R.id.tv_box_cart_submit).performClick(); // nothing selected left
        TestSupport.waitFor(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));

        // Leaving edit mode and ticking select-all selects the one row left, so submit now opens
        // order confirmation with BP081 and one cart id.
        MainKit.view(cart, R.id.tv_barright).performClick();
        MainKit.view(cart, R.id.cb_box_cart_all).performClick();
        MainKit.view(cart, R.id.tv_box_cart_submit).performClick();
        Intent order = MainKit.opened(main, BoxOrderConfirmActivity.class);
        // Both extras are read as serialized lists; the product list holds BoxCartDataBean items.
        List<?> chosen = (List<?>) order.getSerializableExtra("productList");
        assertEquals("BP081", ((BoxCartDataBean) chosen.get(0)).getProductId());
        assertEquals(1, ((List<?>) order.getSerializableExtra("cartIds")).size());
    }

    @Test
    public void anEmptiedBoxCartShowsItsTotalAgainAndLateAnswersToItsClosedScreenAreLeftAlone() {
        TestSupport.login("13800000000", "123456");
        // BoxCartActivity is used on its own here, so the store id is set directly instead of
        // through openBoxHome.
        SharedPreferencesHelp.getInstance().setSpId("SP01");
        MainKit.addToBoxCart("SP01", "BP011", "2.00", 1);
        ActivityController<BoxCartActivity> screen = boxCartScreen();
        BoxCartFragment cart = boxCart(screen);
        MainKit.view(cart, R.id.tv_barright).performClick();
        MainKit.view(cart, R.id.tv_box_cart_submit).performClick(); // the one row is selected: the cart is emptied
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the last row is deleted in edit mode, the total is expected to be visible again.
        assertEquals(View.VISIBLE, MainKit.view(cart, R.id.tv_box_cart_money).getVisibility());

        // Each closeBeforeTheAnswer call runs its action on a screen that is to be closed before
        // the reply comes back; the test passes only if those late replies are left alone.
        MainKit.closeBeforeTheAnswer(screen, cart::onRefresh); // the cart reloads
        MainKit.addToBoxCart("SP01", "BP011", "2.00", 1);
        ActivityController<BoxCartActivity> again = boxCartScreen();
        MainKit.closeBeforeTheAnswer(again, () -> { // the cart is emptied in edit mode
            MainKit.view(boxCart(again), R.id.tv_barright).performClick();
            MainKit.view(boxCart(again), R.id.tv_box_cart_submit).performClick();
        });
        // The delete sent from the closed screen must still have reached the server.
        assertFalse(TestSupport.server().boxCart("13800000000").contains("BP011"));
    }

    /** The box cart screen of its own, once its one row is loaded. */
    private static ActivityController<BoxCartActivity> boxCartScreen() {
        // Waits on the adapter's data list rather than the row views; both callers seed exactly
        // one cart line first, which is why the size checked is one.
        ActivityController<BoxCartActivity> screen = Robolectric.buildActivity(BoxCartActivity.class).setup();
        RecyclerView rows = (RecyclerView) MainKit.view(boxCart(screen), R.id.rv_box_cart);
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        return screen;
    }

    private static BoxCartFragment boxCart(ActivityController<BoxCartActivity> screen) {
        // The cart fragment sits in fl_box_cart of the activity and is looked up afresh on each
        // call, as the second closeBeforeTheAnswer action does.
        return (BoxCartFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_box_cart);
    }
}
