/*
 * Shows five fixed duration labels in a list and, when a row is tapped, passes that row's minute
 * count and label text to a SetData callback. Labels and minutes are matched only by list
 * position, so the label list in initView and the mins array must keep the same order and length.
 */
package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.RemindVo;

import java.util.ArrayList;

public class TimeView extends BaseView {

	private ListView lv_time;
	private CommonAdapter<String> adapter;
	private RemindVo remindVo;
	
	/**
	 * Minutes per row, indexed by list position; row 3 ("2小时") yields 120.
	 */
	int[] mins={30,60,90,120,180};
	
	SetData set;
	public TimeView(Context context) {
		super(context);
		
	}

	/**
	 * The callback is assigned only by this constructor; the one-argument constructor leaves set
	 * unassigned.
	 */
	public TimeView(Context context,SetData set) {
		super(context);
		this.set=set;
	}

	@Override
	public void initView() {
		mainView = inflater.inflate(R.layout.time_view, null ,false);
		
		lv_time = (ListView) mainView
				.findViewById(R.id.lv_time);
		// Each label's index must match its entry in mins.
		ArrayList<String> list=new ArrayList<String>();
		list.add("30分钟");
		list.add("1小时");
		list.add("1个半小时");
		list.add("2小时");
		list.add("3小时");
		
		showVagueTimeRelst(list);
	
	}
	private void showVagueTimeRelst(ArrayList<String> remindVos)
	{
		adapter = new CommonAdapter<String>(context, remindVos,
				R.layout.time_item) {
			@Override
			public void convert(ViewHolder holder, String item) {

				holder.setText(R.id.search_name, item);

			}
		};
		lv_time.setAdapter(adapter);
		
		lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				
				String timeText = (String) parent.getItemAtPosition(position);
				// The position indexes mins directly, so tapping the first row sends 30 together
				// with "30分钟".
				set.set(mins[position],timeText);
			}
		});
	}
	
	
	/**
	 * Receives the chosen minute count and its displayed label.
	 */
	public interface SetData {
		public void set(int min,String timeText);
		
	}
	
}
