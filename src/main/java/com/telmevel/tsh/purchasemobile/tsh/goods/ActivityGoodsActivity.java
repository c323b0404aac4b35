/*
 * Shows an activity's goods in a pull-to-refresh grid with the title and activityId taken from the
 * intent extras. Pulling down reloads page one, and pulling up asks for the next page. loadData
 * sends the shared paging state (pageLastGoodsId, themePageNo, pageNo), and the response callback
 * updates that state, then replaces or extends the adapter's list. The ad start and stop hooks do
 * nothing.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 活动商品
 */
public class ActivityGoodsActivity extends BaseActivity {
    @Bind(R.id.top_view)
    TopView topView;
    @Bind(R.id.goods_prgv)
    PullToRefreshGridView goods_prgv;
    private CommonAdapter<GoodsInfoAppVo> adapter;

    long activityId;
    ShopInfoHttp shopInfoHttp;
    String title;

    /**
     * pageLastGoodsId and themePageNo hold cursors the server returns, and each request sends them
     * back; only pageNo is changed on the client.
     */
    int pageLastGoodsId;
    int themePageNo= 1;
    int  pageNo=1;
    @Override
    protected int setLayout() {
        return R.layout.activity_goods_activity;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // BOTH enables pull-down, which refreshes, and pull-up, which loads more; both listener
        // callbacks below go through loadData.
        goods_prgv.setMode(PullToRefreshBase.Mode.BOTH);
        goods_prgv.setScrollingWhileRefreshingEnabled(true);
        goods_prgv.setPullToRefreshOverScrollEnabled(false);
        goods_prgv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                pageNo = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> listViewPullToRefreshBase) {
                // The page number is raised before the request, so the callback sees the page that
                // was asked for.
                pageNo += 1;
                loadData();
            }
        });
        adapter = GoodsInfoAppVo.getGoodsAdapter1(context, new ArrayList<GoodsInfoAppVo>(), GoodsDetailActivity.class);
        adapter.setUmengPage("活动凑单-商品");
        goods_prgv.setAdapter(adapter);

        // activityId falls back to 0 when the extra is missing.
        activityId = getIntent().getLongExtra("activityId",0);
        shopInfoHttp = new ShopInfoHttp(this);
        topView.getMidView().setText(title);
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // loadData reads shopInfoHttp and activityId, so it runs only after both are set above.
        loadData();
    }

    private void loadData() {
        showLoading();
        shopInfoHttp.getActivityGoodsByPage(activityId,pageLastGoodsId,themePageNo,pageNo,new ReturnCallback(context, "getActivityGoodsByPage") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The increment is rolled back on failure, so the next pull-up asks for the same
                // page again.
                pageNo -= 1;
                goods_prgv.onRefreshComplete();
                dismissLoading();
            }

            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                goods_prgv.onRefreshComplete();

                JSONObject obj = JSON.parseObject(rv.getData());
                // The server's cursors replace the local ones and go out with the next request.
                pageLastGoodsId = obj.getInteger("pageLastGoodsId");
                themePageNo = obj.getInteger("themePageNo");

                String goodsStr = obj.getString("rows");
                // A missing or empty rows field is parsed as an empty list, so the code below
                // always has a list.
                if(TextUtils.isEmpty(goodsStr)){
                    goodsStr="[]";
                }
                List<GoodsInfoAppVo> goods =  JSON.parseArray(goodsStr,GoodsInfoAppVo.class);
                // Page one replaces the grid's contents, and later pages append to them.
                if(pageNo == 1) {
                    adapter.clear();
                }
                // A short page means the end has been reached, so pageNo steps back; for example,
                // if page 3 returns fewer than PAGESIZE items, pageNo becomes 2 and the next
                // pull-up requests page 3 again.
                if(goods.size() < Const.PAGESIZE){
                    pageNo -=1;
                }
                adapter.addAllDatas(goods);
            }
        });
    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }
}
