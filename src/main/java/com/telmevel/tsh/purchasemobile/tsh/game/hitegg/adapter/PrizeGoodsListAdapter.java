/*
 * Fills a grid of prize cards from a list of prize records and opens a detail dialog when a card
 * is tapped. Each bind sets the card's grade, name, number of places and sized image, and installs
 * a click listener that holds that row's record. showPrizeInfoDialog builds a fresh dialog for
 * each tap, titled with the prize name. The body repeats the name for prize type 2 and shows the
 * prize profile for other types.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.PrizeInfoDialog;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrizesVo;

import java.util.ArrayList;

/**
 * 奖品列表适配器
 */
public class PrizeGoodsListAdapter extends RecyclerView.Adapter<PrizeGoodsListAdapter.MyViewHolder> {

	private Context context;
	private ArrayList<PrizesVo> mList = new ArrayList<PrizesVo>();

	public PrizeGoodsListAdapter(Context context, ArrayList<PrizesVo> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}


	@Override
	public PrizeGoodsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_prize_list_goods_item_b2b, parent, false);
		PrizeGoodsListAdapter.MyViewHolder holder = new PrizeGoodsListAdapter.MyViewHolder(view);
		return holder;
	}


	@Override
	public void onBindViewHolder(PrizeGoodsListAdapter.MyViewHolder holder, int position) {
		holder.initView(position);
	}

	@Override
	public int getItemCount() {
		// A null list shows no cards instead of failing.
		return mList == null ? 0 : mList.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder{
		private ImageView img;
		private TextView tv_goods_name;
		private TextView tv_count;
		private TextView tv_level;

		public MyViewHolder(View view) {
			super(view);
			img = (ImageView) view.findViewById(R.id.img);
			tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_count = (TextView) view.findViewById(R.id.tv_count);
			tv_level = (TextView) view.findViewById(R.id.tv_level);
		}

		public void initView(int position) {
			final PrizesVo prizes = mList.get(position);
			tv_level.setText(prizes.getPrizeGradeStr());
			tv_goods_name.setText(prizes.getPrizeName());
			// Concatenating the suffix turns the count into text, so setText never receives a bare
			// int, which it would read as a resource id.
			tv_count.setText(prizes.getPlaces() + "名");
			ImageLoaderUtil.displayImage(
					prizes.getPrizeImgUrl() + ImageLoaderUtil.SIZE494,
					img);
			// Set on every bind so a recycled card opens the prize it now shows; the final local
			// captures the record for this bind.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPrizeInfoDialog(prizes);
				}
			});

		}
	}

	//展示奖品详情
	private void showPrizeInfoDialog(PrizesVo prizes) {
		// A new dialog on each tap, and no reference is kept to it, so repeated taps each show
		// their own dialog.
		PrizeInfoDialog prizeInfoDialog = new PrizeInfoDialog(context);
		prizeInfoDialog.setTitle(prizes.getPrizeName());
		prizeInfoDialog
				.setContent(prizes.getPrizeType() == 2 ? prizes
						.getPrizeName() : prizes.getPrizeProfile());
		prizeInfoDialog.show();
	}


}
