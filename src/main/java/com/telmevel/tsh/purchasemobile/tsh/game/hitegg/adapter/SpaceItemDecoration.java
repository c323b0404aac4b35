package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing (in pixels) for the game lists. TYPE_GRID: a grid with equal gaps between and around
 * the cells of each row, plus a gap under every row. TYPE_LIST: a vertical list with a gap above
 * the first row and under every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 1;
    public static final int TYPE_LIST = 2;

    private final int space;
    private final int type;

    public SpaceItemDecoration(int space, int type) {
        this.space = space;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (type == TYPE_GRID && manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int column = position % spanCount;
            // Each cell gives up an equal share, so all gaps (edges included) are `space` wide.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = position == 0 ? space : 0;
            outRect.bottom = space;
        }
    }
}
