/*
 * Binds the activity's ViewPager field to the view with id vp_box_detail and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any view the caller passes.
 */
package com.landalia.daolashop.business.box.detail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;

public class BoxProductDetailActivity_ViewBinding implements Unbinder {
    private BoxProductDetailActivity target;

    @UiThread
    public BoxProductDetailActivity_ViewBinding(BoxProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxProductDetailActivity_ViewBinding(BoxProductDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
        // ViewPager, and uses the field description in the error.
        target.vpBoxDetail = Utils.findRequiredViewAsType(source, R.id.vp_box_detail, "field 'vpBoxDetail'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxProductDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpBoxDetail = null;
    }
}
