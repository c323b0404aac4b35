/*
 * Shows bank rows in the same row layout as BankListAdapter, adding a logo that is shown only when
 * the item has a logo address and is loaded through ImageLoaderUtil.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
public class HuiNongFuBankListAdapter extends RowListAdapter<HuiNongFuBankVo> {

    public HuiNongFuBankListAdapter(Context context, List<HuiNongFuBankVo> data) {
        super(context, data, R.layout.adapter_bank_list_item);
    }

    @Override
    protected void bind(View row, HuiNongFuBankVo vo) {
        // Looked up first because both branches below set its visibility.
        ImageView logo = (ImageView) row.findViewById(R.id.iv_bank_list_logo);
        ((TextView) row.findViewById(R.id.tv_bank_list_name)).setText(vo.getBankName());
        ((TextView) row.findViewById(R.id.tv_bank_list_limit))
                .setText(!TextUtils.isEmpty(vo.getLimitMsg()) ? vo.getLimitMsg() : vo.getBankLimit());
        // TextUtils.isEmpty treats null and an empty string alike; the limit text above follows
        // the same rule, so a limitMsg of "" with a bankLimit of "5000" shows "5000".
        if (!TextUtils.isEmpty(vo.getBankCardLogo())) {
            logo.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(vo.getBankCardLogo(), logo);
        } else {
            // Setting GONE here matters if a row view is bound again: a logo from an earlier bank
            // would otherwise stay visible.
            logo.setVisibility(View.GONE);
        }
    }
}
