/*
 * Binds final-settlement records to rows of the settlement layout. The order number has no field
 * of its own: getOrderId takes it from the parentheses in the trade note, and the text before the
 * parenthesis becomes the payment-method label, so one note feeds two views. A pay-after-days
 * label appears only when settledays is positive. Tapping a row passes the record to
 * AppUtil.settlementPrepay and starts the returned intent when it is non-null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckSettlementRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 尾款结算交易管理
 */
public class CheckSettlementRecordAdapter extends BaseAdapter {

    private Context mContext;

    private List<CheckSettlementRecordVo> mData = new ArrayList<CheckSettlementRecordVo>();

    /**
     * Holds the caller's list by reference. A null list makes getCount return zero.
     */
    public CheckSettlementRecordAdapter(Context contex, List<CheckSettlementRecordVo> history) {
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
        if (convertView == null) {
            // The holder and row are created once per new row. Recycled rows take the holder from
            // their tag.
            hv = new HoldView();
            convertView = View.inflate(mContext, R.layout.adapter_check_settlement_record, null);
            hv.mTvOrderCode = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_code);
            hv.mTvOrderTime = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_time);
            hv.mTvOrderResult = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_result);
            hv.tv_zhifu=(TextView)convertView.findViewById(R.id.tv_zhifu);
            hv.mTvOrderTpye = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_type);
            hv.mTvOrderMethod = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_method);
            hv.mTvOrderMoney = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_money);
            convertView.setTag(hv);
        } else {
            hv = (HoldView) convertView.getTag();
        }
        // A note with no bracketed part yields null, which is shown as an empty order number so a
        // recycled row does not keep the previous one.
        String ss = getOrderId(mData.get(position).getTradeNote());
        hv.mTvOrderCode.setText(ss == null ? "" : ss);
        hv.mTvOrderTime.setText(mData.get(position).getCreateTime());
        hv.mTvOrderResult.setText(mData.get(position).getStatus());
        // For example, settledays 3 shows "3天支付". Zero or a negative value hides the view with
        // GONE, so it takes no space. Visibility is set in both branches because rows are
        // recycled.
        if(mData.get(position).getSettledays()>0){
           hv.tv_zhifu.setVisibility(View.VISIBLE);
           hv.tv_zhifu.setText(mData.get(position).getSettledays()+"天支付");
        }else{
            hv.tv_zhifu.setVisibility(View.GONE);
        }
       
        
        hv.mTvOrderTpye.setText(mData.get(position).getTradeType());
        String tradeNote = mData.get(position).getTradeNote();
        if (tradeNote == null) {
            tradeNote = "";
        }
        // For the note "Bank(A123)", this shows the method "Bank:", while getOrderId supplies
        // "A123". An absent "(" or one at index 0 shows the whole note.
        if (tradeNote.indexOf("(") > 0) {
            hv.mTvOrderMethod.setText(tradeNote.substring(0, tradeNote.indexOf("(")) + ":");
        }else{
            hv.mTvOrderMethod.setText(tradeNote + ":");
        }
        // getTradeMoney is passed straight to formatMoney without the string parsing done in the
        // cash and prepay adapters.
        hv.mTvOrderMoney.setText("￥" + AppUtil.formatMoney(mData.get(position).getTradeMoney()));
        convertView.setOnClickListener(new ConvertViewOnclick(mContext, mData.get(position)));
        return convertView;
    }

    class ConvertViewOnclick implements View.OnClickListener {
        Context context;
        CheckSettlementRecordVo cashVo;
        ConvertViewOnclick(Context contexts, CheckSettlementRecordVo cashVos) {
            this.context = contexts;
            this.cashVo = cashVos;
        }
        @Override
        public void onClick(View v) {
          Intent intent = AppUtil.settlementPrepay(mContext, this.cashVo);
          if(intent != null){
              mContext.startActivity(intent);   
          }
           
        }
    }

    /**
     * Returns the text between the first "(" and the first ")". For "Pay(A123)", start is 4 and
     * end is 8, giving "A123", and "()" gives an empty string. Null or empty input, or a note
     * missing either bracket, gives null.
     */
    private String getOrderId(String str){
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if(str.contains("(") && str.contains(")")){
            int start = str.indexOf('(') +1;
            int end = str.indexOf(')');
            return str.substring(start, end);
        }else{
            return null;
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
    }
}
