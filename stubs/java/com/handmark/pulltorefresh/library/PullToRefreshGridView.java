// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshGridView (Android-PullToRefresh):
// pull to refresh around a GridView that takes the XML's GridView attributes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // The library builds its own GridView subclass and gives it a generated id, while this
        // stub builds a plain GridView and leaves it with no id.
        GridView gridView = new GridView(context, attrs);
        // The XML id belongs to this wrapper only.
        gridView.setId(View.NO_ID);
        return gridView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        GridView grid = getRefreshableView();
        Adapter adapter = grid.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (grid.getFirstVisiblePosition() == 0) {
            View first = grid.getChildAt(0);
            return first != null && first.getTop() >= grid.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        Adapter adapter = grid.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int last = grid.getLastVisiblePosition();
        if (last == adapter.getCount() - 1) {
            View lastChild = grid.getChildAt(last - grid.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= grid.getHeight() - grid.getPaddingBottom();
        }
        return false;
    }
}
