/*
 * Builds a horizontal strip of TextViews from a SwipeMenu's items and reports taps as (view, menu,
 * index). Each TextView gets its item's position as its view id, so onClick can pass v.getId()
 * straight on as the item index. A tap is passed on only when a listener is set and the
 * SwipeMenuLayout given through setLayout reports itself open, so taps before setLayout are
 * dropped.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou.deletelistview;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The row of buttons behind a swiped row, one TextView per SwipeMenuItem, in item order.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    private SwipeMenu mMenu;
    private SwipeMenuLayout mLayout;
    private OnSwipeItemClickListener onItemClickListener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        mMenu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, int id) {
        TextView tv = new TextView(getContext());
        // Width comes from the item, in pixels as LayoutParams takes them; the height fills the
        // strip.
        LayoutParams params = new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(params);
        // The id is the item's index, so the third item gets id 2, and onClick reports 2 for it.
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        if (item.getBackground() != null) {
            tv.setBackgroundDrawable(item.getBackground());
        }
        // A null or empty title leaves only the background, and then the title colour and size are
        // not applied.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv.setText(item.getTitle());
            tv.setTextColor(item.getTitleColor());
            // A size of zero or less keeps the TextView's default text size; any positive size is
            // read as sp.
            if (item.getTitleSize() > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
        }
        tv.setOnClickListener(this);
        addView(tv);
    }

    @Override
    public void onClick(View v) {
        // Taps while the row is closed or only partly open are ignored.
        if (onItemClickListener != null && mLayout != null && mLayout.isOpen()) {
            onItemClickListener.onItemClick(this, mMenu, v.getId());
        }
    }

    public SwipeMenuLayout getLayout() {
        return mLayout;
    }

    void setLayout(SwipeMenuLayout layout) {
        this.mLayout = layout;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnSwipeItemClickListener {
        void onItemClick(SwipeMenuView view, SwipeMenu menu, int index);
    }
}
