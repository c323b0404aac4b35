package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsCompanyVo;

import java.util.List;

/**
 * The logistics companies found by a search, one name per row.
 */
public class LogisticsCompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogisticsCompanyVo> mData;

    public LogisticsCompanyAdapter(Context context, List<LogisticsCompanyVo> data) {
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
            convertView = View.inflate(mContext, R.layout.adapter_logistics_company_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_logistics_company_name);
        tv.setText(mData.get(position).getLogisticsName());
        return convertView;
    }
}
