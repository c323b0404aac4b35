/*
 * Tells the user why their account cannot be used and lets them acknowledge it. initView reads the
 * status and frozeNote extras and chooses the title and message from them. Pressing the button
 * clears stored preferences and finishes the screen. Every call to finish sets result code 40 for
 * the caller.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;

public class AccountFreezeActivity extends BaseActivity {

    @Bind(R.id.btn)
    TextView tv_know;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.account_freeze_topview)
    TopView account_freeze_topview;
    private Context mContext;
    int status = 1;

    private String frozeNote;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        setContentView(R.layout.activity_account_freeze);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        account_freeze_topview.getLeftView(mContext);
        // The title bar's left view is hidden right after it is set up, so the only way out on
        // this screen is the button or the system back action.
        account_freeze_topview.getLeftView().setVisibility(View.GONE);

        // status defaults to 1 when the extra is missing. A value of 1, or any value other than
        // -1, 2 or 0, matches no branch, so the layout's own title and text stay as they are.
        status =getIntent().getIntExtra("status",1);
        frozeNote = getIntent().getStringExtra("frozeNote");
        if(-1==status){
            account_freeze_topview.getMidView().setText("帐号未通过");
            tv_content.setText(R.string.account_review_stop);
        }else if(2==status){
            account_freeze_topview.getMidView().setText("帐号冻结");
            // frozeNote is concatenated as it is, so if the extra is missing, the message shows
            // the text "null" inside the brackets.
            tv_content.setText("尊敬的用户，您的账号由于【"+frozeNote+"】被县域运营中心/平台冻结，您可以联系县域运营中心/惠选平台客服申请解除冻结。");
        }else if(status==0){
            account_freeze_topview.getMidView().setText("帐号处于待审核状态");
            tv_content.setText(R.string.account_review_not_pass);
        }
    }

    @Override
    public void finish() {
        // Set on every call to finish, including the one made from the button, so the caller sees
        // 40 whenever this screen closes through finish.
        setResult(40,new Intent());
        super.finish();
    }

    private void initEvent() {
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v==tv_know){
            onEvent("Tbstage_AccountFreeze_know");
            // The clear call runs before finish, so by the time the caller receives result 40, the
            // stored preferences have already been cleared.
            SPUtils.clear(mContext);
            finish();
        }
    }
}
