/*
 * Shows the prepay gift plans the user can pick for a recharge amount and sends the chosen entry
 * back to the calling screen. onCreate reads the amount and any plan list already loaded from the
 * intent. If that list is empty, getOptimalRule fetches the plans over HTTP and fills the list
 * view. When an entry is tapped, the listener checks the amount against the entry's minimum and
 * checks the monthly gift cap. If both checks pass, it returns the entry and the whole plan list
 * with result code 20 and finishes.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoicePrepayPlanAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.ListUtils;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayEntryVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.PrepayProgrammeVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择预付款方案
 */

public class ChoicePrepayPlanActivity extends BaseActivity {

    private Context mContext;
    @Bind(R.id.choice_title_topView)
    TopView choice_title_topView;
    @Bind(R.id.prepay_lv)
    MyListView prepay_lv;
    @Bind(R.id.choiceprepayplan_emptyview)
    EmptyView choiceprepayplan_emptyview;

    /**
     * The recharge amount in yuan, kept as a string and parsed again with Double.parseDouble on
     * every item click.
     */
    private String money;

    /**
     * Plans, each holding an id and its entry list. It is shared by the adapter, the HTTP callback
     * that appends to it and the click listener that indexes it by group and child position.
     */
    private List<PrepayProgrammeVo> mList;
    private ChoicePrepayPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_choice_prepay_plan);
        ButterKnife.bind(this);
        initView();
        money = getIntent().getStringExtra("money");
        // A non-empty list passed in by the caller is reused, so no request is made.
        mList = (List<PrepayProgrammeVo>) getIntent().getSerializableExtra("mPreList");

        if (ListUtils.isEmpty(mList)) {
            //加载入口数据
            getOptimalRule();
        } else {
            //填充入口数据
            mAdapter = new ChoicePrepayPlanAdapter(mContext, mList, itemListener);
            prepay_lv.setAdapter(mAdapter);
        }
    }

    private void initView() {
        choice_title_topView.getLeftView(mContext);
        choice_title_topView.getMidView().setText("选择预付款方案");
    }

    /**
     * 获取预付款方案规则
     */
    private void getOptimalRule() {
        // The progress dialog is dismissed in both onResponse and onError.
        progressDialog.show();
        new AccountHttp(mContext).getOptimalRule(money,new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                // The empty view is hidden on every response, including a retry that succeeds
                // after a network error.
                choiceprepayplan_emptyview.setVisibility(View.GONE);
                progressDialog.dismiss();
                try {
                    // The status is compared as a string. Any status other than "200" or "403"
                    // changes nothing but the dialog and the empty view.
                    if ("200".equals(rv.getStatus())) {
                        if(!"[]".equals(rv.getData())){
                            // The data is a JSON object whose keys are plan ids and whose values
                            // are arrays of entries. For example, {"3":[...]} becomes a plan with
                            // id 3.
                            JSONObject jsonObject = JSONObject.parseObject(rv.getData());
                            Iterator<Map.Entry<String, Object>> iterator = jsonObject.entrySet().iterator();

                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                PrepayProgrammeVo tem = new PrepayProgrammeVo();
                                //填充方案id
                                tem.setId(Integer.parseInt(entry.getKey()));
                                //填充预付款方案列表
                                tem.addPrepayEntryVo(
                                        JSON.parseArray(entry.getValue().toString(), PrepayEntryVo.class));
                                // Plans are appended to mList, which is the same list given to the
                                // adapter below.
                                mList.add(tem);
                            }
                            // If a key is not numeric, parseInt throws before this point, so the
                            // adapter is never set and the plans added so far are not shown.
                            mAdapter = new ChoicePrepayPlanAdapter(mContext, mList, itemListener);
                            prepay_lv.setAdapter(mAdapter);
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        //账户异常重新登陆
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // If the network is reachable, the failure is reported as a data problem.
                // Otherwise the empty view is shown with a retry action that repeats the whole
                // request.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    choiceprepayplan_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    choiceprepayplan_emptyview.setVisibility(View.VISIBLE);
                    choiceprepayplan_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            getOptimalRule();
                        }
                    });
                }
            }
        });
    }

    /**
     * 监听用户选择方案
     * 1.充值金额>=入口最低充值金额
     * 2.本月累计赠送+本次赠送金额 不超过 本方案最高赠送金额
     */
    ChoicePrepayPlanAdapter.OnItemClickListener itemListener = new ChoicePrepayPlanAdapter.OnItemClickListener() {
        // The positions index mList first by plan and then by entry within that plan.
        @Override
        public void onItemClickListener(int groupPosition, int childPosition) {
            //判断方案下入口符合
            //可使用
            if (Double.parseDouble(money) >= mList.get(groupPosition).getmList().get(childPosition).getFull_money()) {
                //预付款方案下当前item数据
                PrepayEntryVo prepayEntryVo = mList.get(groupPosition).getmList().get(childPosition);
                //本次赠送金额(分)
                BigDecimal giftMoney ;
                // coupon_count > 0：按入口配置的固定赠送金额
                if (prepayEntryVo.getCoupon_count() > 0){
                    // A fixed gift is converted to cents and rounded half up. For example,
                    // give_money 5.5 gives 550.
                    giftMoney = new BigDecimal(prepayEntryVo.getGive_money() * 100.0)
                            .setScale(0, RoundingMode.HALF_UP);
                }else {
                    //coupon_count <= 0：根据充值金额和赠送比例计算
                    giftMoney = new BigDecimal(Double.parseDouble(money) * 100)
                            .multiply(new BigDecimal(prepayEntryVo.getGive_rate())) //(充值金额*100 * 赠送比例)
                            .divide( new BigDecimal("100"))  //(充值金额*100 * 赠送比例/100)
                            .setScale(0, RoundingMode.HALF_UP);//四舍五入
                }

                // VipPrepaymentActivity.giveMoney is the gift already given this month, in cents.
                // It is added to this gift before the cap check.
                long sumMonthMoney = VipPrepaymentActivity.giveMoney + giftMoney.longValue();
                //判断：预付款本月累计赠送+本次赠送金额 小于等于 预付款本月最大赠送金额
                if (sumMonthMoney <= mList.get(groupPosition).getmList().get(childPosition).getMax_give_money() * 100) {
                    //符合条件:赠送金额满足本月赠送限制可以赠送
                    Intent data = new Intent();
                    //选中入口
                    data.putExtra("PrepayEntryVo", (Serializable) mList.get(groupPosition).getmList().get(childPosition));
                    //方案列表
                    data.putExtra("PrepayEntryVoList", (Serializable) mList);
                    // Result code 20 carries the chosen entry and the full plan list. Passing the
                    // list back means the caller can reopen this screen without reloading.
                    setResult(20, data);
                    finish();
                } else {
                    //不符合条件:赠送金额超出本月赠送限制
                    MyToast.showToast(mContext, "你本月已累计赠送" + AppUtil.formatMoney(VipPrepaymentActivity.giveMoney) +
                            "元，本次将赠送" + AppUtil.formatMoney(giftMoney.longValue()) + "元，" +
                            "相加后超出本方案最高赠送金额，请选择其他满足条件方案");
                }
            } else {
                //充值金额小于当前选择方案所选入口最低充值金额
                MyToast.showToast(mContext,
                        "您的充值金额小于赠送最低条件" + mList.get(groupPosition).getmList().get(childPosition).getFull_money()
                                + "元，无法使用选择的赠送方案!");
            }
        }
    };
}
