/*
 * Connects the balance list screen's layout to BalanceDetailListActivity through the Butter Knife
 * Unbinder contract. The constructor finds seven required views by id under a root view and stores
 * them in the activity's fields, and unbind nulls them again. The one-argument form takes the
 * window's decor view as the root, so the content view must already be set. The activity's
 * initView and setDrawerDate dereference these fields, so binding has to happen before they run.
 */
package com.landalia.daolashop.business.personal.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class BalanceDetailListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses that to reject a second call.
     */
    private BalanceDetailListActivity target;

    @UiThread
    public BalanceDetailListActivity_ViewBinding(BalanceDetailListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceDetailListActivity_ViewBinding(BalanceDetailListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.rcyDrawer = Utils.findRequiredViewAsType(source, R.id.rcyDrawer, "field 'rcyDrawer'", RecyclerView.class);
        target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.rcyBalance = Utils.findRequiredViewAsType(source, R.id.rcyBalance, "field 'rcyBalance'", RecyclerView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.swipeBalance = Utils.findRequiredViewAsType(source, R.id.swipeBalance, "field 'swipeBalance'", SuperSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceDetailListActivity target = this.target;
        // Calling unbind twice throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity release its views after unbinding.
        target.rcyDrawer = null;
        target.drawerlayout = null;
        target.titleBar = null;
        target.rcyBalance = null;
        target.llRight = null;
        target.tvCancel = null;
        target.swipeBalance = null;
    }
}
