/*
 * Fetches the prizes for the current game and rule, keeps those whose grade is not 0 and whose
 * type is not 3, lists them vertically, and passes their image URLs to the registered
 * PrizesListener. showPrizeListView starts the request, and setPrizesList must be called before
 * the response arrives for the listener to get the URLs.
 */
package com.telmevel.tsh.purchasemobile.tsh.game.hitegg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.game.hitegg.adapter.PrizeListAdapter;
import com.telmevel.tsh.purchasemobile.tsh.vo.PrizesVo;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 奖品列表信息
 */
public class MainPrizeView {
    private View view;

    private HitGoldEggActivity activity;

    private RecyclerView recyclerview_prize_list;

    /**
     * Cleared on every successful response before it is refilled, so it only ever holds the latest
     * filtered list.
     */
    private ArrayList<PrizesVo> prizesList = new ArrayList<>();

    private PrizesListener listener;

    public MainPrizeView(HitGoldEggActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        initView();
    }

    private void initView() {
        recyclerview_prize_list = (RecyclerView) view.findViewById(R.id.recyclerview_prize_list);
    }

    /**
     * 显示奖品列表
     */
    public void showPrizeListView() {
        getPrizes();
    }

    /**
     * Returns null for an empty list, otherwise the image URLs in list order; e.g. three fetched
     * prizes with one of type 3 give two URLs.
     */
    private ArrayList<String> getPrizesImg() {
        ArrayList<String> prizes = null;
        if (prizesList != null && prizesList.size() > 0) {
            prizes = new ArrayList<>();
            for (int i = 0; i < prizesList.size(); i++) {
                prizes.add(prizesList.get(i).getPrizeImgUrl());
            }
        }
        return prizes;
    }

    /**
     * 请求获取奖品列表
     */
    private void getPrizes() {
        activity.showLoading();
        EggHttp http = new EggHttp(activity);
        http.getPrizes(activity.gameVo.getId(), activity.gameVo.getDrawRuleVo().getRuleId(), new ReturnCallback(activity, "getPrizes") {
            @Override
            public void onResponse(ReturnVo rv) {
                try {
                    activity.dismissLoading();
                    ArrayList<PrizesVo> list = (ArrayList<PrizesVo>) JSON.parseArray(rv.getData(), PrizesVo.class);
                    //清空列表
                    prizesList.clear();
                    // A null or empty reply shows a failure toast; the list was already cleared,
                    // but the adapter shown before is not replaced.
                    if (list != null && list.size() != 0) {
                        for (PrizesVo vo : list) {
                            // Grade 0 prizes are skipped the same way as the no-win type 3, so
                            // neither appears in the list or in the image URLs.
                            if (vo.getPrizeGrade() == 0) {
                                continue;
                            }
                            if (vo.getPrizeType() == 3) {//未中奖不显示
                                continue;
                            }
                            prizesList.add(vo);
                        }
                        //显示在RecyclerView中
                        recyclerview_prize_list.setLayoutManager(new LinearLayoutManager(activity));
                        // A new adapter is built on each response; when every prize was filtered
                        // out, the listener receives null.
                        PrizeListAdapter adapter = new PrizeListAdapter(activity, prizesList);
                        recyclerview_prize_list.setAdapter(adapter);
                        if (listener != null) {
                            listener.onPrizes(getPrizesImg());
                        }
                    } else {
                        MyToast.showLongToast(activity, "获取奖品失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showLongToast(activity, "获取奖品失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Cancellation messages skip dismissLoading here; every other error dismisses it.
                if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                } else {
                    activity.dismissLoading();
                }
            }
        });
    }

    /**
     * Registers the callback that receives the prize image URLs after a successful fetch; only one
     * listener is kept, and a later call replaces it.
     */
    public void setPrizesList(PrizesListener listener) {
        this.listener = listener;
    }

    public interface PrizesListener {
        void onPrizes(ArrayList<String> prizes);
    }
}
