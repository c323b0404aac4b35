/*
 * Shows the egg game's rules in its own screen, reading the rule text from the "rule" extra in
 * initViews and then filling and wiring the views in initView. When that extra is missing or
 * empty, it shows the four built-in rule strings instead, one per line. The close icon finishes
 * the screen.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;

public class GameRuleActivity extends BaseActivity {
	
	private ImageView iv_close;
	
	private TextView tv_rule_info;
	private String rule;

	@Override
	protected int setLayout() {
		return R.layout.ui_game_rule_dialog_b2b;
	}

	@Override
	protected View setLayoutView() {
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The extra must be read before initView runs, because initView decides between this text
		// and the fallback.
		rule = getIntent().getStringExtra("rule");
		initView();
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
		// Every start hides both cart overlays. This screen never sends the matching show
		// broadcasts.
		sendBroadcast(new Intent(Const.HIDE_B2C_CART));
		sendBroadcast(new Intent(Const.HIDE_B2B_CART));
	}

	private void initView() {
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_rule_info = (TextView) findViewById(R.id.tv_rule_info);
		// TextUtils.isEmpty treats a null extra and an empty string alike, so both get the default
		// text.
		if(TextUtils.isEmpty(rule)) {
			rule = getString(R.string.game_egg_rule1)+"\n"
					+getString(R.string.game_egg_rule2)+"\n"
					+getString(R.string.game_egg_rule3)+"\n"
					+getString(R.string.game_egg_rule4);
		}
		tv_rule_info.setText(rule);
	}

}
