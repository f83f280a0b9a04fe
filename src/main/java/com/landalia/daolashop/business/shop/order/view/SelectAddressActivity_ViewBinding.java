/*
 * Binds SelectAddressActivity's title bar, address list and swipe layout by view id, and clears
 * them again on unbind.
 */
package com.landalia.daolashop.business.shop.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    private SelectAddressActivity target;
    
    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        // With no view given, the window's decor view is the root searched for the three ids.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
        this.target = target;
        
        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // is used in the error thrown when the view is missing.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.rvSelectAddress = Utils.findRequiredViewAsType(source, R.id.rv_select_address, "field 'rvSelectAddress'", RecyclerView.class);
        target.swipeAddress = Utils.findRequiredViewAsType(source, R.id.swipeAddress, "field 'swipeAddress'", SuperSwipeRefreshLayout.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        SelectAddressActivity target = this.target;
        // Only the first unbind does anything; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // The activity's view fields are nulled so it no longer refers to the views after
        // unbinding.
        target.titleBar = null;
        target.rvSelectAddress = null;
        target.swipeAddress = null;
    }
}
