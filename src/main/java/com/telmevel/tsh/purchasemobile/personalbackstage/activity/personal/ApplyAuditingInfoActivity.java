/*
 * Shows an application-review screen briefly and then moves on to MainPageActivity. initView sets
 * the title and posts a delayed task on a Handler owned by this activity. That task starts the
 * main page and finishes this screen. onDestroy clears the Handler, so the task cannot fire after
 * the activity is gone.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;

public class ApplyAuditingInfoActivity extends BaseActivity {
    @Bind(R.id.apply_auditing_topview)
    TopView apply_auditing_topview;
    private Context mContext;
    /**
     * Created with no arguments while the activity is being constructed, so it uses that thread's
     * looper, and posted tasks run on that thread.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_auditing);
        mContext=this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        apply_auditing_topview.getLeftView(mContext);
        apply_auditing_topview.getMidView().setText("申请审核");
        // The delay is 3 * 1000 ms, which is 3 seconds. The callback is removed in onDestroy,
        // so leaving the screen earlier stops it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(mContext, MainPageActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler, not only the
        // one posted in initView.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
