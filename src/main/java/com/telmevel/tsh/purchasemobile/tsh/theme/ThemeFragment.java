/*
 * Shows a pull-to-refresh list of themes fetched through ThemeHttp, where each row shows an image,
 * a name and up to two countdowns, and a tap opens ThemeDetailActivity. onCreateView configures
 * the refresh view and the adapter, then requests the first page. pageNo is shared state: the
 * refresh callbacks and loadData set it, and getThemeList sends it. Every response replaces the
 * adapter's contents. startAD and stopAD drive the slideshow once the view has been created.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.ImageLoaderUtil;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.ThemeInfoAppVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ThemeFragment extends BaseFragment {

    private PullToRefreshScrollView refresh;
    private ListView lv_special;
    private CommonAdapter<ThemeInfoAppVo> adapter;
    /**
     * Page number sent with each request: loadData resets it to 1 and a pull-up increments it.
     */
    public int pageNo = 1;
    private EmptyView emptyView;
    private SlideShowView ssv;
    private LayoutInflater inflater;
    private CountdownView countdownView;
    ImageView go_top_iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View mainView = inflater.inflate(R.layout.theme_fragment, container, false);
        refresh = (PullToRefreshScrollView) mainView.findViewById(R.id.refresh);
        lv_special = (ListView) mainView.findViewById(R.id.lv_special);
        emptyView = (EmptyView) mainView.findViewById(R.id.empty_view);
        ssv = (SlideShowView) mainView.findViewById(R.id.ssv);
        go_top_iv = (ImageView) mainView.findViewById(R.id.go_top_iv);
        //底部加载布局：无图标、无文字
        refresh.getLoadingLayoutProxy(false, true).setLoadingDrawable(null);
        refresh.getLoadingLayoutProxy(false, true).setPullLabel("");
        refresh.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        refresh.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        // Only the pull-down gesture from the top is enabled, and it reloads the first page.
        refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Lets the list keep scrolling while a refresh is in progress.
        refresh.setScrollingWhileRefreshingEnabled(true);
        refresh.setPullToRefreshOverScrollEnabled(false);
        refresh.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                loadData();
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page is advanced before the request so that the next page is sent.
                pageNo++;
                getThemeList();
            }
        });
        // convert runs for each row and can receive a recycled view, so every branch explicitly
        // sets visibility, countdowns and listeners to overwrite what the previous item left
        // behind.
        adapter = new CommonAdapter<ThemeInfoAppVo>(getActivity(), new ArrayList<ThemeInfoAppVo>(), R.layout.theme_item_view) {
            @Override
            public void convert(ViewHolder holder, final ThemeInfoAppVo themeVo) {
                ImageLoaderUtil.displayImage1(themeVo.getThemeImgUrl(),(ImageView)holder.getView(R.id.iv_special));
                holder.setText(R.id.tv_title, themeVo.getThemeName());
                holder.setVisible(R.id.lly_discountPrice,false);
                // Themes whose type equals 6 hide the ending countdown and all others show it,
                // although the preheat branch below can hide it again.
                if (themeVo.getThemeType() == 6) {
                    holder.setVisible(R.id.countdown_ll, false);
                } else {
                    holder.setVisible(R.id.countdown_ll, true);
                }
                // A preheatStartTime of 0 or less hides the preheat label, and any positive value
                // shows it.
                holder.setVisible(R.id.tv_preheat,themeVo.getPreheatStartTime() > 0);

                CountdownView cdv_preheat_countdown = (CountdownView) holder.getView(R.id.cdv_preheat_countdown);
                // In the preheat case the ending countdown is replaced by the start time,
                // formatted from getStartTime as yyyy-MM-dd HH:mm:ss. The countdown runs for
                // getBegintime, and when it ends the list reloads from page 1 to fetch the theme's
                // new state.
                if(themeVo.getPreheatStartTime() > 0){
                    holder.setVisible(R.id.countdown_ll, false);
                    holder.setVisible(R.id.ll_preheat_begintime,true);
                    Date startTime = new Date(themeVo.getStartTime());
                    holder.setText(R.id.tv_preheat_begintime,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(startTime));
                    cdv_preheat_countdown.start(themeVo.getBegintime());
                    cdv_preheat_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            loadData();
                        }
                    });
                }else{
                    holder.setVisible(R.id.ll_preheat_begintime,false);
                    // Stopping the countdown and clearing its listener keeps a recycled row from
                    // firing a reload on behalf of its previous item.
                    cdv_preheat_countdown.stop();
                    cdv_preheat_countdown.setOnCountdownEndListener(null);
                }

                CountdownView countdownView = (CountdownView)holder.getView(R.id.cdv_time);
                countdownView.start(themeVo.getDeadtime());
                // The tag holds the item currently bound to the view, so the end callback removes
                // that item and the expired theme drops out of the list.
                countdownView.setTag(themeVo);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onEnd(CountdownView cv) {
                        ThemeInfoAppVo themeInfoAppVo = (ThemeInfoAppVo) cv.getTag();
                        adapter.removeItem(themeInfoAppVo);
                    }
                });
                RelativeLayout item_rip = (RelativeLayout) holder.getView(R.id.item_rip);
                item_rip.setOnClickListener(new View.OnClickListener() {
                     @Override public void onClick(View v) {
                         onEvent("main_theme_item");
                         // Passes only the keys ThemeDetailActivity reads for title, id and
                         // preheat state, and its other extras default to null or false.
                         Intent intent = new Intent(getActivity(), ThemeDetailActivity.class);
                         intent.putExtra("title", themeVo.getThemeName());
                         intent.putExtra("themeId", themeVo.getThemeId());
                         intent.putExtra("isPreheat",themeVo.getPreheatStartTime() > 0);
                         startActivity(intent);
                     }
                 });
            }
        };
        lv_special.setAdapter(adapter);
        // The first page is requested as soon as the view exists.
        getThemeList();
        return mainView;
    }

    public void loadData() {
        pageNo = 1;
        getThemeList();
    }

    public void getThemeList() {
        // Every response path pairs with dismissLoading and onRefreshComplete, so neither the
        // loading indicator nor the pull header stays active after an error.
        showLoading();
        new ThemeHttp(getActivity()).getThemeList("TM_001", 3, 0, pageNo, 50, new ReturnCallback(getContext(),"B2B_getThemeList") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                refresh.onRefreshComplete();
            }

            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                refresh.onRefreshComplete();
                // The response data is parsed as a JSON array of ThemeInfoAppVo.
                List<ThemeInfoAppVo> list = JSON.parseArray(rv.getData(), ThemeInfoAppVo.class);
                // Clearing before adding means each response replaces the whole list rather than
                // appending to it, including when pageNo is greater than 1.
                adapter.clear();
                adapter.addAllDatas(list);
                // An empty result shows the empty view with the dip_50 dimension as its offset,
                // and any result with items hides that view.
                if (list.size() < 1) {
                    emptyView.empty(emptyView.getResources().getDimensionPixelOffset(R.dimen.dip_50));
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void startAD() {
        // ssv is assigned only in onCreateView, so calls made before the view exists do nothing.
        if (ssv != null) ssv.startPlay();
    }

    @Override
    protected void stopAD() {
        if (ssv != null) ssv.stopPlay();
    }

}
