/*
 * Shows a paged, sortable list of goods that a coupon applies to, chosen by the intent's type and
 * ids extras. initViews wires the sort bar, the list adapter and the pull-to-refresh scroll view,
 * then loads page 1. Sorting, pulling down and pulling up all go through loadData, which picks one
 * of two request paths by type. Both paths end in initGoods, which appends the results and adjusts
 * the shared pageNo counter. Error handlers step pageNo back by one so that a failed page is
 * requested again on the next pull-up.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.category.CategoryHttp;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CouponGoodsActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView top_view;
    @Bind(R.id.goods_listview)
    MyListView goods_listview;
    CommonAdapter<GoodsInfoAppVo> adapter;
    @Bind(R.id.scrollview_search_activity)
    PullToRefreshScrollView scrollview;
    ShopInfoHttp shopHttp;
    GoodsHttp goodsHttp;
    @Bind(R.id.go_top_iv)
    ImageView go_top_iv;
    /**
     * Current page, starting at 1; read by both request paths and changed by the refresh
     * listeners, the sort listener, initGoods and the error handlers.
     */
    int pageNo=1;
    @Bind(R.id.sort_rl)
    RelativeLayout sort_rl;
    SortUtil sortUtil;
    String ids;
    /**
     * Selects the request path in loadData: 4 goes through the guide-category lookup, and any
     * other value is sent as-is to getGoodsForCouponBind.
     */
    int type;
    CategoryHttp categoryHttp;
    @Override
    protected int setLayout() {
        return R.layout.coupon_goods_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing type extra defaults to 0, which takes the coupon-bind path.
        type=getIntent().getIntExtra("type",0);
        ids=getIntent().getStringExtra("ids");
        shopHttp=new ShopInfoHttp(this);
        goodsHttp=new GoodsHttp(this);
        categoryHttp=new CategoryHttp(this);
        sortUtil=new SortUtil(context, sort_rl, new SortUtil.SortListener() {
            @Override
            public void sort(String sortRuleVo) {
                // A new sort rule restarts from the first page so that initGoods clears the old
                // results before adding new ones.
                pageNo=1;
                loadData();
            }
        },"导购分类");
        // The adapter starts with an empty list that initGoods fills as pages arrive.
        adapter= GoodsInfoAppVo.getGoodsAdapter3(context,new ArrayList<GoodsInfoAppVo>());
        goods_listview.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        scrollview.setScrollingWhileRefreshingEnabled(true);
        scrollview.setPullToRefreshOverScrollEnabled(false);
        scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                pageNo=1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page is advanced before loading. initGoods steps it back when the returned
                // page is empty.
                pageNo++;
                loadData();
            }
        });
        top_view.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_view.getMidView().setText("优惠券使用");
        loadData();
    }
    private void loadData(){
        showLoading();
        // Type 4 needs two chained requests, category IDs first and then goods, while every other
        // type uses a single request.
        if(type==4){
            getGoodsAppList();
        }else{
            getGoodsForCouponBind();
        }
    }

    private void getGoodsForCouponBind() {
        // The last character of ids is dropped before sending, so ids must be non-null and
        // non-empty or substring throws.
        shopHttp.getGoodsForCouponBind(type,sortUtil.getRule(),ids.substring(0,ids.length()-1),pageNo,new ReturnCallback(context,"getGoodsForCouponBind") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                scrollview.onRefreshComplete();
                List<GoodsInfoAppVo> goods=JSON.parseArray(rv.getData(),GoodsInfoAppVo.class);
                // A null parse result becomes an empty list, so initGoods treats it as the end of
                // the data.
                if(goods==null) goods=new ArrayList<>();
                initGoods(goods);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Undoes the pageNo++ of a failed pull-up; page 1 is never lowered.
                if(pageNo>1) pageNo--;
                scrollview.onRefreshComplete();
                dismissLoading();
            }
        });
    }
    public void getGoodsAppList(){
        categoryHttp.getGoodsCategoryByGuideCategory(ids.substring(0,ids.length()-1),new ReturnCallback(context,"getGoodsCategoryByGuideCategory") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Cancelled calls and closed sockets skip this cleanup, leaving pageNo, the
                // refresh indicator and the loading view as they are.
                if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())){
                    if(pageNo>1) pageNo--;
                    scrollview.onRefreshComplete();
                    dismissLoading();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                // The data string from the first response is passed unchanged as the category IDs
                // of the goods query.
                String cateIds=rv.getData();
                goodsHttp.getGoodsAppList("0",cateIds,sortUtil.getRule(),pageNo,new ReturnCallback(context,"getGoodsAppList") {
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())){
                            if(pageNo>1) pageNo--;
                            scrollview.onRefreshComplete();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onResponse(ReturnVo rv) {
                        // On this path, loading is dismissed only after the second request
                        // succeeds, because the outer onResponse leaves it showing.
                        dismissLoading();
                        scrollview.onRefreshComplete();
                        List<GoodsInfoAppVo> goods=JSON.parseArray(rv.getData(),GoodsInfoAppVo.class);
                        if(goods==null) goods=new ArrayList<>();
                        initGoods(goods);
                    }
                });

            }
        });
    }
    /**
     * On page 1 the list is cleared first. An empty page means no more data and moves pageNo back
     * by one, so the next pull-up asks for that page again instead of skipping past it. An empty
     * first page leaves pageNo at 0.
     */
    private void initGoods(List<GoodsInfoAppVo> goods) {
        if(pageNo==1) adapter.clear();
        if(goods.size()==0) pageNo--;
        adapter.addAllDatas(goods);
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
