/*
 * Span size rule for a GridLayoutManager over a sectioned adapter: header and footer positions
 * take the manager's full span count, and all other positions take one span.
 */
package com.landalia.daolashop.customview.adapter.help;

import android.support.v7.widget.GridLayoutManager;

import com.landalia.daolashop.customview.adapter.SectionedRecyclerViewAdapter;

/**
 * 分段网格：段头、段尾占满一行，条目占一格。
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    protected SectionedRecyclerViewAdapter<?, ?, ?> adapter = null;
    protected GridLayoutManager layoutManager = null;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, a header fills a row on its own and items sit three to a row.
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
