package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.os.Bundle;
import android.widget.TextView;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

/**
 * Shows the registration agreement (string register_agreement_content) that a new shop accepts
 * when it registers. Back returns to the registration form.
 */
public class RegisterAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_agreement);
        TopView topView = (TopView) findViewById(R.id.register_agreement_topview);
        topView.getLeftView(this);
        topView.getMidView().setText(getString(R.string.register_agreement_title));
        TextView content = (TextView) findViewById(R.id.tv_register_agreement);
        content.setText(R.string.register_agreement_content);
    }
}
