/*
 * Checks the personal centre's coupon and income screens against the test server's seeded data.
 * Each test resets the server, logs in through Backend, and destroys every activity it started in
 * tearDown, so no screen answers a later test's events. Screens are reached either by clicking
 * through MainActivity, then starting whatever intent Backend.next captured, or by starting them
 * directly with a null intent. Lists load asynchronously, so each test waits on one value before
 * checking the rest.
 */
package com.landalia.daolashop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.personal.income.view.AllIncomeActivity;
import com.landalia.daolashop.business.personal.income.view.IncomeCenterActivity;
import com.landalia.daolashop.business.personal.income.view.IncomeExplainActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My coupons, income centre, all income, income explanation. */
@RunWith(RobolectricTestRunner.class)
public class CouponIncomeTest {

    private static final String PHONE = "13800000000";

    @After
    public void tearDown() {
        // Destroying the started activities keeps a leftover MainActivity from reacting in the
        // next test.
        Backend.closeAll();
    }

    @Before
    public void setUp() {
        TestSupport.server().reset();
        // Backend.login drops the stored session first, so the wait inside it is for this login
        // and not an earlier one.
        Backend.login(PHONE, "123456");
    }

    private static Activity personalCentre() {
        Activity main = Backend.start(MainActivity.class, null);
        // Clicks into the personal-centre tab; callers then use its rows.
        main.findViewById(R.id.ll_my_shop).performClick();
        return main;
    }

    private static BaseQuickAdapter<?, ?> couponTab(Activity coupons, int tab) {
        // Relies on the fragment manager listing the coupon pages in tab order, so index 0, 1 and
        // 2 are the first, second and third tabs.
        List<Fragment> pages = ((CouponActivity) coupons).getSupportFragmentManager().getFragments();
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) pages.get(tab).getView().findViewById(R.id.rv_coupon)).getAdapter();
    }

    @Test
    public void couponsByStateAndUseOpensTheBoxHome() throws Exception {
        String freeShipping = null;
        // Picks a coupon of couType "1" from the seeded set; if several match, the last one wins.
        for (JsonElement c : new JsonParser().parse(TestSupport.server().coupons(PHONE)).getAsJsonArray()) {
            if ("1".equals(c.getAsJsonObject().get("couType").getAsString())) freeShipping = c.getAsJsonObject().get("couId").getAsString();
        }
        // Spending one coupon on an order is what moves it out of the first tab.
        Backend.shopOrder("P10011", 1, freeShipping);
        Activity main = personalCentre();
        main.findViewById(R.id.rl_personal_coupon).performClick();
        Activity coupons = Backend.start(CouponActivity.class, Backend.next(CouponActivity.class));
        // Both tabs load asynchronously; after the order the first tab is expected to hold three
        // coupons and the second one.
        TestSupport.waitFor(() -> couponTab(coupons, 0).getData().size() == 3 && couponTab(coupons, 1).getData().size() == 1);
        assertEquals(0, couponTab(coupons, 2).getData().size());
        View unused = ((CouponActivity) coupons).getSupportFragmentManager().getFragments().get(0).getView();
        for (String text : new String[]{"满减券", "满99减10", "速达立减5元"}) {
            assertNotNull(text, TestSupport.findText(unused, text));
        }

        RecyclerView list = unused.findViewById(R.id.rv_coupon);
        // Only rows laid out as children are visited, so the "速达立减5元" coupon must be on screen for
        // its use button to be clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("速达立减5元".contentEquals(((TextView) row.findViewById(R.id.tv_coupon_explain)).getText())) {
                row.findViewById(R.id.tv_coupon_use).performClick();
            }
        }
        // Using a coupon closes the coupon screen and switches the main screen to its box tab,
        // shown by ll_tab_box becoming visible.
        assertTrue(coupons.isFinishing());
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_tab_box).getVisibility() == View.VISIBLE);
    }

    @Test
    public void incomeCentreShowsInviteesIncomeAndGrade() {
        Activity main = personalCentre();
        main.findViewById(R.id.ll_personal_income).performClick();
        Activity income = Backend.start(IncomeCenterActivity.class, Backend.next(IncomeCenterActivity.class));
        TextView total = income.findViewById(R.id.tv_income_invite_money);
        // The invite total is waited on; the name, invitee count, grade and remaining values are
        // then read with no wait of their own.
        TestSupport.waitFor(() -> "30.00".contentEquals(total.getText()));
        assertEquals("小明", ((TextView) income.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("2", ((TextView) income.findViewById(R.id.tv_income_invite_num)).getText().toString());
        assertEquals("4", ((TextView) income.findViewById(R.id.tv_income_grade)).getText().toString());
        assertEquals("10", ((TextView) income.findViewById(R.id.tv_income_surplus_tobe)).getText().toString());
        income.findViewById(R.id.tv_check_allincome).performClick();
        Backend.next(AllIncomeActivity.class);
    }

    @Test
    public void incomeCentreShowsInviteesAndIncomeAlsoWithNoStoredProfile() {
        // With the stored profile blanked, the income centre must still fill invitees and income
        // from the server.
        SharedPreferencesHelp.getInstance().setPersonageInfo("");
        Activity income = Backend.start(IncomeCenterActivity.class, null);
        TextView total = income.findViewById(R.id.tv_income_invite_money);
        TestSupport.waitFor(() -> "30.00".contentEquals(total.getText()));
        assertEquals("2", ((TextView) income.findViewById(R.id.tv_income_invite_num)).getText().toString());
    }

    @Test
    public void allIncomeListsEachRecordUnderItsMonth() {
        Activity all = Backend.start(AllIncomeActivity.class, null);
        View root = all.getWindow().getDecorView();
        // Waiting for one record title means the list has loaded before months and amounts are
        // looked for.
        TestSupport.waitFor(() -> TestSupport.findText(root, "邀请好友奖励") != null);
        for (String text : new String[]{"2024-05", "+20.00", "好友下单返利", "+10.00"}) {
            assertNotNull(text, TestSupport.findText(root, text));
        }
        // The right-hand bar button opens the income explanation.
        all.findViewById(R.id.tv_barright).performClick();
        Backend.next(IncomeExplainActivity.class);
    }

    @Test
    public void incomeExplanationIsTitledAsItsButton() {
        Activity explain = Backend.start(IncomeExplainActivity.class, null);
        // The explanation screen's title must match its button's text, "收益说明".
        assertNotNull(TestSupport.findText(explain.getWindow().getDecorView(), "收益说明"));
    }
}
