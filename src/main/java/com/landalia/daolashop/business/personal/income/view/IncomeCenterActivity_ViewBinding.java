/*
 * Binds an IncomeCenterActivity's title bar, share text and pager from its view tree, and clears
 * them on unbind. No click listeners are set, so unbind only nulls fields.
 */
package com.landalia.daolashop.business.personal.income.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.youngkaaa.yviewpager.YViewPager;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

/**
 * 收益中心activity  (viewBinding类)
 */

public class IncomeCenterActivity_ViewBinding implements Unbinder {
    private IncomeCenterActivity target;

    /**
     * Looks up views from the window's decor view, so setContentView must have run before this.
     */
    @UiThread
    public IncomeCenterActivity_ViewBinding(IncomeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeCenterActivity_ViewBinding(IncomeCenterActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        // The pager must be a YViewPager; a standard ViewPager under this id fails the type check
        // and throws.
        target.viewpagerIncome = Utils.findRequiredViewAsType(source, R.id.viewpager_income, "field 'viewpagerIncome'", YViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeCenterActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvShare = null;
        target.viewpagerIncome = null;
    }
}
