/*
 * Builds the quick purchase screen. It sets the title bar, makes the left button close the
 * activity, and hosts one CaiGouFragment in content_ll. The right button toggles between edit and
 * cancel, and forwards each toggle to that fragment's showDeleteView or showSubmitView. The toggle
 * state lives only in the right button's text.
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
 * @desc 采购activity
 */
public class CaiGouActivity extends BaseActivity {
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
        topView.getMidView().setText("快捷采购");

        // This starting text must match the literal compared in the click listener below. If only
        // one of them changes, the toggle always takes the else branch.
        topView.getRightView().setText("编辑");
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Final so the right-button listener below reaches the same fragment instance that is
        // shown.
        CaiGouFragment existingFragment = (CaiGouFragment) fragmentManager.findFragmentById(R.id.content_ll);
        // When the activity is recreated, the fragment manager restores the fragment in
        // content_ll. The lookup then finds that fragment and it is not added a second time. On a
        // first launch the lookup returns null, so a new fragment is added.
        final CaiGouFragment caigouFragment = existingFragment != null ? existingFragment : new CaiGouFragment();
        if (existingFragment == null) {
            fragmentTransaction.add(R.id.content_ll, caigouFragment);
        }
        fragmentTransaction.commit();
        topView.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed text decides the branch. "编辑" switches to "取消" and shows the
                // delete view. Any other text switches back to "编辑" and shows the submit view.
                if (topView.getRightView().getText().toString().equals("编辑")) {
                    topView.getRightView().setText("取消");
                    caigouFragment.showDeleteView();
                } else {
                    topView.getRightView().setText("编辑");
                    caigouFragment.showSubmitView();
                }

            }
        });

    }

    /**
     * Left empty, so this screen does nothing on these hooks.
     */
    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
