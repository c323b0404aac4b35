/*
 * Runs the hit-the-gold-egg screen for one game read from the "gamevo" extra, or a reduced screen
 * when "no_game" is true. In game mode, initViews starts SoundService, builds the egg, prize and
 * win-list helper views on the shared rootView, fills the time, bonus and rule texts, and then
 * requests the draw-rule levels from the server. Levels with no remaining chances are dropped. The
 * rest are offered in a PrizeLevelDialog. Picking a level stores it on gameVo, shows the win list
 * and prize list, and shows the eggs once the prize list arrives. onDestroy stops the sound and
 * scrolling and broadcasts which cart to show again.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.PrizeLevelAdapter;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.PrizeLevelDialog;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.DrawRuleVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GameVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;

/**
 * @Description 砸金蛋页面
 */
public class HitGoldEggActivity extends BaseActivity implements View.OnClickListener{

	private TopView topview;
	
	private TextView tv_zs_count;
	
	private TextView tv_game_time;
	
	private TextView tv_game_over_time;
	
	private LinearLayout ll_rule_view;
	
	/**
	 * 活动
	 */
	public GameVo gameVo;
	/**
	 * When true, the game sections are hidden and only the no-game egg view is built.
	 */
	private boolean no_game;//没活动
	
	private TextView tv_rule;
	
	private TextView tv_rule_info;
	
	//中奖名单滚动
	private LinearLayout ll_win_list;
	//金蛋奖品
	private LinearLayout ll_prize_view;
	
	private MainEggView mEggView;
	private MainWinListView mWinListView;
	private MainPrizeView mPrizeView;
	private View rootView;

	@Override
	protected int setLayout() {
		return 0;
	}

