/*
 * Shows a paged list of banks fetched from the server and hands the tapped bank's name and code
 * back to the caller with result code 20. onCreate binds the views, sets up the tap and pull
 * listeners, then loads page 1. Pulling down resets page to 1 and pulling up advances it, and both
 * then call getBank. getBank replaces mList on page 1 or appends to it on later pages, and
 * refreshes the one adapter built over that list. A failed load steps page back by one and, when
 * offline, offers a retry of the failed page.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.AllBankCardAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BankInfoVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择银行卡的页面
 */
public class ChoiceBankCardActivity extends BaseActivity {

    @Bind(R.id.bank_card_topview)
    TopView bank_card_topview;
    @Bind(R.id.bank_card_pull_scrollview)
    PullToRefreshScrollView bank_card_pull_scrollview;
    @Bind(R.id.bank_card_listview)
    MyListView bank_card_listview;//银行卡选择列表
    @Bind(R.id.choicebank_emptyview)
    EmptyView choicebank_emptyview;

    /**
     * Set to this activity in onCreate and passed to the HTTP client, adapter, toasts and intents.
     */
    private Context  mContext;
    /**
     * Shared with the adapter, which is built over this same list object, so list positions match
     * mList indexes.
     */
    private List<BankInfoVo> mList=new ArrayList<>();//银行卡数组
    private List<String> bankName=new ArrayList<>();
    private List<Integer> bankImage=new ArrayList<>();
    private List<String> bankCode=new ArrayList<>();
    private AllBankCardAdapter mAdapter;
    /**
     * One-based number of the page last requested. The pull handlers change it before getBank
     * reads it, and onError may step it back.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_bank_card);
        mContext=this;
        // Must come after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
        getBank();
    }

    private void initView() {
        bank_card_topview.getLeftView(mContext);
        bank_card_topview.getMidView().setText("选择银行卡");
        bank_card_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // position indexes mList directly, which holds because the adapter displays that
                // same list.
                intent.putExtra("bankName", mList.get(position).getName());
                intent.putExtra("bankCode",mList.get(position).getCode());
                // The caller reads the "bankName" and "bankCode" extras when it receives result
                // code 20, then this screen closes.
                setResult(20, intent);
                finish();
            }
        });
    }
    private void initEvent() {
        bank_card_topview.getRightView().setOnClickListener(this);

        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        bank_card_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        bank_card_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page=1;
                getBank();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                page++;
                getBank();
            }
        });
    }

    private void getBank() {
        progressDialog.show();
        // Records the page this request is for, so a retry after onError has decremented page
        // still reloads it. For example, a failed page 3 leaves page at 2, and retry sets it back
        // to 3.
        final int requested=page;
        AccountHttp mAccountHttp=new AccountHttp(mContext);
        mAccountHttp.getBank(page, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();
                // The empty view is hidden and the refresh spinner stopped for every response,
                // whatever its status.
                choicebank_emptyview.setVisibility(View.GONE);
                bank_card_pull_scrollview.onRefreshComplete();
                try {
                    if ("200".equals(returnVo.getStatus())) {
                        List<BankInfoVo> mTemp = JSON.parseArray(returnVo.getData(),BankInfoVo.class);
                        // Page 1 replaces the list, so a pull-down does not duplicate rows; later
                        // pages add to the end.
                        if(page==1){
                            mList.clear();
                        }
                        mList.addAll(mTemp);
                        // The adapter is created on the first successful load only; later loads
                        // change mList in place and just notify it.
                        if(mAdapter==null){
                            mAdapter=new AllBankCardAdapter(mContext,mList);
                            bank_card_listview.setAdapter(mAdapter);
                        }else{
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("403".equals(returnVo.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                bank_card_pull_scrollview.onRefreshComplete();
                // Rolls back the advance made by pull-up, so the next pull-up asks for the same
                // page again; page never drops below 1.
                if(page>1){
                    page--;
                }
                // If the network is up, the failure is reported as a data problem and the empty
                // view stays hidden. If it is down, the empty view offers a retry, and the retry
                // reloads the page that failed.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    choicebank_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    choicebank_emptyview.setVisibility(View.VISIBLE);
                    choicebank_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            page=requested;
                            getBank();
                        }
                    });
                }
            }
        });
    }
}
