/*
 * Drives the shop home tab and the shop find tab of MainActivity under Robolectric, against the
 * test server from TestSupport. setUp resets that server before each test, and its base URL starts
 * every expected article link. Each test launches the main screen through MainKit and reads rows
 * from a RecyclerView: row 0 of the home grid is the header holding topics, banner and article
 * images, and the later rows are goods. Tests then check the texts shown or the Intent each tap
 * starts. The paging tests bind the last row to trigger the adapter's load-more and count rows
 * after each page.
 */
package com.landalia.daolashop.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.business.shop.search.view.ShopSearchRecordActivity;
import com.landalia.daolashop.business.shop.sort.view.ShopListActivity;
import com.landalia.daolashop.business.shop.sort.view.TurntableGoodsActivity;
import com.landalia.daolashop.config.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Shop home (banner, topics, signs, articles, footprints, quick add) and the shop find list. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @After
    public void tearDown() {
        MainKit.closeAll();
    }

    /**
     * MainKit.loggedOut runs after the server reset. The first test depends on that logged-out
     * state when the message icon leads to LoginActivity.
     */
    @Before
    public void setUp() {
        TestSupport.server().reset();
        MainKit.loggedOut();
    }

    private static String base() {
        return TestSupport.server().baseUrl();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if v has no view with the id.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    static void longPress(View v) {
        // Both events share the down time t, so the view treats them as one gesture, touched at
        // (5,5) in its own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper clock past the long-press timeout plus 200 ms lets the view's
        // pending long-press callback run before the finger lifts. With the platform default of
        // 500 ms, that is 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The event time is read after the idle, so the up event carries the advanced clock.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs whatever the up event posted before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopHomeShowsTheServersContentAndEachEntryOpensItsScreen() {
        MainActivity main = MainKit.launch();
        Fragment home = MainKit.fragment(main, "shopHomeFragment");
        RecyclerView grid = (RecyclerView) MainKit.view(home, R.id.rcyShopHome);
        // Row 0 is the header; goods start at row 1.
        View head = MainKit.row(grid, 0);
        assertEquals("限时特惠", text(head, R.id.tvTopicOneName));
        assertEquals("新品推荐", text(head, R.id.tvTopicTwoName));
        assertEquals("限时特惠专场", text(head, R.id.tvHtmlOne));
        // The adapter data holds goods only, not the header, so 10 means exactly one page has
        // loaded.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size()); // the first page
        View first = MainKit.row(grid, 1);
        assertEquals("每日坚果混合装", text(first, R.id.tvGoodsName));
        RecyclerView topicA = head.findViewById(R.id.rcySeminarA);
        assertEquals(4, topicA.getAdapter().getItemCount()); // the goods of activity A1

        // Tapping a goods row starts the product detail with the proId and cadId of that row.
        first.performClick();
        Intent detail = MainKit.opened(main, ShopProductDetailActivity.class);
        assertEquals("P10011", detail.getStringExtra("proId"));
        assertEquals("A1", detail.getStringExtra("cadId"));
        MainKit.view(home, R.id.tvMoreShop).performClick();
        MainKit.opened(main, TurntableGoodsActivity.class);
        MainKit.view(home, R.id.tvShop).performClick();
        MainKit.opened(main, ShopSearchRecordActivity.class);
        // Leads to LoginActivity only because setUp left the app logged out.
        MainKit.view(home, R.id.imageMessage).performClick();
        MainKit.opened(main, LoginActivity.class);
        // Each header image has its own target. Article images send a url built from the server
        // base plus article/<id>.html, and the second image opens ShopListActivity with a goodType
        // extra.
        head.findViewById(R.id.imageShopOne).performClick();
        assertEquals(base() + "article/N1.html", MainKit.opened(main, CommonH5Activity.class).getStringExtra("url"));
        head.findViewById(R.id.imageShopFour).performClick();
        assertEquals(base() + "article/N3.html", MainKit.opened(main, CommonH5Activity.class).getStringExtra("url"));
        head.findViewById(R.id.imageShopTwo).performClick();
        assertEquals("101", MainKit.opened(main, ShopListActivity.class).getStringExtra("goodType"));
        head.findViewById(R.id.tvShopMoreB).performClick();
        Intent list = MainKit.opened(main, ShopListActivity.class);
        assertEquals("A2", list.getStringExtra("cadId"));
        assertEquals("新品推荐", list.getStringExtra("titleName"));
        head.findViewById(R.id.imageHtmlTwo).performClick();
        assertEquals(base() + "article/N2.html", MainKit.opened(main, CommonH5Activity.class).getStringExtra("url"));

        // The banner pages are walked through the ViewPager's attached children, so only pages it
        // currently holds are clicked. Each click must start an activity, or next is null and the
        // loop throws.
        ViewPager pages = ((ConvenientBanner<?>) head.findViewById(R.id.convenientBannerShop)).getViewPager();
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Each start is recorded as class, url and proId in one string. A banner page for an
            // article therefore gives a null proId, and one for a product gives a null url, as the
            // two checks expect.
            opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra("url") + " " + next.getStringExtra("proId"));
        }
        // Passing the set as the message shows every recorded start when a check fails.
        assertTrue(opened.toString(), opened.contains(".business.shop.find.view.CommonH5Activity " + base() + "article/N3.html null"));
        assertTrue(opened.toString(), opened.contains(".business.shop.detail.view.ShopProductDetailActivity null P10041"));
    }

    @Test
    public void scrollingToTheEndLoadsTheFootprintsPageByPageUntilTheLast() {
        MainActivity main = MainKit.launch();
        RecyclerView grid = (RecyclerView) MainKit.view(MainKit.fragment(main, "shopHomeFragment"), R.id.rcyShopHome);
        // Binding the last row brings the load-more footer into view, which asks for the next
        // page.
        MainKit.row(grid, grid.getAdapter().getItemCount() - 1);
        // 10 goods from the first page plus 8 from the second make 18.
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 18);
        // Reaching the end again triggers one more request. Waiting until isLoading is false makes
        // sure its answer has been applied.
        MainKit.row(grid, grid.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> !((BaseQuickAdapter<?, ?>) grid.getAdapter()).isLoading());
        MainKit.row(grid, grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // header + 18 goods of the shop + the "no more" row
        assertEquals(20, grid.getAdapter().getItemCount());
        // The first goods row is unchanged, so later pages were appended after it.
        assertEquals("每日坚果混合装", text(MainKit.row(grid, 1), R.id.tvGoodsName));
    }

    @Test
    public void aFootprintPageThatFailedIsAskedForAgainFromTheFooter() {
        MainActivity main = MainKit.launch();
        RecyclerView grid = (RecyclerView) MainKit.view(MainKit.fragment(main, "shopHomeFragment"), R.id.rcyShopHome);
        // The URL is a mutable static field. Its current value is saved so the finally block
        // restores it even if the wait fails.
        String url = HttpUrl.GET_SHOP_HOME_FOOTPRINT_LIST;
        // Pointing it at a local port makes the page request fail, which the app reports with its
        // network error toast.
        HttpUrl.GET_SHOP_HOME_FOOTPRINT_LIST = "http://127.0.0.1:9/footPrint";
        try {
            MainKit.row(grid, grid.getAdapter().getItemCount() - 1);
            TestSupport.waitFor(() -> "网络连接失败，请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored before the retry, so the footer's second request reaches the test server.
            HttpUrl.GET_SHOP_HOME_FOOTPRINT_LIST = url;
        }
        // After the failure the last row is the load-more footer; tapping it asks for the page
        // again.
        MainKit.row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        MainKit.row(grid, grid.getAdapter().getItemCount() - 1); // the footer, redrawn, asks again
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 18);
        // Only one page value, 2, reached the server under 11001. The failed request never
        // arrived, and the retry reused page 2 rather than advancing.
        assertEquals(Arrays.asList("2"), TestSupport.sent("11001", "page"));
    }

    @Test
    public void aLongPressShowsTheQuickViewOnlyAndItsButtonAddsToTheCart() {
        MainActivity main = MainKit.launch();
        RecyclerView grid = (RecyclerView) MainKit.view(MainKit.fragment(main, "shopHomeFragment"), R.id.rcyShopHome);
        // Row 2 is the second goods row.
        longPress(MainKit.row(grid, 2));
        View quick = MainKit.dialog();
        assertEquals("海苔脆片", text(quick, R.id.tvGoodsName));
        assertEquals("￥12.80", text(quick, R.id.tvGoodsPrice));
        MainKit.openedNothing(main); // the long press does not also open the product page
        // Adding to the cart while logged out leads to LoginActivity instead.
        quick.findViewById(R.id.tvAddCard).performClick();
        MainKit.opened(main, LoginActivity.class);

        TestSupport.login("13800000000", "123456");
        MainKit.drain(main);
        longPress(MainKit.row(grid, 2));
        MainKit.dialog().findViewById(R.id.tvAddCard).performClick();
        TestSupport.waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account's cart on the server now holds the product shown in the quick view.
        assertTrue(TestSupport.server().cart("13800000000").contains("\"productId\":\"P10021\""));
        longPress(MainKit.row(grid, 2));
        // The quick view's image opens the same product's detail page.
        MainKit.dialog().findViewById(R.id.imageGoodsDetail).performClick();
        assertEquals("P10021", MainKit.opened(main, ShopProductDetailActivity.class).getStringExtra("proId"));
    }

    @Test
    public void theShopFindTabListsTheServersArticlesAndOpensThem() {
        MainActivity main = MainKit.launch();
        // The find fragment is looked up only after its tab is tapped.
        main.findViewById(R.id.ll_find_shop).performClick();
        Fragment find = MainKit.fragment(main, "shopFindFragment");
        RecyclerView list = (RecyclerView) MainKit.view(find, R.id.rv_shop_find);
        // The list fills asynchronously, so the test waits for 10 items before reading row 1.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = MainKit.row(list, 1);
        assertEquals("咖啡的冲泡方法", text(row, R.id.tv_find_shop_item));
        row.performClick();
        assertEquals(base() + "article/N2.html", MainKit.opened(main, CommonH5Activity.class).getStringExtra("url"));
    }
}
