package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BanklistVo;

import java.util.List;

/**
 * The banks that can be bound, each with its payment limit.
 */
public class BankListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BanklistVo> mData;

    public BankListAdapter(Context context, List<BanklistVo> data) {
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
        HoldView hv;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_bank_list_item, null);
            hv = new HoldView();
            hv.tv_bank_list_name = (TextView) convertView.findViewById(R.id.tv_bank_list_name);
            hv.tv_bank_list_limit = (TextView) convertView.findViewById(R.id.tv_bank_list_limit);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        BanklistVo vo = mData.get(position);
        hv.tv_bank_list_name.setText(vo.getBankName());
        hv.tv_bank_list_limit.setText(vo.getBankMoney());
        return convertView;
    }

    private class HoldView {
        TextView tv_bank_list_name;
        TextView tv_bank_list_limit;
    }
}
