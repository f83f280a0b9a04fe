/*
 * A vertical LinearLayout that holds a content TextView with a toggle TextView below it.
 * bindTextView first lays the text out with no line limit. A posted check then clamps it to
 * maxLines and shows the toggle only when the text needs more lines. Clicking the toggle flips the
 * expanded flag and switches between no limit and maxLines.
 */
package com.landalia.daolashop.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landalia.daolashop.R;

/**
 * 长文本折叠：超过 maxLines 行时只显示前 maxLines 行，并显示 "全文/收起" 切换。
 * 每次 bindTextView 都回到收起状态（列表复用时用）。
 */
public class MoreTextView extends LinearLayout {
    private TextView tvContent;
    private TextView tvMore;
    private int maxLines;
    /**
     * True while the full text is shown; every bind resets it to false.
     */
    private boolean expanded;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvContent = new TextView(context);
        tvContent.setTextColor(getResources().getColor(R.color.text_gray_deep));
        tvContent.setTextSize(14);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvMore = new TextView(context);
        tvMore.setTextColor(getResources().getColor(R.color.landalia_orange));
        tvMore.setTextSize(14);
        tvMore.setText("全文");
        tvMore.setVisibility(GONE);
        addView(tvMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : MoreTextView.this.maxLines);
                tvMore.setText(expanded ? "收起" : "全文");
            }
        });
    }

    public void bindTextView(int maxLines, String text) {
        this.maxLines = maxLines;
        this.expanded = false;
        tvMore.setText("全文");
        tvMore.setVisibility(GONE);
        // Lifting the limit first lets getLineCount report the lines of the whole text, not the
        // lines left by an earlier bind's clamp.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(text);
        // Posted so the count is read after layout. For example, with maxLines 3, text that wraps
        // to 5 lines is clamped to 3 and the toggle appears, while exactly 3 lines leaves the
        // toggle hidden.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (!expanded && tvContent.getLineCount() > MoreTextView.this.maxLines) {
                    tvContent.setMaxLines(MoreTextView.this.maxLines);
                    tvMore.setVisibility(VISIBLE);
                }
            }
        });
    }
}
