/*
 * Drives the box search screens under Robolectric: the home search box, the keyword start screen
 * and the results list. The tests check hot-word colours, the stored search history, empty and
 * unmatched keywords, paging, and the retry after a failed page. Each test starts from
 * BoxScreens.reset() and ends with BoxScreens.finish(). List rows are read back as names through
 * the RESULT and RECORD mappers. The one test that points the search address at a closed port puts
 * that static field back in a finally block before the rest of the test runs.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.search.view.BoxSearchRecordActivity;
import com.landalia.daolashop.business.box.search.view.BoxSearchResultActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.shop.search.model.SearchResultDataBean;
import com.landalia.daolashop.common.greendao.entity.BoxSearchRecordBean;
import com.landalia.daolashop.config.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.Function;

/** The box search start (hot words, history) and its results page by page (three to a page). */
@RunWith(RobolectricTestRunner.class)
public class BoxSearchTest {

    /**
     * Maps a results row item to its goods name; the cast throws ClassCastException if the adapter
     * holds anything other than ProListBean items.
     */
    private static final Function<Object, String> RESULT = o -> ((SearchResultDataBean.ProListBean) o).getGoiName();
    /**
     * History rows are BoxSearchRecordBean entities and are compared by their stored name.
     */
    private static final Function<Object, String> RECORD = o -> ((BoxSearchRecordBean) o).getName();

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    private static BoxSearchRecordActivity searchStart(Intent intent) {
        return BoxScreens.start(BoxSearchRecordActivity.class, intent);
    }

