/*
 * Drives the review flow of a received order under Robolectric: an order is paid, confirmed as
 * received from the list, and its review screen is filled with stars, text and photos before
 * submitting. Helpers reach into the first product row of the review list and its photo strip, and
 * addPhoto answers the gallery's result request with a real PNG file so the compress-and-upload
 * path runs. Outcomes are checked on the toast, on the intent that starts the success screen, and
 * on the server's order state and coupons. The last test follows the success screen's two buttons
 * and spends the earned coupon at the next checkout.
 */
package com.landalia.daolashop.shoporder;

import static com.landalia.daolashop.shoporder.OrderScreens.PHONE;
import static com.landalia.daolashop.shoporder.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.shop.evaluate.model.EvaluateImgDataBean;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateActicity;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateSuccessActivity;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.GalleryPickActivity;

/** Reviewing a received order (stars, text, photos) and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login(PHONE, "123456");
    }

    /** A paid order, received from the list: the review screen that opens. */
    private static EvaluateActicity receivedOrderReview() {
        // Paying is needed first; only a paid order shows the receive action on the list tab used
        // below.
        OrderScreens.pay(OrderScreens.placeOrder("P10011", 1));
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        OrderScreens.row(OrderListTest.tab(list, 2, 1), 0).findViewById(R.id.tvGotoStatue).performClick();
        // Receipt is confirmed in a dialog, and confirming it opens the review screen.
        OrderScreens.clickInDialog("确认收货");
        return OrderScreens.next(EvaluateActicity.class);
    }

    /**
     * Every test orders a single product, so row 0 is the only product to review.
     */
    private static View row(EvaluateActicity review) {
        return OrderScreens.row(review.findViewById(R.id.rv_evaluate), 0);
    }

    private static int photos(EvaluateActicity review) {
        // Counts adapter data rather than laid-out children, so a photo counts as soon as it is
        // added, before the strip is laid out.
        return ((BaseQuickAdapter) ((RecyclerView) row(review).findViewById(R.id.rv_evaluate_img)).getAdapter()).getData().size();
    }

    /** "+" → "从相册选择" → the gallery answers with a picture, which is compressed and uploaded. */
    private static void addPhoto(EvaluateActicity review) throws Exception {
        row(review).findViewById(R.id.iv_add_img).performClick();
        OrderScreens.clickInDialog("从相册选择");
        Activity gallery = OrderScreens.next(GalleryPickActivity.class);
        // A 40×30 PNG is written to the cache directory to stand for the picked picture, giving
        // the compression step a real file to read.
        File png = new File(review.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery asks for a result through an intent; answering that same intent with
        // RESULT_OK and the file URI is what delivers the picture back.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Upload is finished when the last photo cell's progress bar is no longer visible; the
        // next step reads the uploaded id.
        TestSupport.waitFor(() -> {
            View p = OrderScreens.row(row(review).findViewById(R.id.rv_evaluate_img), photos(review) - 1);
            return p.findViewById(R.id.pb_upload_img).getVisibility() != View.VISIBLE;
        });
    }

    @Test
    public void productsAreReviewedWithStarsTextAndPhotos() throws Exception {
        EvaluateActicity review = receivedOrderReview();
        // Before any star is touched the state text reads "很好", the default rating that test
        // resultShowsTheCouponsEarnedAndItsTwoWaysOn submits without text.
        assertEquals("很好", ((TextView) row(review).findViewById(R.id.tv_evaluate_state)).getText().toString());
        ((ViewGroup) row(review).findViewById(R.id.cb_evaluate)).getChildAt(3).performClick();
        // Clicking the star at child index 3 lowers the rating, and the state text follows it to
        // "好".
        assertEquals("好", ((TextView) row(review).findViewById(R.id.tv_evaluate_state)).getText().toString());
        ((EditText) row(review).findViewById(R.id.et_edit_evaluate)).setText("味道不错，很新鲜");

        addPhoto(review);
        assertEquals(1, photos(review));
        RecyclerView strip = row(review).findViewById(R.id.rv_evaluate_img);
        // After upload the photo's image id starts with "F", so the strip holds the server's id,
        // not only the local file.
        assertTrue(((EvaluateImgDataBean) ((BaseQuickAdapter) strip.getAdapter()).getData().get(0)).getImgId().startsWith("F"));
        OrderScreens.row(row(review).findViewById(R.id.rv_evaluate_img), 0).findViewById(R.id.iv_delete).performClick();
        // Deleting may update the adapter asynchronously, hence the wait rather than a direct
        // assert.
        TestSupport.waitFor(() -> photos(review) == 0);
        // A photo is added again so the submitted review still carries one.
        addPhoto(review);

        review.findViewById(R.id.tv_evaluate_submit).performClick();
        Intent result = OrderScreens.nextIntent(EvaluateSuccessActivity.class);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The success screen is told how many coupons the review earned: one here.
        assertEquals("1", result.getStringExtra("couponNum"));
        // A submitted review moves the order to state "7", and the reward coupon appears in the
        // account's coupons.
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"7\""));
        assertTrue(TestSupport.server().coupons(PHONE).contains("评价奖励立减3元"));
    }

    @Test
    public void reviewWithNeitherTextNorFiveStarsIsRefused() {
        EvaluateActicity review = receivedOrderReview();
        ((ViewGroup) row(review).findViewById(R.id.cb_evaluate)).getChildAt(2).performClick();
        review.findViewById(R.id.tv_evaluate_submit).performClick();
        // With fewer stars selected and no text, submitting is refused with "请填写评价".
        TestSupport.waitFor(() -> "请填写评价".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) row(review).findViewById(R.id.et_edit_evaluate)).setText("12345");
        review.findViewById(R.id.tv_evaluate_submit).performClick();
        // Digits alone do not count as review text; the message asks for at least one Chinese or
        // English character.
        TestSupport.waitFor(() -> "评价内容至少包含一个汉字或英文".equals(ShadowToast.getTextOfLatestToast()));
        // Both refusals leave the order in state "3", the state it had after receipt.
        assertTrue(TestSupport.server().orders(PHONE).contains("\"state\":\"3\""));
    }

    @Test
    public void resultShowsTheCouponsEarnedAndItsTwoWaysOn() {
        // five stars need no text
        EvaluateActicity review = receivedOrderReview();
        // Submitted at the default rating with no text, which is accepted.
        review.findViewById(R.id.tv_evaluate_submit).performClick();
        Intent result = OrderScreens.nextIntent(EvaluateSuccessActivity.class);

        // The success screen is built from the captured intent, since Robolectric only records
        // started activities.
        Activity done = Robolectric.buildActivity(EvaluateSuccessActivity.class, result).setup().get();
        // The earned count "1" from the couponNum extra is built into this message.
        assertEquals("感谢您的评价\n1张优惠券已放入您的口袋", text(done, R.id.tv_evaluate_success));
        done.findViewById(R.id.tv_evaluate_success_coupon).performClick();
        OrderScreens.nextIntent(CouponActivity.class);

        // A second instance is built from the same intent, because the coupon button in the first
        // one has already navigated away.
        done = Robolectric.buildActivity(EvaluateSuccessActivity.class, result).setup().get();
        done.findViewById(R.id.tv_evaluate_success_more).performClick();
        OrderListActivity list = OrderScreens.next(OrderListActivity.class);
        // The "more" button opens the order list with the evaluated filter already selected.
        assertTrue(((LinearLayout) list.findViewById(R.id.llEvaluated)).getChildAt(0).isSelected());
        OrderListTest.tab(list, 4, 1);

        // the coupon earned (直减 3) is offered, and taken off, at the next checkout
        OrderScreens.addToCart("P10021", "A1", 1);
        OrderConfirmActivity confirm = OrderScreens.checkout();
        assertEquals("3", text(confirm, R.id.tv_use_coupon_name));
        // P10021 costs 20.80 in PayOrderTest, and the earned coupon takes 3 off: 20.80 − 3 = 17.8.
        assertEquals("17.8", text(confirm, R.id.tv_actual_payment));
    }
}
