/*
 * Reads the theme's extras from the launching intent and repacks them as arguments for a
 * ThemeDetailFragment1 placed in content_ll. Besides the forwarded values, fixed display flags and
 * a type of 0 are added, so every detail screen opened here uses the same top, button and reminder
 * settings. ThemeFragment launches it with only title, themeId and isPreheat, so the remaining
 * extras fall back to null or false.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.telmevel.common.base.BaseActivity;
import com.telmevel.tsh.purchasemobile.R;

public class ThemeDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.theme_detail_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    private String title;
    /**
     * Serves as the default for getLongExtra, so an intent without "themeId" leaves the id at 1.
     */
    private Long themeId=1L;//主题ID
    private String sysType;
    private String themeCode;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        themeId = getIntent().getLongExtra("themeId",themeId);
        sysType = getIntent().getStringExtra("sysType");
        themeCode = getIntent().getStringExtra("themeCode");
        // Missing flags read as false, and the same holds for "isPreheat" below.
        boolean isNianhuojie = getIntent().getBooleanExtra("isNianhuojie",false);
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putLong("themeId", themeId);
        bundle.putString("themeCode", themeCode);
        bundle.putString("sysType",sysType);
        // These flags and the type are constants for this host and do not depend on the intent.
        bundle.putBoolean("isShowTop", true);
        bundle.putBoolean("isShowBtn", true);
        bundle.putBoolean("isShowTixing", false);
        bundle.putBoolean("isNianhuojie",isNianhuojie);
        bundle.putBoolean("isPreheat",getIntent().getBooleanExtra("isPreheat",false));
        bundle.putInt("type", 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Adding the fragment only on first creation stops a restored instance from being
        // duplicated, and the arguments are attached before the transaction commits.
        if (savedInstanceState == null) {
            ThemeDetailFragment1 themeDetailFragment = new ThemeDetailFragment1();
            themeDetailFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.content_ll, themeDetailFragment);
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