    @Test
    public void hotWordOpensItsResultsAndIsKeptInTheHistory() {
        MainActivity main = BoxScreens.boxHome();
        main.findViewById(R.id.tvSearchBox).performClick();
        // peek leaves the intent queued for BoxScreens.next to consume, while the test keeps it to
        // reopen the search screen later with the same extras.
        Intent start = shadowOf(main).peekNextStartedActivity();
        BoxSearchRecordActivity search = BoxScreens.next(main, BoxSearchRecordActivity.class);
        ViewGroup words = search.findViewById(R.id.flowLayoutRecord);
        TestSupport.waitFor(() -> words.getChildCount() == 5);
        TextView cola = TestSupport.findText(words, "可乐");
        // 可乐 is drawn in white and 纸巾 in deep gray, so the two hot words are styled differently.
        assertEquals(search.getResources().getColor(R.color.white), cola.getCurrentTextColor());
        assertEquals(search.getResources().getColor(R.color.text_gray_deep),
                TestSupport.findText(words, "纸巾").getCurrentTextColor());

        cola.performClick();
        BoxSearchResultActivity results = BoxScreens.next(search, BoxSearchResultActivity.class);
        RecyclerView rows = results.findViewById(R.id.rcyResult);
        BoxScreens.waitForGoods(rows, RESULT, "可乐");
        BoxScreens.row(rows, "可乐").performClick();
        // Tapping a result row starts the product detail with that row's product id and the shop
        // id SP01.
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(BoxProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("BP021", detail.getStringExtra("proId"));
        assertEquals("SP01", detail.getStringExtra("spId"));

        // Reopening with the saved intent shows whether the clicked hot word was stored; after
        // tvClear, waitForGoods with no names expects an empty list.
        BoxSearchRecordActivity again = searchStart(start);
        RecyclerView history = again.findViewById(R.id.rcyRecord);
        BoxScreens.waitForGoods(history, RECORD, "可乐");
        BoxScreens.click(again.findViewById(R.id.tvClear));
        BoxScreens.waitForGoods(history, RECORD);
    }

    @Test
    public void emptyKeywordIsRefusedAndTheHistoryKeepsTheFiveNewest() {
        Intent start = new Intent().putExtra("spId", "SP01");
        BoxSearchRecordActivity search = searchStart(start);
        BoxScreens.click(search.findViewById(R.id.tvSearch));
        BoxScreens.waitForToast("请输入搜索内容");
        // No screen is started for an empty keyword.
        assertNull(shadowOf(search).getNextStartedActivity());

        EditText keyword = search.findViewById(R.id.etSearch);
        // Seven searches with 茶 twice give a history, newest first, of 酸奶, 杯, 纸, 面, 茶. So the
        // repeated 茶 keeps its first place instead of moving up, and 水, the oldest, is dropped to
        // keep five.
        for (String word : Arrays.asList("水", "茶", "面", "纸", "杯", "茶", "酸奶")) {
            keyword.setText(word);
            BoxScreens.click(search.findViewById(R.id.tvSearch));
            // getNextStartedActivity also removes the results intent from the queue, so each pass
            // checks only its own search.
            assertNotNull(shadowOf(search).getNextStartedActivity());
        }
        RecyclerView history = searchStart(start).findViewById(R.id.rcyRecord);
        BoxScreens.waitForGoods(history, RECORD, "酸奶", "杯", "纸", "面", "茶");
    }

    @Test
    public void resultsComePageByPageAndANewKeywordSearchesAgain() {
        Intent intent = new Intent().putExtra("spId", "SP01").putExtra("name", "饮料");
        BoxSearchResultActivity results = BoxScreens.start(BoxSearchResultActivity.class, intent);
        RecyclerView rows = results.findViewById(R.id.rcyResult);
        // Four goods match 饮料 though a page holds three, so 燕麦酸奶 arrives with page 2.
        BoxScreens.waitForGoods(rows, RESULT, "矿泉水", "可乐", "冰红茶", "燕麦酸奶");

        EditText keyword = results.findViewById(R.id.etSearch);
        // A new keyword on the results screen replaces the rows instead of adding to them.
        keyword.setText("零食");
        BoxScreens.click(results.findViewById(R.id.tvSearch));
        BoxScreens.waitForGoods(rows, RESULT, "薯片", "巧克力棒", "芒果干");

        keyword.setText("不存在的东西");
        BoxScreens.click(results.findViewById(R.id.tvSearch));
        View root = results.getWindow().getDecorView();
        // An unmatched keyword shows the no-goods text somewhere in the window rather than in a
        // row.
        TestSupport.waitFor(() -> TestSupport.findText(root, "没有找到相关商品") != null);

        // A single space is refused with the same toast as an empty keyword.
        keyword.setText(" ");
        BoxScreens.click(results.findViewById(R.id.tvSearch));
        BoxScreens.waitForToast("请输入搜索内容");
    }

    @Test
    public void aFailedNextPageOfResultsIsAskedForAgainFromTheFooter() {
        Intent intent = new Intent().putExtra("spId", "SP01").putExtra("name", "饮料");
        // The address is a static field shared by every test, so it is kept here and restored in
        // finally even when a wait fails.
        String address = HttpUrl.BOX_SEARCH_PRODUCTS_LIST;
        RecyclerView rows;
        try {
            // page 1 is asked for as the screen is created; the next page goes to a closed port
            rows = BoxScreens.start(BoxSearchResultActivity.class, intent,
                    r -> HttpUrl.BOX_SEARCH_PRODUCTS_LIST = "http://127.0.0.1:9/" + "search").findViewById(R.id.rcyResult);
            BoxScreens.waitForGoods(rows, RESULT, "矿泉水", "可乐", "冰红茶");
            // Page 1 keeps its three rows while the failed page 2 only raises the network toast.
            BoxScreens.waitForToast("网络连接失败，请连接网络");
        } finally {
            HttpUrl.BOX_SEARCH_PRODUCTS_LIST = address;
        }
        // With the address restored, tapping the footer asks for page 2 again. The server logged
        // page values 1 and 2 only, because the request to the closed port never reached it.
        TestSupport.tapFooter(rows);
        BoxScreens.waitForGoods(rows, RESULT, "矿泉水", "可乐", "冰红茶", "燕麦酸奶");
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("12004", "page"));
    }
}
