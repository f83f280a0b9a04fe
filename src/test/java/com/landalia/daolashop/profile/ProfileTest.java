/*
 * Checks the profile screen against the two accounts the test server holds, then edits sex,
 * nickname and avatar through the UI. Each edit is confirmed on the profile screen itself. The
 * stored result is confirmed through the cached personal info and a freshly built main screen. The
 * first account is male with a pay password and a real-name check on record; the second is female
 * and has neither. A further test checks that invalid nicknames are refused without leaving the
 * edit screen.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.business.main.view.MainActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.ModifyNickNameActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.common.sharedpreference.SharedPreferencesHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.galleryfinal.GalleryPickActivity;

/** View the profile, edit avatar, sex and nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void profileShowsTheAccountTheServerKeeps() {
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        // An unscoped lookup returns the first tvRightValue in the layout, which is the nickname
        // row's value.
        assertEquals("小明", ((TextView) p.findViewById(R.id.tvRightValue)).getText().toString());
        assertTrue(p.findViewById(R.id.tvMan).isSelected());
        assertFalse(p.findViewById(R.id.tvWomen).isSelected());
        // For this account both rows show their arrow, since a pay password and a real-name check
        // are on record.
        assertTrue(Screens.rowArrow(p, R.id.llPayCode));
        assertTrue(Screens.rowArrow(p, R.id.llRealNameConfirm));
        assertEquals("绑定微信QQ快速登录", Screens.rowValue(p, R.id.llThirdPartyLogin).toString());

        // The second account lacks a pay password and a real-name check, so those rows show text
        // values instead.
        PersonalMaterialActivity other = Screens.profile("13900000000", "654321");
        assertEquals("未设置", Screens.rowValue(other, R.id.llPayCode).toString());
        assertEquals("未认证", Screens.rowValue(other, R.id.llRealNameConfirm).toString());
        assertTrue(other.findViewById(R.id.tvWomen).isSelected());
        // The phone row is not editable; clicking it only shows a notice toast.
        other.findViewById(R.id.llPhoneNum).performClick();
        // The toast arrives asynchronously, so the test waits for any toast before checking its
        // text.
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(p.getString(R.string.notice_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedSexNicknameAndAvatarAreStoredAndShowOnThePersonalTab() {
        MainActivity main = Screens.personalTab("13800000000", "123456");
        main.findViewById(R.id.tv_personal_material).performClick();
        PersonalMaterialActivity p = Screens.next(main, PersonalMaterialActivity.class);
        // The male option becomes selected only once the account's data has loaded, so the edits
        // start from the server's state.
        TestSupport.waitFor(() -> p.findViewById(R.id.tvMan).isSelected());

        p.findViewById(R.id.tvWomen).performClick();
        // The new selection may only show after the change is processed, hence the wait.
        TestSupport.waitFor(() -> p.findViewById(R.id.tvWomen).isSelected());

        p.findViewById(R.id.llModifyNickName).performClick();
        ModifyNickNameActivity nick = Screens.next(p, ModifyNickNameActivity.class);
        // The edit screen opens with the current nickname filled in.
        assertEquals("小明", ((EditText) nick.findViewById(R.id.editNikeName)).getText().toString());
        ((EditText) nick.findViewById(R.id.editNikeName)).setText("大明");
        nick.findViewById(R.id.tvSave).performClick();
        // Saving closes the edit screen at once, but the profile's nickname row updates later,
        // hence the wait below.
        assertTrue(nick.isFinishing());
        TestSupport.waitFor(() -> "大明".contentEquals(((TextView) p.findViewById(R.id.tvRightValue)).getText()));

        // The avatar row opens a choice sheet as a dialog; its album item starts the gallery
        // picker.
        p.findViewById(R.id.llHead).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TestSupport.findText(sheet.getWindow().getDecorView(), p.getString(R.string.personal_hend_item_album)).performClick();
        Intent pick = Screens.started(GalleryPickActivity.class);
        // The picker is built from the intent the click produced, so it receives the same extras.
        Activity gallery = Screens.build(GalleryPickActivity.class, pick);
        // The picker hands off to another activity for a result; answering that request with
        // RESULT_OK and a 40 by 30 bitmap under "data" acts as the photo the user picked.
        Intent system = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(gallery).receiveResult(system, Activity.RESULT_OK, photo);
        // the upload is answered with the stored image's address, which the refreshed profile cache holds
        TestSupport.waitFor(() -> SharedPreferencesHelp.getInstance().getPersonageInfo().contains("/upload/"));

        // a new main screen's personal tab shows the stored name
        MainActivity again = Screens.personalTab();
        TestSupport.waitFor(() -> "大明".contentEquals(((TextView) again.findViewById(R.id.tv_personal_username)).getText()));
    }

    @Test
    public void emptyOrSpecialNicknameIsRefusedOnTheScreen() {
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        p.findViewById(R.id.llModifyNickName).performClick();
        ModifyNickNameActivity nick = Screens.next(p, ModifyNickNameActivity.class);
        EditText name = nick.findViewById(R.id.editNikeName);
        // Two spaces count as empty, so the screen shows the nick_name_save message rather than
        // saving.
        name.setText("  ");
        nick.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(() -> nick.getString(R.string.nick_name_save).equals(ShadowToast.getTextOfLatestToast()));
        // A '#' is refused as a special character.
        name.setText("小明#1");
        nick.findViewById(R.id.tvSave).performClick();
        TestSupport.waitFor(() -> nick.getString(R.string.nick_name_special).equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt closes the edit screen or changes the profile's nickname.
        assertFalse(nick.isFinishing());
        assertEquals("小明", ((TextView) p.findViewById(R.id.tvRightValue)).getText().toString());
    }
}
