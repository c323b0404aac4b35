/*
 * Builds the hit-egg "last win" popup. It shows the won prize (image and name) above a theme
 * section with up to three goods, and opens 800 ms after show() is called. The constructor
 * inflates ui_last_win_dialog_b2b into an AlertDialog and caches the views. The setters fill those
 * views and can be called before or after show(), since they only touch the cached view tree.
 * dismiss() both closes the popup and cancels a delayed show that is still pending.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.HitGoldEggActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;

import java.util.List;

public class LastWinDialog {
	private TextView btn_ok;
	private ImageView iv_goods_img;
	private TextView tv_goods_name;
	private RelativeLayout rl_theme;
	private TextView tv_theme_name;
	/**
	 * Three parallel slot arrays: the same index in img, name and pice describes one goods entry.
	 */
	private ImageView[] img = new ImageView[3];
	private TextView[] name = new TextView[3];
	private TextView[] pice = new TextView[3];

	/**
	 * Bound to the creating thread's looper, so construct this dialog on the UI thread.
	 */
	private Handler handler = new Handler();
	/** 延迟时间 */
	private static final long TIME = 800;

	private HitGoldEggActivity ctx;
	private View view;
	private Dialog dialog;

	public LastWinDialog(HitGoldEggActivity context) {
		ctx = context;
		view = LayoutInflater.from(ctx).inflate(
				R.layout.ui_last_win_dialog_b2b, null);
		dialog = new AlertDialog.Builder(ctx).create();
		// Outside taps do not close the popup. Default cancelability is untouched, so the back key
		// can still close it without running the OK listener.
		dialog.setCanceledOnTouchOutside(false);
		// A no-argument ColorDrawable is transparent, which lets the layout's own shape show
		// without the default dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

		initView();
		addListener();
	}

	private void initView() {
		iv_goods_img = (ImageView) view.findViewById(R.id.iv_goods_img);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		rl_theme = (RelativeLayout) view.findViewById(R.id.rl_theme);
		tv_theme_name = (TextView) view.findViewById(R.id.tv_theme_name);

		img[0] = (ImageView) view.findViewById(R.id.iv_goods_img1);
		img[1] = (ImageView) view.findViewById(R.id.iv_goods_img2);
		img[2] = (ImageView) view.findViewById(R.id.iv_goods_img3);

		name[0] = (TextView) view.findViewById(R.id.tv_goods_name1);
		name[1] = (TextView) view.findViewById(R.id.tv_goods_name2);
		name[2] = (TextView) view.findViewById(R.id.tv_goods_name3);
		pice[0] = (TextView) view.findViewById(R.id.tv_goods_pice1);
		pice[1] = (TextView) view.findViewById(R.id.tv_goods_pice2);
		pice[2] = (TextView) view.findViewById(R.id.tv_goods_pice3);

		btn_ok = (TextView) view.findViewById(R.id.btn_ok);
	}

	private void addListener() {
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public LastWinDialog setThemeListener(View.OnClickListener l){
		if(l != null) {
			rl_theme.setOnClickListener(l);
		}
		return this;
	}

	public LastWinDialog setOKListener(View.OnClickListener l) {
			if (l != null) {
				// The built-in dismiss listener is replaced rather than added to. The caller's
				// listener must call dismiss() if the popup should close.
				btn_ok.setOnClickListener(null);
				btn_ok.setOnClickListener(l);
			}
		return this;
	}

	public void setImageUrl(String url) {
		// ImageLoaderUtil.SIZE494 is appended to the URL before loading. A null URL is not checked
		// here and is concatenated as the text "null".
		ImageLoaderUtil.displayImage(url + ImageLoaderUtil.SIZE494, iv_goods_img);
	}

	public void setPrizeName(String name) {
		// A null name leaves the layout's existing text in place.
		if(name != null) {
			tv_goods_name.setText(name);
		}
	}

	public void setThemeInfo(ThemeInfoAppVo theme) {
		if(theme != null) {
			tv_theme_name.setText(theme.getThemeName());
			List<GoodsInfoAppVo> list = theme.getGoodsList();
			// At most three goods are shown because the loop stops after slot 2. If the list has
			// four goods, the fourth is never shown. Slots beyond a shorter list keep their layout
			// defaults.
			for(int i = 0; i <list.size(); i++) {
				GoodsInfoAppVo vo = list.get(i);
				name[i].setText(vo.getGoodsName());
				// Activity price wins when non-empty, otherwise the sale price is used. For
				// example, act "39" gives "￥39", and act "" with sale "59" gives "￥59".
				pice[i].setText("￥" +(
						!TextUtils.isEmpty(vo.getActPrice()) ?
						vo.getActPrice() : vo.getSalePrice()
				));
				ImageLoaderUtil.displayImage(vo.getGoodsImgUrl() + ImageLoaderUtil.SIZE494, img[i]);
				if(i ==2) {
					return;
				}
			}
		}
	}


	public void show() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Checked at fire time, not at post time, because the activity may start finishing
				// during the delay.
				if (ctx.isFinishing()) {
					return;
				}
				dialog.show();
				// Set after show() because AlertDialog builds its own content on first show and
				// would overwrite an earlier setContentView.
				dialog.setContentView(view);
			}
		}, TIME);
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	public void dismiss() {
		// Removes only this instance's pending runnable (the handler is private), so a dismiss
		// during the delay prevents a late appearance.
		handler.removeCallbacksAndMessages(null);
		dialog.dismiss();
	}
}
