/*
 * Tests ShopProductDetailActivity against the test server under Robolectric. It covers the header
 * and banner, the spec popup and the quantity stepper, adding to the cart and the badge, sharing
 * through UMStandIn, and the reviews tab with paging, photos, retry and recreation. Most tests
 * open a product through detailScreen, which returns only once sv_detail is visible. The reviews
 * helper switches the pager to page 1 and hands back that page's list. Requests to the reviews
 * service 11010 are checked through TestSupport.sent, and a failing page is forced by pointing
 * HttpUrl.SHOP_PRODUCT_COMMENT at an unanswered address.
 */
package com.landalia.daolashop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartActivity;
import com.landalia.daolashop.business.personal.login.view.LoginActivity;
import com.landalia.daolashop.business.shop.detail.view.CheckBigImageActivity;
import com.landalia.daolashop.business.shop.detail.view.CheckBigImageFragment;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.config.HttpUrl;
import com.umeng.socialize.UMStandIn;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Product detail, spec and quantity, add to cart, share, reviews and their photos. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() {
        // Every test starts from fresh server data, logged out, with UMStandIn holding no earlier
        // share.
        TestSupport.server().reset();
        Screens.logout();
        UMStandIn.reset();
    }

    @After
    public void tearDown() {
        // Resetting again afterwards keeps a share answer set here from reaching any later test.
        UMStandIn.reset();
    }

    private static ShopProductDetailActivity detail(String proId) {
        // For tests that need only the activity and not its controller.
        return detailScreen(proId).get();
    }

    /** The shown detail screen, with its controller, so that a test can recreate it. */
    private static ActivityController<ShopProductDetailActivity> detailScreen(String proId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailActivity.class);
        i.putExtra("proId", proId);
        // Every product opened here carries cadId A1.
        i.putExtra("cadId", "A1");
        // Robolectric's setup runs create, start and resume and makes the activity visible.
        ActivityController<ShopProductDetailActivity> screen = Robolectric.buildActivity(ShopProductDetailActivity.class, i).setup();
        // The tests read the screen only after sv_detail turns visible.
        TestSupport.waitFor(() -> screen.get().findViewById(R.id.sv_detail).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void detailFromTheHomeShowsBannerPricesSpecAndDescription() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home row holding this product opens its detail.
        Screens.row(main.getWindow().getDecorView(), "每日坚果混合装").performClick();
        ShopProductDetailActivity d = Screens.follow(main, ShopProductDetailActivity.class);
        TestSupport.waitFor(() -> d.findViewById(R.id.sv_detail).getVisibility() == View.VISIBLE);

        assertEquals("每日坚果混合装", Screens.text(d, R.id.tv_detail_product_name_main));
        assertEquals("39.90", Screens.text(d, R.id.tv_detail_product_price));
        assertEquals("49.00", Screens.text(d, R.id.tv_detail_product_price_market));
        assertEquals("25g×7袋", Screens.text(d, R.id.tv_detail_spec));
        ConvenientBanner<?> banner = d.findViewById(R.id.convenientBannerDetail);
        // Checked as at least three rather than an exact page count.
        assertTrue(banner.getViewPager().getAdapter().getCount() >= 3);
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        // logged out: no cart badge
        assertEquals(View.GONE, d.findViewById(R.id.tvCartNum).getVisibility());

        // scrolling down swaps in the compact header and the pinned tabs
        assertEquals(View.GONE, d.findViewById(R.id.ll_detail_tab_solid).getVisibility());
        TestSupport.waitFor(() -> true);
        // Scrolling by the full height of ll_detail_top takes that block out of view. The wait
        // below expects this to show the pinned tabs.
        d.findViewById(R.id.sv_detail).scrollTo(0, d.findViewById(R.id.ll_detail_top).getHeight());
        TestSupport.waitFor(() -> d.findViewById(R.id.ll_detail_tab_solid).getVisibility() == View.VISIBLE);
        // The pinned reviews tab moves the pager to page 1, as the header tab does.
        d.findViewById(R.id.tv_comment_solid).performClick();
        assertEquals(1, ((ViewPager) d.findViewById(R.id.vp_shop_detail)).getCurrentItem());
    }

    @Test
    public void pickingASpecShowsItAndTheQuantityStaysWithinOneTo999() {
        ShopProductDetailActivity d = detail("P10011");
        d.findViewById(R.id.ll_detail_spec).performClick();
        // Robolectric records the latest PopupWindow on the application, which is how the spec
        // popup is reached.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View spec = TestSupport.findText(pop.getContentView(), "25g×30袋");
        // Choosing 25g×30袋 changes the spec text and both prices: 139.00 and 169.00.
        spec.performClick();
        TestSupport.waitFor(() -> "139.00".equals(Screens.text(d, R.id.tv_detail_product_price)));
        assertEquals("25g×30袋", Screens.text(d, R.id.tv_detail_spec));
        assertEquals("169.00", Screens.text(d, R.id.tv_detail_product_price_market));

        // the bottom stepper: not below 1, not above 999, a toast at each limit
        d.findViewById(R.id.iv_reduce_cart_detail).performClick();
        assertEquals("1", Screens.text(d, R.id.tv_cart_num_detail));
        assertEquals("亲，不能再少啦", Screens.toast());
        // From 1, 999 taps would reach 1000. The last tap is refused, leaving 999 and the
        // upper-limit toast.
        for (int i = 0; i < 999; i++) {
            d.findViewById(R.id.iv_add_cart_detail).performClick();
        }
        assertEquals("999", Screens.text(d, R.id.tv_cart_num_detail));
        assertEquals("商品数量超过上限，请调整数量", Screens.toast());

        // the popup takes over the chosen quantity and keeps the same limit
        d.findViewById(R.id.ll_detail_spec).performClick();
        PopupWindow pop2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup opens with the bottom stepper's quantity, 999.
        assertEquals("999", ((android.widget.TextView) pop2.getContentView().findViewById(R.id.tv_spec_num)).getText().toString());
        // The toast is cleared first, so the toast read below can only come from the popup's plus
        // button.
        ShadowToast.reset();
        pop2.getContentView().findViewById(R.id.tv_spec_add).performClick();
        assertEquals("999", ((android.widget.TextView) pop2.getContentView().findViewById(R.id.tv_spec_num)).getText().toString());
        assertEquals("商品数量超过上限，请调整数量", Screens.toast());
    }

    @Test
    public void addToCartPutsTheQuantityInTheServerCartAndItsCountOnTheBadge() {
        ShopProductDetailActivity out = detail("P10011");
        out.findViewById(R.id.tv_add_cart).performClick();
        // While logged out, both the add button and the cart icon lead to login.
        Screens.follow(out, LoginActivity.class);
        out.findViewById(R.id.iv_detail_shop_cart).performClick();
        Screens.follow(out, LoginActivity.class);

        TestSupport.login("13800000000", "123456");
        // This screen is built after login, so it reads the new session. After the server reset,
        // this user's badge starts at 0.
        ShopProductDetailActivity d = detail("P10011");
        assertEquals("0", Screens.text(d, R.id.tvCartNum));
        d.findViewById(R.id.iv_add_cart_detail).performClick();
        d.findViewById(R.id.iv_add_cart_detail).performClick();
        // Two plus taps take the quantity from 1 to 3, and the add sends 3.
        d.findViewById(R.id.tv_add_cart).performClick();
        TestSupport.waitFor(() -> "3".equals(Screens.text(d, R.id.tvCartNum)));
        assertEquals("3", Screens.text(d, R.id.tvCartNum_two));
        // After the add, the stepper is back at 1 while both badges show 3.
        assertEquals("1", Screens.text(d, R.id.tv_cart_num_detail));
        String cart = TestSupport.server().cart("13800000000");
        // The cart text is the failure message. productCount is stored as the string "3".
        assertTrue(cart, cart.contains("P10011") && cart.contains("\"productCount\":\"3\""));
        d.findViewById(R.id.iv_detail_shop_cart).performClick();
        // Once logged in, the cart icon opens ShopCartActivity.
        assertEquals(ShopCartActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareNeedsALoginAndSendsTheProductToTheChosenPlatform() {
        ShopProductDetailActivity out = detail("P10011");
        out.findViewById(R.id.iv_detail_share).performClick();
        assertEquals("请登录后再进行分享操作", Screens.toast());

        TestSupport.login("13800000000", "123456");
        // UMStandIn.shareAnswer sets the result the share reports. SUCCESS should lead to the
        // success toast checked below.
        UMStandIn.shareAnswer = UMStandIn.Answer.SUCCESS;
        ShopProductDetailActivity d = detail("P10011");
        d.findViewById(R.id.iv_detail_share).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The platform chooser is an AlertDialog. Item 0 must be WEIXIN, as the assert below
        // shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SHARE_MEDIA.WEIXIN, UMStandIn.lastSharePlatform);
        // The shared web item carries the product name as its title.
        assertEquals("每日坚果混合装", UMStandIn.lastShareWeb.getTitle());
    }

    private static RecyclerView reviews(ShopProductDetailActivity d) {
        d.findViewById(R.id.tv_comment).performClick();
        ViewPager pager = d.findViewById(R.id.vp_shop_detail);
        assertEquals(1, pager.getCurrentItem());
        // This takes the second fragment from getFragments as the reviews page, so it depends on
        // the pager's pages being listed in order.
        return d.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_comment);
    }

    @Test
    public void reviewsLoadPageByPageAndShowTheEmptyView() {
        ShopProductDetailActivity d = detail("P10051");
        RecyclerView list = reviews(d);
        TestSupport.waitFor(() -> TestSupport.findText(list, "汤色清亮，图片为证。") != null);
        assertEquals("139****0010", Screens.text(d, R.id.tv_comment_name));
        // scrolling to the end asks for page 2, the last one, and no more
        TestSupport.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Eleven reviews: ten on page 1 and one on page 2.
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11;
        });
        // A further scroll after the last page. The assert shows that only pages 1 and 2 went to
        // 11010.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> true);
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11010", "page"));

        // P10031 has no reviews, so its list shows the empty view.
        ShopProductDetailActivity empty = detail("P10031");
        RecyclerView none = reviews(empty);
        TestSupport.waitFor(() -> TestSupport.findText(none, "暂时没有评论") != null);
    }

    @Test
    public void aReviewPhotoOpensFullScreenAtTheTappedIndex() {
        ShopProductDetailActivity d = detail("P10051");
        RecyclerView list = reviews(d);
        TestSupport.waitFor(() -> TestSupport.findText(list, "汤色清亮，图片为证。") != null);
        // The first review row has its own photo list of three.
        RecyclerView photos = list.getChildAt(0).findViewById(R.id.rv_comment_img);
        TestSupport.waitFor(() -> photos.getChildCount() == 3);
        // Tapping the photo at index 1 must open the viewer at index 1.
        photos.getChildAt(1).findViewById(R.id.iv_comment_img).performClick();
        CheckBigImageActivity big = Screens.follow(d, CheckBigImageActivity.class);
        ViewPager pager = big.findViewById(R.id.viewPager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // a tap on the photo closes the viewer
        big.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.llImage).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void aRecreatedDetailStillAsksForAndListsTheReviewsOfItsProduct() {
        ActivityController<ShopProductDetailActivity> screen = detailScreen("P10051");
        // recreate destroys the activity and builds it again, as on a configuration change. The
        // new instance must still know its proId.
        screen.recreate();
        RecyclerView list = reviews(screen.get());
        // Two review requests, one from each instance, and both carry P10051.
        TestSupport.waitFor(() -> TestSupport.sent("11010", "proId").size() == 2);
        assertEquals(Arrays.asList("P10051", "P10051"), TestSupport.sent("11010", "proId"));
        TestSupport.waitFor(() -> TestSupport.findText(list, "汤色清亮，图片为证。") != null);
    }

    @Test
    public void aRecreatedPhotoViewerStillLoadsThePhotoOfEachPage() {
        // The photos are served by the test server under img/.
        String img = TestSupport.server().baseUrl() + "img/";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckBigImageActivity.class);
        i.putStringArrayListExtra("imgList", new ArrayList<>(Arrays.asList(img + "r1.png", img + "r2.png", img + "r3.png")));
        i.putExtra("index", 1);
        ActivityController<CheckBigImageActivity> viewer = Robolectric.buildActivity(CheckBigImageActivity.class, i).setup();
        // After recreate, the page fragments are rebuilt by the fragment manager, and each must
        // load its photo again.
        viewer.recreate();
        int pages = 0;
        // getFragments can hold other fragments, hence the instanceof filter and the count of
        // three at the end.
        for (Fragment page : viewer.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof CheckBigImageFragment) {
                pages++;
                // Glide keeps its request for the photo on the view
                Request photo = (Request) page.getView().findViewById(R.id.imageBig).getTag();
                // Waiting for either outcome means a failed load is reported by the assert message
                // rather than by a timeout.
                TestSupport.waitFor(() -> photo.isComplete() || photo.isFailed());
                assertTrue("the photo of " + page.getTag() + " did not load", photo.isComplete());
            }
        }
        assertEquals(3, pages);
    }

    @Test
    public void aReviewsPageThatFailsIsAskedForAgainFromTheFooter() {
        ShopProductDetailActivity d = detail("P10051");
        RecyclerView list = reviews(d);
        TestSupport.waitFor(() -> TestSupport.findText(list, "汤色清亮，图片为证。") != null);
        // Kept so that the finally block can restore the static address.
        String address = HttpUrl.SHOP_PRODUCT_COMMENT;
        try {
            // nothing listens there: the next page fails with a network error
            HttpUrl.SHOP_PRODUCT_COMMENT = "http://127.0.0.1:9/landalia/in.do?LaDao=11010";
            // Each pass scrolls to the end until the footer shows the retry text of a failed page.
            TestSupport.waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return TestSupport.findText(list, "加载失败，请点我重试") != null;
            });
        } finally {
            // Restored before the retry, so the footer's request goes to the test server.
            HttpUrl.SHOP_PRODUCT_COMMENT = address;
        }
        // The footer is a row of the list, so Screens.row finds it by its text.
        Screens.row(list, "加载失败，请点我重试").performClick();
        // The failed request went elsewhere, so the log holds only page 1 and the retried page 2.
        TestSupport.waitFor(() -> TestSupport.sent("11010", "page").size() == 2);
        assertEquals(Arrays.asList("1", "2"), TestSupport.sent("11010", "page"));
        // Ten plus the one review on page 2.
        TestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);
    }
}
