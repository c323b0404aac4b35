/*
 * Shows a paged list of notices in a pull-to-refresh scroll view. Pulling down reloads page 1, and
 * pulling up requests the next page. Each response's "rows" field is parsed with fastjson into
 * NoticeVo items and appended to the adapter. Tapping a title posts a read count, fetches the full
 * notice and opens NoticeDetailActivity with its title, date and content as extras. page is shared
 * by the refresh listeners and the response callbacks: it is moved forward before a load and moved
 * back after a failed load or a short page. Destroying the activity broadcasts "update_message".
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.NoticeVo;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoticeActivity extends BaseActivity {
    @Bind(R.id.topView)
    TopView topView;
    @Bind(R.id.scrollview_notice_activity)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.lv_contant)
    MyListView lv_contant;
    @Bind(R.id.go_top_iv)
    ImageView go_top_iv;
    /**
     * Page of the next or last request. A short first page drops it to 0, but pull-up is then
     * disabled, and pull-down resets it to 1.
     */
    private int page = 1;
    private CommonAdapter<NoticeVo> adapter;
    @Override
    protected int setLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected View setLayoutView() {
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initTopView();
        // Both pull directions start enabled. onResponse narrows this to PULL_FROM_START at the
        // last page and restores BOTH on a page-1 reload.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);//都下拉和上拉
        scrollView.setScrollingWhileRefreshingEnabled(true);
        scrollView.setPullToRefreshOverScrollEnabled(false);
        scrollView.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> pullToRefreshBase) {
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> pullToRefreshBase) {
                // Incremented before loading; onError and the short-page branch step it back
                // again.
                page++;
                loadData();
            }
        });
        adapter = new CommonAdapter<NoticeVo>(context,new ArrayList<NoticeVo>(),R.layout.notice_activity_item) {
            @Override
            public void convert(ViewHolder holder,final  NoticeVo noticeVo) {
                // pubDate must hold a date and a time separated by a space; the first piece fills
                // the date view and the second fills the time view.
                String[] date = noticeVo.getPubDate().split(" ");
                holder.setText(R.id.notice_title_tv,noticeVo.getNoticeTitle());
                holder.setText(R.id.notice_title_tv1,noticeVo.getNoticeTitle());
                holder.setText(R.id.notice_date_tv,date[0]);
                holder.setText(R.id.notice_time_tv,date[1]);
                // Exactly one of the two title views is visible, chosen by isRead; both hold the
                // same title and open the same detail. goDetail later sets isRead to 0, which
                // switches the item to notice_title_tv1.
                if(noticeVo.getIsRead() == 1){
                    holder.setVisible(R.id.notice_title_tv,true);
                    holder.setVisible(R.id.notice_title_tv1,false);
                }else{
                    holder.setVisible(R.id.notice_title_tv,false);
                    holder.setVisible(R.id.notice_title_tv1,true);
                }
                holder.setOnClickListener(R.id.notice_title_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goDetail(noticeVo);
                    }
                });
                holder.setOnClickListener(R.id.notice_title_tv1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goDetail(noticeVo);
                    }
                });
            }
        };
        lv_contant.setAdapter(adapter);
        // The initial load uses page 1, before any pull has happened.
        loadData();

    }

    @Override
    protected void startAD() {

    }

    @Override
    protected void stopAD() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether or not a notice was opened.
        sendBroadcast(new Intent("update_message"));
    }

    private void loadData() {
        showLoading();
        new ShopInfoHttp(NoticeActivity.this).getNoticePageByIds(page, new ReturnCallback(context, "getNoticePageByIds") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Errors whose message is exactly "Canceled" or "Socket closed" leave the loading
                // indicator, the refresh state and page as they are. Any other error ends both and
                // undoes a pull-up increment, never taking page below 1.
                if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                    dismissLoading();
                    scrollView.onRefreshComplete();
                    if (page > 1)
                        page--;
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                scrollView.onRefreshComplete();
                // Empty data or "[]" only shows a toast. The adapter is left untouched and page
                // keeps its current value.
                if(TextUtils.isEmpty(rv.getData()) || rv.getData().equals("[]")){
                    MyToast.showToast(NoticeActivity.this.context, "暂时没有任何信息");
                    return;
                }
                JSONObject jsStr = JSON.parseObject(rv.getData());
                List<NoticeVo> dataList = JSON.parseArray(jsStr.getString("rows"), NoticeVo.class);
                // A page-1 result replaces the old items and turns pull-up back on.
                if (page == 1) {
                    adapter.clear();
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Fewer rows than Const.PAGESIZE marks the last page. For example, if page 3
                // returns 4 rows and PAGESIZE is larger, page goes back to 2 and only pull-down
                // stays enabled.
                if(dataList.size() < Const.PAGESIZE) {
                    page--;
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.addAllDatas(dataList);

            }
        });
    }


    private void goDetail(final NoticeVo noticeVo) {
        showLoading();
        // The read count is posted on its own with fixed "3" arguments; its response is ignored
        // and does not gate opening the detail.
        new ShopInfoHttp(NoticeActivity.this).countRead(noticeVo.getId() + "","3","3", new ReturnCallback("countRead") {
            @Override
            public void onResponse(ReturnVo rv) {

            }
        });
        new ShopInfoHttp(NoticeActivity.this).getNoticeById(noticeVo.getId() + "", new ReturnCallback(context, "getNoticeById") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if(!"Canceled".equals(e.getMessage()) && !"Socket closed".equals(e.getMessage())) {
                    dismissLoading();
                }
            }

            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoading();
                // The local item is marked so the redraw shows it with notice_title_tv1 before the
                // detail screen opens.
                noticeVo.setIsRead(0);
                adapter.notifyDataSetChanged();
                NoticeVo vo = JSON.parseObject(rv.getData(), NoticeVo.class);
                Intent intent = new Intent(context,NoticeDetailActivity.class);
                intent.putExtra("noticeTitle",vo.getNoticeTitle());
                intent.putExtra("noticeDate",vo.getPubDate());
                intent.putExtra("noticeContent",vo.getNoticeContent());
                startActivity(intent);
            }
        });
    }


    private void initTopView() {
        topView.getMidView().setText("公告通知");
        topView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
