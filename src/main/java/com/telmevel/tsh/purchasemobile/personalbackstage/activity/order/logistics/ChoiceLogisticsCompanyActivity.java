/*
 * Lets the user search logistics companies by name and returns the one they tap to the calling
 * screen. onCreate binds the views, installs the listeners and does a first load. Search taps,
 * pull-down, pull-up and the empty view's retry all go through getSendLogistics. That method reads
 * the search box and, on status "200", replaces the list and its adapter. Status "403" clears
 * stored preferences and opens login. A failed request shows a message and, when the network check
 * fails, a retry view.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsCompanyAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsCompanyVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 选择物流公司
 *
 */
public class ChoiceLogisticsCompanyActivity extends BaseActivity {
    /**
     * The view binder assigns these fields and nulls them on unbind, so they are valid only after
     * ButterKnife.bind in onCreate.
     */
    @Bind(R.id.choice_logistics_topview)
    TopView choice_logistics_topview;
    @Bind(R.id.logistics_search_edt)
    EditText logistics_search_edt;
    @Bind(R.id.choice_logistics_listview)
    MyListView choice_logistics_listview;
    @Bind(R.id.logistics_tv_search)
    TextView logistics_tv_search;
    @Bind(R.id.choice_logistics_pull_scrollview)
    PullToRefreshScrollView choice_logistics_pull_scrollview;
    @Bind(R.id.choicelogistics_emptyview)
    EmptyView choicelogistics_emptyview;
    private Context mContext;
    /**
     * Each successful response replaces this list wholesale, and the click handler indexes it by
     * row position. It must therefore be the same list the current adapter shows.
     */
    private List<LogisticsCompanyVo> mList = new ArrayList<>();
    private String name;
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_choice_logistics_activity);
        // Binding has to follow setContentView so the ids resolve in the inflated layout. It has
        // to precede initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        // The first load sends whatever text the search box holds at creation.
        getSendLogistics();
    }

    private void initView() {
        choice_logistics_topview.getMidView().setText("选择物流公司");
        choice_logistics_topview.getLeftView(mContext);
        choice_logistics_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> map = new HashMap<>();
                map.put("logisticsCompany", mList.get(position).getLogisticsName());
                onEvent("LogisticsCompany", map);

                Intent intent = new Intent();
                // The cast needs LogisticsCompanyVo to implement Serializable, or it throws
                // ClassCastException on tap.
                intent.putExtra("LogisticsCompanyVo", (Serializable) mList.get(position));
                // The caller gets the item under the extra key "LogisticsCompanyVo" with result
                // code 20, and this screen then closes.
                setResult(20, intent);
                finish();
            }
        });

        logistics_tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSendLogistics();
            }
        });

        // BOTH turns on pulling in both directions, so both callbacks below can fire.
        choice_logistics_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        choice_logistics_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;
                getSendLogistics();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page++;
                getSendLogistics();
            }
        });

    }

    private void initEvent() {

    }

    private void getSendLogistics() {
        // The text is read again on every call, so each trigger searches with the box's current
        // contents. An empty box sends an empty string.
        name = logistics_search_edt.getText().toString();
        new OrderHttp(mContext).getSendLogistics(name, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // The refresh indicator is stopped before any status check. The spinner therefore
                // ends even when the status is neither 200 nor 403, or when parsing throws.
                choice_logistics_pull_scrollview.onRefreshComplete();
                try {
                    if ("200".equals(rv.getStatus())) {
                        // A new list and a new adapter are built on every success, so the rows
                        // always show just the latest response. Nothing is appended to earlier
                        // results.
                        mList = JSON.parseArray(rv.getData(), LogisticsCompanyVo.class);

                        LogisticsCompanyAdapter pa = new LogisticsCompanyAdapter(mContext, mList);
                        choice_logistics_listview.setAdapter(pa);
                        choice_logistics_listview.setDividerHeight(1);
                        choice_logistics_listview.setDivider(new ColorDrawable(Color.BLACK));
                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 wipes stored preferences and opens LoginActivity, but this screen
                        // is left on the back stack.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                choice_logistics_pull_scrollview.onRefreshComplete();
                // When checkNetWorkStatus returns true, the empty view is hidden and the data
                // message shown. Otherwise the network message and the empty view appear.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    choicelogistics_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    choicelogistics_emptyview.setVisibility(View.VISIBLE);
                    // The retry reruns the same request using the search box's text at the moment
                    // of retry.
                    choicelogistics_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getSendLogistics();
                        }
                    });
                }
            }
        });
    }
}
