/*
 * Hosts a ThemeFragment in the content area below a title bar whose left button closes the screen.
 * The fragment is added only on first creation, so after the activity is recreated the fragment
 * the FragmentManager restores is not joined by a second copy.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class SeckillActivity extends BaseActivity {

	TopView topView;

	@Override
	protected int setLayout() {
		return R.layout.seckill_activity;
	}

	@Override
	protected View setLayoutView() {
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {  
		topView = (TopView) findViewById(R.id.top_view);
		// The left view acts as a back button; finish() returns to whichever screen launched this
		// one.
		topView.getMidView().setText("秒杀");
		topView.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		// A non-null savedInstanceState means the earlier fragment is being restored, so adding
		// another would stack two ThemeFragments in content_ll.
		if (savedInstanceState == null) {
			ThemeFragment themeFragment = new ThemeFragment();
			fragmentTransaction.add(R.id.content_ll, themeFragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void startAD() {
		
	}

	@Override
	protected void stopAD() {
		
	}
}
