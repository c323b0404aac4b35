/*
 * Shows a list of plain strings, one per row in list_record_adapter, and opens
 * RefundDetailsActivity for the tapped string, sent as "backOrderNo". Order type, supplier id,
 * return reason and quality values come in through the constructor and are sent unchanged with
 * every click, so all rows of one adapter share them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.RefundDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class TuiKuangRecordAdapter extends BaseAdapter {
    private List<String> mData = new ArrayList<String>();
    private Context mContext;
    String orderType;
    String supplierId ;
    String reason_return ;
    String quality_refund ;
    public TuiKuangRecordAdapter(Context ctx, List<String> list, String orderType, String supplierId, String reason_return, String quality_refund) {
        mContext = ctx;
        mData = list;
        this.orderType = orderType;
        this.supplierId = supplierId;
        this.reason_return = reason_return;
        this.quality_refund = quality_refund;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView hv = null;
        if (convertView == null) {
            hv = new HoldView();
            convertView = View.inflate(mContext, R.layout.list_record_adapter, null);
            // This single text view shows the row's string as its label.
            hv.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_item_record);

            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }


        hv.tv_bank_name.setText(mData.get(position));
        // The listener captures position and reads mData only when clicked, so it sends whatever
        // string is at that index at click time.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, RefundDetailsActivity.class);
                // This adapter always sends "status" as "1".
                in.putExtra("status", "1");
                in.putExtra("orderType", orderType);
                // String.valueOf turns a null supplier id into the text "null" instead of a null
                // extra.
                in.putExtra("supplierId", String.valueOf(supplierId));
                in.putExtra("backOrderNo", mData.get(position));
                in.putExtra("applyType", reason_return);
                in.putExtra("quality", quality_refund);
                mContext.startActivity(in);
            }
        });
        return convertView;
    }


    private class HoldView {
        TextView tv_bank_name;
    }

}
