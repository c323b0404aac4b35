/*
 * Hosts the shopping cart by placing a CartFragment1 in the content_ll container, with an
 * arguments bundle marking it as shown inside an activity. The fragment is added only on a fresh
 * start, and the ad hooks do nothing.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.tsh.purchasemobile.R;

/**
 * 购物车
 */
public class CartActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.cart_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it held before, so adding one
        // again here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CartFragment1 cartFragment = new CartFragment1();
        Bundle bundle = new Bundle();
        // The fragment gets isActivity=true through its arguments, which must be set before the
        // transaction commits.
        bundle.putBoolean("isActivity",true);
        cartFragment.setArguments(bundle);

        //采用add的方式往 activity中加fragment 采用replace只是在之前只会出现一个fragment
        fragmentTransaction.add(R.id.content_ll,cartFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
