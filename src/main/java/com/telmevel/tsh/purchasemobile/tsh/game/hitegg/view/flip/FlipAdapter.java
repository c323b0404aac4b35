package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Pages of the draw counter: page n shows the number n, for n from 0 to the count given, so a
 * FlipView on page n reads "n draws left".
 */
public class FlipAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int maxCount;

    public FlipAdapter(Context context, int maxCount) {
        this.inflater = LayoutInflater.from(context);
        this.maxCount = Math.max(maxCount, 0);
    }

    @Override
    public int getCount() {
        return maxCount + 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_flip_num_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_flip_num);
        tv.setText(String.valueOf(position));
        return convertView;
    }
}
