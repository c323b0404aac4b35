/*
 * Shows the favorites screen using the same activity_cai_gou layout as the purchase screen. It
 * sets the title and makes the left button close the activity. A CollectFragment is placed in
 * content_ll only on first creation.
 */
package com.telmevel.tsh.purchasemobile.tsh.caigou;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * 收藏activity
 */
public class CollectActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;

    @Override
    protected int setLayout() {
        return R.layout.activity_cai_gou;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        topView.getMidView().setText("我的收藏");
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On recreation, savedInstanceState is non-null and the fragment manager restores the
        // fragment that was added before. Adding another would stack a second copy. In that case
        // the transaction that was begun is never committed, so it has no effect.
        if (savedInstanceState == null) {
            CollectFragment caigouFragment = new CollectFragment();
            fragmentTransaction.add(R.id.content_ll, caigouFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
