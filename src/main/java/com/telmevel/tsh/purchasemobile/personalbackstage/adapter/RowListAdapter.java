package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the list given to the constructor, one row layout per item: the row view is
 * inflated once and reused, the subclass only fills it in bind.
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;

    protected RowListAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    /** Shows item in row (a view of the layout given to the constructor). */
    protected abstract void bind(View row, T item);

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, mLayoutId, null);
        }
        bind(convertView, mData.get(position));
        return convertView;
    }
}
