/*
 * Drives the user strip of the egg game: it shows how often the egg has been hit, starts a
 * three-minute automatic sign-out when a user is shown, and signs out on the exit button or when
 * that timer fires. The timer Runnable posts message 100, so the sign-out runs through the
 * handler. Sign-in and sign-out both request the hit total from the server. Sign-out also hands
 * control back to MainEggView to reset the phone entry and replay the egg animation.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;

import okhttp3.Call;

/**
 * 用户操作界面的维护
 *
 */

public class MainUserView implements View.OnClickListener {

    private View view;

    private TextView tv_user_phone;

    private TextView tv_user_exit;

    private MainEggView mainEggView;

    /**
     * Message 100 is the only code handled, and it is what exitRun sends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    userExit();
                    break;
            }
        }
    };

    /**
     * Static, so the flag is shared by every instance; showUserPhone sets it true and userExit
     * sets it false.
     */
    public static Boolean user_login = false;

    /**
     * 3 × 60 × 1000 = 180000 ms, three minutes before the automatic sign-out.
     */
    private final long EXIT_TIME = 3 * 60 * 1000;

    private HitGoldEggActivity activity;
    private Runnable exitRun = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(100);
        }
    };

    /**
     * Built without an activity or MainEggView, so only the fixed notice is shown, and onClick
     * ignores the exit button because activity stays null.
     */
    public MainUserView(View view) {
        this.view = view;
        initView();
        tv_user_phone.setText("活动暂未开始，敬请期待！");
    }


    public MainUserView(HitGoldEggActivity activity, View view, MainEggView mainEggView) {
        this.activity = activity;
        this.view = view;
        this.mainEggView = mainEggView;
        initView();
    }

    private void initView() {
        tv_user_phone = (TextView) view.findViewById(R.id.tv_user_phone);
        tv_user_exit = (TextView) view.findViewById(R.id.tv_user_exit);
        tv_user_exit.setOnClickListener(this);
    }

    public void showHitCount(long sumTotal) {
        if (sumTotal <= 0) {
            tv_user_phone.setText("本活动的金蛋还未被砸开，快来参与砸蛋赢奖品。");
        } else {
            tv_user_phone.setText("本活动的金蛋已被砸开 " + sumTotal + " 次，快来参与砸蛋赢奖品。");
        }
        tv_user_phone.setGravity(Gravity.CENTER);
        tv_user_exit.setVisibility(View.GONE);
    }

    public void showUserPhone() {
        startExitTask();
        statistics();
        user_login = true;
    }

    public void setExitBtnEnabled(boolean enabled) {
        tv_user_exit.setEnabled(enabled);
    }

    public void userExit() {
        user_login = false;
        statistics();
        removeExitTask();
        mainEggView.initCheckPhoneView();
        mainEggView.showEggViewAnimation();
    }

    private void startExitTask() {
        handler.postDelayed(exitRun, EXIT_TIME);
    }

    /**
     * Removing first keeps a single pending sign-out, because posting alone would queue a second
     * one and the earlier deadline would still fire; calling this two minutes in moves the
     * sign-out to five minutes after the first start.
     */
    public void restExitTask() {
        removeExitTask();
        startExitTask();
    }

    public void removeExitTask() {
        handler.removeCallbacks(exitRun);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_user_exit && activity != null) {
            userExit();
        }
    }

    private void statistics() {
        // Needs a non-null activity with a gameVo and draw rule, which only the three-argument
        // constructor supplies. Empty response data and network errors both display zero;
        // otherwise sumTotal is read from the JSON.
        new EggHttp(activity).statistics(activity.gameVo.getId(), activity.gameVo.getDrawRuleVo().getRuleId(), new ReturnCallback(activity, "statistics") {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    if (TextUtils.isEmpty(rv.getData())) {
                        showHitCount(0);
                    } else {
                        long sumTotal = JSONObject.parseObject(rv.getData()).getLong("sumTotal");
                        showHitCount(sumTotal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                showHitCount(0);
            }
        });
    }
}
