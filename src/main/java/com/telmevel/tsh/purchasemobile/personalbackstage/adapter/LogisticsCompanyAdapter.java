/*
 * Supplies RowListAdapter with the row layout adapter_logistics_company_item and a bind that puts
 * one company's logisticsName into the row's only text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsCompanyVo;

import java.util.List;

/**
 * The logistics companies found by a search, one name per row.
 */
public class LogisticsCompanyAdapter extends RowListAdapter<LogisticsCompanyVo> {

    public LogisticsCompanyAdapter(Context context, List<LogisticsCompanyVo> data) {
        super(context, data, R.layout.adapter_logistics_company_item);
    }

    /**
     * The item's name is set on every bind, so a row does not keep an earlier company.
     */
    @Override
    protected void bind(View row, LogisticsCompanyVo item) {
        ((TextView) row.findViewById(R.id.tv_logistics_company_name)).setText(item.getLogisticsName());
    }
}
