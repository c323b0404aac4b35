/*
 * Binds prepayment records to rows of the prepay layout, which adds a coupon-amount view to the
 * usual order number, time, status, type, method and amount. Values are shown as the record
 * supplies them, except the trade and coupon amounts. Those two are parsed as int and passed
 * through AppUtil.formatMoney. Tapping a row hands its record to AppUtil.prepayPrepayJoin and
 * starts the returned intent when it is non-null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckPrepayRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预收交易管理
 */
public class CheckPrepayRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<CheckPrepayRecordVo> mData = new ArrayList<CheckPrepayRecordVo>();

    /**
     * Holds the caller's list by reference. A null list makes getCount return zero.
     */
    public CheckPrepayRecordAdapter(Context contex, List<CheckPrepayRecordVo> history) {
        mContext = contex;
        mData = history;
    }

    @Override
    public int getCount() {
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
        HoldView hv;
        // The holder here also caches the coupon-amount view, which is looked up once per newly
        // inflated row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_check_prepay_record, null);
            hv = new HoldView();
            hv.mTvOrderCode = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_code);
            hv.mTvOrderTime = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_time);
            hv.mTvOrderResult = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_result);
            hv.tv_zhifu=(TextView)convertView.findViewById(R.id.tv_zhifu);
            hv.mTvOrderTpye = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_type);
            hv.mTvOrderMethod = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_method);
            hv.mTvOrderMoney = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_money);
            hv.tv_check_pre_item_order_zhengsong_moneye = (TextView) convertView.findViewById(R.id.tv_check_pre_item_order_zhengsong_moneye);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        hv.mTvOrderCode.setText(mData.get(position).getTradeNo());
        hv.mTvOrderTime.setText(mData.get(position).getTradeTimestr());
        // The status text is shown as is, and this adapter does not colour it by state.
        hv.mTvOrderResult.setText(mData.get(position).getStatus());
        hv.mTvOrderTpye.setText(mData.get(position).getTradeType());
        // The whole note is shown followed by ":", without cutting at "(" as the cash and
        // settlement adapters do. Java string concatenation renders a null note as "null:".
        hv.mTvOrderMethod.setText(mData.get(position).getTradeNote() + ":");
        // Both amount strings must be whole numbers within int range. A decimal, empty or null
        // value makes Integer.parseInt throw. The coupon amount is shown without a "￥" prefix.
        hv.mTvOrderMoney.setText("￥" + AppUtil.formatMoney(Integer.parseInt(mData.get(position).getTradeMoney())));
        hv.tv_check_pre_item_order_zhengsong_moneye.setText(AppUtil.formatMoney(Integer.parseInt(mData.get(position).getCouponMoney())));
        convertView.setOnClickListener(new ConvertViewOnclick(mContext, mData.get(position)));
        return convertView;
    }

    /**
     * Holds one record per row. The click builds the intent with the adapter's mContext.
     */
    class ConvertViewOnclick implements View.OnClickListener {
       
        CheckPrepayRecordVo prepayVo;

        Context context;
        
        ConvertViewOnclick(Context contexts, CheckPrepayRecordVo prepayVos) {
            this.context = contexts;
            this.prepayVo = prepayVos;
        }

        @Override
        public void onClick(View v) {
           // A null intent from prepayPrepayJoin leaves the screen unchanged.
           Intent intent = AppUtil.prepayPrepayJoin(mContext, this.prepayVo);
           if(intent != null){  
               mContext.startActivity(intent);
           }
            
        }

    }
   
    private class HoldView {
        TextView mTvOrderCode;
        TextView mTvOrderTime;
        TextView mTvOrderResult;
        TextView tv_zhifu;
        TextView mTvOrderTpye;
        TextView mTvOrderMethod;
        TextView mTvOrderMoney;
        TextView tv_check_pre_item_order_zhengsong_moneye;
    }
}
