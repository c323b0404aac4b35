/*
 * Supplies RowListAdapter with the row layout adapter_bank_list_item and a bind that fills one row
 * from a BanklistVo.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BanklistVo;

import java.util.List;

/**
 * The banks that can be bound, each with its payment limit.
 */
public class BankListAdapter extends RowListAdapter<BanklistVo> {

    public BankListAdapter(Context context, List<BanklistVo> data) {
        super(context, data, R.layout.adapter_bank_list_item);
    }

    /**
     * Both texts are set each time, so a row never shows an earlier bank's name or limit.
     */
    @Override
    protected void bind(View row, BanklistVo vo) {
        ((TextView) row.findViewById(R.id.tv_bank_list_name)).setText(vo.getBankName());
        ((TextView) row.findViewById(R.id.tv_bank_list_limit)).setText(vo.getBankMoney());
    }
}
