/*
 * Maintains the winners area of the egg game. It loads the draw records for the current game and
 * rule into a vertical marquee, and falls back to a no-winner text when there are none or the
 * response cannot be parsed. Callers can also append new winners as they arrive. The search button
 * opens SearchWinActivity. showWinList is the one place that sets the marquee's colour, text size
 * and data and starts it scrolling.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.view.VerticalMarqueeView;
import com.telmevel.tsh.purchasemobile.tsh.vo.WinListVo;

import java.util.ArrayList;

/**
 * 中奖信息维护
 *
 */

public class MainWinListView implements View.OnClickListener {

    private View view;

    private TextView btn_search_win;
    private TextView tv_no_win_user;
    private VerticalMarqueeView tv_win_list_view;

    private HitGoldEggActivity activity;

    public MainWinListView(HitGoldEggActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        initView();
    }

    private void initView() {
        btn_search_win = (TextView) view.findViewById(R.id.btn_search_win);
        btn_search_win.setOnClickListener(this);
        tv_no_win_user = (TextView) view.findViewById(R.id.tv_no_win_user);
        tv_win_list_view = (VerticalMarqueeView) view.findViewById(R.id.tv_win_list_view);
        tv_no_win_user.setVisibility(View.GONE);
    }

    public void showWinListView() {
        getWinList();
    }

    public void stopScroll() {
        tv_win_list_view.stopScroll();
    }

    /**
     * If the marquee has no list yet, a one-item list goes through full setup in showWinList;
     * otherwise the item is appended to the marquee's own list. startScroll runs again only when
     * that append makes the size exactly 2, so a third or later winner does not call it.
     */
    public void addWinList(WinListVo vo) {
        if (tv_win_list_view.getDatas() == null) {
            ArrayList<WinListVo> mList = new ArrayList<>();
            mList.add(vo);
            showWinList(mList);
        } else {
            tv_win_list_view.getDatas().add(vo);
            if (tv_win_list_view.getDatas().size() == 2) {
                tv_win_list_view.startScroll();
            }

        }

    }

    private void showWinList(ArrayList<WinListVo> mList) {
        // Both views are switched here, so a list that arrives after the no-winner text replaces
        // it.
        tv_win_list_view.setVisibility(View.VISIBLE);
        tv_no_win_user.setVisibility(View.GONE);
        tv_win_list_view.color(activity.getResources().getColor(R.color.txt_color1))
                .textSize((int) activity.getResources().getDimension(R.dimen.px_20))
                .datas(mList)
                .commit();
        tv_win_list_view.startScroll();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_search_win) {
            Intent intent = new Intent(activity, SearchWinActivity.class);
            activity.startActivity(intent);
        }
    }

    private void getWinList() {
        new EggHttp(activity).getDrawrecord(activity.gameVo.getId(), activity.gameVo.getDrawRuleVo().getRuleId(), new ReturnCallback(activity, "getDrawrecord") {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    // A null or empty result shows the no-winner text, and so does any exception
                    // while parsing or displaying.
                    ArrayList<WinListVo> mList = (ArrayList<WinListVo>) JSON.parseArray(rv.getData(), WinListVo.class);
                    if (mList == null || mList.size() == 0) {
                        tv_win_list_view.setVisibility(View.GONE);
                        tv_no_win_user.setVisibility(View.VISIBLE);
                    } else {
                        showWinList(mList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_win_list_view.setVisibility(View.GONE);
                    tv_no_win_user.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
