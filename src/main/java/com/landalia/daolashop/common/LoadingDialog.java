/*
 * Shows a dialog built from the dialog_loading layout in LoadingDialogStyle, whose tv_loading text
 * setTextContent can change at any time. The constructor ends by calling setTextContent with empty
 * text and false. A new dialog therefore starts with its text hidden and cannot be cancelled.
 */
package com.landalia.daolashop.common;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 加载框：居中的转圈和可选的文字
 */
public class LoadingDialog extends Dialog {

    private TextView tvLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        // Must come after setContentView; otherwise findViewById finds nothing and setTextContent
        // fails on a null view.
        tvLoading = (TextView) findViewById(R.id.tv_loading);
        setTextContent("", false);
    }

    /**
     * @param text       提示文字，为空时不显示
     * @param cancelable 能否用返回键或点外面关闭
     */
    public void setTextContent(String text, boolean cancelable) {
        tvLoading.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view with GONE.
        tvLoading.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
