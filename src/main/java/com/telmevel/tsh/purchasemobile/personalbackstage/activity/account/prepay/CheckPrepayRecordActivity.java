/*
 * Lists the user's prepaid trade records page by page, with a filter on trade type and trade
 * status. The first page loads in onCreate. Pull-down reloads page 1, pull-up asks for the next
 * page, and the filter popup's confirm button reloads page 1 with the chosen values. Every load
 * goes through getPrepayDetail, which reads the shared fields PrepayTradeType, tradeStatus and
 * page, then replaces or extends mList and updates the list, the empty view and the
 * pull-to-refresh state.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CheckPrepayRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckScreenPop;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckPrepayRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 预付费账户查询交易记录页面
 */
public class CheckPrepayRecordActivity extends BaseActivity {
    @Bind(R.id.check_pre_topview)
    TopView check_pre_topview;

    @Bind(R.id.check_pre_listview)
    MyListView check_pre_listview;

    @Bind(R.id.check_pre_PullToRefreshScrollView)
    PullToRefreshScrollView check_pre_PullToRefreshScrollView;

    @Bind(R.id.rl_ll_no_PrepayRecord)
    RelativeLayout rl_ll_no_PrepayRecord;

    @Bind(R.id.checkprepay_emptyview)
    EmptyView checkprepay_emptyview;

    private Context mContext;

    /**
     * Holds every record loaded so far across pages; page 1 replaces its contents and later pages
     * append to it.
     */
    private List<CheckPrepayRecordVo> mList = new ArrayList<>();
    private CheckPrepayRecordAdapter mAdapter;

    /**
     * Both filter fields start empty, so loads made before any filter choice send empty strings;
     * once the user makes a choice they hold the codes set in the popup.
     */
    private String PrepayTradeType = "";
    private String tradeStatus = "";//交易状态
    /**
     * The 1-based number of the page being loaded or last loaded; getPrepayDetail sends it as is
     * and uses it to decide whether to clear the list or append to it.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_prepay_record);
        mContext = this;
        ButterKnife.bind(this);

        initView();
        initEvent();

        // The first load runs from onCreate, not onResume, so returning to this screen keeps the
        // current list and filter.
        getPrepayDetail();
    }

    private void initView() {
        check_pre_topview.getLeftView(mContext);
        check_pre_topview.getMidView().setText("全部");
        check_pre_topview.getRightView().setPadding(0, 0, 20, 0);
        check_pre_topview.getRightView().setText("筛选");
    }

    private void initEvent() {
        check_pre_topview.getRightView().setOnClickListener(this);

        check_pre_PullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        check_pre_PullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page = 1;
                getPrepayDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // The page number goes up before the request is sent; a failed request takes it
                // back down.
                page++;
                getPrepayDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == check_pre_topview.getRightView()) {
            //筛选
            PopuwindowChoiceTiaoJian();
        }
    }

    /**
     * 筛选按钮的弹窗
     */
    private void PopuwindowChoiceTiaoJian() {
        List<String> listType = new ArrayList<>();
        listType.add("全部");
        listType.add("充值");
        listType.add("业务单据");

        List<String> listStatus = new ArrayList<>();
        listStatus.add("全部");
        listStatus.add("处理中");
        listStatus.add("交易成功");
        listStatus.add("交易失败");

        final CheckScreenPop cpw = new CheckScreenPop(this, listType, listStatus);
        cpw.showAsDropDown(check_pre_topview);
        cpw.update();
        // Choices are written to the fields at once but only sent on the next load, so leaving the
        // popup without confirming still changes what a later pull refresh requests.
        cpw.check_screen_gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择了交易状态
                tradeStatus = String.valueOf(position);
                cpw.popAdapterStatus.setSeclection(position);
                cpw.popAdapterStatus.notifyDataSetChanged();
            }
        });
        cpw.check_screen_gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择了交易类型
                if (position == 0) {
                    //全部
                    PrepayTradeType = "0";
                } else if (position == 1) {
                    //充值
                    PrepayTradeType = "1";
                } else if (position == 2) {
                    //业务单据
                    PrepayTradeType = "4";
                }
                cpw.popAdapterTpye.setSeclection(position);
                cpw.popAdapterTpye.notifyDataSetChanged();
            }
        });

        cpw.check_screen_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                page = 1;
                getPrepayDetail();
                cpw.dismiss();
            }
        });
    }

    /**
     * 查询预付费交易历史
     */
    private void getPrepayDetail() {
        progressDialog.show();
        new AccountHttp(mContext).queryPrepayTradeRecords(PrepayTradeType, tradeStatus, page, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                check_pre_PullToRefreshScrollView.onRefreshComplete();
                // A non-200 reply to a load-more request steps page back. For example, if page 3
                // is requested and refused, page returns to 2, so the next pull-up asks for 3
                // again; page 1 is never lowered.
                if (!"200".equals(rv.getStatus()) && page > 1) {
                    page--;
                }
                if ("200".equals(rv.getStatus())) {
                    try {
                        // Records are read from the "rows" array of the data object; a JSON error
                        // here or in the fastjson parse is caught and printed, and the list stays
                        // unchanged.
                        String data = new JSONObject(rv.getData()).getString("rows");

                        List<CheckPrepayRecordVo> mTemp = JSON.parseArray(data, CheckPrepayRecordVo.class);

                        // Page 1 replaces the list and any later page appends; an empty later page
                        // leaves the list as it was.
                        if (page==1){
                            mList.clear();
                        }
                        mList.addAll(mTemp);

                        // The empty message appears only when no records are held at all, not when
                        // a later page comes back empty.
                        if (mList.size() == 0) {
                            //无交易记录
                            checkprepay_emptyview.setVisibility(View.VISIBLE);
                            checkprepay_emptyview.detailEmpty("暂无交易记录哦!");
                            check_pre_listview.setVisibility(View.GONE);
                        } else {
                            checkprepay_emptyview.setVisibility(View.GONE);
                            check_pre_listview.setVisibility(View.VISIBLE);
                            // The adapter is created once around mList, and later loads only
                            // notify it of changes.
                            if (mAdapter == null) {
                                mAdapter = new CheckPrepayRecordAdapter(mContext, mList);
                                check_pre_listview.setAdapter(mAdapter);
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("403".equals(rv.getStatus())) {
                    // On 403, stored preferences are cleared, a toast is shown, and the login
                    // screen opens; other statuses do nothing beyond closing the dialog and the
                    // refresh indicator.
                    SPUtils.clear(mContext);
                    MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The failed page number is saved before page is stepped back, so a retry from the
                // offline view reloads that same page. For example, failing on page 4 leaves page
                // at 3, and retry sets it back to 4.
                final int failedPage = page;
                if (page > 1) {
                    page--;
                }
                progressDialog.dismiss();
                check_pre_PullToRefreshScrollView.onRefreshComplete();
                // When a connection is present, only a toast is shown and the empty view is
                // hidden; the list's visibility is left as it was.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    //有网
                    checkprepay_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    //没网
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    checkprepay_emptyview.setVisibility(View.VISIBLE);
                    // When offline, the empty view shows a network-error state; its retry repeats
                    // the failed request with the same filter values.
                    checkprepay_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            page = failedPage;
                            getPrepayDetail();
                        }
                    });
                }
            }
        });
    }
}
