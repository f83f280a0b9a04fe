package com.landalia.daolashop.boxorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.box.detail.view.BoxProductDetailActivity;
import com.landalia.daolashop.business.box.order.view.BoxOrderConfirmActivity;
import com.landalia.daolashop.business.personal.wallet.view.PassWordPayActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The box order steps as a person takes them: product detail, box cart, confirm, pay. */
final class BoxOrderFlow {

    static final String SP = "SP01";

    private BoxOrderFlow() {
    }

    /** Opens the box product page, raises the quantity (times - 1) times and adds it to the cart. */
    static Activity addToCart(String phone, String proId, int times) {
        Intent i = new Intent().putExtra("proId", proId).putExtra("spId", SP);
        Activity detail = Robolectric.buildActivity(BoxProductDetailActivity.class, i).setup().get();
        View add = detail.findViewById(R.id.tv_add_cart_box);
        TestSupport.waitFor(() -> ((View) add.getParent()).getVisibility() == View.VISIBLE);
        for (int k = 1; k < times; k++) detail.findViewById(R.id.iv_add_cart_detail_box).performClick();
        add.performClick();
        TestSupport.waitFor(() -> TestSupport.server().boxCart(phone).contains(proId));
        return detail;
    }

    /** From the product page: the cart icon, then 去结算 with every row chosen (as the cart opens); the confirm screen once its ready order is shown. */
    static BoxOrderConfirmActivity checkout(Activity detail) {
        click(detail, R.id.iv_detail_shop_cart_box);
        Activity cart = start(detail);
        TestSupport.waitFor(() -> TestSupport.findText(cart.getWindow().getDecorView(), "去结算") != null
                && cart.findViewById(R.id.rv_box_cart) != null
                && ((BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) cart.findViewById(R.id.rv_box_cart)).getAdapter()).getData().size() > 0);
        click(cart, R.id.tv_box_cart_submit);
        BoxOrderConfirmActivity confirm = (BoxOrderConfirmActivity) start(cart);
        TestSupport.waitFor(() -> confirm.findViewById(R.id.sv_confirm_order_box).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** 去支付 on the confirm screen: the payment screen it opens. */
    static PayActivity submit(BoxOrderConfirmActivity confirm) {
        click(confirm, R.id.tv_payment_box);
        TestSupport.waitFor(() -> confirm.isFinishing());
        PayActivity pay = (PayActivity) start(confirm);
        TestSupport.waitFor(() -> ((TextView) pay.findViewById(R.id.tv_balance_money)).getText().length() > 0);
        return pay;
    }

    /** Pays with the wallet balance: 立即支付, then the six digits on the pay password keyboard. */
    static Activity payWithBalance(PayActivity pay, String password) {
        click(pay, R.id.tv_pay);
        TestSupport.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        PassWordPayActivity keyboard = (PassWordPayActivity) start(pay);
        int[] keys = {R.id.ll_set_pay_password_zero, R.id.ll_set_pay_password_one, R.id.ll_set_pay_password_two,
                R.id.ll_set_pay_password_three, R.id.ll_set_pay_password_four, R.id.ll_set_pay_password_five,
                R.id.ll_set_pay_password_sex, R.id.ll_set_pay_password_seven, R.id.ll_set_pay_password_eight,
                R.id.ll_set_pay_password_nine};
        for (char c : password.toCharArray()) click(keyboard, keys[c - '0']);
        TestSupport.waitFor(() -> shadowOf(keyboard).peekNextStartedActivity() != null);
        return start(keyboard);
    }

    /** Forgets the screens started so far (the record of started screens is one for the whole app). */
    static void click(Activity a, int id) {
        drain(a);
        TestSupport.click(a.findViewById(id));
    }

    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop
        }
    }

    /** The first screen started since the last click(), built from its intent. */
    static Activity start(Activity from) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the positive button of the MyCusTomDialog showing now, after checking its message. */
    static void confirmDialog(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.tv_dialog_msg)).getText().toString());
        d.findViewById(R.id.btn_dialog_pos).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The root view of the window shown last (a popup window). */
    static View topWindow() {
        Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(BoxOrderFlow.class.getClassLoader(),
                "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /** Taps the row of a list whose text is the given one. */
    static void pick(View root, int listId, String text) {
        ListView list = root.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
