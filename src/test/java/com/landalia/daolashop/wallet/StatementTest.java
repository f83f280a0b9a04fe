/*
 * Robolectric tests of the balance statement screen. setUp resets the test server and logs in
 * before each test, and tearDown closes everything through Backend afterwards. Each test seeds
 * withdrawals on the server, starts the statement list and waits for its rows, because records
 * arrive asynchronously. The first test follows one path: wallet, then statement, then the
 * withdrawal filter, then the record detail, then the help centre. The other two run eleven small
 * withdrawals so that the statement spans two pages, then check the month headers on page two and
 * the retry of a failed page.
 */
package com.landalia.daolashop.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.personal.wallet.model.BalanceDetailDataBean;
import com.landalia.daolashop.business.personal.wallet.view.BalanceDetailListActivity;
import com.landalia.daolashop.business.personal.wallet.view.BalanceShowActivity;
import com.landalia.daolashop.business.personal.wallet.view.HelpCenterActivity;
import com.landalia.daolashop.business.personal.wallet.view.MyWalletActivity;
import com.landalia.daolashop.config.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Balance statement: months, filter, record detail; the month headers across pages. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /**
     * A 19-digit card ending in 0128; the record detail shows it as the bank name followed by
     * those four digits.
     */
    private static final String CARD = "6222021234567890128";

    @After
    public void tearDown() {
        Backend.closeAll();
    }

    @Before
    public void setUp() {
        // The reset comes before the login, so every test starts from the same account state. In
        // that state the statement holds a +500.00 record from 2024-06 and the balance is 500.00.
        TestSupport.server().reset();
        Backend.login("13800000000", "123456");
    }

    @Test
    public void statementGroupsByMonthFiltersAndOpensTheRecordDetail() throws Exception {
        // Withdrawing 120 from 500 leaves 380.00, which the record detail checks at the end of
        // this test.
        Backend.withdraw(Backend.bindCard(CARD), "120");
        Activity wallet = Backend.start(MyWalletActivity.class, null);
        wallet.findViewById(R.id.tv_barright).performClick();
        // The list is started with the intent that Backend.next gives for the class, not a new
        // one, so the screen gets whatever the wallet's tap sent.
        Activity list = Backend.start(BalanceDetailListActivity.class, Backend.next(BalanceDetailListActivity.class));
        View root = list.getWindow().getDecorView();
        // The test waits for a row because the records load asynchronously; the header and the
        // seeded record are checked only once this row is there.
        TestSupport.waitFor(() -> TestSupport.findText(root, "-120.00") != null);
        assertNotNull(TestSupport.findText(root, "2024-06"));
        assertNotNull(TestSupport.findText(root, "+500.00"));

        list.findViewById(R.id.tv_barright).performClick();
        // Idling the main looper lets the opened drawer lay out its children before the test picks
        // one by index.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.rcyDrawer)).getChildAt(3).performClick(); // 提现
        TestSupport.waitFor(() -> TestSupport.findText(root, "+500.00") == null);
        // After filtering, adapter position 0 is the current month's header, so position 1 is the
        // withdrawal record.
        assertNotNull(TestSupport.findText(root, "-120.00"));

        ((RecyclerView) list.findViewById(R.id.rcyBalance)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity show = Backend.start(BalanceShowActivity.class, Backend.next(BalanceShowActivity.class));
        View detail = show.getWindow().getDecorView();
        // The label passed to assertNotNull names the text that is missing on failure; 380.00 is
        // the balance after the withdrawal.
        for (String text : new String[]{"-120.00", "处理中", "余额提现", "中国工商银行(0128)", "380.00"}) {
            assertNotNull(text, TestSupport.findText(detail, text));
        }
        show.findViewById(R.id.tvQuestion).performClick();
        // Backend.next stands as the check here that the question link starts the help centre.
        Backend.next(HelpCenterActivity.class);
    }

    /** The statement after eleven withdrawals, its first page shown: one month, ten records. */
    private static RecyclerView statementOfElevenWithdrawals() throws Exception {
        String card = Backend.bindCard(CARD);
        // Eleven withdrawals of 1 plus the seeded record make twelve records across two months.
        for (int i = 0; i < 11; i++) {
            Backend.withdraw(card, "1");
        }
        // The list is started directly with no intent, not through the wallet.
        Activity list = Backend.start(BalanceDetailListActivity.class, null);
        RecyclerView rcy = list.findViewById(R.id.rcyBalance);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcy.getAdapter();
        // Eleven items are the current month's header plus the ten records of the first page; the
        // eleventh withdrawal and the 2024-06 record are left for page two.
        TestSupport.waitFor(() -> adapter.getData().size() == 11);
        return rcy;
    }

    @Test
    public void monthHeadersStayOnePerMonthAcrossPages() throws Exception {
        RecyclerView rcy = statementOfElevenWithdrawals();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcy.getAdapter();
        // Scrolling to the last item makes the adapter ask for the next page.
        rcy.scrollToPosition(adapter.getItemCount() - 1);
        // Page two adds three items: the eleventh withdrawal with no new header, the 2024-06
        // header and the +500.00 record, giving 11 + 3 = 14. The exact check below would fail at
        // 15 if the current month's header came back.
        TestSupport.waitFor(() -> adapter.getData().size() >= 14);

        List<String> headers = new ArrayList<>();
        for (Object item : adapter.getData()) {
            // In this list, items of type ListBean are taken as the month headers, and getTime
            // gives the month.
            if (item instanceof BalanceDetailDataBean.DataBeanX.ListBean) {
                headers.add(((BalanceDetailDataBean.DataBeanX.ListBean) item).getTime());
            }
        }
        // The withdrawals are dated today, so the current month comes first, formatted as yyyy-MM,
        // and then 2024-06.
        assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM").format(new Date()), "2024-06"), headers);
        assertEquals(14, adapter.getData().size());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainFromTheFooter() throws Exception {
        RecyclerView rcy = statementOfElevenWithdrawals();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rcy.getAdapter();
        String url = HttpUrl.GET_BALANCE_DETAIL;
        // The static address is swapped for one that cannot be reached, so the page-two request
        // fails with the network toast. The finally block puts the address back even if the wait
        // throws, so later tests are not affected.
        HttpUrl.GET_BALANCE_DETAIL = "http://127.0.0.1:9/balanceDetail";
        try {
            rcy.scrollToPosition(adapter.getItemCount() - 1);
            TestSupport.waitFor(() -> "网络连接失败，请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpUrl.GET_BALANCE_DETAIL = url;
        }
        // With the address restored, tapping the footer asks for the failed page again.
        TestSupport.tapFooter(rcy);
        TestSupport.waitFor(() -> adapter.getData().size() == 14);
        // The failed request never reached the test server, so it recorded only page 1 and the
        // retry. The retry asks for page 2, not 3.
        List<String> pages = TestSupport.sent("10025", "page");
        assertEquals(Arrays.asList("1", "2"), pages);
    }
}
