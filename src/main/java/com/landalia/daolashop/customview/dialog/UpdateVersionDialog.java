/*
 * Update prompt dialog whose views exist only after onCreate. The note text and the setup listener
 * can be set beforehand; onCreate applies the text, and the listener is read at click time. The
 * setup button only forwards the click and leaves dismissal to the listener. The later button is
 * hidden when forceUpdate is true and otherwise only dismisses.
 */
package com.landalia.daolashop.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 新版本提示：标题、可滚动的更新说明、"立即更新"；不是强制更新时还有 "以后再说"（关闭弹窗）。
 */
public class UpdateVersionDialog extends Dialog {

    public interface OnClickSetupListener {
        void onClickSetup(View view);
    }

    private final boolean forceUpdate;
    /**
     * The update note text, kept so onCreate can apply text that was set before the dialog was
     * first shown.
     */
    private String context;
    private OnClickSetupListener onClickSetupListener;
    private TextView tvContext;

    public UpdateVersionDialog(Context context, int themeResId, boolean forceUpdate) {
        super(context, themeResId);
        this.forceUpdate = forceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_version);
        tvContext = (TextView) findViewById(R.id.tv_update_context);
        // A note that is still null here leaves the text view empty.
        tvContext.setText(context);
        TextView tvSetup = (TextView) findViewById(R.id.tv_update_setup);
        TextView tvLater = (TextView) findViewById(R.id.tv_update_later);
        tvSetup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSetupListener != null) {
                    onClickSetupListener.onClickSetup(v);
                }
            }
        });
        tvLater.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 更新说明（已换好行） */
    public void setContext(String text) {
        this.context = text;
        // tvContext is null until onCreate runs; after that, the text is also set on the view
        // directly.
        if (tvContext != null) {
            tvContext.setText(text);
        }
    }

    public void setOnClickSetupListener(OnClickSetupListener listener) {
        this.onClickSetupListener = listener;
    }
}
