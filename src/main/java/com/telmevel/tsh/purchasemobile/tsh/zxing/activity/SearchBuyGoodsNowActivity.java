/*
 * Shows the goods for a scanned code, fetched page by page, and fetches them again when the sort
 * rule changes or the user pulls the scroll view. initViews reads goodsCode from the intent, sets
 * the title, sends a first request with the rule "{}", then builds the adapter and the SortUtil,
 * whose callback restarts at page 1. initEvent sends pull-down to page 1 and pull-up to the next
 * page, both through the same request method. That method reads the shared page and goodsCode
 * fields. Its response handler replaces the list on page 1 and appends otherwise.
 */
package com.telmevel.tsh.purchasemobile.tsh.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchBuyGoodsNowActivity extends BaseActivity {

    @Bind(R.id.search_goods_buy_topview)
    TopView search_goods_buy_topview;

    @Bind(R.id.reasch_goods_sort_rl)
    RelativeLayout reasch_goods_sort_rl;

    @Bind(R.id.scrollview_reasch_goods_activity)
    PullToRefreshScrollView scrollview_reasch_goods_activity;

    @Bind(R.id.reasch_goods_list)
    MyListView reasch_goods_list;

    SortUtil sortUtil;

    private Context mContext;
    private CommonAdapter<GoodsInfoAppVo> Goodsadapter;
    private List<GoodsInfoAppVo> dataList = new ArrayList<GoodsInfoAppVo>();
    @Bind(R.id.tv_sort_zh)
    TextView tv_sort_zh;
    @Bind(R.id.tv_sort_jf)
    TextView tv_sort_jf;
    @Bind(R.id.tv_sort_xl)
    TextView tv_sort_xl;
    @Bind(R.id.tv_sort_zx)
    TextView tv_sort_zx;

    /**
     * Current result page, sent with every request. Example: starting at 1, two pull-ups make it
     * 3, and page 3 is appended below pages 1 and 2. A pull-down or a new sort sets it back to 1,
     * and that result replaces the list.
     */
    int page = 1;
    /**
     * getStringExtra gives null when the intent has no "goodsCode" extra; the value is passed
     * unchanged to every request.
     */
    String goodsCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_search_buy_goods_now;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        goodsCode = getIntent().getStringExtra("goodsCode");
        mContext = this;
        search_goods_buy_topview.getLeftView(mContext);
        search_goods_buy_topview.getMidView().setText("码上购");
        // The first load uses the literal rule "{}", while later loads use the rule held by
        // sortUtil.
        getGoodsInfoByBarCode("{}");
        Goodsadapter = GoodsInfoAppVo.getGoodsAdapter3(context, new ArrayList<GoodsInfoAppVo>());
        reasch_goods_list.setAdapter(Goodsadapter);
        // The callback ignores its argument and reads the rule from sortUtil. Resetting page
        // before the request makes the sorted result replace the current list rather than be
        // appended to it.
        sortUtil = new SortUtil(context, reasch_goods_sort_rl, new SortUtil.SortListener() {
            @Override
            public void sort(String sortRuleVo) {
                page = 1;
                getGoodsInfoByBarCode(sortUtil.getRule());
            }
        }, "");
        initEvent();
    }

    @Override
    protected void startAD() {
    }

    @Override
    protected void stopAD() {

    }

    /*************************** 事件 *********************************************/

    /**
     * 初始化事件
     */
    private void initEvent() {
        // BOTH enables pull-down and pull-up on the same scroll view, which the two listener
        // methods below handle.
        scrollview_reasch_goods_activity.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview_reasch_goods_activity.setScrollingWhileRefreshingEnabled(true);
        scrollview_reasch_goods_activity.setPullToRefreshOverScrollEnabled(false);
        // 设置下拉刷新和上拉刷新监听器
        scrollview_reasch_goods_activity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;
                // The pull indicator is closed at once instead of waiting for the response; the
                // loading dialog opened by the request shows progress instead.
                scrollview_reasch_goods_activity.onRefreshComplete();
                getGoodsInfoByBarCode(sortUtil.getRule());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page is advanced before the request, so the request asks for the next page
                // and the response handler sees a page above 1 and appends.
                page++;
                scrollview_reasch_goods_activity.onRefreshComplete();
                getGoodsInfoByBarCode(sortUtil.getRule());
            }
        });
    }


    /**
     * 数据请求
     */
    private void getGoodsInfoByBarCode(final String rule) {
        // Paired with dismissLoading in both onResponse and onError, so the dialog is closed
        // whichever way the request ends.
        showLoading();
        GoodsHttp goodsHttp = new GoodsHttp((Activity) mContext);
        goodsHttp.getGoodsInfoByBarCode(rule, goodsCode,page, new ReturnCallback(mContext, "getGoodsInfoByBarCode") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                // The response data is expected to be a JSON array of goods records.
                List<GoodsInfoAppVo> goodsInfoAppVos = JSON.parseArray(rv.getData(), GoodsInfoAppVo.class);
                // The adapter is cleared only for page 1, so later pages are appended to the
                // items already shown.
                if (page == 1)
                    Goodsadapter.clear();
                Goodsadapter.addAllDatas(goodsInfoAppVos);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoading();
                // The message depends on connectivity: with a network the failure is shown as a
                // data error, and without one as a network error.
                if (AppUtil.checkNetWorkStatus(mContext))
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                else
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
            }
        });
    }
}
