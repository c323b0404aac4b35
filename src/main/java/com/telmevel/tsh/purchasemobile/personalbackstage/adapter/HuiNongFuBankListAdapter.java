package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBankVo;

import java.util.List;

/**
 * The banks the Ucsmy account supports: logo, name and limit text (the server's limit message,
 * else its limit field).
 */
public class HuiNongFuBankListAdapter extends BaseAdapter {
    private Context mContext;
    private List<HuiNongFuBankVo> mData;

    public HuiNongFuBankListAdapter(Context context, List<HuiNongFuBankVo> data) {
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
            hv.iv_bank_list_logo = (ImageView) convertView.findViewById(R.id.iv_bank_list_logo);
            hv.tv_bank_list_name = (TextView) convertView.findViewById(R.id.tv_bank_list_name);
            hv.tv_bank_list_limit = (TextView) convertView.findViewById(R.id.tv_bank_list_limit);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        HuiNongFuBankVo vo = mData.get(position);
        hv.tv_bank_list_name.setText(vo.getBankName());
        hv.tv_bank_list_limit.setText(!TextUtils.isEmpty(vo.getLimitMsg()) ? vo.getLimitMsg() : vo.getBankLimit());
        if (!TextUtils.isEmpty(vo.getBankCardLogo())) {
            hv.iv_bank_list_logo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(vo.getBankCardLogo(), hv.iv_bank_list_logo);
        } else {
            hv.iv_bank_list_logo.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class HoldView {
        ImageView iv_bank_list_logo;
        TextView tv_bank_list_name;
        TextView tv_bank_list_limit;
    }
}
