/*
 * Runs the shop category screens under Robolectric against the test server: the category wheel on
 * TurntableGoodsActivity, the ShopListActivity grid with its side menu, sort tabs and paging, and
 * the quick view opened by a long press. Each test starts from a reset server and a logged-out
 * session, opens a screen from MainActivity or directly with an Intent, and then checks two
 * things: what the grid holds, and the fields of the "11008" requests that TestSupport.sent
 * reports. The helpers tapSub, names and last keep those checks short. Failures are forced by
 * pointing HttpUrl.SHOP_LIST at an address where nothing answers, and a finally block restores it.
 */
package com.landalia.daolashop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.sort.model.ShopListDataBean;
import com.landalia.daolashop.business.shop.sort.view.ShopListActivity;
import com.landalia.daolashop.business.shop.sort.view.TurntableGoodsActivity;
import com.landalia.daolashop.config.HttpUrl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The category wheel, the product list with its menu, sorting and paging, and the quick view. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Before
    public void setUp() {
        // Resetting the server empties the request log that TestSupport.sent reads, so the counts
        // and last values in a test come only from its own screens.
        TestSupport.server().reset();
        Screens.logout();
    }

    /** Taps the sub-category at this index of the curved list and returns the list screen it opens. */
    private static Intent tapSub(TurntableGoodsActivity t, int index) {
        RecyclerView subs = t.findViewById(R.id.circle_rv);
        // The wait lets RecyclerView bind the row first. findViewHolderForAdapterPosition returns
        // null for a row not laid out, and the click would then throw a NullPointerException.
        TestSupport.waitFor(() -> subs.getChildCount() > index);
        subs.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so later calls see
        // only screens started after this tap.
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theWheelShowsCategoriesAndASubCategoryOpensItsList() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page counts as ready once a seeded product name shows; only then is the more
        // button tapped.
        TestSupport.waitFor(() -> TestSupport.findText(main.getWindow().getDecorView(), "每日坚果混合装") != null);
        main.findViewById(R.id.tvMoreShop).performClick();
        TurntableGoodsActivity t = Screens.follow(main, TurntableGoodsActivity.class);
        ViewGroup wheel = t.findViewById(R.id.circleOneLevel);
        // Three children on the wheel, one for each top-level category.
        TestSupport.waitFor(() -> wheel.getChildCount() == 3);

        // the first category is under the cursor: its three sub-categories, a blank on each side
        RecyclerView subs = t.findViewById(R.id.circle_rv);
        // The adapter may still be unset when the wait starts, hence the null check. Rows 1 to 3
        // hold the real sub-categories.
        TestSupport.waitFor(() -> subs.getAdapter() != null && subs.getAdapter().getItemCount() == 5);
        subs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is a blank end, so its click starts nothing.
        assertEquals(null, shadowOf(t).getNextStartedActivity());
        // Row 1 is the first sub-category of the first category, goodType 101.
        Intent snacks = tapSub(t, 1);
        assertEquals("101", snacks.getStringExtra("goodType"));
        assertEquals("休闲零食", snacks.getStringExtra("titleName"));

        // tap the third category on the wheel: it turns under the cursor and its sub-categories show
        View third = wheel.getChildAt(2);
        // getLeft and getTop are relative to the wheel, which is the view receiving the events, so
        // x and y are the centre of its third child.
        float x = third.getLeft() + third.getWidth() / 2f;
        float y = third.getTop() + third.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, read as a tap on that child rather than a
        // drag of the wheel.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Two seconds of main-looper time let the turn and the new sub-category list settle before
        // tapSub reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Row 1 now belongs to the third category, so the list opens with goodType 301.
        Intent kitchen = tapSub(t, 1);
        assertEquals("301", kitchen.getStringExtra("goodType"));
        assertEquals("厨房用品", kitchen.getStringExtra("titleName"));
    }

    /**
     * Reads the adapter data rather than the child views, so rows off screen count too. Every item
     * must be a ProListBean, or the cast throws.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(((ShopListDataBean.ProListBean) o).getGoiName());
        }
        return out;
    }

    /**
     * The newest value of that field sent to 11008. If no such request was recorded, get(-1)
     * throws IndexOutOfBoundsException.
     */
    private static String last(String field) {
        List<String> all = TestSupport.sent("11008", field);
        return all.get(all.size() - 1);
    }

    @Test
    public void theListFiltersBySubCategoryAndSortsByEachKeyInBothOrders() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> TestSupport.findText(main.getWindow().getDecorView(), "每日坚果混合装") != null);
        // Screens.click idles the main looper after the tap, so the started screen is queued
        // before follow reads it.
        Screens.click(main.findViewById(R.id.imageShopTwo));
        ShopListActivity list = Screens.follow(main, ShopListActivity.class);
        RecyclerView grid = list.findViewById(R.id.rcyShopList);
        TestSupport.waitFor(() -> names(grid).size() == 3);
        assertEquals(Arrays.asList("每日坚果混合装", "海苔脆片", "手工牛轧糖"), names(grid));
        assertEquals("101", last("goodType"));

        RecyclerView menu = list.findViewById(R.id.rcyAnimation);
        // Three menu rows. Row 1 is category 102, and its name is checked next.
        TestSupport.waitFor(() -> menu.getChildCount() == 3);
        assertNotNull(TestSupport.findText(menu, "饮料冲调"));
        menu.getChildAt(1).performClick();
        // Waits for a product that only 102 has. Both categories hold three items, so a size check
        // alone could pass on the old list.
        TestSupport.waitFor(() -> names(grid).contains("纯牛奶"));
        assertEquals("102", last("goodType"));
        assertEquals(Arrays.asList("冻干咖啡", "高山绿茶", "纯牛奶"), names(grid));

        // each tab sends its key, first ascending (down arrow), then descending on the second tap
        String[][] taps = {
                {"tvSales", "1", "1", "高山绿茶", "冻干咖啡", "纯牛奶"},
                {"tvSales", "1", "0", "纯牛奶", "冻干咖啡", "高山绿茶"},
                {"tvNew", "2", "1", "纯牛奶", "冻干咖啡", "高山绿茶"},
                {"tvNew", "2", "0", "高山绿茶", "冻干咖啡", "纯牛奶"},
                {"tvRecommend", "0", "0", "纯牛奶", "高山绿茶", "冻干咖啡"},
                {"tvRecommend", "0", "1", "冻干咖啡", "高山绿茶", "纯牛奶"},
        };
        // Each row gives a tab id, the expected sortKey and sort, and the expected order. For
        // example, the first tvSales tap must send sortKey 1 and sort 1 and list 高山绿茶 first.
        for (String[] tap : taps) {
            // Counting page requests before the tap makes the wait need exactly one new request,
            // so a grid left from the previous tap can't pass.
            int before = TestSupport.sent("11008", "page").size();
            // getIdentifier turns the id name held in the table into a resource id at run time.
            list.findViewById(list.getResources().getIdentifier(tap[0], "id", list.getPackageName())).performClick();
            TestSupport.waitFor(() -> TestSupport.sent("11008", "page").size() == before + 1 && names(grid).size() == 3);
            assertEquals(tap[0], tap[1], last("sortKey"));
            assertEquals(tap[0], tap[2], last("sort"));
            // Sorting keeps the chosen category.
            assertEquals("102", last("goodType"));
            assertEquals(tap[0], Arrays.asList(tap[3], tap[4], tap[5]), names(grid));
        }

        Screens.row(grid, "冻干咖啡").performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P10041", detail.getStringExtra("proId"));
    }

    @Test
    public void pagingStopsAtTheLastPageAndStartsAgainAfterASort() {
        // No extras are given. The sortKey "0" of the first two requests, checked at the end, is
        // what this default sends.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, i).setup().get();
        RecyclerView grid = list.findViewById(R.id.rcyShopList);
        TestSupport.waitFor(() -> names(grid).size() == 10);
        // Every pass scrolls to the end again, so load-more fires until page 2 arrives: 10 plus 8
        // gives 18.
        TestSupport.waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return names(grid).size() == 18;
        });
        // One more scroll past the last page. The asserts show that no page 3 was asked for and
        // nothing was added.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> true);
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11008", "page"));
        assertEquals(18, names(grid).size());

        // A sort starts paging over: the grid drops back to page 1's 10 items, and the third
        // request carries page 1.
        list.findViewById(R.id.tvSales).performClick();
        TestSupport.waitFor(() -> TestSupport.sent("11008", "page").size() == 3 && names(grid).size() == 10);
        TestSupport.waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return names(grid).size() == 18;
        });
        assertEquals(Arrays.asList("1", "2", "1", "2"), TestSupport.sent("11008", "page"));
        assertEquals(Arrays.asList("0", "0", "1", "1"), TestSupport.sent("11008", "sortKey"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainFromTheFooter() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, i).setup().get();
        RecyclerView grid = list.findViewById(R.id.rcyShopList);
        TestSupport.waitFor(() -> names(grid).size() == 10);
        String url = HttpUrl.SHOP_LIST;
        // The next page request goes to a local port where nothing answers. Because the field is
        // static, the finally block puts it back even if the wait fails.
        HttpUrl.SHOP_LIST = "http://127.0.0.1:9/shopList";
        try {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            TestSupport.waitFor(() -> "网络连接失败，请连接网络".equals(Screens.toast()));
        } finally {
            HttpUrl.SHOP_LIST = url;
        }
        TestSupport.tapFooter(grid);
        TestSupport.waitFor(() -> names(grid).size() == 18);
        // The failed request never reached the test server, so the log holds only page 1 and the
        // retried page 2.
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11008", "page"));
    }

    @Test
    public void aLongPressShowsTheQuickViewThatAddsToTheCartOrOpensTheDetail() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
        i.putExtra("goodType", "102");
        i.putExtra("titleName", "饮料冲调");
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, i).setup().get();
        RecyclerView grid = list.findViewById(R.id.rcyShopList);
        Screens.row(grid, "高山绿茶").performLongClick();
        Dialog quick = ShadowDialog.getLatestDialog();
        assertEquals("高山绿茶", ((TextView) quick.findViewById(R.id.tvGoodsName)).getText().toString());
        assertEquals("￥88.00", ((TextView) quick.findViewById(R.id.tvGoodsPrice)).getText().toString());
        // While logged out, adding to the cart opens LoginActivity instead.
        quick.findViewById(R.id.tvAddCard).performClick();
        Screens.follow(list, LoginActivity.class);

        // A new screen is built after login so that it starts with the new session.
        TestSupport.login("13800000000", "123456");
        ShopListActivity again = Robolectric.buildActivity(ShopListActivity.class, i).setup().get();
        RecyclerView grid2 = again.findViewById(R.id.rcyShopList);
        Screens.row(grid2, "高山绿茶").performLongClick();
        Dialog quick2 = ShadowDialog.getLatestDialog();
        quick2.findViewById(R.id.tvAddCard).performClick();
        TestSupport.waitFor(() -> "加入成功".equals(Screens.toast()));
        // The server's cart for that number must now list P10051, the product the quick view
        // showed.
        String cart = TestSupport.server().cart("13800000000");
        assertEquals(true, cart.contains("P10051"));

        // a real press held past the long-press timeout opens only the quick view, not the detail
        View row = Screens.row(grid2, "高山绿茶");
        while (shadowOf(again).getNextStartedActivity() != null) ;
        // The queue of started intents was drained above, so a null below means this press started
        // nothing. The down at (5, 5) inside the row plus one second of looper time carries it
        // past the long-press timeout.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        // The quick view's detail button opens the same product.
        ShadowDialog.getLatestDialog().findViewById(R.id.imageGoodsDetail).performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(ShopProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P10051", detail.getStringExtra("proId"));
    }
}