	@Override
	protected View setLayoutView() {
		// The root is kept because the helper views are built on it rather than on the activity.
		rootView  = LayoutInflater.from(this).inflate(R.layout.activity_hit_gold_egg_b2b,null);
		return rootView;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		gameVo = (GameVo) getIntent().getSerializableExtra("gamevo");
		no_game = getIntent().getBooleanExtra("no_game", false);
		initView();
		// In this branch mPrizeView and mWinListView stay null, so addWinList and showEggView work
		// only in game mode.
		if(no_game) {
			tv_rule.setVisibility(View.GONE);
			tv_game_time.setVisibility(View.GONE);
			ll_win_list.setVisibility(View.GONE);
			ll_prize_view.setVisibility(View.GONE);
			ll_rule_view.setVisibility(View.GONE);
			tv_game_over_time.setVisibility(View.GONE);
			mEggView = new MainEggView(this,rootView,no_game);
			mEggView.showNoGameEggView();
		}else {
			// Started only in game mode, and stopped again in onDestroy.
			startService(new Intent(this, SoundService.class));
			mEggView = new MainEggView(this,rootView);
			mPrizeView = new MainPrizeView(this,rootView);
			mWinListView = new MainWinListView(this,rootView);
			addListener();
			setTime();
			showZsCount();
			// Called last because it starts the network request that leads to the level dialog.
			updateEggView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void startAD() {

	}

	@Override
	protected void stopAD() {
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		sendBroadcast(new Intent(Const.HIDE_B2C_CART));
		sendBroadcast(new Intent(Const.HIDE_B2B_CART));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results that carry data are handled. For request 102 a missing
		// "totalCount" arrives as -1.
		if(resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case 102:
				mEggView.setGameOverBtn(data.getIntExtra("totalCount", -1));
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(this, SoundService.class));
		// Null-checked because the no-game branch never creates the win list.
		if(mWinListView != null) {
			mWinListView.stopScroll();
			mWinListView = null;
		}
		mEggView.onDestroy();
		mEggView = null;
		mPrizeView = null;
		// A sysType of "1" restores the B2B cart. Any other value, or none, restores the B2C cart.
		if("1".equals(getIntent().getStringExtra("sysType"))) {
			Intent i = new Intent(Const.SHOW_B2B_CART);
			sendBroadcast(i);
		}else {
			Intent i = new Intent(Const.SHOW_B2C_CART);
			sendBroadcast(i);
		}
	}

	private void initView() {
		topview = (TopView) findViewById(R.id.topview);
		topview.getMidView().setText("砸金蛋");
		topview.getLeftView().setOnClickListener(this);
		ll_win_list = (LinearLayout) findViewById(R.id.ll_win_list);
		ll_prize_view = (LinearLayout) findViewById(R.id.ll_prize_view);
		ll_rule_view = (LinearLayout) findViewById(R.id.ll_rule_view);
		tv_zs_count = (TextView) findViewById(R.id.tv_zs_count);
		tv_game_time = (TextView) findViewById(R.id.tv_game_time);
		tv_game_over_time = (TextView) findViewById(R.id.tv_game_over_time);
		tv_rule = (TextView) findViewById(R.id.tv_rule);
		tv_rule_info = (TextView) findViewById(R.id.tv_rule_info);
	}

	
	private void updateEggView() {
		String rule = gameVo.getActiveRuleDesc();
		// This is the same four-line fallback that GameRuleActivity uses when the rule is empty.
		if(TextUtils.isEmpty(rule)) {
			rule = getString(R.string.game_egg_rule1) + "\n" +
					getString(R.string.game_egg_rule2) + "\n" +
					getString(R.string.game_egg_rule3) + "\n" +
					getString(R.string.game_egg_rule4);
		}
		tv_rule_info.setText(rule);
		getDrawRuleList();
	}
	
	/**
	 * @Description 添加事件
	 */
	private void addListener() {
		tv_rule.setOnClickListener(this);
	}

	private void setTime() {
		tv_game_time.setText("活动时间："+gameVo.getActivitysTime(gameVo.getBeginTime(), gameVo.getEndTime()));
		tv_game_over_time.setText("领奖结束时间："+gameVo.getReceiveEndTimeStr());
	}

	/**
	 * 增送抽奖机会数
	 */
	private void showZsCount() {
		// For example, an eachPresent of 3 shows a message naming 3 extra chances and slides the
		// text down from 150 px above into place over 2 seconds. With 0 or less, INVISIBLE hides
		// the text but keeps its space.
		if(gameVo.getEachPresent()>0) {
			tv_zs_count.setVisibility(View.VISIBLE);
			tv_zs_count.setText("每日购买商品后可新增加"+gameVo.getEachPresent()+"次砸蛋机会哦！(当日有效)");
			ObjectAnimator.ofFloat(tv_zs_count, "translationY", -150f,0f).setDuration(2000).start();//2秒动画
		}else {
			tv_zs_count.setVisibility(View.INVISIBLE);
		}
	}
	
	public void addWinList(WinListVo vo) {
		mWinListView.addWinList(vo);
	}
	
	public void showEggView() {
		mWinListView.showWinListView();
		mPrizeView.showPrizeListView();
		// The eggs appear only after the prize view reports a non-null prize list.
		mPrizeView.setPrizesList(new MainPrizeView.PrizesListener() {
			@Override
			public void onPrizes(ArrayList<String> map) {
				if(map != null) {
					mEggView.showEggView(map);
				}
			}
		});
	}
	
	/**
	 * 展示对应的砸蛋次数
	 * @param list
	 */
	private void showPrizeLevelDialog(ArrayList<DrawRuleVo> list) {
		// Levels are removed in place. For example, counts [2, 0, 1] leave two levels, while [0,
		// 0] leave none and show the used-up message instead of the dialog.
		Iterator<DrawRuleVo> it = list.iterator();
		while (it.hasNext()) {
			DrawRuleVo vo = it.next();
			if(vo.getCounts() == 0) {
				it.remove();
			}
		}
		if(list.size() <= 0) {
			mEggView.showCheckFaileDialog("你的抽奖机会已经用完啦！");
			return;
		}
		final PrizeLevelDialog dialog = new PrizeLevelDialog(this);
		dialog.show(list);
		dialog.setItemClick(new PrizeLevelAdapter.ItemClick() {
			@Override
			public void OnClick(DrawRuleVo vo) {
				//展示砸蛋界面
				gameVo.setDrawRuleVo(vo);
				showEggView();
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * @Description 获取抽奖列表
	 */
	private void getDrawRuleList() {
		showLoading();
		new EggHttp(this).getDrawRuleList(gameVo.getId(), new ReturnCallback(this, "getDrawRuleList") {

			@Override
			public void onResponse(ReturnVo rv) {
				// The spinner is dismissed before parsing, so it also closes when parsing throws
				// or the list is null and no dialog appears.
				dismissLoading();
				try {
					ArrayList<DrawRuleVo> list = (ArrayList<DrawRuleVo>) JSON.parseArray(rv.getData(), DrawRuleVo.class);
					if (list != null) {
						showPrizeLevelDialog(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				dismissLoading();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The back button is matched by reference and the rule text by id. GameRuleActivity
		// supplies the default rules when activeRuleDesc is empty.
		if (v == topview.getLeftView()) {
			finish();
		} else if(v.getId() == R.id.tv_rule) {
			Intent intent = new Intent(this, GameRuleActivity.class);
			intent.putExtra("rule", gameVo.getActiveRuleDesc());
			startActivity(intent);
		}
	}

}
