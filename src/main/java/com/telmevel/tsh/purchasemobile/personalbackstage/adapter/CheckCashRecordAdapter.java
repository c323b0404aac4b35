/*
 * Binds cash trade records to rows of the cash record layout and opens a detail screen when a row
 * is tapped. getView fills in the order number, the formatted trade time, and a state label
 * coloured green only for the exact state 交易成功. It also sets the trade type, a payment-method
 * label cut from the note, and the amount passed through AppUtil.formatMoney. Each row gets a new
 * click listener holding the record at that position. AppUtil.cashJoin turns that record into an
 * intent to start, or returns null, in which case nothing happens.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashTradeRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金交易记录
 */
public class CheckCashRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<CashTradeRecordVo> mData = new ArrayList<CashTradeRecordVo>();

    /**
     * Holds the caller's list by reference. A null list gives an empty list view.
     */
    public CheckCashRecordAdapter(Context contex, List<CashTradeRecordVo> history) {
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
        // Views are inflated and looked up once per new row. Recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_check_cash_record, null);
            hv = new HoldView();
            hv.mTvOrderCode = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_code);
            hv.mTvOrderTime = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_time);
            hv.mTvOrderResult = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_result);
            hv.tv_zhifu=(TextView)convertView.findViewById(R.id.tv_zhifu);
            hv.mTvOrderTpye = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_type);
            hv.mTvOrderMethod = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_method);
            hv.mTvOrderMoney = (TextView) convertView.findViewById(R.id.tv_check_money_item_order_money);
            convertView.setTag(hv);
        }else{
             hv=(HoldView) convertView.getTag();
        }
        hv.mTvOrderCode.setText(mData.get(position).getCashTradeNo());
        // The trade time string must parse as a long. Otherwise Long.valueOf throws
        // NumberFormatException and the row cannot be built.
        hv.mTvOrderTime.setText(TimeUtils.getTime(Long.valueOf(mData.get(position).getTradeTime())));
        String tradeState = mData.get(position).getTradeState();
        // Calling equals on the constant keeps a null state from throwing. A null or any other
        // state gets the second colour. Both branches set a colour because a recycled row would
        // otherwise keep the previous row's colour.
        if ("交易成功".equals(tradeState)) {
            hv.mTvOrderResult.setTextColor(mContext.getResources().getColor(R.color.new_green));
        }else{
            hv.mTvOrderResult.setTextColor(mContext.getResources().getColor(R.color.main_bg_fense));
        }
        hv.mTvOrderResult.setText(tradeState);
        hv.mTvOrderTpye.setText( mData.get(position).getCashTradeType());
        String tradeNote = mData.get(position).getTradeNote();
        if (tradeNote == null) {
            tradeNote = "";
        }
        // Keeps only the text before the first "(", so a note "Card(1234)" shows "Card:". If "("
        // is absent or is the first character, the whole note is shown. An empty or null note
        // gives just ":".
        if (tradeNote.indexOf("(") > 0) {
            hv.mTvOrderMethod.setText(tradeNote.substring(0, tradeNote.indexOf("(")) + ":");
        }else{
            hv.mTvOrderMethod.setText(tradeNote + ":");
        }
        // The amount string must be a whole number that Long.parseLong accepts before it is
        // formatted.
        hv.mTvOrderMoney.setText("￥" + AppUtil.formatMoney(Long.parseLong(mData.get(position).getTradeMoney())));
        
        //订单交易记录详情
        convertView.setOnClickListener(new ConvertViewOnclick(mContext, mData.get(position)));
        return convertView;
    }

    /**
     * Captures one record per row. The click builds and starts the intent with the adapter's
     * mContext.
     */
    class ConvertViewOnclick implements View.OnClickListener {
         Context context;
       CashTradeRecordVo cashVo;
      
      ConvertViewOnclick(Context contexts, CashTradeRecordVo cashVos) {
          this.context=contexts;
          this.cashVo=cashVos;
      }
        @Override
        public void onClick(View v) {
          // A null intent from cashJoin means no detail screen is opened.
          Intent intent = AppUtil.cashJoin(mContext, this.cashVo);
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
    }
}
