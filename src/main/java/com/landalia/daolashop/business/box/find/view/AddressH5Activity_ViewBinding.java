/*
 * Binds AddressH5Activity's title bar and web view by id into its fields, and clears both fields
 * again on unbind.
 */
package com.landalia.daolashop.business.box.find.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class AddressH5Activity_ViewBinding implements Unbinder {
    private AddressH5Activity target;

    @UiThread
    public AddressH5Activity_ViewBinding(AddressH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressH5Activity_ViewBinding(AddressH5Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.wvCommon = Utils.findRequiredViewAsType(source, R.id.wvCommon, "field 'wvCommon'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressH5Activity target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.wvCommon = null;
    }
}
