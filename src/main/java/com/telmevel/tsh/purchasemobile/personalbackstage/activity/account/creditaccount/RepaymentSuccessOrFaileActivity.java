/*
 * Shows the result of a repayment, choosing between a success screen and a "not enough cash"
 * screen from the "isSucces" intent extra. onCreate reads the extra once and then runs initView,
 * which sets the title, icon, text and button label. After that it runs ininEvent, whose button
 * handler reads the same value. Only the exact string "true" counts as success, so any other value
 * or a missing extra gives the recharge screen.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.VipRechargeActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;

import de.greenrobot.event.EventBus;

public class RepaymentSuccessOrFaileActivity extends BaseActivity {

    @Bind(R.id.repayment_success_topview)
    TopView repayment_success_topview;
    @Bind(R.id.btn_activation_creadit)
    Button btn_activation_creadit;
    @Bind(R.id.iv_success)
    ImageView iv_success;
    @Bind(R.id.tv_discribe_one)
    TextView tv_discribe_one;


    private Context mContext;
    /**
     * Holds the raw extra, which may be null; every check uses "true".equals so that null falls
     * through to the failure branch.
     */
    private String isSucces;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_repayment_success);
        ButterKnife.bind(this);


        isSucces = getIntent().getStringExtra("isSucces");

        initView();

        ininEvent();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        repayment_success_topview.getLeftView(mContext);

        if ("true".equals(isSucces)) {
            // Clears the old background before the new drawable is set; this is done in both
            // branches.
            iv_success.setBackgroundResource(0);
            //还款界面的
            repayment_success_topview.getMidView().setText("还款");

            iv_success.setBackgroundResource(R.drawable.success_icon);
            tv_discribe_one.setText("恭喜您，支付成功~");
            btn_activation_creadit.setText("确定");
        }

        else {
            iv_success.setBackgroundResource(0);
            repayment_success_topview.getMidView().setText("现金充值");
            iv_success.setBackgroundResource(R.drawable.recharge_failer);
            tv_discribe_one.setText("现金余额不足,请先充值");
            btn_activation_creadit.setText("充值");
        }
    }


    private void ininEvent() {
        //监听

        btn_activation_creadit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules this screen to close, so the startActivity calls below
                // still run, and this screen is not left in the back stack.
                finish();
                if ("true".equals(isSucces)) {
                    Intent in = new Intent(mContext, OverdraftAmountActivity.class);
                    // The event is posted before the bill screen starts, so subscribers listening
                    // for "refreshMyBill" can reload their data.
                    EventBus.getDefault().post(new RefreshOrder("refreshMyBill"));
                    startActivity(in);
                } else {
                    Intent in = new Intent(mContext, VipRechargeActivity.class);
                    startActivity(in);
                }

            }
        });
    }
}
