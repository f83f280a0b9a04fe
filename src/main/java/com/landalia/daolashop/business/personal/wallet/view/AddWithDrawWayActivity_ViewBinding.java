/*
 * Connects the withdrawal-way screen's layout to its activity through the Butter Knife Unbinder
 * contract. The constructor looks up fourteen views by resource id under a root view and stores
 * each one in a field of the target activity. Unbind later clears those same fields. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the content view is set. Both steps write the activity's fields directly, so they belong on the
 * UI thread.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class AddWithDrawWayActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind, and null afterwards, which is how unbind detects a
     * second call.
     */
    private AddWithDrawWayActivity target;

    @UiThread
    public AddWithDrawWayActivity_ViewBinding(AddWithDrawWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddWithDrawWayActivity_ViewBinding(AddWithDrawWayActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception whose message carries the quoted field description if
        // the id is absent under the root or the view has another type. A layout edit that drops
        // or retypes one of these ids therefore fails at bind time rather than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.llAddBankCard = Utils.findRequiredViewAsType(source, R.id.llAddBankCard, "field 'llAddBankCard'", LinearLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvGetWechatAuth = Utils.findRequiredViewAsType(source, R.id.tvGetWechatAuth, "field 'tvGetWechatAuth'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.llWeixin = Utils.findRequiredViewAsType(source, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
        target.llWeixinAuth = Utils.findRequiredViewAsType(source, R.id.llWeixinAuth, "field 'llWeixinAuth'", LinearLayout.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
        target.llBankDetail = Utils.findRequiredViewAsType(source, R.id.llBankDetail, "field 'llBankDetail'", LinearLayout.class);
        target.llAlipayDetail = Utils.findRequiredViewAsType(source, R.id.llAlipayDetail, "field 'llAlipayDetail'", LinearLayout.class);
        target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
        target.etTrueNameBank = Utils.findRequiredViewAsType(source, R.id.etTrueNameBank, "field 'etTrueNameBank'", EditText.class);
        target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.etAlipayNum, "field 'etAlipayNum'", EditText.class);
        target.etTrueNameAlipay = Utils.findRequiredViewAsType(source, R.id.etTrueNameAlipay, "field 'etTrueNameAlipay'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWithDrawWayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above holds even if a later step throws.
        this.target = null;

        // Nulling each field lets the activity drop its view references once the views are gone.
        target.titleBar = null;
        target.llAddBankCard = null;
        target.tvBankName = null;
        target.tvGetWechatAuth = null;
        target.tvCompany = null;
        target.llWeixin = null;
        target.llWeixinAuth = null;
        target.llAlipay = null;
        target.llBankDetail = null;
        target.llAlipayDetail = null;
        target.etBankNum = null;
        target.etTrueNameBank = null;
        target.etAlipayNum = null;
        target.etTrueNameAlipay = null;
    }
}
