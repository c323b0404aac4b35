/*
 * Lays out all prizes as one outer item holding two four-column grids: the first four prizes go in
 * the top grid and the rest in the bottom one. onBindViewHolder calls MyViewHolder.initView, which
 * refills the holder's two lists from mList. It hides the bottom grid when there are four prizes
 * or fewer, and gives each grid a new PrizeGoodsListAdapter over its list. PrizeGoodsListAdapter
 * supplies the card content and the tap handling.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrizesVo;

import java.util.ArrayList;

/**
 * 奖品列表
 */
public class PrizeListAdapter extends RecyclerView.Adapter<PrizeListAdapter.MyViewHolder> {

	private Context context;
	private ArrayList<PrizesVo> mList;

	public PrizeListAdapter(Context context, ArrayList<PrizesVo> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}


	@Override
	public PrizeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_prize_list_item_b2b, parent, false);
		PrizeListAdapter.MyViewHolder holder = new PrizeListAdapter.MyViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(PrizeListAdapter.MyViewHolder holder, int position) {
		holder.initView();
	}

	@Override
	public int getItemCount() {
		// Always one row, since the split into rows of four happens inside that single item; mList
		// must therefore be non-null when it is bound.
		return 1;
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private RecyclerView topRecyList;
		private RecyclerView bottomRecyList;
		ArrayList<PrizesVo> topList = new ArrayList<PrizesVo>();
		ArrayList<PrizesVo> bottomList = new ArrayList<PrizesVo>();

		public MyViewHolder(View view) {
			super(view);
			topRecyList = (RecyclerView) view.findViewById(R.id.recyclerview_prize_list_top);
			bottomRecyList = (RecyclerView) view.findViewById(R.id.recyclerview_prize_list_bottom);
		}

		public void initView() {
			// Cleared first so that a rebind does not append the same prizes a second time.
			topList.clear();
			bottomList.clear();
			// Example: 6 prizes put indexes 0 to 3 on top and 4 and 5 below; 3 prizes put three
			// cards in the top grid and hide the bottom one.
			if(mList.size() <= 4){
				addTopList();
				bottomRecyList.setVisibility(View.GONE);
			}
			else{
				addTopList();
				addBottomList();
				bottomRecyList.setVisibility(View.VISIBLE);
			}

			initTopListView();
			// Runs even when the bottom grid is hidden, giving it an adapter over an empty list.
			initBottomListView();

		}

		//添加 第一行 显示的数据
		private void addTopList(){
			// The bound caps the top row at 4 items even when the list is longer.
			for (int i = 0; i < (mList.size() <= 4 ? mList.size() : 4); i++) {
				topList.add(mList.get(i));
			}
		}

		//添加 第二行 显示的数据
		private void addBottomList(){
			// Starts at 4, so it picks up exactly the items addTopList left out.
			for (int i = 4; i < mList.size(); i++) {
				bottomList.add(mList.get(i));
			}
		}

		//初始化第一行RecyclerView
		private void initTopListView(){
			topRecyList.setLayoutManager(new GridLayoutManager(context, 4));
			// A new adapter on each bind, wrapping the holder's own list, which has been refilled
			// before this call.
			topRecyList.setAdapter(new PrizeGoodsListAdapter(context, topList));
		}

		//初始化第二行RecyclerView
		private void initBottomListView(){
			bottomRecyList.setLayoutManager(new GridLayoutManager(context, 4));
			bottomRecyList.setAdapter(new PrizeGoodsListAdapter(context, bottomList));
		}
	}
}
