/*
 * Assigns IncomeExplainActivity's title bar from the view tree and clears it on unbind. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * 收益说明activity  (viewBinding类)
 */

public class IncomeExplainActivity_ViewBinding implements Unbinder {
    private IncomeExplainActivity target;

    @UiThread
    public IncomeExplainActivity_ViewBinding(IncomeExplainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeExplainActivity_ViewBinding(IncomeExplainActivity target, View source) {
        this.target = target;

        // Throws if R.id.titleBar is missing or is not a CustomTitleBar, naming the field in the
        // message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeExplainActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of clearing the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
    }
}
