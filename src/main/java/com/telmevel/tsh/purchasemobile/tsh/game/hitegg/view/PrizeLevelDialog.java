package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.PrizeLevelAdapter;
import com.telmevel.tsh.purchasemobile.tsh.vo.DrawRuleVo;

import java.util.ArrayList;

/**
 * Lets the player pick which draw rule (prize level) to play, one row per rule with its remaining
 * draws. A tapped row goes to the listener set with setItemClick; the close button only closes.
 */
public class PrizeLevelDialog implements View.OnClickListener {
	private Context ctx;
	private View view;
	private Dialog dialog;
	private ListView lv_prize_level;
	private TextView tv_close;
	private PrizeLevelAdapter adapter;
	private PrizeLevelAdapter.ItemClick itemClick;

	public PrizeLevelDialog(Context context) {
		ctx = context;
		view = LayoutInflater.from(ctx).inflate(R.layout.ui_prize_level_dialog_b2b, null);
		dialog = new AlertDialog.Builder(ctx).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
		lv_prize_level = (ListView) view.findViewById(R.id.lv_prize_level);
		tv_close = (TextView) view.findViewById(R.id.tv_close);
		tv_close.setOnClickListener(this);
	}

	/** Shows the rules of list; a listener set before or after this call gets the taps. */
	public void show(ArrayList<DrawRuleVo> list) {
		adapter = new PrizeLevelAdapter(ctx, list);
		adapter.setItemClick(itemClick);
		lv_prize_level.setAdapter(adapter);
		dialog.show();
		// Set after show() so AlertDialog's own content does not replace it.
		dialog.setContentView(view);
	}

	public void setItemClick(PrizeLevelAdapter.ItemClick itemClick) {
		this.itemClick = itemClick;
		if (adapter != null) {
			adapter.setItemClick(itemClick);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_close) {
			dismiss();
		}
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
