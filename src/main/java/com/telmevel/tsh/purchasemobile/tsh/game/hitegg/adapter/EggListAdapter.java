/*
 * Shows a grid of eggs that the player taps to hit, on top of the random shuffling in
 * MoveReclerViewWrapper. onCreate inflates each cell, and onBind passes the position to
 * MyViewHolder.initView. initView records the cell's egg and goods images and arms a touch
 * listener. Lifting a finger calls hitEggView, which accepts a hit only while moveOver is true and
 * MainUserView.user_login is set. It then clears moveOver and reports the tapped cell through
 * animationListener. resetEggList sets moveOver again and puts the default egg picture back on
 * each recorded egg, so a new round can start.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.MainUserView;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.HammerView;

import java.util.ArrayList;

public class EggListAdapter extends MoveReclerViewWrapper<EggListAdapter.MyViewHolder> {

	private ArrayList<String> imgMap = new ArrayList<String>();
	private ArrayList<ImageView> eggList = new ArrayList<ImageView>();
	private ArrayList<ImageView> goodsImgs = new ArrayList<ImageView>();
	private HammerView iv_hammer;
	private Animation showAnimation;
	private Animation hideAnimation;

	public EggListAdapter(HammerView iv_hammer, ArrayList<String> map) {
		super();
		this.iv_hammer = iv_hammer;
		this.imgMap = map;

	}

	@Override
	public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_egg_item_b2b,parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	@Override
	public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition) {

		if (viewHolder instanceof MyViewHolder) {
			((MyViewHolder) viewHolder).initView(RealPosition);
		}

	}


	/**
	 * 重置蛋的布局
	 */
	public void resetEggList() {
		if (eggList == null) {
			return;
		}
		// Reopens the board for a hit; without this, hitEggView keeps returning early after the
		// first accepted hit.
		moveOver = true;
		for (ImageView iv : eggList) {
			iv.setImageResource(R.drawable.egg_defalt);
		}
	}


	class MyViewHolder extends RecyclerView.ViewHolder {
		private ImageView egg_defalt;
		private ImageView goods_img;

		public MyViewHolder(View view) {
			super(view);
			egg_defalt = (ImageView) view.findViewById(R.id.egg_defalt);
			goods_img = (ImageView) view.findViewById(R.id.goods_img);

		}

		public void initView(final int position) {
			// Appends on every bind, so a holder bound twice puts its views in these lists twice;
			// resetEggList then just resets the same view again.
			eggList.add(egg_defalt);
			goodsImgs.add(goods_img);
			//使用手势锤砸
			itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							hitEggView();
							break;
					}
					// Returning true consumes the whole gesture, so later events, including
					// ACTION_UP, keep reaching this listener; only ACTION_UP triggers a hit.
					return true;
				}
			});
		}


		private void hitEggView() {
			if (!moveOver) {
				return;
			}
			if (MainUserView.user_login) {
				// Cleared before the callback so that further taps are ignored until cancleMove or
				// resetEggList sets it again; when the user flag is false nothing happens and
				// moveOver stays true.
				moveOver = false;
				if (animationListener != null) {
					animationListener.onSeachPrize(itemView, egg_defalt);
				}
			}
		}
	}


}
