/*
 * Builds the row views for SwipeMenuListView and routes menu taps back to it. getView wraps each
 * content view in a SwipeMenuLayout once and reuses that wrapper when the list recycles it. It
 * refreshes the row's position, direction and swipe switch on every call. A row's SwipeMenuView
 * calls onItemClick, which asks the list's listener whether the row should close.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the list's own adapter: every row view it returns is put into a SwipeMenuLayout with the
 * menu the SwipeMenuCreator builds for that row's view type. Counts, items, ids and view types
 * are the wrapped adapter's.
 */
public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {

    private final ListAdapter mAdapter;
    private final Context mContext;
    /**
     * Source of the menu creator, swipe direction and click listener, read on each call rather
     * than copied, so later setters on the list take effect.
     */
    private final SwipeMenuListView mListView;

    public SwipeMenuAdapter(Context context, ListAdapter adapter, SwipeMenuListView listView) {
        mAdapter = adapter;
        mContext = context;
        mListView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        // A recycled wrapper may still be open or have an old direction, because setSwipeDirection
        // on the list only reaches attached rows. Its menu is kept, which fits because the list
        // recycles views by view type.
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            layout.closeMenu();
            layout.setSwipeDirection(mListView.getSwipeDirection());
            // The old content view is offered as convertView, so the wrapped adapter can fill it
            // instead of inflating a new one.
            View content = mAdapter.getView(position, layout.getContentView(), parent);
            layout.setContentView(content);
        } else {
            View content = mAdapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(mContext);
            // Set before create so the creator can build a menu for this view type.
            menu.setViewType(getItemViewType(position));
            SwipeMenuCreator creator = mListView.getMenuCreator();
            if (creator != null) {
                creator.create(menu);
            }
            SwipeMenuView menuView = new SwipeMenuView(menu);
            menuView.setOnSwipeItemClickListener(this);
            layout = new SwipeMenuLayout(content, menuView, mListView.getSwipeDirection());
        }
        // Updated on every call, because a recycled wrapper shows a different row and taps must
        // report the current position.
        layout.setPosition(position);
        if (mAdapter instanceof BaseSwipListAdapter) {
            layout.setSwipeEnable(((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position));
        } else {
            layout.setSwipeEnable(true);
        }
        return layout;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        SwipeMenuLayout layout = view.getLayout();
        boolean keepOpen = false;
        SwipeMenuListView.OnMenuItemClickListener listener = mListView.getOnMenuItemClickListener();
        if (listener != null && layout != null) {
            keepOpen = listener.onMenuItemClick(layout.getPosition(), menu, index);
        }
        // With no listener, or when the listener returns false, the row animates closed; a null
        // layout skips both steps.
        if (!keepOpen && layout != null) {
            layout.smoothCloseMenu();
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return mAdapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mAdapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mAdapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mAdapter.isEmpty();
    }
}
