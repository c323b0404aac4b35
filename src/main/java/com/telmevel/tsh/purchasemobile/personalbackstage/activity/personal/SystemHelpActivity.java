package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

/**
 * The help page of the personal centre: how ordering, payment, returns and the accounts work
 * (string system_help_content). Back returns to the personal centre.
 */
public class SystemHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_help);
        TopView topView = (TopView) findViewById(R.id.system_help_topview);
        topView.getLeftView(this);
        topView.getMidView().setText(getString(R.string.system_help_title));
        TextView content = (TextView) findViewById(R.id.tv_system_help);
        content.setText(R.string.system_help_content);
    }
}
