/*
 * Drives the egg-smashing screen: showEggView either builds a three-column egg grid and asks the
 * server how many draws the user has left, or, for game status 4, shows the ended state and opens
 * the winner list. The flip counter's current page holds the remaining draw count and is checked
 * before every draw and after every result. A tapped egg triggers a server draw, then the hammer
 * animation, then a page decrement and a result dialog. The dialog's OK button either resets the
 * eggs for another smash or exits when the page is 0. userPhone, filled by drawuser, is copied
 * into each locally recorded win.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.EggListAdapter;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.HeaderReclerViewWrapper;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.CheckPhoneDialog;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.HammerView;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.InputPhoneDialog;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.LastNoWinDialog;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.LastWinDialog;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.WinDialog;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip.FlipAdapter;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip.FlipView;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.flip.OverFlipMode;
import com.telmevel.tsh.purchasemobile.tsh.theme.ThemeDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrizesVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 砸蛋游戏核心逻辑处理
 */
public class MainEggView implements View.OnClickListener {
    private View view;
    private HitGoldEggActivity activity;

    private LinearLayout ll_count;
    //翻页
    private FlipView mFlipView;

    private HammerView iv_hammer;
    private TextView tv_count;

    private RecyclerView egg_recyclerview;
    private EggListAdapter eggAdapter;

    private TextView btn_see_win_list;
    private FlipAdapter flipAdapter;//翻页适配器

    private InputPhoneDialog mInputPhoneDailog;//填写手机号弹窗

    private WinDialog mWinDialog;//恭喜获奖弹窗

    private LastWinDialog mLastWinDialog;//最后一次抽奖获奖弹窗

    private LastNoWinDialog mLastNoWinDialog;//最后一次抽奖未获奖弹窗

    private MainUserView mUserView;//用户操作相关

    private CheckPhoneDialog mCheckPhoneDailog;
    /**
     * Set from the drawuser response and copied into every WinListVo added after a winning smash;
     * stays empty until that response arrives.
     */
    public String userPhone = "";//手机号

    /**
     * Builds the user panel from the root view alone, without the activity or this controller,
     * then binds the child views.
     */
    public MainEggView(HitGoldEggActivity activity, View view, boolean isNoGame) {
        this.activity = activity;
        this.view = view;
        mUserView = new MainUserView(view);
        initView();
    }

    /**
     * Passes the activity and this controller to the user panel, then binds the views; initView
     * must run before any show method, since those use the bound fields.
     */
    public MainEggView(HitGoldEggActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        mUserView = new MainUserView(activity, view, this);
        initView();
    }

    /**
     * Removes the user panel's pending exit task so it does not fire once the screen is torn down.
     */
    public void onDestroy() {
        mUserView.removeExitTask();
    }

    /**
     * prizes are the image URLs handed to EggListAdapter. Listeners are attached and the phone is
     * shown in both branches; the ended branch also opens the winner list at once, besides showing
     * the button for it.
     */
    public void showEggView(ArrayList<String> prizes) {
        addListener();
        mUserView.showUserPhone();
        if (activity.gameVo.getStatus() != 4) {
            egg_recyclerview.setVisibility(View.VISIBLE);
            btn_see_win_list.setVisibility(View.GONE);
            initEggView(prizes);
        } else {//活动已结束
            iv_hammer.hideHammerHint();
            egg_recyclerview.setVisibility(View.GONE);
            btn_see_win_list.setVisibility(View.VISIBLE);
            btn_see_win_list.setText("查看中奖名单");
            showGameOverView();
            startGameOverWinActivity();
        }
    }

    /**
     * 显示无活动
     */
    public void showNoGameEggView() {
        // Uses the same three-column grid as initEggView, but the adapter gets null prizes and no
        // animation listener, so no draw flow from this class is wired up; a "not started" text
        // replaces the flip counter.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        egg_recyclerview.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Shortens the item move animation to 130 ms for the egg reset shuffle.
        itemAnimator.setMoveDuration(130);
        egg_recyclerview.setItemAnimator(itemAnimator);
        eggAdapter = new EggListAdapter(iv_hammer, null);
        addHeaderView();
        showEggViewAnimation();
        tv_count.setVisibility(View.VISIBLE);
        ll_count.setVisibility(View.GONE);
        tv_count.setText("活动暂未开始！");
    }

