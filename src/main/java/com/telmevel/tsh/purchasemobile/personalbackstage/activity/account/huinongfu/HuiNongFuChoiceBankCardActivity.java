/*
 * Lets the user pick one supported bank and returns it to the screen that opened this one.
 * onCreate binds the views, then initView sets the title and item taps, initEvent sets up pulling
 * in both directions, and getSupportBankList makes the first request. Every pull, up or down,
 * repeats the same request and replaces the whole list in mHuiList. That list is shared by the
 * adapter and the tap handler. A tap puts the chosen bank's name, code and logo into an Intent,
 * sets result code 70 and finishes, so the caller reads those extras when the result arrives.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.AllHuiBankCardAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BankInfoVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBankVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HuiNongFuChoiceBankCardActivity extends BaseActivity {


    @Bind(R.id.hui_bank_card_topview)
    TopView hui_bank_card_topview;
    @Bind(R.id.hui_bank_card_pull_scrollview)
    PullToRefreshScrollView hui_bank_card_pull_scrollview;
    @Bind(R.id.hui_bank_card_listview)
    MyListView hui_bank_card_listview;

    private Context            mContext;
    private AllHuiBankCardAdapter mAdapter;
    private List<BankInfoVo> mList = new ArrayList<BankInfoVo>();
    /**
     * onItemClick uses the tapped position as an index into this list, so the list must stay in
     * step with what the adapter shows. That is why responses refill it in place instead of
     * replacing it.
     */
    private List<HuiNongFuBankVo>      mHuiList = new ArrayList<>();
    private int                page   = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_hui_bank_card);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initEvent();
        getSupportBankList();
    }

    private void getSupportBankList() {
        // The dialog is shown before every request, including pull refreshes, and both the
        // response and error paths dismiss it.
        progressDialog.show();
        AccountHttp http=new AccountHttp(mContext);
        http.getSupportBankList(new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                progressDialog.dismiss();
                // Ending the refresh before the status check lets the pull indicator collapse on
                // every response, including 403 and other error statuses.
                hui_bank_card_pull_scrollview.onRefreshComplete();
                try {
                    if ("200".equals(rv.getStatus())) {
                        hui_bank_card_pull_scrollview.onRefreshComplete();
                        // The records sit in the "Body" field of the returned JSON object and are
                        // parsed directly into HuiNongFuBankVo objects.
                        JSONObject obj = JSONObject.parseObject(rv.getData());
                        String datas = obj.getString("Body");
                        List<HuiNongFuBankVo> list= JSONObject.parseArray(datas, HuiNongFuBankVo.class);
                        // Each request returns the full list, so clearing first means a pull up
                        // replaces the rows instead of appending a duplicate set.
                        if (mHuiList != null) {
                            mHuiList.clear();
                        }
                        mHuiList.addAll(list);
                        // The adapter is built on the first successful response and only notified
                        // on later ones, keeping the list view bound to the same adapter.
                        if (mAdapter == null) {
                            mAdapter = new AllHuiBankCardAdapter(mContext,mHuiList);
                            hui_bank_card_listview.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // On 403, saved preferences are cleared and the login screen is opened,
                        // while this screen stays in place.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The error path also ends the refresh and closes the dialog, so neither stays on
                // screen after a failed call.
                hui_bank_card_pull_scrollview.onRefreshComplete();
                progressDialog.dismiss();
                // When the network check passes, the failure is blamed on the data; otherwise it
                // is reported as a network problem.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    private void initView() {
        hui_bank_card_topview.getLeftView(mContext);
        hui_bank_card_topview.getMidView().setText("选择银行卡");
        hui_bank_card_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("bankName",mHuiList.get(position).getBankName());
                intent.putExtra("bankCode",mHuiList.get(position).getBankCode());
                intent.putExtra("bankCardLogo",mHuiList.get(position).getBankCardLogo());
                // The caller must match result code 70 and read the "bankName", "bankCode" and
                // "bankCardLogo" extras under exactly these keys.
                setResult(70, intent);
                finish();
            }
        });
    }

    private void initEvent() {
        // BOTH allows pulling down and pulling up. Scrolling stays enabled during a refresh, and
        // over-scroll pulling is turned off.
        hui_bank_card_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        hui_bank_card_pull_scrollview.setScrollingWhileRefreshingEnabled(true);
        hui_bank_card_pull_scrollview.setPullToRefreshOverScrollEnabled(false);
        hui_bank_card_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Pull down resets the counter to 1 and reloads the list.
                page = 1;
                getSupportBankList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // Pull up raises the counter by one and makes the same list request.
                page++;
                getSupportBankList();
            }

        });
    }

}
