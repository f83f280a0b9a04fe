/*
 * Drives the box product detail screen. It covers price, spec and quantity on the detail page, the
 * jump to the reviews page, and reviews loaded three per page with a retry from the footer after a
 * failed page. Sharing needs a session and then goes through a two-entry share sheet. Screens open
 * either from the box home or directly with a proId and spId intent, and page() finds each pager
 * fragment's view. The review-paging test swaps the static comment address while the test runs and
 * restores it in a finally block.
 */
package com.landalia.daolashop.box;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.detail.view.BoxProCommentFragment;
import com.landalia.daolashop.business.box.detail.view.BoxProDetailFragment;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.model.ShopProductCommentDataBean;
import com.landalia.daolashop.config.HttpUrl;
import com.umeng.socialize.UMStandIn;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Function;

/** A box product's detail with its specs, its reviews page by page (three to a page), and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class BoxDetailTest {

    /**
     * Turns an adapter item into its review text for waitForGoods. The cast fails if the adapter
     * holds any other type.
     */
    private static final Function<Object, String> REVIEW = o -> ((ShopProductCommentDataBean.ListBean) o).getCommenContent();

    @Before
    public void setUp() {
        BoxScreens.reset();
    }

    @After
    public void tearDown() {
        BoxScreens.finish();
    }

    private static BoxProductDetailActivity detail(String proId) {
        // Store SP01 is the store the box home loads first, so direct starts see the same data as
        // starts from the home.
        Intent intent = new Intent().putExtra("proId", proId).putExtra("spId", "SP01");
        return BoxScreens.start(BoxProductDetailActivity.class, intent);
    }

    /** The view of one page (detail or reviews): both pages hold some of the same ids. */
    private static View page(BoxProductDetailActivity detail, Class<?> type) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGoodsAndSwitchesSpecAndQuantity() {
        MainActivity main = BoxScreens.boxHome();
        main.findViewById(R.id.imageBoxHotOne).performClick();
        BoxProductDetailActivity detail = BoxScreens.next(main, BoxProductDetailActivity.class);
        View info = page(detail, BoxProDetailFragment.class);
        // Product data arrives asynchronously, so the test waits on the name before reading the
        // other fields.
        TestSupport.waitFor(() -> "可乐".equals(text(info, R.id.tv_detail_product_name_main_box)));
        assertEquals("3.00", text(info, R.id.tv_detail_product_price_box));
        assertEquals("3.50", text(info, R.id.tv_detail_product_price_market_box));
        assertEquals("330ml", text(info, R.id.tv_detail_spec_box));
        // With no session and a fresh server, the cart badge stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tvCartNum_box).getVisibility());

        info.findViewById(R.id.ll_detail_spec_box).performClick();
        // The spec chooser is read as the latest popup window the application showed.
        PopupWindow specs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.findText(specs.getContentView(), "500ml").performClick();
        TestSupport.waitFor(() -> "500ml".equals(text(info, R.id.tv_detail_spec_box)));
        // Switching the spec from 330ml to 500ml moves the price from 3.00 to 3.50.
        assertEquals("3.50", text(info, R.id.tv_detail_product_price_box));

        // The quantity starts at 1, so reduce shows a toast instead of going to 0.
        info.findViewById(R.id.iv_reduce_cart_detail_box).performClick();
        BoxScreens.waitForToast("亲，不能再少啦");
        info.findViewById(R.id.iv_add_cart_detail_box).performClick();
        assertEquals("2", text(info, R.id.tv_cart_num_detail_box));
        info.findViewById(R.id.tv_add_cart_box).performClick();
        // Adding to the cart without a session opens the login screen.
        BoxScreens.next(detail, LoginActivity.class);
    }

    @Test
    public void reviewsComePageByPageOrSayThereAreNone() {
        BoxProductDetailActivity detail = detail("BP011");
        page(detail, BoxProDetailFragment.class).findViewById(R.id.tv_comment_box).performClick();
        // Tapping the comment link switches the pager to index 1, the reviews page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_box_detail)).getCurrentItem());
        RecyclerView reviews = page(detail, BoxProCommentFragment.class).findViewById(R.id.rv_comment_box);
        // The four reviews take two pages: three on page 1, and the fourth on page 2 once the
        // scroll reaches the end.
        BoxScreens.waitForGoods(reviews, REVIEW, "包装完好，一箱很快送到。", "价格实惠。", "冰镇后很好喝。", "送得很快。");

        View none = page(detail("BP041"), BoxProCommentFragment.class);
        // BP041 has no reviews, so the reviews page shows the empty message instead of rows.
        TestSupport.waitFor(() -> TestSupport.findText(none, "暂时没有评论") != null);
    }

    @Test
    public void aFailedNextPageOfReviewsIsAskedForAgainFromTheFooter() {
        Intent intent = new Intent().putExtra("proId", "BP011").putExtra("spId", "SP01");
        // Saved so the finally block can put the shared static address back for later tests.
        String address = HttpUrl.BOX_PRODUCT_COMMENT;
        RecyclerView reviews;
        try {
            // page 1 is asked for as the reviews page makes its view; the next page goes to a closed port
            BoxProductDetailActivity detail = BoxScreens.start(BoxProductDetailActivity.class, intent,
                    d -> d.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                            if (f instanceof BoxProCommentFragment) {
                                HttpUrl.BOX_PRODUCT_COMMENT = "http://127.0.0.1:9/" + "comments";
                                // Unregistering keeps the swap to the first reviews view that gets
                                // created.
                                fm.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }
                    }, false));
            reviews = page(detail, BoxProCommentFragment.class).findViewById(R.id.rv_comment_box);
            // Only page 1's three reviews load; the scroll's request for page 2 fails and shows
            // the network toast.
            BoxScreens.waitForGoods(reviews, REVIEW, "包装完好，一箱很快送到。", "价格实惠。", "冰镇后很好喝。");
            BoxScreens.waitForToast("网络连接失败，请连接网络");
        } finally {
            // Restored before the footer tap, so the retry reaches the server.
            HttpUrl.BOX_PRODUCT_COMMENT = address;
        }
        TestSupport.tapFooter(reviews);
        BoxScreens.waitForGoods(reviews, REVIEW, "包装完好，一箱很快送到。", "价格实惠。", "冰镇后很好喝。", "送得很快。");
        // The failed request never reached the server, so only the page 1 and page 2 requests are
        // recorded, in that order.
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("12010", "page"));
    }

    @Test
    public void shareNeedsASessionAndOpensTheShareSheet() {
        View info = page(detail("BP021"), BoxProDetailFragment.class);
        TestSupport.waitFor(() -> "可乐".equals(text(info, R.id.tv_detail_product_name_main_box)));
        info.findViewById(R.id.iv_detail_share_box).performClick();
        // Without a session, the share button only shows a login prompt toast.
        BoxScreens.waitForToast("请登录后再进行分享操作");

        TestSupport.login("13800000000", "123456");
        View reviews = page(detail("BP021"), BoxProCommentFragment.class);
        // Sets the outcome the share call reports, which the success toast below depends on.
        UMStandIn.shareAnswer = UMStandIn.Answer.SUCCESS;
        // The reviews page has its own share button, which is tested here instead of the detail
        // page's.
        reviews.findViewById(R.id.iv_detail_share_two_box).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView sheet = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The share sheet is an AlertDialog list with exactly two entries.
        assertEquals(2, sheet.getAdapter().getCount());
        shadowOf(sheet).performItemClick(0);
        BoxScreens.waitForToast("分享成功");
        // The first entry shares to WEIXIN.
        assertEquals(SHARE_MEDIA.WEIXIN, UMStandIn.lastSharePlatform);
        // The shared link is the server base URL plus goods/BP021.html, titled with the product
        // name.
        assertEquals(TestSupport.server().baseUrl() + "goods/BP021.html", UMStandIn.lastShareWeb.toUrl());
        assertEquals("可乐", UMStandIn.lastShareWeb.getTitle());
    }
}
