/*
 * Checks that a box product lands in the logged-in user's server-side box cart from three places:
 * a long press on the home, a long press on a list row, and the detail page's add button. Each
 * step adds to the same cart row, so colaRows expects 1, then 2, then 4. setUp gives each test
 * fresh server state, and tearDown destroys every screen the test started. Without a session, the
 * quick-add dialog leads to the login screen instead.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.sort.view.BoxListActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A box product put in the box cart from the home (long press), a list (long press) and its detail. */
@RunWith(RobolectricTestRunner.class)
public class BoxCartAddTest {

    /**
     * Used both to log in and to read that same user's cart back from the server.
     */
    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    private static boolean colaRows(String count) {
        String cart = TestSupport.server().boxCart(PHONE);
        // Matches the exact field order and quoting of the cart JSON. The closing quote after the
        // count means a count of "2" does not match a row holding "20".
        return cart.contains("\"productId\":\"BP021\",\"spId\":\"SP01\",\"productCount\":\"" + count + "\"");
    }

    @Test
    public void longPressesAndTheDetailButtonAddToTheStoresCart() {
        TestSupport.login(PHONE, "123456");
        MainActivity main = BoxScreens.boxHome();
        main.findViewById(R.id.imageBoxHotOne).performLongClick();
        BoxScreens.clickInDialog("快速加入购物车");
        BoxScreens.waitForToast("添加成功");
        // The add request finishes asynchronously, so the check polls until the server cart shows
        // one unit.
        TestSupport.waitFor(() -> colaRows("1"));

        main.findViewById(R.id.imageBoxLongOne).performClick();
        BoxListActivity list = BoxScreens.next(main, BoxListActivity.class);
        RecyclerView goods = list.findViewById(R.id.rcyBoxList);
        BoxScreens.row(goods, "可乐").performLongClick();
        BoxScreens.clickInDialog("快速加入购物车");
        // The second add raises the count on the same product and store row, so no second row
        // appears.
        TestSupport.waitFor(() -> colaRows("2"));

        BoxScreens.row(goods, "可乐").performClick();
        BoxProductDetailActivity detail = BoxScreens.next(list, BoxProductDetailActivity.class);
        TextView badge = detail.findViewById(R.id.tvCartNum_box);
        // The badge already reflects the two units added before the detail page opened.
        TestSupport.waitFor(() -> "2".contentEquals(badge.getText()));
        detail.findViewById(R.id.iv_add_cart_detail_box).performClick();
        detail.findViewById(R.id.tv_add_cart_box).performClick();
        // Plus takes the quantity from 1 to 2, and the add button sends those 2, so the cart goes
        // from 2 to 4.
        TestSupport.waitFor(() -> "4".contentEquals(badge.getText()));
        assertTrue(colaRows("4"));
        // After the add, the quantity picker is expected back at 1.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_cart_num_detail_box)).getText().toString());
    }

    @Test
    public void addingWithoutASessionOpensTheLogin() {
        MainActivity main = BoxScreens.boxHome();
        main.findViewById(R.id.imageBoxHotOne).performLongClick();
        BoxScreens.clickInDialog("快速加入购物车");
        // next asserts that the started intent targets the login screen.
        BoxScreens.next(main, LoginActivity.class);
    }
}
