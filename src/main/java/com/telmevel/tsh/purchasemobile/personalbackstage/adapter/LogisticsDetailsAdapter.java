/*
 * Lays out tracking entries as a vertical timeline. Each row shows an entry's message and its
 * formatted creation time beside a circle, and a connecting line whose layout rules change by
 * position. The first row also shows the title and icon and marks its summary and circle selected.
 * The last row ends the line at its circle.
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
import com.telmevel.tsh.purchasemobile.personalbackstage.util.TimeUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ViewHolder;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsDetailsItemVo;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsAdapter extends BaseAdapter {

	private Context mContext;
	private List<LogisticsDetailsItemVo> mList = new ArrayList<LogisticsDetailsItemVo>();

	public LogisticsDetailsAdapter(Context context, List<LogisticsDetailsItemVo> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		// When ListUtils reports the list empty, no rows are shown.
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
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_express_progress_info_item, null);
		}

		TextView tvTitle = ViewHolder.getView(convertView, R.id.tv_title);
		TextView tvSummary = ViewHolder.getView(convertView, R.id.tv_express_summary);
		TextView tvTime = ViewHolder.getView(convertView, R.id.tv_express_time);
		ImageView imgIcon = ViewHolder.getView(convertView, R.id.img_icon);
		ImageView imgCircle = ViewHolder.getView(convertView, R.id.img_circle);
		LinearLayout verticleLine = ViewHolder.getView(convertView, R.id.llay_dividewr);

		if (!ListUtils.isEmpty(mList)) {
			LogisticsDetailsItemVo itemVo = mList.get(position);

			if (itemVo != null) {
				// The layout params are edited in place and then set back on the line. Every rule
				// is written in both branches, because a recycled row still carries the rules from
				// its previous position.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) verticleLine.getLayoutParams();
				if (position == 0) { // 顶部标签
					tvTitle.setVisibility(View.VISIBLE);
					imgIcon.setVisibility(View.VISIBLE);
					tvSummary.setSelected(true);
					imgCircle.setSelected(true);
					// The first row's line starts below the icon instead of at the parent's top.
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);  // 因为aligntop很多地方会互相影响，所以需要先动态移出这个属性 再进行使用该属性的操作
					params.addRule(RelativeLayout.BELOW, R.id.img_icon);
				} else {
					tvTitle.setVisibility(View.GONE);
					imgIcon.setVisibility(View.GONE);
					tvSummary.setSelected(false);
					imgCircle.setSelected(false);
					params.addRule(RelativeLayout.BELOW, 0); // 因为aligntop很多地方会互相影响，所以需要先动态移出这个属性 再进行使用该属性的操作
					// -1 is RelativeLayout.TRUE, so on every other row the line starts at the
					// row's top.
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
				}
				// In a one-entry list, position 0 is also the last, so its line runs from below
				// the icon down to the circle's bottom.
				if (position == mList.size() - 1) { // 底部
					params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_circle);
				} else {
					params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.divider_bottom);
				}
				verticleLine.setLayoutParams(params);

				tvSummary.setText(itemVo.getExternalmsg());
				tvTime.setText(TimeUtils.getTime(itemVo.getCreatedate()));
			}
		}

		return convertView;
	}

}