    /**
     * A positive win count enables the winner-list button; zero or a negative count disables it
     * and changes its text.
     */
    public void setGameOverBtn(int winCount) {
        if (winCount > 0) {
            btn_see_win_list.setText("查看中奖名单");
            btn_see_win_list.setClickable(true);
        } else {
            btn_see_win_list.setText("当前活动无中奖记录");
            btn_see_win_list.setClickable(false);
        }
    }

    /**
     * Also calls initCheckPhoneView, which hides both counters; at construction no dialog exists
     * yet, so its dismiss checks do nothing here.
     */
    private void initView() {
        iv_hammer = (HammerView) view.findViewById(R.id.iv_hammer);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        ll_count = (LinearLayout) view.findViewById(R.id.ll_count);
        mFlipView = (FlipView) view.findViewById(R.id.flip_view);
        btn_see_win_list = (TextView) view.findViewById(R.id.btn_see_win_list);
        egg_recyclerview = (RecyclerView) view.findViewById(R.id.egg_recyclerview);
        initCheckPhoneView();
    }

    private void addListener() {
        btn_see_win_list.setOnClickListener(this);
    }

    /**
     * 初始化砸蛋主界面
     */
    private void initEggView(ArrayList<String> prizes) {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        egg_recyclerview.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setMoveDuration(130);
        egg_recyclerview.setItemAnimator(itemAnimator);
        eggAdapter = new EggListAdapter(iv_hammer, prizes);
        // The exit button is disabled for the length of an egg animation and re-enabled with the
        // hammer hint when it ends.
        eggAdapter.setOnAnimationListener(new HeaderReclerViewWrapper.EggAnimationListener() {
            @Override
            public void onStartMove() {
                activity.sendBroadcast(new Intent("sound_move"));
            }

            @Override
            public void onAnimationStart() {
                mUserView.setExitBtnEnabled(false);
            }

            @Override
            public void onAnimationEnd() {
                mUserView.setExitBtnEnabled(true);
                iv_hammer.showHammerHint();
            }

            @Override
            public void onCheckPhone() {
            }

            @Override
            public void onSeachPrize(final View view, final ImageView imgSearch) {
                //判断是否有抽奖机会
                if (mFlipView.getCurrentPage() == 0) {//无抽奖机会
                    MyToast.showLongToast(activity, "砸蛋次数已用完");
                } else {
                    // A draw is only requested while the counter page is above 0, and the user
                    // panel's exit timer is restarted on each attempt.
                    draw(view, imgSearch);
                    mUserView.restExitTask();
                }
            }
        });
        // Loads the remaining draw count; the counter, header and egg animation are only set up
        // once that response arrives.
        drawuser();
    }

    /**
     * 砸蛋
     */
    private void startHammer(final View view, final ImageView egg, final PrizesVo prizes) {
        // The end listener is set right after the hammer starts; when the hammer animation ends,
        // the egg turns cracked, the result dialog opens, and any prize whose type is not 3 is
        // added to the activity's win list with the device's current time.
        iv_hammer.drawHammerImg(view);
        iv_hammer.setOnAnimationListener(new HammerView.HammerAnimationListener() {
            @Override
            public void onAnimationEnd() {
                egg.setImageResource(R.drawable.egg_fracture);
                showHammerResltDialg(prizes);
                if (prizes.getPrizeType() != 3) {//不是未中奖
                    WinListVo vo = new WinListVo();
                    vo.setDrawPhone(userPhone);
                    vo.setPrizeName(prizes.getPrizeName());
                    vo.setDrawTime(System.currentTimeMillis());
                    activity.addWinList(vo);
                }
            }
        });
    }

