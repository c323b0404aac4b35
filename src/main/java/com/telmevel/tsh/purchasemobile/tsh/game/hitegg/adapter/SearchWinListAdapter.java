/*
 * Shows a user's winning records, one row per record, with the activity name, the prize name and
 * the draw time from getDrawTime2. The adapter holds the caller's list by reference, so changes to
 * that list appear once the caller notifies the adapter.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;

/**
 * 中奖记录查询列表适配器
 */
public class SearchWinListAdapter extends RecyclerView.Adapter<SearchWinListAdapter.MyViewHolder> {

	private Context context;
	/**
	 * The constructor always replaces this with the list it is given, which may be null.
	 */
	private ArrayList<WinListVo> mList = new ArrayList<WinListVo>();

	public SearchWinListAdapter(Context context, ArrayList<WinListVo> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}


	@Override
	public SearchWinListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_search_win_list_item_b2b, parent, false);
		SearchWinListAdapter.MyViewHolder holder = new SearchWinListAdapter.MyViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(SearchWinListAdapter.MyViewHolder holder, int position) {
		holder.initView(position);
	}

	@Override
	public int getItemCount() {
		// A null list gives no rows, so initView is never reached with it.
		return mList == null ? 0 : mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tv_game_name;
		private TextView tv_goods_name;
		private TextView tv_time;

		public MyViewHolder(View view) {
			super(view);
			tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);
			tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
		}

		public void initView(int position) {
			WinListVo win = mList.get(position);
			// A null entry skips all three setText calls, so a recycled row keeps whatever it last
			// showed.
			if (win != null) {
				tv_game_name.setText(win.getActivityName());
				tv_goods_name.setText(win.getPrizeName());
				tv_time.setText(win.getDrawTime2());
			}

		}
	}
}
