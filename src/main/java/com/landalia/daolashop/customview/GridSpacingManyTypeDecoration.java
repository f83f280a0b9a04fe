package com.landalia.daolashop.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing where, with hasHead, adapter position 0 is a header that gets no side or top
 * offset.
 */
public class GridSpacingManyTypeDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private boolean hasHead;

    public GridSpacingManyTypeDecoration(int spanCount, int spacing, boolean includeEdge,boolean hasHead) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHead = hasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (hasHead) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Shifted by one for the header: with spanCount 2, positions 1 and 2 get columns 0 and
            // 1.
            int column = (position+1) % spanCount; // item column

            if (includeEdge) {
                // Integer division; spacing 30 and spanCount 2 give left 30, right 15 for column 0
                // and left 15, right 30 for column 1.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position == 0){
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                } else if (position <= spanCount && position != 0) {
                    outRect.top = 0;
                }

                outRect.bottom = spacing;
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }

        int position = parent.getChildAdapterPosition(view); // item position
        // with edges and no header, every item ends up with spacing on its right and bottom
        if (includeEdge && !hasHead) {
            // Only used when no per-column offsets were computed above.
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }
}
