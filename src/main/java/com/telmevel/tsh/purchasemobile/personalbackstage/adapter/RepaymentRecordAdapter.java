/*
 * Binds a list of credit trade records to rows of repayment_record_item. Each row shows the
 * business number, trade date, guarantor name and amount, plus a type badge chosen by the record's
 * credit trade type. getView follows the view-holder pattern: it inflates and caches the five
 * TextViews once per row view and rebinds them on reuse. Tapping a row opens a detail screen for
 * that record's business number, and the same trade type picks which screen. Binding a type-1 or
 * type-2 row also writes that type into the static BaseApplication.payType, so that field holds
 * the type of the most recent such row bound.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.common.base.BaseApplication;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.ReturnGoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderTransactionDetails;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditPayRecordVo;

import java.util.ArrayList;
import java.util.List;

public class RepaymentRecordAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the list it receives, which may be null, and keeps that
     * list by reference.
     */
    private List<CreditPayRecordVo> mData = new ArrayList<CreditPayRecordVo>();
    private Context mContext;

    public RepaymentRecordAdapter(Context ctx, List<CreditPayRecordVo> list) {
        mContext = ctx;
        mData = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and its direct
        // mData.get calls are not reached.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView hv = null;
        // On first use the row is inflated and its views are cached in the tag. A recycled row
        // reuses the cached holder instead of calling findViewById again.
        if (convertView == null) {
            hv = new HoldView();
            convertView = View.inflate(mContext, R.layout.repayment_record_item, null);
            hv.tv_repayment_order_no = (TextView) convertView.findViewById(R.id.tv_repayment_order_no);
            hv.tv_repayment_supply_time = (TextView) convertView.findViewById(R.id.tv_repayment_supply_time);
            hv.tv_repayment_supply_name = (TextView) convertView.findViewById(R.id.tv_repayment_supply_name);
            hv.tv_repayment_type = (TextView) convertView.findViewById(R.id.tv_repayment_type);
            hv.tv_repayment_money = (TextView) convertView.findViewById(R.id.tv_repayment_money);

            convertView.setTag(hv);
        } else {
            hv = (RepaymentRecordAdapter.HoldView) convertView.getTag();
        }

        hv.tv_repayment_order_no.setText(mData.get(position).getBusinessNo());
        hv.tv_repayment_supply_time.setText(TimeUtils.getTime(mData.get(position).getTradeDate()));

        hv.tv_repayment_supply_name.setText(mData.get(position).getGuarantorName());

        // The raw amount is a fallback. Types 1 and 2 replace it below with a formatted value, so
        // only other types show the unformatted number.
        hv.tv_repayment_money.setText(String.valueOf(mData.get(position).getAmount()));

        final int creditTradeType = mData.get(position).getCreditTradeType();
        final String billId = mData.get(position).getBusinessNo();
        if (creditTradeType == 1) {
            // Type 1 shows the absolute amount, so a stored -120.5 reaches AppUtil.format as
            // 120.5. Type 2 below passes the amount unchanged.
            hv.tv_repayment_money.setText(AppUtil.format(Math.abs(mData.get(position).getAmount())));
            hv.tv_repayment_type.setTextColor(mContext.getResources().getColor(R.color.new_color));
            hv.tv_repayment_type.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_orange_frame);
            hv.tv_repayment_type.setText("订单支付");

            BaseApplication.payType = "1";
        } else if (creditTradeType == 2) {
            hv.tv_repayment_money.setText(AppUtil.format(mData.get(position).getAmount()));
            hv.tv_repayment_type.setTextColor(mContext.getResources().getColor(R.color.new_green));
            hv.tv_repayment_type.setBackgroundResource(R.drawable.shape_square_fillet_white_bg_blue_frame);
            hv.tv_repayment_type.setText("退货退款");

            BaseApplication.payType = "2";
        } else {
            // A recycled row may still carry an earlier record's badge, so any other type clears
            // the badge text and background.
            hv.tv_repayment_type.setText("");
            hv.tv_repayment_type.setBackgroundResource(0);
        }
        // A new listener is set on every bind, so a recycled row opens the record it now shows,
        // using the final copies of type and number captured above.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 2 opens the return detail screen. Type 1 and any other type open order
                // transaction details, and both screens get the business number as "totalOrderNo".
                if (2 == creditTradeType) {
                    Intent in = new Intent(mContext, ReturnGoodsDetailActivity.class);
                    in.putExtra("totalOrderNo", billId);
                    mContext.startActivity(in);
                } else {
                    Intent in = new Intent(mContext, OrderTransactionDetails.class);
                    in.putExtra("totalOrderNo", billId);
                    mContext.startActivity(in);
                }
            }
        });


        return convertView;
    }


    /**
     * Holds one row's views and is stored as that row's tag.
     */
    private class HoldView {
        TextView tv_repayment_order_no, tv_repayment_supply_time, tv_repayment_supply_name, tv_repayment_type, tv_repayment_money;
    }

}
