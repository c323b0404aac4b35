package com.telmevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView/GridView adapter for one row layout: the subclass only fills a row in convert. The
 * list given to the constructor is the adapter's own data (changes to it show after
 * notifyDataSetChanged).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    /** Name of the page showing the list, passed on to the detail screens for the analytics. */
    private String umengPage;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    /** Fills one row with item. */
    public abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Appends the items and refreshes the list; null adds nothing. */
    public void addAllDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mDatas.remove(item);
        notifyDataSetChanged();
    }

    /** Empties the list and refreshes it. */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public String getUmengPage() {
        return umengPage;
    }

    public void setUmengPage(String umengPage) {
        this.umengPage = umengPage;
    }
}
