/*
 * Tests the search flow: ShopSearchRecordActivity with its hot words and history, and
 * SearchResultActivity with paging, a new search and the empty result. A search from the record
 * screen is checked through the intent it starts, whose name extra holds the keyword. Result
 * loading is checked through the page and keyWord fields sent to service 11004. The helpers type
 * text into etSearch, send Enter as key events, read the history list, and open results for a
 * keyword once a known product shows. ELEVEN makes the results span two pages, ten and one.
 */
package com.landalia.daolashop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.search.view.SearchResultActivity;
import com.landalia.daolashop.business.shop.search.view.ShopSearchRecordActivity;
import com.landalia.daolashop.config.HttpUrl;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search start (hot words, history) and the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Eleven goods of the seed match one of these words: two pages of ten. */
    private static final String ELEVEN = "零食 冲调 粮油 洗护 牙";

    @Before
    public void setUp() {
        // Only the server is reset here. The first test clears the history itself through tvClear.
        TestSupport.server().reset();
    }

    private static ShopSearchRecordActivity record() {
        return Robolectric.buildActivity(ShopSearchRecordActivity.class).setup().get();
    }

    /**
     * Takes the started intent off the queue and returns its keyword. It fails if the results
     * screen was not what started, and throws if nothing started.
     */
    private static String searched(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("name");
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.etSearch)).setText(text);
    }

    /**
     * Gives etSearch focus, in the view and in Robolectric's record of the current focus. Then it
     * sends one Enter press as a down and an up event.
     */
    private static void enter(Activity a) {
        EditText et = a.findViewById(R.id.etSearch);
        TestSupport.waitFor(() -> true);
        assertTrue(et.requestFocus());
        shadowOf(a).setCurrentFocus(et);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Returns rcyRecord after one pass through waitFor. Callers read its rows by child index.
     */
    private static RecyclerView history(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rcyRecord);
        TestSupport.waitFor(() -> true);
        return rv;
    }

    @Test
    public void searchStartShowsHotWordsAndTheLastFiveSearchesAndClearsThem() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.tvShop));
        ShopSearchRecordActivity a = Screens.follow(main, ShopSearchRecordActivity.class);
        // Clearing first means the searches below make up the whole history.
        Screens.click(a.findViewById(R.id.tvClear));

        ViewGroup hot = a.findViewById(R.id.flowLayoutRecord);
        // Six hot words. The first and third must be drawn in different colours.
        TestSupport.waitFor(() -> hot.getChildCount() == 6);
        TextView first = (TextView) hot.getChildAt(0);
        TextView third = (TextView) hot.getChildAt(2);
        assertEquals("坚果", first.getText().toString());
        assertEquals("面膜", third.getText().toString());
        assertNotEquals(first.getCurrentTextColor(), third.getCurrentTextColor());

        for (String w : new String[]{"一", "二", "三", "四", "五"}) {
            type(a, w);
            Screens.click(a.findViewById(R.id.tvSearch));
            assertEquals(w, searched(a));
        }
        // Tapping a hot word also searches, and the word joins the history.
        Screens.click(third);
        assertEquals("面膜", searched(a));

        ShopSearchRecordActivity again = record();
        RecyclerView rv = history(again);
        assertEquals(5, rv.getAdapter().getItemCount());
        // Newest first and capped at five: 面膜 is the sixth search, so 一 has dropped out.
        String[] expected = {"面膜", "五", "四", "三", "二"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], ((TextView) rv.getChildAt(i).findViewById(R.id.tvSearch)).getText().toString());
        }
        // Row 1 is 五, and tapping a history row searches it again.
        Screens.click(rv.getChildAt(1));
        assertEquals("五", searched(again));

        Screens.click(again.findViewById(R.id.tvClear));
        TestSupport.waitFor(() -> true);
        assertEquals(0, rv.getChildCount());
        // A new record screen also finds the history empty, so it was cleared from storage, not
        // only from the view.
        assertEquals(0, history(record()).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndEnterOpensTheResultsOnce() {
        ShopSearchRecordActivity a = record();
        type(a, "");
        Screens.click(a.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索内容", Screens.toast());
        enter(a);
        // With empty text, Enter starts nothing either.
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, "坚果");
        enter(a);
        assertEquals("坚果", searched(a));
        // The second null check shows that one Enter press started the results only once.
        assertNull(shadowOf(a).getNextStartedActivity());

        SearchResultActivity r = results("坚果");
        // Spaces alone count as empty on the results screen too, and the one result for 坚果 stays.
        type(r, "   ");
        Screens.click(r.findViewById(R.id.tvSearch));
        assertEquals("请输入搜索内容", Screens.toast());
        TestSupport.waitFor(() -> true);
        assertEquals(1, ((RecyclerView) r.findViewById(R.id.rcyResult)).getAdapter().getItemCount());
    }

    private static SearchResultActivity results(String word) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        i.putExtra("name", word);
        SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
        View root = r.getWindow().getDecorView();
        // The screen is returned only once the product 每日坚果混合装 shows on it.
        TestSupport.waitFor(() -> TestSupport.findText(root, "每日坚果混合装") != null);
        return r;
    }

    @Test
    public void resultsLoadPageByPageEndAtTheLastPageAndSearchAgain() {
        SearchResultActivity r = results(ELEVEN);
        RecyclerView rv = r.findViewById(R.id.rcyResult);
        assertEquals(10, count(rv));
        // Scrolls to the end again until the second page adds the eleventh item.
        TestSupport.waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return count(rv) == 11;
        });
        // the end of the list: no third page asked for
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> true);
        assertEquals(11, count(rv));
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11004", "page"));
        // Both pages send the same keyword string.
        assertEquals(Arrays.asList(ELEVEN, ELEVEN), TestSupport.sent("11004", "keyWord"));

        type(r, "冻干");
        Screens.click(r.findViewById(R.id.tvSearch));
        // A search from the results screen replaces the list with the single match.
        TestSupport.waitFor(() -> count(rv) == 1);
        Screens.row(rv, "冻干咖啡").performClick();
        Intent detail = shadowOf(r).getNextStartedActivity();
        assertEquals(ShopProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P10041", detail.getStringExtra("proId"));
        // The results screen passes cadId A1 on to the detail.
        assertEquals("A1", detail.getStringExtra("cadId"));
        // the new keyword went into the history
        assertEquals("冻干", ((TextView) history(record()).getChildAt(0).findViewById(R.id.tvSearch)).getText().toString());

        type(r, "没有这种东西");
        Screens.click(r.findViewById(R.id.tvSearch));
        // With no match, the list's only child is the empty view, whose tvBack closes the screen.
        TestSupport.waitFor(() -> TestSupport.findText(rv, "冻干咖啡") == null && rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.tvBack).performClick();
        assertEquals(true, r.isFinishing());
    }

    @Test
    public void aResultsPageThatFailsIsAskedForAgainFromTheFooter() {
        SearchResultActivity r = results(ELEVEN);
        RecyclerView rv = r.findViewById(R.id.rcyResult);
        String address = HttpUrl.HOT_PRODUCTS_DETAIL;
        try {
            // nothing listens there: the next page fails with a network error
            HttpUrl.HOT_PRODUCTS_DETAIL = "http://127.0.0.1:9/landalia/in.do?LaDao=11004";
            TestSupport.waitFor(() -> {
                rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                return "网络连接失败，请连接网络".equals(ShadowToast.getTextOfLatestToast());
            });
        } finally {
            // Restored before the retry, so the footer's request reaches the test server.
            HttpUrl.HOT_PRODUCTS_DETAIL = address;
        }
        TestSupport.tapFooter(rv);
        TestSupport.waitFor(() -> TestSupport.sent("11004", "page").size() == 2);
        // The failed request never reached the server, so the log shows page 1 and the retried
        // page 2.
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11004", "page"));
        TestSupport.waitFor(() -> count(rv) == 11);
    }

    private static int count(RecyclerView rv) {
        // Counts the adapter data, not the laid-out children, so rows off screen are included.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }
}
