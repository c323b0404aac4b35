/*
 * Lists the winners of a finished game one page at a time, from a map of page number to records.
 * setPage switches the page that both getItemCount and MyViewHolder.initView read, then redraws
 * the whole list. This keeps initView looking up the same page entry that getItemCount measured.
 * Each row shows the masked phone, prize name and draw time, and alternates its background by
 * position.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏结束排行榜列表适配器
 */
public class GameOverWinListAdapter extends RecyclerView.Adapter<GameOverWinListAdapter.MyViewHolder> {

	private Context context;
	/**
	 * Starts at 1, so the map's first page is expected under key 1; a missing key gives an empty
	 * list rather than an error.
	 */
	private int page = 1;
	private HashMap<Integer, ArrayList<WinListVo>> mList = new HashMap<Integer, ArrayList<WinListVo>>();

	public GameOverWinListAdapter(Context context,
			HashMap<Integer, ArrayList<WinListVo>> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}

	public void setPage(int position) {
		page = position;
		// A full refresh, since both the row count and every row's content can change with the
		// page.
		notifyDataSetChanged();
	}


	@Override
	public GameOverWinListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_win_name_list_item_b2b, parent, false);
		GameOverWinListAdapter.MyViewHolder holder = new GameOverWinListAdapter.MyViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(GameOverWinListAdapter.MyViewHolder holder, int position) {
		holder.initView(position);
	}

	@Override
	public int getItemCount() {
		// Example: if the map has no entry for page 2, this returns 0 rows, so initView is never
		// called for that page.
		return mList == null || mList.get(page) == null ? 0 : mList.get(page).size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private TextView tv_phone;
		private TextView tv_goods_name;
		private TextView tv_time;

		public MyViewHolder(View view) {
			super(view);
			tv_phone = (TextView) view.findViewById(R.id.tv_phone);
			tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
		}



		public void initView(int position) {
			WinListVo WinListVo = mList.get(page).get(position);
			tv_phone.setText(WinListVo.getHideDrawPhone());
			tv_goods_name.setText(WinListVo.getPrizeName());
			tv_time.setText(WinListVo.getDrawTime());
			// Odd rows get the tint and even rows are set fully transparent. Both branches are
			// needed because a recycled holder would otherwise keep its old colour. Example:
			// positions 1 and 3 are tinted, 0 and 2 are clear.
			if (position % 2 != 0) {
				itemView.setBackgroundColor(Color.parseColor("#eedbbe"));
			} else {
				itemView.setBackgroundColor(Color.parseColor("#00000000"));
			}

		}
	}
}
