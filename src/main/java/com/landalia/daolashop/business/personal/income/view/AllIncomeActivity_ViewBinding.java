/*
 * Binds the views that AllIncomeActivity marks with @BindView. The constructors find the
 * RecyclerView and the title bar by id under a root view and assign them to the activity's fields,
 * and unbind clears those fields. Each binding can be released once, and a second unbind throws.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * 所有收益activity  (viewBinding类)
 */

public class AllIncomeActivity_ViewBinding implements Unbinder {
    private AllIncomeActivity target;

    /**
     * Uses the window's decor view as the root, so both ids must exist in the activity's content.
     */
    @UiThread
    public AllIncomeActivity_ViewBinding(AllIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllIncomeActivity_ViewBinding(AllIncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.rvAllIncome = Utils.findRequiredViewAsType(source, R.id.rv_all_income, "field 'rvAllIncome'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AllIncomeActivity target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAllIncome = null;
        target.titleBar = null;
    }
}
