/*
 * Connects BoxCartFragment's six view fields to the views of its inflated layout and disconnects
 * them again. The constructor looks up each field by id in the source view and casts it, throwing
 * if a view is missing or of another type; unbind sets them to null, which the fragment's
 * callbacks test before touching views.
 */
package com.landalia.daolashop.business.main.view.fragment.box;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class BoxCartFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private BoxCartFragment target;

    @UiThread
    public BoxCartFragment_ViewBinding(BoxCartFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.rvBoxCart = Utils.findRequiredViewAsType(source, R.id.rv_box_cart, "field 'rvBoxCart'", RecyclerView.class);
        target.srlBoxCart = Utils.findRequiredViewAsType(source, R.id.srl_box_cart, "field 'srlBoxCart'", SuperSwipeRefreshLayout.class);
        target.cbBoxCartAll = Utils.findRequiredViewAsType(source, R.id.cb_box_cart_all, "field 'cbBoxCartAll'", CheckBox.class);
        target.tvBoxCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_box_cart_money, "field 'tvBoxCartMoney'", TextView.class);
        target.tvBoxCartSubmit = Utils.findRequiredViewAsType(source, R.id.tv_box_cart_submit, "field 'tvBoxCartSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxCartFragment target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvBoxCart = null;
        target.srlBoxCart = null;
        target.cbBoxCartAll = null;
        target.tvBoxCartMoney = null;
        target.tvBoxCartSubmit = null;
    }
}
