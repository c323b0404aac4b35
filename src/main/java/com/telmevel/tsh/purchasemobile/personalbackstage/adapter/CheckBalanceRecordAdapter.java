/*
 * Binds a list of balance transaction records to list rows, one row per record, showing project
 * type, account type in parentheses, trade date and a signed amount. Rows are recycled through a
 * view holder stored as the row's tag, so each getView call rewrites the fields it shows for the
 * new position. The list passed to the constructor is held by reference and is the only data
 * source for the count, item and row methods.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckBalanceRecordVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额交易记录
 */
public class CheckBalanceRecordAdapter extends BaseAdapter {

    private List<CheckBalanceRecordVo> mData = new ArrayList<CheckBalanceRecordVo>();
    private Context mContext = null;

    /**
     * Replaces the empty default list with the caller's list. A null list is accepted, and
     * getCount then reports zero rows.
     */
    public CheckBalanceRecordAdapter(Context context,
                                     List<CheckBalanceRecordVo> history) {
        super();
        mContext = context;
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
        // The id is the position, so it does not follow a record if the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       HoldView mHoldView;
        // A new row is inflated and its four text views are looked up once. Recycled rows reuse
        // the holder kept in their tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_payment_details, null);
            mHoldView = new HoldView();
            mHoldView.check_balance_money = (TextView) convertView.findViewById(R.id.check_balance_money);
            mHoldView.check_balance_type = (TextView) convertView.findViewById(R.id.check_balance_type);
            mHoldView.check_balance_projectType = (TextView) convertView.findViewById(R.id.check_balance_projectType);
            mHoldView.check_balance_time = (TextView) convertView.findViewById(R.id.check_balance_time);
            convertView.setTag(mHoldView);
        }else{
            mHoldView = (HoldView) convertView.getTag();
        }
        mHoldView.check_balance_projectType.setText(mData.get(position).getProjectType());
        mHoldView.check_balance_type.setText("(" + mData.get(position).getAccountType() + ")");
        mHoldView.check_balance_time.setText(mData.get(position).getTradeDate());
        // Income takes priority over expense, so when both amounts are non-null only the income is
        // shown. For example, income 50 gives "￥+50". When neither amount is set, the amount text
        // is cleared.
        if (mData.get(position).getIntMoney() != null) {
            mHoldView.check_balance_money.setText("￥+" + mData.get(position).getIntMoney());
            mHoldView.check_balance_money.setTextColor(mContext.getResources().getColor(R.color.money_color));
        } else if (mData.get(position).getOutMoney() != null) {
             mHoldView.check_balance_money.setText("￥-" + mData.get(position).getOutMoney());
            mHoldView.check_balance_money.setTextColor(mContext.getResources().getColor(R.color.money_color));
        } else {
            mHoldView.check_balance_money.setText("");
        }

        return convertView;
    }
    /**
     * Caches the row's text views so findViewById runs only when a row is first inflated.
     */
    private class HoldView {
        TextView check_balance_money;
        TextView check_balance_type;
        TextView check_balance_projectType;
        TextView check_balance_time;
    }
}
