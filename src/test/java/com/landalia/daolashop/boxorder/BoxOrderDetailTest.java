/*
 * Exercises the box order detail screen against the test server, on orders made through
 * BoxOrderFlow. Orders are either opened from the order list or built directly with the extras the
 * list passes. Each test resets the server and logs in 13800000000, order(paid) makes a one-item
 * BP151 order, and detail() returns the screen only once it shows the expected state text. The
 * rating tests continue from confirmed receipt to BoxEvaluateActivity, feed a PNG through a mocked
 * album pick, and check the stored review and which row the photo lands on. The server state codes
 * seen here are 0 unpaid, 2 paid, 3 received and 6 rated.
 */
package com.landalia.daolashop.boxorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.evaluate.view.BoxEvaluateActivity;
import com.landalia.daolashop.business.box.order.view.BoxOrderDetailActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.evaluate.view.EvaluateSuccessActivity;
import com.landalia.daolashop.business.shop.order.view.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A box order's detail - track, pay, confirm receipt, delete, call, rate. */
@RunWith(RobolectricTestRunner.class)
public class BoxOrderDetailTest {

    @Before
    public void setUp() {
        TestSupport.server().reset();
        TestSupport.login("13800000000", "123456");
    }

    /** A box order of one 保温杯 (59.00, pays 24.00), submitted and, when asked, paid; its id. */
    private static String order(boolean paid) {
        // Paying with the balance is what makes the order show as shipped and awaiting receipt on
        // its detail screen.
        PayActivity pay = BoxOrderFlow.submit(BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP151", 1)));
        if (paid) BoxOrderFlow.payWithBalance(pay, "123456");
        // The id is read from the pay screen's intent, which is where submit hands it on.
        return pay.getIntent().getStringExtra("orderId");
    }

    /** The detail screen as the order list opens it for a box order. */
    private static BoxOrderDetailActivity detail(String orderId, String state) {
        // orderType 1 marks a box order, and flag 2 is passed the same way the order list passes
        // it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BoxOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", "1").putExtra("spId", BoxOrderFlow.SP).putExtra("flag", "2");
        BoxOrderDetailActivity d = Robolectric.buildActivity(BoxOrderDetailActivity.class, i).setup().get();
        // The screen is returned only once its state text matches, so callers act on loaded order
        // data.
        TestSupport.waitFor(() -> BoxOrderFlow.text(d, R.id.tvOrderDescribe).equals(state));
        return d;
    }

    private static String state(String orderId) {
        // Reads through BoxCheckoutTest.order, which returns null for a deleted order, so this
        // throws NullPointerException in that case.
        return BoxCheckoutTest.order(orderId).get("state").getAsString();
    }

    @Test
    public void theOrderListOpensThePaidOrderWithItsProgress() {
        String orderId = order(true);
        FragmentActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The order list lives in the activity's first fragment.
        RecyclerView rows = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rcyOrderList);
        TestSupport.waitFor(() -> rows.findViewById(R.id.tvScState) != null); // the first order row, not the empty view
        // Empties the queued starts, which still hold screens from making the order, so that
        // start(list) picks up the detail opened by the row click.
        BoxOrderFlow.drain(list);
        // After the reset this is the only order, so row 0 is it.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity d = BoxOrderFlow.start(list);
        assertTrue(d instanceof BoxOrderDetailActivity);
        TestSupport.waitFor(() -> BoxOrderFlow.text(d, R.id.tvOrderNum).equals(orderId));
        assertEquals("已发货，等待确认收货", BoxOrderFlow.text(d, R.id.tvOrderDescribe));
        assertEquals("张三", BoxOrderFlow.text(d, R.id.tvName));
        // 59.00 less the 5.00 coupon and 30.00 income, with carriage 0, gives the 24.00 shown, and
        // the action button offers confirming receipt.
        assertEquals("共1件，合计59.00元", BoxOrderFlow.text(d, R.id.tvTotal));
        assertEquals("优惠 -5.00", BoxOrderFlow.text(d, R.id.tvDiscount));
        assertEquals("收益抵扣 -30.00", BoxOrderFlow.text(d, R.id.tvIncomeDiscount));
        assertEquals("运费 0", BoxOrderFlow.text(d, R.id.tvCarriage));
        assertEquals("24.00", BoxOrderFlow.text(d, R.id.tvTruePrice));
        assertEquals("确认收货", BoxOrderFlow.text(d, R.id.tvChange));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rcyShopMsg)).getAdapter().getItemCount());
    }

    @Test
    public void anUnpaidOrderIsPaidFromItsDetail() {
        String orderId = order(false);
        BoxOrderDetailActivity d = detail(orderId, "已下单，等待付款");
        // On an unpaid order the same action button opens the pay screen as a box order.
        BoxOrderFlow.click(d, R.id.tvChange);
        PayActivity pay = (PayActivity) BoxOrderFlow.start(d);
        assertEquals("1", pay.getIntent().getStringExtra("orderType"));
        // Waits for the balance to load before paying.
        TestSupport.waitFor(() -> BoxOrderFlow.text(pay, R.id.tv_balance_money).length() > 0);
        Activity done = BoxOrderFlow.payWithBalance(pay, "123456");
        assertEquals("succeed", done.getIntent().getStringExtra("statue"));
        assertEquals("2", state(orderId));
        // 500.00 less the 24.00 paid leaves 476.00.
        assertEquals("476.00", TestSupport.server().balance("13800000000"));
    }

    @Test
    public void confirmingReceiptOpensTheRatingForThisBox() {
        String orderId = order(true);
        BoxOrderDetailActivity d = detail(orderId, "已发货，等待确认收货");
        BoxOrderFlow.click(d, R.id.tvChange);
        // The dialog message must match the receipt prompt before its positive button is pressed.
        BoxOrderFlow.confirmDialog(d.getString(R.string.is_get_goods_sure));
        TestSupport.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        Intent rate = shadowOf(d).getNextStartedActivity();
        assertEquals(BoxEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(BoxOrderFlow.SP, rate.getStringExtra("spId"));
        assertEquals(orderId, rate.getStringExtra("orderId"));
        // Confirming receipt sets state 3 and opens the rating screen for this shop and order.
        assertEquals("3", state(orderId));
    }

    @Test
    public void anUnpaidOrderIsDeleted() {
        String orderId = order(false);
        BoxOrderDetailActivity d = detail(orderId, "已下单，等待付款");
        // The top-right bar button asks to delete; confirming finishes the screen and removes the
        // order on the server.
        d.findViewById(R.id.tv_barright).performClick();
        BoxOrderFlow.confirmDialog(d.getString(R.string.delete_order_sure));
        TestSupport.waitFor(d::isFinishing);
        assertNull(BoxCheckoutTest.order(orderId));
        // The 30.00 income that the unpaid order had taken is given back.
        assertEquals("30.00", TestSupport.server().income("13800000000"));
    }

    @Test
    public void customerServiceIsDialled() {
        BoxOrderDetailActivity d = detail(order(true), "已发货，等待确认收货");
        BoxOrderFlow.click(d, R.id.imageCall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the call dialog starts a dial intent with the service number rather than
        // placing the call.
        dialog.findViewById(R.id.btn_dialog_pos).performClick();
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    @Test
    public void theReceivedOrderIsRatedWithTextAndAPhoto() throws Exception {
        String orderId = order(true);
        Activity rate = receiveAndRate(orderId);
        RecyclerView rows = rate.findViewById(R.id.rv_evaluate);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // Clicking child 3 of the star group gives four stars, which the server stores as
        // commenStar 4.
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        ((ViewGroup) row.findViewById(R.id.cb_evaluate)).getChildAt(3).performClick();
        ((EditText) row.findViewById(R.id.et_edit_evaluate)).setText("杯子很保温");

        // The add button opens the photo dialog that pickFromAlbum answers.
        BoxOrderFlow.click(rate, R.id.iv_add_img);
        pickFromAlbum(rate, "content://media/external/images/media/7");
        // The delete mark on row 0 shows once the upload has answered and the photo is attached.
        TestSupport.waitFor(() -> {
            View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
            return delete != null && delete.getVisibility() == View.VISIBLE;
        });

        BoxOrderFlow.click(rate, R.id.tv_evaluate_submit);
        TestSupport.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent success = shadowOf(rate).getNextStartedActivity();
        assertEquals(EvaluateSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen is given couponNum 1, and state 6 marks the order as rated.
        assertEquals("1", success.getStringExtra("couponNum"));
        assertEquals("6", state(orderId));
        // The new review is taken as the last one stored for BP151.
        JsonArray reviews = new JsonParser().parse(TestSupport.server().comments("BP151")).getAsJsonArray();
        JsonObject mine = reviews.get(reviews.size() - 1).getAsJsonObject();
        assertEquals("杯子很保温", mine.get("commenContent").getAsString());
        assertEquals("4", mine.get("commenStar").getAsString());
        assertEquals(1, mine.getAsJsonArray("imgs").size());
    }

    @Test
    public void aPhotoStaysOnItsOwnRowWhenAnotherRowIsTappedDuringTheUpload() throws Exception {
        // Two products in the cart give two rating rows: BP141 is added first, then BP151 before
        // checkout.
        BoxOrderFlow.addToCart("13800000000", "BP141", 1);
        PayActivity pay = BoxOrderFlow.submit(BoxOrderFlow.checkout(BoxOrderFlow.addToCart("13800000000", "BP151", 1)));
        BoxOrderFlow.payWithBalance(pay, "123456");
        Activity rate = receiveAndRate(pay.getIntent().getStringExtra("orderId"));
        RecyclerView rows = rate.findViewById(R.id.rv_evaluate);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);

        // Row 0's add button opens the dialog, and the album returns photo 8 for that row.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_img).performClick();
        pickFromAlbum(rate, "content://media/external/images/media/8");
        // the second row's add button is tapped before the first photo's upload answers
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_img).performClick();
        TestSupport.waitFor(() -> {
            View delete = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete);
            return delete != null && delete.getVisibility() == View.VISIBLE;
        });
        // Row 1 has no delete view at all, so the photo did not move to the row tapped last.
        assertNull(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
    }

    /** Confirms receipt of a shipped order on its detail screen; the rating screen that follows. */
    private static Activity receiveAndRate(String orderId) {
        // The detail screen starts the rating screen on receipt, and that screen is built from the
        // intent it queued.
        BoxOrderDetailActivity d = detail(orderId, "已发货，等待确认收货");
        BoxOrderFlow.click(d, R.id.tvChange);
        BoxOrderFlow.confirmDialog(d.getString(R.string.is_get_goods_sure));
        TestSupport.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        return BoxOrderFlow.start(d);
    }

    /** In the photo dialog an add button opened: the album, which returns this picture. */
    private static void pickFromAlbum(Activity rate, String uri) {
        // Picks the album entry by its label in the latest dialog; this starts a screen that asks
        // for a picture with a result.
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rate.getString(R.string.personal_hend_item_album)).performClick();
        Activity gallery = BoxOrderFlow.start(rate);
        // The intent answered below is the one that gallery screen started for a result.
        Intent pickIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse(uri);
        // The content resolver returns the PNG for this URI, so the app can read the picked image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, png());
        // Returning RESULT_OK with the URI as data plays the album's answer.
        shadowOf(gallery).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    private static InputStream png() {
        // An 8 by 8 ARGB_8888 bitmap compressed to PNG at quality 100; each call builds a new
        // stream.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
