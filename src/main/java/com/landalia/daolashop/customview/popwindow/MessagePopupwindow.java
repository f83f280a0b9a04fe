/*
 * Focusable popup with one 'read all' item, inflated from popwindow_message at wrap-content size.
 * A click calls readClick when a listener is set and leaves dismissal to the caller; without a
 * listener, the click only dismisses the popup.
 */
package com.landalia.daolashop.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 消息中心标题栏右侧的下拉菜单，只有一项 "全部已读"。点外面关闭。
 */
public class MessagePopupwindow extends PopupWindow {

    public interface IPopItemClickListener {
        void readClick();
    }

    private IPopItemClickListener popItemClickListener;

    public MessagePopupwindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_message, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, together with outside touch and focus, lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        TextView tvRead = (TextView) view.findViewById(R.id.tv_pop_read_all);
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popItemClickListener != null) {
                    popItemClickListener.readClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Must be set before the item is clicked; null brings back dismiss-on-click.
     */
    public void setPopItemClickListener(IPopItemClickListener listener) {
        this.popItemClickListener = listener;
    }
}
