package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.os.Bundle;
import android.view.View;

import com.telmevel.common.base.BaseActivity;

/**
 * 搜索Activity
 *
 */
public class SearchActivity extends BaseActivity {

    SearchSupplyView searchSupplyView;
    SearchView searchView;

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected View setLayoutView() {
        String searchKey = this.getIntent().getStringExtra("searchKey");
        String sysType = this.getIntent().getStringExtra("sysType");
        String searchtype = this.getIntent().getStringExtra("searchtype");
        searchSupplyView = new SearchSupplyView(context);
        searchView = new SearchView(context, false, searchKey, sysType);
        // Any searchtype other than "1", or none, shows the goods search view. Both views are
        // built even though only one of them is shown.
        return "1".equals(searchtype) ? searchSupplyView.getMainView() : searchView.getMainView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
