package com.landalia.daolashop.shoporder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.main.view.fragment.shop.ShopCartActivity;
import com.landalia.daolashop.business.personal.wallet.view.PassWordPayActivity;
import com.landalia.daolashop.business.personal.wallet.view.PayActivity;
import com.landalia.daolashop.business.shop.detail.view.ShopProductDetailActivity;
import com.landalia.daolashop.business.shop.order.view.OrderConfirmActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the shop screens as a person would: fill the cart, check out, pay. */
final class OrderScreens {

    static final String PHONE = "13800000000";

    private OrderScreens() {
    }

    /** Product detail → stepper → "加入购物车", until the server holds the row. */
    static void addToCart(String proId, String cadId, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailActivity.class)
                .putExtra("proId", proId).putExtra("cadId", cadId);
        Activity detail = Robolectric.buildActivity(ShopProductDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> detail.findViewById(R.id.sv_detail).getVisibility() == View.VISIBLE);
        for (int i = 1; i < count; i++) {
            detail.findViewById(R.id.iv_add_cart_detail).performClick();
        }
        detail.findViewById(R.id.tv_add_cart).performClick();
        String phone = SharedPreferencesHelp.getInstance().getAccount();
        TestSupport.waitFor(() -> TestSupport.server().cart(phone).contains(proId));
        detail.finish();
    }

    /** The cart screen with every row chosen → "去结算" → the confirm screen, filled. */
    static OrderConfirmActivity checkout() {
        Activity cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_shop_cart);
        TestSupport.waitFor(() -> !((BaseQuickAdapter) rows.getAdapter()).getData().isEmpty());
        cart.findViewById(R.id.tv_shop_cart_submit).performClick();
        OrderConfirmActivity confirm = next(OrderConfirmActivity.class);
        TestSupport.waitFor(() -> confirm.findViewById(R.id.sv_confirm_order).getVisibility() == View.VISIBLE);
        return confirm;
    }

    /** "去支付" on the confirm screen → the pay screen with the balance shown. */
    static PayActivity confirm(OrderConfirmActivity confirm) {
        confirm.findViewById(R.id.tv_payment).performClick();
        PayActivity pay = next(PayActivity.class);
        TestSupport.waitFor(() -> text(pay, R.id.tv_balance_money).startsWith("余额"));
        return pay;
    }

    /** Cart → confirm → "去支付": a pending order; returns the pay screen's intent. */
    static Intent placeOrder(String proId, int count) {
        addToCart(proId, "A1", count);
        checkout().findViewById(R.id.tv_payment).performClick();
        return nextIntent(PayActivity.class);
    }

    /** The pay screen of this intent, paid with the balance and the right password. */
    static void pay(Intent payIntent) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        TestSupport.waitFor(() -> text(pay, R.id.tv_balance_money).startsWith("余额"));
        payWithBalance(pay, "123456");
        next(BaseShowStatueActivity.class);
    }

    /** Pays with the balance: "确认支付" → the pay password keypad → six digits. */
    static PassWordPayActivity payWithBalance(PayActivity pay, String password) {
        pay.findViewById(R.id.ll_pay_balance).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        PassWordPayActivity keypad = next(PassWordPayActivity.class);
        int[] keys = {R.id.ll_set_pay_password_zero, R.id.ll_set_pay_password_one, R.id.ll_set_pay_password_two,
                R.id.ll_set_pay_password_three, R.id.ll_set_pay_password_four, R.id.ll_set_pay_password_five,
                R.id.ll_set_pay_password_sex, R.id.ll_set_pay_password_seven, R.id.ll_set_pay_password_eight,
                R.id.ll_set_pay_password_nine};
        for (char c : password.toCharArray()) {
            keypad.findViewById(keys[c - '0']).performClick();
        }
        return keypad;
    }

    /** The next screen of this type that the app started, built from its intent. */
    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    static Intent nextIntent(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Row position of a RecyclerView once laid out (not the empty view shown until the rows arrive). */
    static View row(RecyclerView list, int position) {
        View[] found = new View[1];
        TestSupport.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            found[0] = h == null || h.getItemViewType() == BaseQuickAdapter.EMPTY_VIEW ? null : h.itemView;
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks the button with this text in the newest shown dialog that has it. */
    static void clickInDialog(String text) {
        TextView[] button = new TextView[1];
        TestSupport.waitFor(() -> {
            for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0 && button[0] == null; i--) {
                Dialog d = ShadowDialog.getShownDialogs().get(i);
                button[0] = d.isShowing() ? TestSupport.findText(d.getWindow().getDecorView(), text) : null;
            }
            return button[0] != null;
        });
        button[0].performClick();
    }
}
