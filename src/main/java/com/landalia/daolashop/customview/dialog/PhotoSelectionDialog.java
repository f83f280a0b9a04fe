/*
 * Bottom action sheet built in two phases. builder inflates the sheet, wires the cancel row to
 * dismiss and pins a full-width window to the bottom-left; addSheetItem only records items. show
 * turns the recorded items into rows, in insertion order, inside the content layout and then
 * displays the dialog. Each row dismisses the dialog, then reports its 1-based number to its own
 * listener. builder must run before setCancelable, setCanceledOnTouchOutside and show, because
 * they use the dialog it creates.
 */
package com.landalia.daolashop.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.daolashop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项表：若干选项加一行 "取消"；点选项先关闭再回调（which 从 1 开始）。
 */
public class PhotoSelectionDialog {

    /**
     * Colours are hex strings, parsed with Color.parseColor when the rows are built.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * which is the row's 1-based place in insertion order.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    private Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    /**
     * Created on the first addSheetItem call; stays null when no items are added.
     */
    private List<SheetItem> sheetItemList;

    public PhotoSelectionDialog(Context context) {
        this.context = context;
    }

    public PhotoSelectionDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_selection, null);
        // The minimum width equals the screen width in pixels, so the sheet spans the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        llContent = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_sheet_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with zero x and y offsets and MATCH_PARENT width anchors the sheet to
            // the bottom edge across the full width.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public PhotoSelectionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PhotoSelectionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PhotoSelectionDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // With no items, only the cancel row is shown.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        // 48 dp converted to pixels; at density 2 each row is 96 pixels tall.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        // i starts at 1, so the captured index is the number passed to the listener: the first
        // item reports 1.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            // A 1-pixel separator goes before every row except the first.
            if (i > 1) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                llContent.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to Blue.
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, and a null listener only closes
                    // it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            llContent.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }
}
