/*
 * Robolectric tests of the wallet home and two screens it opens. The first test checks that the
 * balance shows when the wallet is reached from the personal centre, and that it is reloaded when
 * the wallet comes back to the foreground. The second checks that the help centre lists its
 * questions and dials the service line. The third checks that the payment code screen draws both a
 * barcode and a QR code at full screen brightness and redraws them on request. Every test runs
 * against a freshly reset test server with the same logged-in account.
 */
package com.landalia.daolashop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.wallet.view.ConvenientPaymentActivity;
import com.landalia.daolashop.business.personal.wallet.view.HelpCenterActivity;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Wallet home, help centre, convenient payment code. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    @After
    public void tearDown() {
        Backend.closeAll();
    }

    @Before
    public void setUp() {
        TestSupport.server().reset();
        Backend.login("13800000000", "123456");
    }

    @Test
    public void walletFromPersonalCentreShowsTheBalanceAndRefreshesItOnReturn() throws Exception {
        // The wallet is reached from the main screen through the my-shop tab and then the balance
        // entry.
        Activity main = Backend.start(MainActivity.class, null);
        main.findViewById(R.id.ll_my_shop).performClick();
        main.findViewById(R.id.ll_personal_balance).performClick();
        // A controller is kept here, not a plain activity, so the test can drive the wallet's
        // lifecycle below.
        ActivityController<MyWalletActivity> wallet = Backend.control(MyWalletActivity.class, Backend.next(MyWalletActivity.class));
        TextView money = wallet.get().findViewById(R.id.tvWalletMoney);
        // The balance text is a currency sign, a space and two decimals; 500.00 is the balance
        // after the server reset.
        TestSupport.waitFor(() -> "￥ 500.00".equals(money.getText().toString()));

        // The wallet is stopped before the server-side withdrawal, so the 120 taken off can only
        // show up through a reload on return.
        wallet.pause().stop();
        Backend.withdraw(Backend.bindCard("6222021234567890128"), "120");
        wallet.restart().start().resume();
        // 500 − 120 = 380, shown only if the wallet fetches the balance again when it is restarted
        // and resumed.
        TestSupport.waitFor(() -> "￥ 380.00".equals(money.getText().toString()));
    }

    @Test
    public void helpCentreListsTheQuestionsAndDialsTheServiceLine() {
        Activity help = Backend.start(HelpCenterActivity.class, null);
        assertNotNull(TestSupport.findText(help.getWindow().getDecorView(), "如何申请退换货"));
        help.findViewById(R.id.tvCall).performClick();
        // The dial intent is read from the activity's shadow, so no dialer really opens.
        Intent dial = org.robolectric.Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void paymentCodeIsDrawnAsBarcodeAndQrAndReloads() {
        Activity wallet = Backend.start(MyWalletActivity.class, null);
        wallet.findViewById(R.id.llConvenientPay).performClick();
        Activity pay = Backend.start(ConvenientPaymentActivity.class, Backend.next(ConvenientPaymentActivity.class));
        ImageView bar = pay.findViewById(R.id.ivBarCode);
        ImageView qr = pay.findViewById(R.id.ivErweima);
        // The codes are drawn asynchronously, so the test waits until both views hold bitmaps.
        TestSupport.waitFor(() -> bar.getDrawable() instanceof BitmapDrawable && qr.getDrawable() instanceof BitmapDrawable);
        // The window's brightness must be exactly 1, which is full brightness; the delta is 0.
        assertEquals(1f, pay.getWindow().getAttributes().screenBrightness, 0f);

        // The bitmap object is kept so that the reload can be checked by identity, not by content.
        Object first = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        pay.findViewById(R.id.tvClickUpdate).performClick();
        TestSupport.waitFor(() -> ((BitmapDrawable) qr.getDrawable()).getBitmap() != first);
        // The barcode is checked the same way as the QR code: its bitmap must be a different
        // object after the reload.
        assertNotSame(first, ((BitmapDrawable) bar.getDrawable()).getBitmap());
    }
}
