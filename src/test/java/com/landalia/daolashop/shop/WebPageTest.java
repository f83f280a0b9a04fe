/*
 * Drives the H5 screen end to end under Robolectric. The home screen's banner opens the screen,
 * and the test checks the address its WebView loaded. It then calls the object registered as the
 * "android" JavaScript interface by reflection, as page script would, to open a product, share and
 * go back. Sharing goes through UMStandIn, whose recorded platform and web item are asserted. A
 * second screen, built from an explicit intent, checks how the flag is added to an address that
 * already has a query.
 */
package com.landalia.daolashop.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.umeng.socialize.UMStandIn;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The H5 page and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() {
        // The local server and UMStandIn start clean for each test, so no cart, order or share
        // state from another test leaks in.
        TestSupport.server().reset();
        UMStandIn.reset();
    }

    @After
    public void tearDown() {
        // Reset again afterwards so that a shareAnswer set here, in static state, does not carry
        // into later tests.
        UMStandIn.reset();
    }

    @Test
    public void theH5PageLoadsItsAddressAndItsBridgeOpensAProductSharesAndGoesBack() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen fills from the server asynchronously. Waiting for a product name means
        // the banner views are bound before the click.
        TestSupport.waitFor(() -> TestSupport.findText(main.getWindow().getDecorView(), "每日坚果混合装") != null);
        Screens.click(main.findViewById(R.id.imageShopOne));
        CommonH5Activity h5 = Screens.follow(main, CommonH5Activity.class);
        String url = TestSupport.server().baseUrl() + "article/N1.html";
        WebView web = h5.findViewById(R.id.wv_common);
        // N1.html has no query of its own, so the flag is added with "?".
        assertEquals(url + "?app=Android", shadowOf(web).getLastLoadedUrl());

        // The bridge's class is not visible to the test. Its methods are looked up by name and by
        // the String parameters they are declared with, then invoked.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        bridge.getClass().getMethod("toShopDetail", String.class, String.class).invoke(bridge, "P10041", "A1");
        Intent detail = shadowOf(h5).getNextStartedActivity();
        assertEquals(ShopProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P10041", detail.getStringExtra("proId"));
        assertEquals("A1", detail.getStringExtra("cadId"));

        UMStandIn.shareAnswer = UMStandIn.Answer.SUCCESS;
        String img = TestSupport.server().baseUrl() + "img/N1.png";
        bridge.getClass().getMethod("share", String.class, String.class).invoke(bridge, img, "每日签到");
        // The share call shows a list of platforms. Item 1 is the one that leads to WEIXIN_CIRCLE,
        // as asserted below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.waitFor(() -> "分享成功".equals(Screens.toast()));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMStandIn.lastSharePlatform);
        assertEquals("每日签到", UMStandIn.lastShareWeb.getTitle());
        // The shared link is the page address without the app flag; the image argument does not
        // replace it.
        assertEquals(url, UMStandIn.lastShareWeb.toUrl());

        bridge.getClass().getMethod("back").invoke(bridge);
        // back finishes the H5 screen, so isFinishing is already true right after the call.
        assertTrue(h5.isFinishing());

        // an address that has a query already gets the flag with "&"
        Intent withQuery = new Intent(main, CommonH5Activity.class).putExtra("url", url + "?id=1");
        // Built straight from an intent rather than through the home screen, so that the url extra
        // can carry a query.
        CommonH5Activity h5q = Robolectric.buildActivity(CommonH5Activity.class, withQuery).setup().get();
        assertEquals(url + "?id=1&app=Android", shadowOf((WebView) h5q.findViewById(R.id.wv_common)).getLastLoadedUrl());
    }
}
