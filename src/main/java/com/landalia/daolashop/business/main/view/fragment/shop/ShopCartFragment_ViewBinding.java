/*
 * Assigns the cart fragment's six bound view fields from the inflated layout by id and type, and
 * sets them back to null on unbind. Those null fields are what the fragment's null checks on
 * srlShopCart and tvShopCartMoney test, so late presenter replies skip the UI work.
 */
package com.landalia.daolashop.business.main.view.fragment.shop;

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

/**
 * 网店购物车
 *
 */

public class ShopCartFragment_ViewBinding implements Unbinder {
    /**
     * Set back to null in unbind, which marks the binding as already cleared.
     */
    private ShopCartFragment target;

    @UiThread
    public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name is used in the error raised when the
        // view is missing or has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shop_cart, "field 'rvShopCart'", RecyclerView.class);
        target.cbShopCartAll = Utils.findRequiredViewAsType(source, R.id.cb_shop_cart_all, "field 'cbShopCartAll'", CheckBox.class);
        target.tvShopCartMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_money, "field 'tvShopCartMoney'", TextView.class);
        target.tvShopCartSubmit = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_submit, "field 'tvShopCartSubmit'", TextView.class);
        target.srlShopCart = Utils.findRequiredViewAsType(source, R.id.srl_shop_cart, "field 'srlShopCart'", SuperSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCartFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvShopCart = null;
        target.cbShopCartAll = null;
        target.tvShopCartMoney = null;
        target.tvShopCartSubmit = null;
        target.srlShopCart = null;
    }
}
