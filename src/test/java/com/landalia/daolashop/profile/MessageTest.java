/*
 * Checks the message centre against messages delivered by broadcast to the app's push receiver and
 * stored in the local database through MessageManagerFactory. setUp and tearDown empty that
 * database. The messages helper stores one message while another account is logged in, then logs
 * in the test account and stores three more. The tests can then check that the centre lists only
 * the current account's messages, and that read marks reach the database while the other account's
 * message stays as it was. Each message's type decides where tapping it leads.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.coupon.view.CouponActivity;
import com.landalia.daolashop.business.personal.message.view.MessageCentreActivity;
import com.landalia.daolashop.business.shop.find.view.CommonH5Activity;
import com.landalia.daolashop.common.greendao.entity.MessageBean;
import com.landalia.daolashop.common.greendao.manager.MessageManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The message centre: messages the push receiver stored for the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private static final String PAGE = "http://127.0.0.1/activity.html";

    @Before
    public void setUp() {
        Screens.reset();
        MessageManagerFactory.getInstance().deleteAll();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        MessageManagerFactory.getInstance().deleteAll();
    }

    /** Delivers a JPush custom message as the system would, to the app's receiver. */
    private static void push(String mid, String type, String title) {
        // Stamps the message with today's date in yyyy/MM/dd form.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // The action and extra keys are those of a JPush custom message, and setPackage limits
        // delivery to this app's receivers.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", title + "的内容")
                .putExtra("cn.jpush.android.EXTRA", "{\"mid\":\"" + mid + "\",\"type\":\"" + type
                        + "\",\"htmlUrl\":\"" + PAGE + "\",\"currentTime\":\"" + today + "\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper lets the receiver handle the broadcast before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another account gets one message, then 13800000000 logs in and gets three. */
    private static MessageCentreActivity messages() {
        TestSupport.login("13900000000", "654321");
        push("m1", "3", "别人的消息");
        Screens.reset();
        TestSupport.login("13800000000", "123456");
        push("m2", "3", "系统通知");
        push("m3", "2", "活动页面");
        push("m4", "1", "优惠券到账");
        // The centre is opened from the main screen's message icon.
        MainActivity main = Screens.build(MainActivity.class, null);
        main.findViewById(R.id.imageMessage).performClick();
        return Screens.next(main, MessageCentreActivity.class);
    }

    private static View row(Activity a, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A position not laid out gives a null holder, and h.itemView then throws
        // NullPointerException.
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.rv_message)).findViewHolderForAdapterPosition(position);
        return h.itemView;
    }

    private static String title(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tv_msg_title)).getText().toString();
    }

    private static boolean unread(Activity a, int position) {
        return row(a, position).findViewById(R.id.iv_msg_unread).getVisibility() == View.VISIBLE;
    }

    private static MessageBean stored(String mid) {
        // Scans the messages of every account, so it also finds the other account's m1.
        List<MessageBean> all = MessageManagerFactory.getInstance().queryAll();
        for (MessageBean m : all) {
            if (mid.equals(m.getMid())) return m;
        }
        return null;
    }

    @Test
    public void messagesOfThisAccountShowNewestFirstAndOpenTheirPage() {
        MessageCentreActivity centre = messages();
        // Three rows: the other account's message is not listed.
        assertEquals(3, ((RecyclerView) centre.findViewById(R.id.rv_message)).getAdapter().getItemCount());
        // Newest first: m4, pushed last, is at row 0.
        assertEquals("优惠券到账", title(centre, 0));
        assertEquals("活动页面", title(centre, 1));
        assertEquals("系统通知", title(centre, 2));
        assertTrue(unread(centre, 1));

        // A type 2 message opens its htmlUrl, and the tap marks the row read.
        row(centre, 1).performClick();
        Intent page = Screens.started(CommonH5Activity.class);
        assertEquals(PAGE, page.getStringExtra("url"));
        assertTrue(!unread(centre, 1));
        // Type 1 opens CouponActivity; type 3 opens nothing and only shows the read toast.
        row(centre, 0).performClick();
        assertNotNull(Screens.started(CouponActivity.class));
        row(centre, 2).performClick();
        TestSupport.waitFor(() -> "已读".equals(ShadowToast.getTextOfLatestToast()));

        // the read marks are stored, and the other account's message is kept
        assertTrue(stored("m3").getIsRead() && stored("m4").getIsRead() && stored("m2").getIsRead());
        // The other account's message is still stored.
        assertNotNull(stored("m1"));
    }

    @Test
    public void readAllMarksOnlyThisAccountsMessages() {
        MessageCentreActivity centre = messages();
        // The title bar's right button opens a popup whose read-all entry marks every listed
        // message.
        centre.findViewById(R.id.tv_barright).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_pop_read_all).performClick();
        assertTrue(!unread(centre, 0) && !unread(centre, 1) && !unread(centre, 2));
        assertTrue(stored("m2").getIsRead() && stored("m4").getIsRead());
        assertNotNull(stored("m1"));
        // The other account's message stays unread.
        assertTrue(!stored("m1").getIsRead());
    }
}
