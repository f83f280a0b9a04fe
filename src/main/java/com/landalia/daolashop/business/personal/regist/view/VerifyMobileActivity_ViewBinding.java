/*
 * Binds the verify-mobile screen's title bar, two input fields and two text actions to fields of a
 * VerifyMobileActivity, and clears them again. The one-argument constructor searches the
 * activity's whole decor view, while the two-argument one searches any root it is given. unbind()
 * can run only once, because it nulls the stored target before it nulls the view fields.
 */
package com.landalia.daolashop.business.personal.regist.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalia.daolashop.R;
import com.landalia.daolashop.customview.CustomTitleBar;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
    private VerifyMobileActivity target;

    @UiThread
    public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
        // The window's decor view is used as the root so that any view in the activity's layout
        // can be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field text goes into that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_verify_mobile, "field 'titleBar'", CustomTitleBar.class);
        target.etInputMobile = Utils.findRequiredViewAsType(source, R.id.et_input_mobile, "field 'etInputMobile'", EditText.class);
        target.etInputVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_verify_code, "field 'etInputVerifyCode'", EditText.class);
        target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
        target.tvVerifyCodeNext = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_next, "field 'tvVerifyCodeNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyMobileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etInputMobile = null;
        target.etInputVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.tvVerifyCodeNext = null;
    }
}
