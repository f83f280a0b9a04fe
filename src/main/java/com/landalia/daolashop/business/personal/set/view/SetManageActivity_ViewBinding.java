/*
 * Fills SetManageActivity's title bar and three row containers from its layout, and nulls them on
 * unbind(). The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one accepts any root that contains these ids.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class SetManageActivity_ViewBinding implements Unbinder {
    private SetManageActivity target;

    @UiThread
    public SetManageActivity_ViewBinding(SetManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetManageActivity_ViewBinding(SetManageActivity target, View source) {
        this.target = target;

        // Fails with IllegalStateException, naming the quoted field, if a view is absent or not of
        // the requested class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.llHelpCenter = Utils.findRequiredViewAsType(source, R.id.llHelpCenter, "field 'llHelpCenter'", LinearLayout.class);
        target.llWithdrawManage = Utils.findRequiredViewAsType(source, R.id.llWithdrawManage, "field 'llWithdrawManage'", LinearLayout.class);
        target.llMoreSet = Utils.findRequiredViewAsType(source, R.id.llMoreSet, "field 'llMoreSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetManageActivity target = this.target;
        // A second unbind() finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llHelpCenter = null;
        target.llWithdrawManage = null;
        target.llMoreSet = null;
    }
}
