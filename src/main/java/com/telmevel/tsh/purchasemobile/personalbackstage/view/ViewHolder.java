package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Row view cache for adapters: the first lookup of an id in a row keeps the view in a SparseArray
 * stored as the row's tag, later lookups reuse it.
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
