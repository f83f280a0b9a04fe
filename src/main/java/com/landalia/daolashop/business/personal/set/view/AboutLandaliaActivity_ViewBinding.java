/*
 * Connects AboutLandaliaActivity to the views of its layout through Butter Knife's Unbinder
 * contract. Construction performs the lookups, and unbind() later releases the references.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * Assigns titleBar and wvAboutLandalia from the layout, and unbind() nulls them. Unbinding twice
 * throws.
 */
public class AboutLandaliaActivity_ViewBinding implements Unbinder {
    private AboutLandaliaActivity target;

    @UiThread
    public AboutLandaliaActivity_ViewBinding(AboutLandaliaActivity target) {
        // The decor view is the root of the activity's window, so the lookups cover the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutLandaliaActivity_ViewBinding(AboutLandaliaActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is absent or the view is not of the requested
        // class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.wvAboutLandalia = Utils.findRequiredViewAsType(source, R.id.wv_about_landalia, "field 'wvAboutLandalia'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutLandaliaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.wvAboutLandalia = null;
    }
}
