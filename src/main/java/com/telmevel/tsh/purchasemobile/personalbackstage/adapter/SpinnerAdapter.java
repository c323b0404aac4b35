package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

import java.util.List;

/**
 * One line of text per entry, for the choice lists of the bottom dialogs and drop-down popups.
 */
public class SpinnerAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public SpinnerAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
    }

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
            convertView = View.inflate(mContext, R.layout.adapter_spinner_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner_item);
        tv.setText(mData.get(position));
        return convertView;
    }
}
