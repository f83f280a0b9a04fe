/*
 * Grid spacing decoration that passes every argument unchanged to GridSpacingManyTypeDecoration
 * and adds no behaviour of its own.
 */
package com.landalia.daolashop.customview;

/**
 * 网格间距：与 GridSpacingManyTypeDecoration 相同（hasHead 时位置 0 为头部）。
 */
public class GridSpacingItemDecoration extends GridSpacingManyTypeDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHead) {
        super(spanCount, spacing, includeEdge, hasHead);
    }
}
