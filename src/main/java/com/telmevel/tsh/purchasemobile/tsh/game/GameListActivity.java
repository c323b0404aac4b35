/*
 * Shows a two-column grid of draw activities fetched from the server, and a pull-down reloads it.
 * initViews wires the views before the first fetch, because the response callback touches the
 * refresh view and the grid. Each response either forwards to HitGoldEggActivity and closes this
 * screen, or hands the filtered list to GameListAdapter. The adapter's item taps check the
 * activity's status before opening the egg screen. The default time zone is also forced to
 * GMT+08:00 at startup.
 */
package com.telmevel.tsh.purchasemobile.tsh.game;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.EggHttp;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.HitGoldEggActivity;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.SpaceItemDecoration;
import com.telmevel.tsh.purchasemobile.tsh.vo.GameVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import okhttp3.Call;

public class GameListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TopView topview;
    private PullToRefreshScrollView scrollview_game_list;

    @Override
    protected int setLayout() {
        return R.layout.activity_game_list_b2b;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initView must run before getGameList, since the callback calls onRefreshComplete and
        // setAdapter on views found there.
        initView();
        getGameList();
        //设置时区
        setTimeZone();
    }

    /**
     * Sets the app's default zone to GMT+08:00 unless the default zone ID already contains Shanghai or
     * GMT+08:00, so a matching zone is left untouched.
     */
    private void setTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        if (tz.getID().contains("Shanghai")||tz.getID().contains("GMT+08:00"))
            return;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    private void initView() {
        topview = (TopView) findViewById(R.id.topview);
        topview.getMidView().setText("幸运抽大奖");
        topview.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scrollview_game_list = (PullToRefreshScrollView) findViewById(R.id.scrollview_game_list);
        // With only pull-from-start enabled, a pull-down reloads the whole list through
        // getGameList.
        scrollview_game_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollview_game_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getGameList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {

            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Adds a spacing of 20 between the cells in grid mode.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(20, SpaceItemDecoration.TYPE_GRID));
    }

    //获取列表
    private void getGameList() {
        showLoading();
        new EggHttp(this).getGameList(new ReturnCallback(this, "getGameList") {
            @Override
            public void onResponse(ReturnVo rv) {
                // Loading and the pull indicator are ended first, so they stop even when parsing
                // below throws.
                dismissLoading();
                scrollview_game_list.onRefreshComplete();
                try {
                    ArrayList<GameVo> list = (ArrayList<GameVo>) JSON.parseArray(rv.getData(), GameVo.class);
                    // An empty or missing list opens the egg screen with no_game set to true and
                    // closes this one; this check runs before the status filter below.
                    if (list == null || list.size() == 0) {
                        Intent intent = new Intent(GameListActivity.this, HitGoldEggActivity.class);
                        intent.putExtra("no_game", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // Items with status 1 or 5 are dropped through the iterator's remove,
                        // which avoids the ConcurrentModificationException that removing inside a
                        // for-each loop would raise. If every item is dropped, the empty list
                        // still reaches the adapter below.
                        Iterator<GameVo> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            GameVo vo = iterator.next();
                            if (vo.getStatus() == 1 || vo.getStatus() == 5)
                                iterator.remove();
                        }
                        // Example: three activities where two have status 5 leave one; if that one
                        // has activityType 1, the grid is skipped and the egg screen opens
                        // directly with it as gamevo.
                        if (list.size() == 1 && list.get(0).getActivityType() == 1) {//注意，只有蛋有跳转拆蛋界面
                            Intent intent = new Intent(GameListActivity.this, HitGoldEggActivity.class);
                            intent.putExtra("gamevo", list.get(0));
                            intent.putExtra("no_game", false);
                            startActivity(intent);
                            finish();
                        } else {
                            mRecyclerView.setAdapter(new GameListAdapter(GameListActivity.this, list));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showLongToast(context, "获取活动列表失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                scrollview_game_list.onRefreshComplete();
                // Loading is dismissed unless the error message is exactly Canceled or Socket
                // closed; in those two cases this callback does not dismiss it.
                if (!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage()))
                    dismissLoading();
            }
        });
    }

}
