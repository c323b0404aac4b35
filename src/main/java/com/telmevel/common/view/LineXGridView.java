package com.telmevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telmevel.common.R;

/**
 * An {@link XGridView} that draws a one-pixel line between its cells: on the right of every cell
 * but the last of a row, and under every cell above the last row.
 */
public class LineXGridView extends XGridView {
    private final Paint linePaint = new Paint();

    public LineXGridView(Context context) {
        super(context);
        init();
    }

    public LineXGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineXGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(getResources().getColor(R.color.line_x_grid_color));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        int columns = getNumColumns();
        if (childCount == 0 || columns <= 0) {
            return;
        }
        // Children are the visible cells; the first visible position keeps the column count right.
        int first = getFirstVisiblePosition();
        int total = getAdapter() == null ? childCount : getAdapter().getCount();
        int lastRow = (total - 1) / columns;
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            int position = first + i;
            if ((position + 1) % columns != 0 && position + 1 < total) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            if (position / columns < lastRow) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
