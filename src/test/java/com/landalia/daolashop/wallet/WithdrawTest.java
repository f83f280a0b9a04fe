/*
 * Robolectric tests of withdrawals and bank cards: withdrawing to a card, choosing which card to
 * withdraw to, binding a new card, and deleting one from the settings. They also check that the
 * server refuses a withdrawal above the balance or with the wrong pay password, and that bad or
 * unknown card numbers are refused. Each test starts from a freshly reset server with PHONE logged
 * in, where the balance is 500.00. Cards are bound on the server through Backend, and the screens
 * are started from the intents the previous screen sent. The helpers count the listed cards, type
 * card numbers digit by digit, and open the pay password screen directly with withdrawal extras.
 */
package com.landalia.daolashop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.personal.set.view.SetManageActivity;
import com.landalia.daolashop.business.personal.wallet.view.AddWithDrawWayActivity;
import com.landalia.daolashop.business.personal.wallet.view.BankCardDeleteActivity;
import com.landalia.daolashop.business.personal.wallet.view.BankCradManagerActivity;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;
import com.landalia.daolashop.business.personal.wallet.view.PassWordPayActivity;
import com.landalia.daolashop.business.personal.wallet.view.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw, pick a withdrawal way, bind a card, delete a card; the balance, pay password and card number rules. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * PHONE is used both to log in and to read that account's balance from the test server.
     */
    private static final String PHONE = "13800000000";
    /**
     * The two card numbers end in 0128 and 0122; these last four digits appear in the card labels
     * the tests wait for.
     */
    private static final String ICBC = "6222021234567890128";
    private static final String CCB = "6217001234567890122";

    @After
    public void tearDown() {
        Backend.closeAll();
    }

    @Before
    public void setUp() {
        TestSupport.server().reset();
        Backend.login(PHONE, "123456");
    }

    private static Activity start(Class<? extends Activity> cls, Intent intent) {
        return Backend.start(cls, intent);
    }

    /** The cards listed (the empty view, shown until they arrive, is none). */
    private static int rows(Activity a, int recyclerId) {
        // Idling the main looper first lets any pending updates reach the adapter before its data
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();
        // The count reads the adapter's data, not the RecyclerView's children, so an empty view
        // never counts as a row.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerId)).getAdapter()).getData().size();
    }

    /** Types one digit after the other, as the card number field regroups the text on each. */
    private static void typeInto(EditText field, String digits) {
        // Each character goes through the Editable, so the field's listeners run once per digit,
        // as they would for keyboard input.
        for (char c : digits.toCharArray()) field.getText().append(c);
    }

    /** PassWordPayActivity as WithdrawActivity starts it. */
    private static Activity withdrawKeyboard(String bankId, String amount) {
        // Opening the pay password screen directly lets a test send amounts, such as 600 against a
        // balance of 500, that only the server then checks.
        return start(PassWordPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PassWordPayActivity.class)
                .putExtra("payType", "withdraw").putExtra("amount", amount).putExtra("bankId", bankId).putExtra("payPassword", "1"));
    }

    @Test
    public void withdrawToTheFirstCardWithThePayPassword() throws Exception {
        // The id returned for the bound card is what the pay password screen must receive as
        // bankId.
        String bankId = Backend.bindCard(ICBC);
        Activity wallet = start(MyWalletActivity.class, null);
        wallet.findViewById(R.id.llWithdrawCash).performClick();
        Activity withdraw = start(WithdrawActivity.class, Backend.next(WithdrawActivity.class));
        TextView card = withdraw.findViewById(R.id.tv_withdraw_bankcard);
        // The single bound card is preselected, shown as the bank name with the last four digits.
        TestSupport.waitFor(() -> "中国工商银行(0128)".contentEquals(card.getText()));

        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("100");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // The withdraw button opens the pay password screen with the chosen card's id as an extra.
        Intent keyboardIntent = Backend.next(PassWordPayActivity.class);
        assertEquals(bankId, keyboardIntent.getStringExtra("bankId"));
        // 123456 is the pay password this account accepts; the wrong-password test uses 654321.
        Backend.type(start(PassWordPayActivity.class, keyboardIntent), "123456");
        Intent done = Backend.next(BaseShowStatueActivity.class);
        assertEquals("提现成功", done.getStringExtra("title"));
        // The server balance drops from 500.00 to 400.00 after the withdrawal of 100.
        assertEquals("400.00", TestSupport.server().balance(PHONE));
    }

    @Test
    public void chosenWithdrawalWayStaysChosen() throws Exception {
        // The ICBC card is bound first, and the screen shows it as the default before the CCB card
        // is chosen.
        Backend.bindCard(ICBC);
        String ccb = Backend.bindCard(CCB);
        Activity withdraw = start(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("myWalletGotoWithDraw", "myWalletGotoWithDraw").putExtra("payPassword", "1"));
        TextView card = withdraw.findViewById(R.id.tv_withdraw_bankcard);
        TestSupport.waitFor(() -> "中国工商银行(0128)".contentEquals(card.getText()));

        withdraw.findViewById(R.id.ll_withdraw_bankcard).performClick();
        ActivityController<BankCradManagerActivity> manager = Backend.control(BankCradManagerActivity.class,
                Backend.next(BankCradManagerActivity.class));
        // Both bound cards must be loaded before a row is tapped.
        TestSupport.waitFor(() -> rows(manager.get(), R.id.rcyBankCard) == 2);
        assertNotNull(TestSupport.findText(manager.get().getWindow().getDecorView(), "中国建设银行"));
        ((RecyclerView) manager.get().findViewById(R.id.rcyBankCard)).getChildAt(1).performClick();
        // Picking a card closes the manager at once.
        assertTrue(manager.get().isFinishing());
        // The manager is taken through stop and destroy, as the system would after it finishes;
        // after that the withdraw screen's label changes to the CCB card.
        manager.pause().stop().destroy();
        TestSupport.waitFor(() -> "中国建设银行(0122)".contentEquals(card.getText()));

        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("50");
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        // The bankId sent on withdrawing is the CCB card's, so the choice is carried through to
        // the payment.
        assertEquals(ccb, Backend.next(PassWordPayActivity.class).getStringExtra("bankId"));
    }

    @Test
    public void bindACardWhoseBankTheServerLooksUp() {
        // The manager is opened before any card is bound, so its list must refresh once the add
        // screen finishes.
        Activity manager = start(BankCradManagerActivity.class, null);
        manager.findViewById(R.id.tvAdd).performClick();
        Activity add = start(AddWithDrawWayActivity.class, Backend.next(AddWithDrawWayActivity.class));
        // The holder's real name is filled in from the server; the test waits for it before
        // typing.
        TestSupport.waitFor(() -> "张三".contentEquals(((EditText) add.findViewById(R.id.etTrueNameBank)).getText()));

        typeInto(add.findViewById(R.id.etBankNum), ICBC);
        TextView bank = add.findViewById(R.id.tvBankName);
        // After all 19 digits are typed, the server's lookup fills in the bank and card type.
        TestSupport.waitFor(() -> "中国工商银行 借记卡".contentEquals(bank.getText()));
        // Confirming is allowed only once the lookup has succeeded; the invalid-number test checks
        // the opposite.
        assertTrue(add.findViewById(R.id.tvCompany).isEnabled());
        add.findViewById(R.id.tvCompany).performClick();
        TestSupport.waitFor(add::isFinishing);
        // Binding succeeds only if the screen closes with this toast.
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The manager opened earlier now lists the new card without being restarted.
        TestSupport.waitFor(() -> rows(manager, R.id.rcyBankCard) == 1);
    }

    @Test
    public void deleteACardFromTheSettings() throws Exception {
        Backend.bindCard(ICBC);
        Activity set = start(SetManageActivity.class, null);
        // The card manager is reached from the settings' withdrawal management entry, not from the
        // withdraw screen.
        set.findViewById(R.id.llWithdrawManage).performClick();
        Activity manager = start(BankCradManagerActivity.class, Backend.next(BankCradManagerActivity.class));
        TestSupport.waitFor(() -> rows(manager, R.id.rcyBankCard) == 1);
        ((RecyclerView) manager.findViewById(R.id.rcyBankCard)).getChildAt(0).performClick();
        Activity delete = start(BankCardDeleteActivity.class, Backend.next(BankCardDeleteActivity.class));
        // The delete screen masks all digits but the last four: 15 asterisks plus 0128 give the
        // card's 19 characters.
        assertNotNull(TestSupport.findText(delete.getWindow().getDecorView(), "***************0128"));

        delete.findViewById(R.id.tvDeleteCard).performClick();
        // The delete button opens a confirmation dialog, and the deletion runs only after its 删除
        // text is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.findText(confirm.getWindow().getDecorView(), "删除").performClick();
        TestSupport.waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list counts as emptied when the RecyclerView is visible again and holds no row with
        // a bank name view.
        TestSupport.waitFor(() -> manager.findViewById(R.id.rcyBankCard).isShown()
                && ((RecyclerView) manager.findViewById(R.id.rcyBankCard)).findViewById(R.id.tvBankName) == null);
    }

    @Test
    public void withdrawalRefusedWithoutAnAmountAboveTheBalanceOrWithAWrongPayPassword() throws Exception {
        String bankId = Backend.bindCard(ICBC);
        Activity withdraw = start(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("payPassword", "1"));
        TestSupport.waitFor(() -> "中国工商银行(0128)".contentEquals(((TextView) withdraw.findViewById(R.id.tv_withdraw_bankcard)).getText()));
        // Tapping withdraw with no amount entered gives the must-input toast; the looper is idled
        // so the toast is posted before it is read.
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_input_money), ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_withdraw_money)).setText("0.00");
        // An amount of 0.00 is refused with a different message from an empty field.
        withdraw.findViewById(R.id.tv_withdraw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_right_money), ShadowToast.getTextOfLatestToast());

        // A 600 withdrawal against a balance of 500 is refused with a failed status and an
        // insufficient-balance message.
        Backend.type(withdrawKeyboard(bankId, "600"), "123456");
        Intent refused = Backend.next(BaseShowStatueActivity.class);
        assertEquals("failed", refused.getStringExtra("statue"));
        assertEquals("余额不足", refused.getStringExtra("info"));

        // 654321 is not the pay password, so the server refuses this 100 withdrawal.
        Backend.type(withdrawKeyboard(bankId, "100"), "654321");
        assertEquals("支付密码错误", Backend.next(BaseShowStatueActivity.class).getStringExtra("info"));
        // Neither refused withdrawal changed the balance, which is still 500.00.
        assertEquals("500.00", TestSupport.server().balance(PHONE));
    }

    @Test
    public void invalidOrUnsupportedCardNumbersAreRefused() {
        Activity add = start(AddWithDrawWayActivity.class, null);
        EditText number = add.findViewById(R.id.etBankNum);
        typeInto(number, "6222021234560000000"); // fails the Luhn check at every length: no lookup
        // With no lookup made, the bank name stays hidden and confirming stays disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, add.findViewById(R.id.tvBankName).getVisibility());
        assertFalse(add.findViewById(R.id.tvCompany).isEnabled());

        // The name prefill is awaited here, so it has arrived before the second number is typed.
        TestSupport.waitFor(() -> "张三".contentEquals(((EditText) add.findViewById(R.id.etTrueNameBank)).getText()));
        // The field is cleared so that the second number replaces the first rather than being
        // added to it.
        number.setText("");
        typeInto(number, "9999991234567893"); // valid, but no bank the server knows
        // A number that passes the check enables confirming even though no bank was found for it.
        TestSupport.waitFor(() -> add.findViewById(R.id.tvCompany).isEnabled());
        add.findViewById(R.id.tvCompany).performClick();
        // The server refuses the unknown bank and gives its message on a status screen.
        Intent refused = Backend.next(BaseShowStatueActivity.class);
        assertEquals("暂不支持该银行卡", refused.getStringExtra("info"));
        // The add screen stays open, so the number can be corrected and sent again.
        assertFalse(add.isFinishing());
    }
}
