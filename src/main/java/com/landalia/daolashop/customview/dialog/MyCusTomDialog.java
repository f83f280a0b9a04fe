/*
 * Fluent wrapper around a Dialog with two separate setups. builder inflates the alert layout with
 * every part hidden and sizes the window to 80% of the screen width. The text and button setters
 * only record what to show, and show turns those flags into visibility just before the dialog
 * appears. builderCustomView instead puts a caller's view in a window 85% wide and shows it at
 * once. builder must run before any setter, because the setters write to views it creates.
 */
package com.landalia.daolashop.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 自定义弹窗（构建器，内部是一个 Dialog）。
 * builder：居中的提示框（标题默认隐藏、内容、一个或两个按钮；按钮先回调再关闭），调用 show 显示。
 * builderCustomView：把传入的 View 放进居中的弹窗并立即显示，由调用者自己关闭。
 */
public class MyCusTomDialog {
    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View imgLine;
    /**
     * Flags set by the setters and read only in setLayout; nothing resets them.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public MyCusTomDialog() {
    }

    public MyCusTomDialog builder(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null);
        txtTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        // Every part starts hidden, so only what the caller set will appear.
        txtTitle.setVisibility(View.GONE);
        txtMsg = (TextView) view.findViewById(R.id.tv_dialog_msg);
        txtMsg.setVisibility(View.GONE);
        btnNeg = (TextView) view.findViewById(R.id.btn_dialog_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = (TextView) view.findViewById(R.id.btn_dialog_pos);
        btnPos.setVisibility(View.GONE);
        imgLine = view.findViewById(R.id.view_dialog_line);
        imgLine.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setContentView(view);
        setWidth(0.8f);
        return this;
    }

    public MyCusTomDialog builderCustomView(Context context, View view) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomDialogStyle);
        dialog.setContentView(view);
        setWidth(0.85f);
        dialog.show();
        return this;
    }

    private void setWidth(float ratio) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a screen 1080 pixels wide gives 864 pixels at 0.8 and 918 at 0.85; the
            // height wraps the content.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public MyCusTomDialog setTitle(String title) {
        showTitle = true;
        // An empty or null title falls back to 提示.
        txtTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public MyCusTomDialog setMsg(String msg) {
        showMsg = true;
        // A null message shows empty text but still makes the message area visible.
        txtMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    /** 右边的按钮 */
    public MyCusTomDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // Empty text falls back to 确定. The caller's listener runs before the dialog is dismissed,
        // and a null listener only dismisses.
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /** 左边的按钮 */
    public MyCusTomDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Same pattern as the positive button, with 取消 as the default text.
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /** side 为 "left" 或 "right"，color 为颜色值 */
    public MyCusTomDialog setButtonTextColor(String side, int color) {
        // Any side other than exactly left or right is ignored.
        if ("left".equals(side)) {
            btnNeg.setTextColor(color);
        } else if ("right".equals(side)) {
            btnPos.setTextColor(color);
        }
        return this;
    }

    /** side 为 "left" 或 "right"，drawableRes 为背景资源 */
    public MyCusTomDialog setButtonBackGround(String side, int drawableRes) {
        if ("left".equals(side)) {
            btnNeg.setBackgroundResource(drawableRes);
        } else if ("right".equals(side)) {
            btnPos.setBackgroundResource(drawableRes);
        }
        return this;
    }

    private void setLayout() {
        if (showTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        // When neither button was set, a default 确定 button is shown that only dismisses.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn) {
            btnPos.setVisibility(View.VISIBLE);
        }
        if (showNegBtn) {
            btnNeg.setVisibility(View.VISIBLE);
        }
        // The divider between the buttons appears only when both are shown.
        if (showPosBtn && showNegBtn) {
            imgLine.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // txtTitle is null only when builder was never called, as after builderCustomView, so the
        // alert layout step is skipped.
        if (txtTitle != null) {
            setLayout();
        }
        dialog.show();
    }

    public void dismiss() {
        // The null check makes dismiss do nothing before any builder call.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        // Returns false before any builder call.
        return dialog != null && dialog.isShowing();
    }
}
