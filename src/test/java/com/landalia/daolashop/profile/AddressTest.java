/*
 * Exercises the address screens reached from the personal material screen. AddressManagerActivity
 * lists the account's addresses and sets the default, and NewlyAddedAddressActivity adds, edits
 * and deletes one. Helpers open the list for a logged-in account holding one address, fill the
 * form, pick a region in the popup picker, and read the server's stored addresses as JSON. Each
 * test can then compare what the screen shows with what the server kept. The row helpers idle the
 * main looper before reading, because adapter updates are posted rather than applied at once.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.eventbean.UpdateAddressEventBean;
import com.landalia.daolashop.business.personal.personalmaterial.view.AddressManagerActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.NewlyAddedAddressActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.config.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Address list and default address, add an address, edit or delete one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static final String PHONE = "13800000000";

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Logs in through Screens.profile, taps the address entry and waits for the single starting
     * address. Tests rely on that one row sitting at position 0.
     */
    private static AddressManagerActivity list() {
        PersonalMaterialActivity p = Screens.profile(PHONE, "123456");
        p.findViewById(R.id.llAddressManage).performClick();
        AddressManagerActivity list = Screens.next(p, AddressManagerActivity.class);
        TestSupport.waitFor(() -> rows(list) == 1);
        return list;
    }

    private static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.rcyAddress);
    }

    /** Address rows on screen (the empty view is not one). */
    private static int rows(Activity list) {
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        RecyclerView rv = recycler(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.addressName) != null) n++;
        }
        return n;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position not laid out, so this throws
     * NullPointerException for rows off screen or not yet loaded.
     */
    private static View row(Activity list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return recycler(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Picks province, city and area in the bottom picker (indices into the shipped region list). */
    private static void pickRegion(Activity form, int province) {
        form.findViewById(R.id.tvProvince).performClick();
        // The picker is the latest PopupWindow the application showed, so this lookup must follow
        // the tap that opens it.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView provinces = pop.getContentView().findViewById(R.id.lv_address_province);
        provinces.performItemClick(null, province, 0);
        pop.getContentView().findViewById(R.id.tv_address_sure).performClick();
    }

    /**
     * All three fields are set on every call, overwriting whatever a previous call left.
     */
    private static void fill(Activity form, String detail, String name, String phone) {
        ((EditText) form.findViewById(R.id.editDetailAddress)).setText(detail);
        ((EditText) form.findViewById(R.id.editName)).setText(name);
        ((EditText) form.findViewById(R.id.editPhone)).setText(phone);
    }

    private static NewlyAddedAddressActivity newForm(AddressManagerActivity list) {
        list.findViewById(R.id.tvNewlyAddress).performClick();
        return Screens.next(list, NewlyAddedAddressActivity.class);
    }

    /** Adds 上海市 黄浦区 福佑路168号 through the new-address screen. */
    private static void add(AddressManagerActivity list, boolean makeDefault) {
        NewlyAddedAddressActivity form = newForm(list);
        pickRegion(form, 1);
        fill(form, "福佑路168号", "李四", "13912345678");
        // The box is clicked, so it toggles; this works only if it starts unchecked.
        if (makeDefault) form.findViewById(R.id.cbDefault).performClick();
        form.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
    }

    private static JsonArray stored() {
        // Parses the server's address list for PHONE into a JSON array.
        return new JsonParser().parse(TestSupport.server().addresses(PHONE)).getAsJsonArray();
    }

    /**
     * Returns the first address whose adUser matches, or null. A null makes the callers' get(...)
     * throw NullPointerException.
     */
    private static JsonObject stored(String adUser) {
        for (JsonElement e : stored()) {
            if (adUser.equals(e.getAsJsonObject().get("adUser").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public static class AddressWatcher {
        int updates;

        @Subscribe
        public void onEvent(UpdateAddressEventBean bean) {
            updates++;
        }
    }

    @Test
    public void listShowsTheDefaultFirstAndAnotherRowBecomesDefault() {
        AddressManagerActivity list = list();
        assertEquals("张三", rowText(list, 0, R.id.addressName));
        assertEquals("上海市上海市黄浦区示例路1号", rowText(list, 0, R.id.addressDetail));
        // The starting address is the default at first.
        assertEquals("默认地址", rowText(list, 0, R.id.address_default));
        add(list, false);
        TestSupport.waitFor(() -> rows(list) == 2);
        assertEquals("设为默认", rowText(list, 1, R.id.address_default));

        // llDefalt is the tap target that makes a row the default.
        row(list, 1).findViewById(R.id.llDefalt).performClick();
        TestSupport.waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("默认地址", rowText(list, 1, R.id.address_default));
        assertEquals("设为默认", rowText(list, 0, R.id.address_default));
        // On the server, adDefault is 0 for the default address and 1 for the others.
        assertEquals("0", stored("李四").get("adDefault").getAsString());
        assertEquals("1", stored("张三").get("adDefault").getAsString());

        // leaving the list tells the order screens that the default address changed
        AddressWatcher watcher = new AddressWatcher();
        // Registered only around closeAll, so it counts just the events posted while the screens
        // close. The finally block unregisters it even if closing throws.
        EventBus.getDefault().register(watcher);
        try {
            Screens.closeAll();
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        assertTrue(watcher.updates > 0);
    }

    @Test
    public void afterAReloadTheRowShownSecondCanBeMadeDefaultAgain() {
        AddressManagerActivity list = list();
        add(list, false);
        TestSupport.waitFor(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.llDefalt).performClick();
        TestSupport.waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // the reload puts the new default (李四) first and 张三 second
        list.onRefresh();
        // Waits for both the count and the order, since the reload replaces rows asynchronously.
        TestSupport.waitFor(() -> rows(list) == 2 && "张三".equals(rowText(list, 1, R.id.addressName)));
        // Clearing toasts makes the next wait see only the new success toast, not the one left
        // from the first change.
        ShadowToast.reset();
        row(list, 1).findViewById(R.id.llDefalt).performClick();
        TestSupport.waitFor(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", stored("张三").get("adDefault").getAsString());
        assertEquals("设为默认", rowText(list, 0, R.id.address_default));
    }
    @Test
    public void newDefaultAddressIsStoredAndListedFirst() {
        AddressManagerActivity list = list();
        add(list, true);
        TestSupport.waitFor(() -> rows(list) == 2);
        assertEquals("李四", rowText(list, 0, R.id.addressName));
        assertEquals("上海市上海市黄浦区福佑路168号", rowText(list, 0, R.id.addressDetail));
        JsonObject a = stored("李四");
        assertEquals("0", a.get("adDefault").getAsString());
        // Neither field is typed into the form; the expected values follow from province index 1
        // and the detail text used by add.
        assertEquals("31", a.get("syNum").getAsString());
        assertEquals("31.2272", a.get("adLat").getAsString());
    }

    @Test
    public void editedAddressChangesInPlaceAndDeletingTheLastEmptiesTheList() {
        AddressManagerActivity list = list();
        // The id is kept to show the edit changed the same record instead of adding one.
        String adId = stored("张三").get("adId").getAsString();
        row(list, 0).findViewById(R.id.tvEdit).performClick();
        NewlyAddedAddressActivity form = Screens.next(list, NewlyAddedAddressActivity.class);
        assertEquals("示例路1号", ((EditText) form.findViewById(R.id.editDetailAddress)).getText().toString());
        ((EditText) form.findViewById(R.id.editDetailAddress)).setText("人民大道");
        // An edit is saved through the title bar's right button, not tvSave.
        form.findViewById(R.id.tv_barright).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        assertEquals(adId, stored("张三").get("adId").getAsString());
        assertEquals("人民大道", stored("张三").get("adDetail").getAsString());
        TestSupport.waitFor(() -> "上海市上海市黄浦区人民大道".equals(rowText(list, 0, R.id.addressDetail)));

        // Deleting is reached through the edit form again, and the confirm dialog's button is
        // found by its text.
        row(list, 0).findViewById(R.id.tvEdit).performClick();
        NewlyAddedAddressActivity delete = Screens.next(list, NewlyAddedAddressActivity.class);
        delete.findViewById(R.id.tvDelete).performClick();
        TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除地址").performClick();
        TestSupport.waitFor(delete::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().size());
        TestSupport.waitFor(() -> rows(list) == 0);
    }

    @Test
    public void incompleteOrUnknownAddressIsNotSaved() {
        AddressManagerActivity list = list();
        NewlyAddedAddressActivity form = newForm(list);
        fill(form, "福佑路168号", "李四", "13912345678");
        // Saving before any region is chosen is refused first.
        form.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(() -> form.getString(R.string.must_p_c_a).equals(ShadowToast.getTextOfLatestToast()));
        pickRegion(form, 1);
        // Each case breaks one rule while the others hold, paired with its expected toast: empty
        // detail, empty name, a seven-digit phone, and a detail containing #.
        String[][] bad = {{"", "李四", "13912345678", form.getString(R.string.must_address)},
                {"福佑路168号", "", "13912345678", form.getString(R.string.must_name)},
                {"福佑路168号", "李四", "1391234", form.getString(R.string.phone_length_error)},
                {"福佑路#168号", "李四", "13912345678", form.getString(R.string.address_detail_special)}};
        for (String[] b : bad) {
            fill(form, b[0], b[1], b[2]);
            form.findViewById(R.id.tvSave).performClick();
            // b is a fresh variable on each pass, so the lambda may capture it.
            TestSupport.waitFor(() -> b[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // a place the map search does not know is not sent
        fill(form, "无名路999号", "李四", "13912345678");
        form.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open and the server still holds only the starting address.
        assertFalse(form.isFinishing());
        assertEquals(1, stored().size());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainFromTheFooter() {
        AddressManagerActivity first = list();
        // With the starting address, 20 additions make 21, one more than a first page of 20.
        for (int i = 0; i < 20; i++) {
            add(first, false);
        }
        // A fresh list screen loads page 1 and shows 20 rows.
        AddressManagerActivity list = Screens.build(AddressManagerActivity.class, null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recycler(list).getAdapter();
        TestSupport.waitFor(() -> adapter.getData().size() == 20);
        String url = HttpUrl.GET_DELIVERY_ADDRESSLIST;
        HttpUrl.GET_DELIVERY_ADDRESSLIST = "http://127.0.0.1:9/addressList";
        try {
            recycler(list).scrollToPosition(adapter.getItemCount() - 1);
            TestSupport.waitFor(() -> "网络连接失败，请连接网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpUrl.GET_DELIVERY_ADDRESSLIST = url;
        }
        // Taps the failed load-more footer to retry.
        TestSupport.tapFooter(recycler(list));
        // The scroll is repeated inside the wait so the footer is bound again, until the 21st
        // address arrives.
        TestSupport.waitFor(() -> {
            recycler(list).scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 21;
        });
        List<String> pages = TestSupport.sent("10011", "page");
        pages.removeIf("1"::equals); // each load of the list starts at page 1
        // Page 2 was sent exactly once: the failed request never reached the server, and the retry
        // asked for the same page.
        assertEquals(Arrays.asList("2"), pages);
    }
}