    /**
     * The server picks the prize; a response that fails to parse only prints the stack trace, so
     * no hammer runs and the loading has already been dismissed.
     */
    private void draw(final View view, final ImageView imgSearch) {
        activity.showLoading();
        EggHttp http = new EggHttp(activity);
        http.draw(activity.gameVo.getId(), activity.gameVo.getDrawRuleVo().getRuleId(), new ReturnCallback(activity, "draw") {
            @Override
            public void onResponse(ReturnVo rv) {
                activity.dismissLoading();
                try {
                    PrizesVo prizes = JSON.parseObject(rv.getData(), PrizesVo.class);
                    startHammer(view, imgSearch, prizes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                activity.dismissLoading();
                String error = e.getMessage() != null ? e.getMessage() : "";
                // Cuts the message at the first "(" when both brackets are present, e.g. "Draw
                // failed(500)" becomes "Draw failed".
                if (error.contains("(") && error.contains(")")) {
                    error = error.substring(0, error.indexOf("("));
                }
                MyToast.showToast(activity, error);
                // Tests the untrimmed message: any "4" or "5" anywhere in it, as in "Draw
                // failed(500)", finishes the activity; other failures just reset the eggs.
                if (e.getMessage() != null && (e.getMessage().contains("4") || e.getMessage().contains("5"))) {
                    activity.finish();
                } else {
                    restEggViewAnimation();
                }
            }
        });
    }

    /**
     * Only reached on the last draw when a theme code exists. A null theme body falls back to the
     * plain result dialog, and prize type 3 picks the no-win theme dialog.
     */
    private void getThemeInfo(final PrizesVo prizes) {
        activity.showLoading();
        EggHttp http = new EggHttp(activity);
        http.getThemeInfo(activity.gameVo.getThemeCode(), new ReturnCallback("getThemeInfo") {
            @Override
            public void onResponse(ReturnVo rv) {
                activity.dismissLoading();
                ThemeInfoAppVo vo = JSON.parseObject(rv.getData(), ThemeInfoAppVo.class);
                if (vo != null) {
                    if (prizes.getPrizeType() == 3) {//未获奖
                        showLastNoWinDialog(vo);
                    } else {
                        showLastWinDialog(prizes.getPrizeImgUrl(), prizes.getPrizeName(), vo);
                    }
                } else {
                    showWinDialog(prizes.getPrizeType() != 3, prizes.getPrizeImgUrl(), prizes.getPrizeName());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A "Canceled" or "Socket closed" error returns with no dialog and no
                // dismissLoading call here.
                if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                } else {
                    activity.dismissLoading();
                    showWinDialog(prizes.getPrizeType() != 3, prizes.getPrizeImgUrl(), prizes.getPrizeName());
                }
            }
        });
    }

    /**
     * 剩余抽奖次数
     */
    private void showCountView(final int count, int all_count) {
        // Nothing happens when count is 0 or less. Width is px_26 times the digit count of count,
        // e.g. count 12 gives 2 × px_26. The adapter is built with all_count, and the flip to page
        // count runs 500 ms later, while the 1000 ms fade-in is still playing.
        if (count > 0) {
            tv_count.setVisibility(View.GONE);
            ll_count.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(ll_count, "alpha", 0.0f, 1.0f).setDuration(1000).start();
            flipAdapter = new FlipAdapter(activity, all_count);
            float width = activity.getResources().getDimension(R.dimen.px_26);
            width = width * String.valueOf(count).length();
            ViewGroup.LayoutParams lp = mFlipView.getLayoutParams();
            lp.width = (int) width;
            mFlipView.setLayoutParams(lp);
            mFlipView.setAdapter(flipAdapter);
            mFlipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    userCountReduce(count);
                }
            }, 500);
        }
    }

    /**
     * 砸蛋活动结束
     */
    private void showGameOverView() {
        // Shows the plain text counter instead of the flip counter and fades it in over 1000 ms.
        tv_count.setVisibility(View.VISIBLE);
        ll_count.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(tv_count, "alpha", 0.0f, 1.0f).setDuration(1000).start();
    }

    /**
     * 减少一次抽奖机会
     */
    private void userCountReduce(int drawTimes) {
        // Flips to the given page, which becomes the remaining draw count that every later check
        // reads.
        mFlipView.smoothFlipTo(drawTimes);
    }

    /**
     * 检测手机号码
     */
    public void initCheckPhoneView() {
        // Hides both counters and closes any result dialog still showing; the dialogs are created
        // lazily, hence the null checks.
        tv_count.setVisibility(View.GONE);
        ll_count.setVisibility(View.GONE);
        if (mWinDialog != null && mWinDialog.isShowing()) {
            mWinDialog.dismiss();
        }
        if (mLastWinDialog != null && mLastWinDialog.isShowing()) {
            mLastWinDialog.dismiss();
        }
        if (mLastNoWinDialog != null && mLastNoWinDialog.isShowing()) {
            mLastNoWinDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The winner-list button is the only view that has this class set as its click listener.
        switch (view.getId()) {
            case R.id.btn_see_win_list:
                startGameOverWinActivity();
                break;
        }
    }

    /**
     * 查询用户是否有未使用的抽奖机会
     */
    private void drawuser() {
        activity.showLoading();
        EggHttp http = new EggHttp(activity);
        // The same game id and rule id as the draw request identify the user's draw record.
        http.drawuser(activity.gameVo.getId(), activity.gameVo.getDrawRuleVo().getRuleId(), new ReturnCallback(activity, "drawuser") {
            @Override
            public void onResponse(ReturnVo rv) {
                activity.dismissLoading();
                try {
                    JSONObject json = JSONObject.parseObject(rv.getData());
                    // getInteger returns null for a missing key, and unboxing it throws, which the
                    // catch only prints, leaving the screen without a counter or eggs.
                    int drawTimes = json.getInteger("drawTimes");
                    int drawsLeft = json.getInteger("limitDrawTimes");//剩余抽奖次数
                    userPhone = json.getString("userPhone");
                    if (drawsLeft > 0) {
                        // The remaining count is passed as both the current and the total count
                        // for the flip adapter.
                        showCountView(drawsLeft, drawsLeft);
                        addHeaderView();
                        showEggViewAnimation();
                    } else {//无抽奖机会
                        showCheckFaileDialog("你的抽奖机会已经用完啦！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 查看中奖名单
     */
    private void startGameOverWinActivity() {
        // Sends the game id and rule id so the winner list is fetched for the same rule; request
        // code 102 is used for the result.
        Intent intent = new Intent(activity, GameOverWinActivity.class);
        intent.putExtra("activityID", activity.gameVo.getId());
        intent.putExtra("ruleId", activity.gameVo.getDrawRuleVo().getRuleId());
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 显示检测失败提示
     */
    public void showCheckFaileDialog(String msg) {
        // Created on first use and reused for later failure messages.
        if (mCheckPhoneDailog == null) {
            mCheckPhoneDailog = new CheckPhoneDialog(activity);
        }
        mCheckPhoneDailog.showFaile(msg);
    }

    /**
     * 显示砸蛋结果弹窗
     */
    private void showHammerResltDialg(final PrizesVo vo) {
        // Asks for a flip one page down, e.g. page 2 goes to 1; at page 0 nothing is decremented.
        if (mFlipView.getCurrentPage() > 0) {
            userCountReduce(mFlipView.getCurrentPage() - 1);
        }
        // The page is read again after the flip request; at page 1 with a non-empty theme code,
        // the theme is fetched before any dialog opens, otherwise the plain dialog shows at once.
        if (mFlipView.getCurrentPage() == 1 && !TextUtils.isEmpty(activity.gameVo.getThemeCode())) {//最后一次抽奖机会且有活动主题
            getThemeInfo(vo);
        } else {//展示普通弹窗
            showWinDialog(vo.getPrizeType() != 3, vo.getPrizeImgUrl(), vo.getPrizeName());
        }
    }

    /**
     * 显示获奖弹窗
     */
    private void showWinDialog(final boolean isWin, final String imgUrl, final String prize) {
        // The win sound is only broadcast for a win; the dialog is created once and reused, and
        // its OK listener is replaced on every call.
        if (isWin) {
            activity.sendBroadcast(new Intent("sound_win"));
        }
        if (mWinDialog == null) {
            mWinDialog = new WinDialog(activity);
        }
        //是否中奖
        mWinDialog.setIsWin(isWin);
        //获奖图片地址
        mWinDialog.setImageUrl(imgUrl);
        //获奖名称
        mWinDialog.setPrizeName(prize);
        mWinDialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At page 0 the user is exited with a toast; otherwise the eggs reset for the next
                // smash.
                if (mFlipView.getCurrentPage() == 0) {
                    mUserView.userExit();
                    MyToast.showLongToast(activity, "砸蛋次数已用完");
                } else {
                    restEggViewAnimation();
                }
                mWinDialog.dismiss();
            }
        });
        mWinDialog.show();
    }

    /**
     * 显示最后一次获奖的弹窗
     */
    private void showLastWinDialog(final String imgUrl, final String prize, final ThemeInfoAppVo vo) {
        // Plays the win sound without checking, as this dialog is only chosen for prizes whose
        // type is not 3.
        activity.sendBroadcast(new Intent("sound_win"));
        if (mLastWinDialog == null) {
            mLastWinDialog = new LastWinDialog(activity);
        }
        //获奖图片地址
        mLastWinDialog.setImageUrl(imgUrl);
        //获奖名称
        mLastWinDialog.setPrizeName(prize);
        //主题信息
        mLastWinDialog.setThemeInfo(vo);
        mLastWinDialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFlipView.getCurrentPage() == 0) {
                    mUserView.userExit();
                    MyToast.showLongToast(activity, "砸蛋次数已用完");
                } else {
                    restEggViewAnimation();
                }
                mLastWinDialog.dismiss();
            }
        });
        // The theme button closes the dialog and moves on to the theme detail screen instead of
        // continuing the game.
        mLastWinDialog.setThemeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLastWinDialog.dismiss();
                goTheme();
            }
        });
        mLastWinDialog.show();
    }

    /**
     * 显示最后一次未获奖的弹窗
     */
    private void showLastNoWinDialog(final ThemeInfoAppVo vo) {
        if (mLastNoWinDialog == null) {
            mLastNoWinDialog = new LastNoWinDialog(activity);
        }
        //主题信息
        mLastNoWinDialog.setThemeInfo(vo);
        // Same OK logic as the plain dialog: exit at page 0, otherwise reset the eggs.
        mLastNoWinDialog.setOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFlipView.getCurrentPage() == 0) {
                    mUserView.userExit();
                    MyToast.showLongToast(activity, "砸蛋次数已用完");
                } else {
                    restEggViewAnimation();
                }
                mLastNoWinDialog.dismiss();
            }
        });
        mLastNoWinDialog.setThemeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLastNoWinDialog.dismiss();
                goTheme();
            }
        });
        mLastNoWinDialog.show();
    }

    /**
     * Finishing right after starting the theme screen drops the game activity from the back stack.
     */
    private void goTheme() {
        Intent intent = new Intent(activity, ThemeDetailActivity.class);
        intent.putExtra("themeCode", activity.gameVo.getThemeCode());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 添加HeadView
     */
    private void addHeaderView() {
        // Inflates with the grid as parent for layout params but does not attach it; the adapter
        // is set only after the header is added.
        View headView = LayoutInflater.from(activity).inflate(R.layout.ui_egg_header_view, egg_recyclerview, false);
        eggAdapter.addHeaderView(headView);
        egg_recyclerview.setAdapter(eggAdapter);
    }

    /**
     * 点蛋开始动画
     */
    public void showEggViewAnimation() {
        // Hides the hammer hint, then resets the egg list, which starts the egg animation whose
        // end callback shows the hint again.
        iv_hammer.hideHammerHint();
        eggAdapter.resetEggList();
    }

    /**
     * 重置蛋数据
     */
    private void restEggViewAnimation() {
        // Same steps as showEggViewAnimation; used after a failed draw or a dismissed result
        // dialog to prepare the eggs for the next try.
        iv_hammer.hideHammerHint();
        eggAdapter.resetEggList();//重置蛋列表
    }
}
