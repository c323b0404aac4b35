/*
 * Binds online negotiation messages to list rows showing the business name, the creation time and
 * the message text. getView inflates a row only when none is recycled, caches its three TextViews
 * in the view tag and reads each entry from the list handed to the constructor; a null list gives
 * zero rows.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NegotiationVo;

import java.util.ArrayList;
import java.util.List;

//供应商系统在线协商表
public class NegotiationAdapter extends BaseAdapter{
	private Context mContext;
	/**
	 * The constructor replaces this default with its argument, which may be null; getCount then
	 * reports zero rows.
	 */
	private List<NegotiationVo> mData = new ArrayList<NegotiationVo>();
	
	public NegotiationAdapter(Context context, List<NegotiationVo> list) {
		this.mContext=context;
		this.mData=list;
	}

	@Override
	public int getCount() {
		return mData!=null?mData.size():0;
	}

	@Override
	public Object getItem(int position) {
		return mData!=null?mData.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// A new row keeps its TextViews in its tag, so findViewById runs once per inflated row and
		// never for recycled ones.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.adapter_negotiation_item, null);
			holdView = new HoldView();
			holdView.negotiation_tv_liuyan = (TextView) convertView.findViewById(R.id.negotiation_tv_liuyan);
			holdView.negotiation_tv_time = (TextView) convertView.findViewById(R.id.negotiation_tv_time);
			holdView.negotiation_tv_content = (TextView) convertView.findViewById(R.id.negotiation_tv_content);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		holdView.negotiation_tv_liuyan.setText((mData.get(position).getBusinessName()));
		// The creation time is converted with Long.valueOf and then formatted by
		// TimeUtils.getTime.
		holdView.negotiation_tv_time.setText(TimeUtils.getTime(Long.valueOf(mData.get(position).getCreateTime())));
		holdView.negotiation_tv_content.setText(mData.get(position).getContent());
		return convertView;
	}
	
	/**
	 * Holder for one row's three TextViews, kept in the row view's tag between binds.
	 */
	private class HoldView {
		TextView negotiation_tv_liuyan; //留言
		TextView negotiation_tv_time;  //时间
		TextView negotiation_tv_content;  //留言内容
	}
}
