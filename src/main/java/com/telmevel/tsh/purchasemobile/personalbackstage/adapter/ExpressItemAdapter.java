/*
 * Draws a vertical logistics timeline from LogisticsDetailsGroupAdapter.ChildsNode items, one row
 * per node with its text and time. The first row shows the title and icon and marks its summary
 * and circle selected. The rules that place the connecting line depend on whether a row is first,
 * last, or in between. A null or empty list counts as zero rows.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpressItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<LogisticsDetailsGroupAdapter.ChildsNode> mList = new ArrayList<LogisticsDetailsGroupAdapter.ChildsNode>();
	
	public ExpressItemAdapter(Context context,List<LogisticsDetailsGroupAdapter.ChildsNode> list){
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		return !ListUtils.isEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !ListUtils.isEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(mContext,R.layout.layout_express_progress_info_item, null);
		}
		TextView tvTitle = (TextView) ViewHolder.getView(convertView, R.id.tv_title); 
		TextView tvSummary = (TextView) ViewHolder.getView(convertView, R.id.tv_express_summary); 
		TextView tvTime = (TextView) ViewHolder.getView(convertView, R.id.tv_express_time); 
		ImageView imgIcon = (ImageView) ViewHolder.getView(convertView, R.id.img_icon); 
		ImageView imgCircle = (ImageView) ViewHolder.getView(convertView, R.id.img_circle); 
		LinearLayout verticleLine = (LinearLayout) ViewHolder.getView(convertView, R.id.llay_dividewr); 
		
		// Repeats the empty check so a call with a stale position on an empty list only returns
		// the bare row.
		if(!ListUtils.isEmpty(mList)){
			LogisticsDetailsGroupAdapter.ChildsNode cn = mList.get(position);
			if(cn != null){
				// These params belong to a possibly reused view, so each branch clears the
				// opposite rule by passing 0. Otherwise rules left from an earlier position would
				// remain.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) verticleLine.getLayoutParams();
				// On the first row the line starts below the icon instead of at the top of the
				// row.
				if(position == 0){
					tvTitle.setVisibility(View.VISIBLE);
					imgIcon.setVisibility(View.VISIBLE);
					tvSummary.setSelected(true);
					imgCircle.setSelected(true);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
					params.addRule(RelativeLayout.BELOW, R.id.img_icon);
				}else{
					tvTitle.setVisibility(View.GONE);
					imgIcon.setVisibility(View.GONE);
					tvSummary.setSelected(false);
					imgCircle.setSelected(false);
					params.addRule(RelativeLayout.BELOW, 0);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				}
				
				// The last row's line stops at its circle, and the other rows run to the bottom
				// divider so the lines join. With three nodes, row 0 runs from below the icon to
				// the divider, row 1 from the top to the divider, and row 2 from the top to the
				// circle. A single node runs from below the icon to the circle.
				if(position == (mList.size() - 1)){
					params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_circle);
				}else{
					params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider_bottom);
				}
				// Setting the params again requests a new layout, so the changed rules take
				// effect.
				verticleLine.setLayoutParams(params);
				
				tvSummary.setText(cn.getContext());
				tvTime.setText(cn.getTime());
			}
		}
		return convertView;
	}

}
