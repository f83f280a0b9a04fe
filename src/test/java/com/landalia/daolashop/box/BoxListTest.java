/*
 * Exercises the box goods list, reached from a home category row or the hot banner. It covers
 * switching categories on the strip, newest and sales sorting, loading three goods per page as the
 * end of the list shows, retrying a failed page from the footer, and pull-to-refresh. waitForGoods
 * keeps scrolling to the end until the adapter holds exactly the expected names in order. The
 * retry test swaps the static list address and restores it in a finally block.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.sort.model.BoxListDataBean;
import com.landalia.daolashop.business.box.sort.view.BoxListActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.config.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** A box goods list with its category strip, sort tabs and pages (three goods to a page). */
@RunWith(RobolectricTestRunner.class)
public class BoxListTest {

    /**
     * Turns an adapter item into its goods name. The cast fails if the adapter holds any other
     * type.
     */
    private static final Function<Object, String> NAME = o -> ((BoxListDataBean.ProListBean) o).getGoiName();

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    private static String title(BoxListActivity list) {
        return ((TextView) list.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void categoryListSwitchesCategoryAndSortsByNewest() {
        MainActivity main = BoxScreens.boxHome();
        BoxScreens.row(main.findViewById(R.id.rcyBoxHome), "饮料").performClick();
        BoxListActivity list = BoxScreens.next(main, BoxListActivity.class);
        assertEquals("饮料", title(list));
        RecyclerView goods = list.findViewById(R.id.rcyBoxList);
        // The four drinks span two pages: three on page 1 and one more once the end is reached.
        BoxScreens.waitForGoods(goods, NAME, "矿泉水", "可乐", "冰红茶", "燕麦酸奶");

        // The category strip on this screen switches categories without leaving it.
        BoxScreens.row(list.findViewById(R.id.rcyAnimation), "零食").performClick();
        BoxScreens.waitForGoods(goods, NAME, "薯片", "巧克力棒", "芒果干", "全麦面包");
        list.findViewById(R.id.tvNew).performClick();
        // Newest first lists the snacks in the reverse of their default order for this data.
        BoxScreens.waitForGoods(goods, NAME, "全麦面包", "芒果干", "巧克力棒", "薯片");
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainFromTheFooter() {
        MainActivity main = BoxScreens.boxHome();
        BoxScreens.row(main.findViewById(R.id.rcyBoxHome), "饮料").performClick();
        BoxListActivity list = BoxScreens.next(main, BoxListActivity.class);
        RecyclerView goods = list.findViewById(R.id.rcyBoxList);
        // Waits for exactly page 1, so the broken address only affects the request for page 2.
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 3);
        String url = HttpUrl.BOX_LIST;
        HttpUrl.BOX_LIST = "http://127.0.0.1:9/boxList";
        try {
            // Showing the last row is what asks for the next page.
            goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
            BoxScreens.waitForToast("网络连接失败，请连接网络");
        } finally {
            // Restored before the footer tap, so the retry reaches the server.
            HttpUrl.BOX_LIST = url;
        }
        TestSupport.tapFooter(goods);
        BoxScreens.waitForGoods(goods, NAME, "矿泉水", "可乐", "冰红茶", "燕麦酸奶");
        List<String> pages = new ArrayList<>();
        // Reads the page field of each recorded request body. The failed request never reached the
        // server, so only pages 1 and 2 appear.
        for (String sent : TestSupport.server().sent("12008")) pages.add(new JsonParser().parse(sent).getAsJsonObject().get("page").getAsString());
        assertEquals(Arrays.asList("1", "2"), pages);
    }

    @Test
    public void hotListSortsBySalesBothWaysAndStopsAtTheLastPage() {
        MainActivity main = BoxScreens.boxHome();
        main.findViewById(R.id.imageBoxLongOne).performClick();
        BoxListActivity list = BoxScreens.next(main, BoxListActivity.class);
        assertEquals("热卖推荐", title(list));
        // The hot list has no category strip.
        assertEquals(View.GONE, list.findViewById(R.id.rcyAnimation).getVisibility());
        RecyclerView goods = list.findViewById(R.id.rcyBoxList);
        // pages 1-3 come one after another as the end of the list shows, and no page after the last
        BoxScreens.waitForGoods(goods, NAME, "矿泉水", "可乐", "冰红茶", "薯片", "巧克力棒", "全麦面包", "桶装方便面");

        list.findViewById(R.id.tvSales).performClick();
        BoxScreens.waitForGoods(goods, NAME, "可乐", "薯片", "桶装方便面", "矿泉水", "冰红茶", "巧克力棒", "全麦面包");
        list.findViewById(R.id.tvSales).performClick();
        // A second tap on sales reverses the order exactly.
        BoxScreens.waitForGoods(goods, NAME, "全麦面包", "巧克力棒", "冰红茶", "矿泉水", "桶装方便面", "薯片", "可乐");

        // Refresh reloads from page 1 and keeps the last sort direction; waitForGoods then scrolls
        // through to page 3 again.
        list.onRefresh();
        TestSupport.waitFor(() -> !ReflectionHelpers.<Boolean>getField(list, "isPullDownStatus")); // the refreshed first page is back
        BoxScreens.waitForGoods(goods, NAME, "全麦面包", "巧克力棒", "冰红茶", "矿泉水", "桶装方便面", "薯片", "可乐");
    }
}
