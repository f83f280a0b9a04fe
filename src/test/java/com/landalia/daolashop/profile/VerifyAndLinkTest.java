/*
 * Tests the real-name check and the linking of WeChat to an account, both opened from profile
 * rows. Real-name input is filled by submit and checked first on the screen, then by the server.
 * The outcome is shown on a BaseShowStatueActivity, whose intent extras carry the state and
 * message, and is reflected on the profile row. Linking goes through UMStandIn's static fields:
 * the test sets the answer and the user profile the sign-in call returns, and tearDown resets
 * them. A link the server stores shows on later profile screens and cannot be changed from the
 * link screen.
 */
package com.landalia.daolashop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.daolashop.R;
import com.landalia.daolashop.TestSupport;
import com.landalia.daolashop.base.BaseShowStatueActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.PersonalMaterialActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.RealNameApproveActivity;
import com.landalia.daolashop.business.personal.personalmaterial.view.ThirdPartyBoundActivity;
import com.umeng.socialize.UMStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Real-name check, link WeChat / QQ to the account. */
@RunWith(RobolectricTestRunner.class)
public class VerifyAndLinkTest {

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Restores UMStandIn's static answer and profile, which the link test changes.
        UMStandIn.reset();
    }

    private static RealNameApproveActivity realNameScreen(PersonalMaterialActivity p) {
        p.findViewById(R.id.llRealNameConfirm).performClick();
        return Screens.next(p, RealNameApproveActivity.class);
    }

    /**
     * Fills both fields and submits; the screen checks them before anything reaches the server.
     */
    private static void submit(Activity a, String name, String id) {
        ((EditText) a.findViewById(R.id.et_input_realname)).setText(name);
        ((EditText) a.findViewById(R.id.et_input_idcard)).setText(id);
        a.findViewById(R.id.tv_put_approve).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void submittedRealNameIsShownAsSubmitted() {
        // The second account has no real-name check yet, so the form's input layout is shown.
        PersonalMaterialActivity p = Screens.profile("13900000000", "654321");
        RealNameApproveActivity form = realNameScreen(p);
        assertTrue(form.findViewById(R.id.layout_realname).isShown());
        submit(form, "李四", "11010519491231002X");
        // Accepted input finishes the form and starts the status screen with the submitted
        // message.
        TestSupport.waitFor(form::isFinishing);
        BaseShowStatueActivity done = Screens.next(form, BaseShowStatueActivity.class);
        assertEquals("实名认证已提交", text(done, R.id.tv_statue_info));
        // A submitted check turns the profile row's arrow on.
        assertTrue(Screens.rowArrow(p, R.id.llRealNameConfirm));

        RealNameApproveActivity state = realNameScreen(p);
        // Reopened after submitting, the screen hides the form and shows the stored name and ID
        // number once loaded.
        assertFalse(state.findViewById(R.id.layout_realname).isShown());
        TestSupport.waitFor(() -> "李四".equals(text(state, R.id.tv_realname)));
        assertEquals("11010519491231002X", text(state, R.id.tv_idcard));
    }

    @Test
    public void realNameFormChecksAndTheServersRefusalShowTheFailurePage() {
        PersonalMaterialActivity p = Screens.profile("13900000000", "654321");
        RealNameApproveActivity form = realNameScreen(p);
        // Each entry is a name, an ID number and the toast the screen gives. The cases are an
        // empty name, an empty ID, a 13-character ID of the wrong length, and an 18-character ID
        // the screen rejects as malformed.
        String[][] bad = {{"", "11010519491231002X", "请输入汉字姓名"}, {"李四", "", "请输入身份证号"},
                {"李四", "1101051949123", "身份证号长度有误，请检查"}, {"李四", "110105194912310021", "身份证号码格式错误"}};
        for (String[] b : bad) {
            submit(form, b[0], b[1]);
            // b is a fresh variable on each pass, so the lambda can capture it.
            TestSupport.waitFor(() -> b[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // None of the bad inputs reaches the status screen.
        assertNull(Screens.started(BaseShowStatueActivity.class));

        // a 15-digit number passes the screen, but the server takes 18 digits only
        submit(form, "李四", "110105491231002");
        TestSupport.waitFor(form::isFinishing);
        Intent failed = Screens.started(BaseShowStatueActivity.class);
        // The status intent carries the state under "statue" and the server's message under
        // "info".
        assertEquals("failed", failed.getStringExtra("statue"));
        assertEquals("身份证号码格式不正确", failed.getStringExtra("info"));
        // The refusal also updates the profile row's value.
        assertEquals("认证失败", Screens.rowValue(p, R.id.llRealNameConfirm).toString());
    }

    @Test
    public void weChatIsLinkedThroughTheSignInService() {
        PersonalMaterialActivity p = Screens.profile("13800000000", "123456");
        p.findViewById(R.id.llThirdPartyLogin).performClick();
        ThirdPartyBoundActivity bind = Screens.next(p, ThirdPartyBoundActivity.class);
        // The account starts with no WeChat link.
        assertEquals("未绑定", text(bind, R.id.tvWeixin));

        // the service refuses first (no client): nothing changes
        bind.findViewById(R.id.llWeixin).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("未绑定", text(bind, R.id.tvWeixin));

        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", "wx-union-1");
        profile.put("screen_name", "微信小明");
        profile.put("iconurl", "");
        // The sign-in call is now set to succeed and return this user profile.
        UMStandIn.profile = profile;
        UMStandIn.authAnswer = UMStandIn.Answer.SUCCESS;
        bind.findViewById(R.id.llWeixin).performClick();
        // The link screen updates its WeChat state only after the link is stored, hence the wait.
        TestSupport.waitFor(() -> "已绑定".equals(text(bind, R.id.tvWeixin)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Only WeChat changed: QQ stays unlinked, and the profile row now shows its arrow.
        assertEquals("未绑定", text(bind, R.id.tvQQ));
        assertTrue(Screens.rowArrow(p, R.id.llThirdPartyLogin));

        // the server keeps the link: a new profile screen passes it on, and it cannot be linked again
        PersonalMaterialActivity again = Screens.profile("13800000000", "123456");
        again.findViewById(R.id.llThirdPartyLogin).performClick();
        ThirdPartyBoundActivity linked = Screens.next(again, ThirdPartyBoundActivity.class);
        assertEquals("已绑定", text(linked, R.id.tvWeixin));
        linked.findViewById(R.id.llWeixin).performClick();
        // Clicking an existing link only shows the no_auth_to_unbound message.
        TestSupport.waitFor(() -> linked.getString(R.string.no_auth_to_unbound).equals(ShadowToast.getTextOfLatestToast()));
    }
}
