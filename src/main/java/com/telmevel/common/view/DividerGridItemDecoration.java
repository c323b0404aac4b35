package com.telmevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmevel.common.R;

/**
 * Gaps between the cells of a grid RecyclerView: between the columns and under each row of cells
 * that share a row. Items that fill a whole row (headers, banners) get no gap. The gaps are painted
 * in the page's background colour, except on a festival page, whose own background shows through.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;
    private final boolean isFestival;
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context, boolean isFestival) {
        this.isFestival = isFestival;
        this.gap = context.getResources().getDimensionPixelSize(R.dimen.dip_10);
        paint.setColor(context.getResources().getColor(R.color.bg_color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanSize = lookup.getSpanSize(position);
        if (spanSize >= spanCount) {
            return;
        }
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        // Half the gap on each side of an inner column edge, so all cells keep the same width.
        outRect.left = spanIndex == 0 ? 0 : gap / 2;
        outRect.right = spanIndex + spanSize >= spanCount ? 0 : gap - gap / 2;
        outRect.bottom = gap;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (isFestival) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - offsets.left;
            int right = child.getRight() + offsets.right;
            if (offsets.left > 0) {
                c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}
