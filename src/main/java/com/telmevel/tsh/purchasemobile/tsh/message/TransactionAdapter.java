/*
 * Shows a list of LogiAndTransBean push records as adapter rows, filling each row from the record
 * and from its JSON extras string parsed into ExtrasVo. getView reuses rows through a ViewHolder
 * kept in the view's tag. A reused row still shows the last record it displayed, so every widget
 * is either set or cleared for the new record. The list passed in is kept by reference, and a null
 * list gives a count of zero.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {
	private Context ctx;
	private List<LogiAndTransBean> mList;
	private LayoutInflater inflater;
	private String sysType;
	
	public TransactionAdapter(Context ctx,String sysType,List<LogiAndTransBean> list) {
		this.ctx = ctx;
		this.sysType = sysType;
		this.mList = list;
		this.inflater = LayoutInflater.from(this.ctx);
	}
	
	@Override
	public int getCount() {
		return mList==null?0:mList.size();
	}

	@Override
	public Object getItem(int pos) {
		// Assumes pos is within a non-null list; getCount returning zero for a null list keeps the
		// adapter from being asked for any position.
		return mList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means there is no row to reuse, so one is inflated and its holder is stored
		// in the tag. Later calls for that row then skip the id lookups.
		if (view == null) {
			view = inflater.inflate(R.layout.message_transaction_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		LogiAndTransBean itemBean = this.mList.get(pos);
		// A null extras becomes an empty string before parsing. When the parse yields no ExtrasVo,
		// the order number and the amount both fall back to empty text.
		String extras = itemBean.getExtras() == null ? "" : itemBean.getExtras().substring(0, itemBean.getExtras().length());
		KLog.e("----------------------",extras);
		KLog.e("------getid----------------",itemBean.getId());
		ExtrasVo bean = JSONObject.parseObject(extras, ExtrasVo.class);
		holder.itemMessageTransactionOrderid.setText(bean == null ? "" : bean.getOrderNo());
		holder.itemMessageTransactionDate.setText(TimeUtils.getTime(itemBean.getPushDate()));
		// Push type 1 is a return progress notice and 2 is a refund progress notice. Other types
		// clear both texts.
		if (itemBean.getPushType() == 1) {
			holder.itemMessageTransactionProgressStatus.setText("退货进度通知");
			holder.itemMessageTransactionRefundStatus.setText("商家同意退货，请填写物流单号");
		} else if (itemBean.getPushType() == 2) {
			holder.itemMessageTransactionProgressStatus.setText("退款进度通知");
			holder.itemMessageTransactionRefundStatus.setText("退款完成");
		} else {
			holder.itemMessageTransactionProgressStatus.setText("");
			holder.itemMessageTransactionRefundStatus.setText("");
		}
		// A reused row may still show the previous record's picture, so the icon is cleared when
		// there is no parsed bean or its img is empty.
		if (bean != null && !TextUtils.isEmpty(bean.getImg())) {
			ImageLoaderUtil.displayImage(bean.getImg(), holder.itemMessageTransactionIcon);
		} else {
			holder.itemMessageTransactionIcon.setImageDrawable(null);
		}
		holder.itemMessageTransactionMoney.setText(bean == null ? "" : bean.getActualBackAmount() + "");
		return view;
	}
	
	static class ViewHolder {
		@Bind(R.id.item_message_transaction_progress_status)
		TextView itemMessageTransactionProgressStatus;
		@Bind(R.id.item_message_transaction_date)
		TextView itemMessageTransactionDate;
		@Bind(R.id.item_message_transaction_orderid_name)
		TextView itemMessageTransactionOrderidName;
		@Bind(R.id.item_message_transaction_orderid)
		TextView itemMessageTransactionOrderid;
		@Bind(R.id.item_message_transaction_refund_status)
		TextView itemMessageTransactionRefundStatus;
		@Bind(R.id.item_message_transaction_money_name)
		TextView itemMessageTransactionMoneyName;
		@Bind(R.id.item_message_transaction_money)
		TextView itemMessageTransactionMoney;
		@Bind(R.id.item_message_transaction_icon)
		ImageView itemMessageTransactionIcon;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * 获取日期
	 */
	public String getStringFormatDataFromLong(long mills) {
		// Formats epoch milliseconds in the device's default time zone; for example, 0 in a UTC
		// zone gives 1970-01-01 00:00:00. Each call builds its own formatter, so no formatter
		// state is shared between calls.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d=new Date(mills);
		return sdf.format(d);
	}
}
