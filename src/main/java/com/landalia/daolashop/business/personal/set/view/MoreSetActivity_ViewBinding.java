/*
 * Looks up the six views that MoreSetActivity declares with @BindView, stores them in its fields,
 * and clears them in unbind(). Construction must happen before the activity uses any of those
 * fields. unbind() works only once per binding, because it drops its target first.
 */
package com.landalia.daolashop.business.personal.set.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class MoreSetActivity_ViewBinding implements Unbinder {
    private MoreSetActivity target;

    @UiThread
    public MoreSetActivity_ViewBinding(MoreSetActivity target) {
        // Delegates to the other constructor, with the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreSetActivity_ViewBinding(MoreSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has a different class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomTitleBar.class);
        target.llCleanCache = Utils.findRequiredViewAsType(source, R.id.llCleanCache, "field 'llCleanCache'", LinearLayout.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        target.llAboutLandalia = Utils.findRequiredViewAsType(source, R.id.llAboutLandalia, "field 'llAboutLandalia'", LinearLayout.class);
        target.tvPustOpen = Utils.findRequiredViewAsType(source, R.id.tv_pust_open, "field 'tvPustOpen'", TextView.class);
        target.tvPustClose = Utils.findRequiredViewAsType(source, R.id.tv_pust_close, "field 'tvPustClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind() fail at the null check
        // above.
        this.target = null;

        target.titleBar = null;
        target.llCleanCache = null;
        target.tvCacheSize = null;
        target.llAboutLandalia = null;
        target.tvPustOpen = null;
        target.tvPustClose = null;
    }
}
