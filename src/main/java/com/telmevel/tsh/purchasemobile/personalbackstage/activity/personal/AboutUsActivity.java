/*
 * Shows a static screen whose title bar's middle text is set to the "关于我们" title. No data is
 * loaded and no events are handled.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.about_us_topview)
    TopView about_us_topview;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_about_us);
        // bind must come after setContentView, so that about_us_topview is found in the inflated
        // layout before initView uses it.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        about_us_topview.getMidView().setText("关于我们");
        about_us_topview.getLeftView(mContext);
    }
}
