/*
 * Shows the logistics records of one order. onCreate inflates the layout, binds the views, sets
 * the title bar, then reads the orderNo extra. When that extra is present, it shows the progress
 * dialog and asks OrderHttp for the details, always passing type "2". The callback dismisses the
 * dialog. On success it fills the list through a LogisticsDetailsAdapter, or shows the empty view
 * when the data is the literal "[]". On status "403" it sends the user to login, and when the
 * request fails it can offer a retry that repeats the same request.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsDetailsAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.LogisticsDetailsGroupAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.LogisticsDetailsItemVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LogisticsDetailsActivity2 extends BaseActivity {

    @Bind(R.id.logistics_topview)
    TopView logistics_topview;
    @Bind(R.id.logistcs_emptyview)
    EmptyView logistcs_emptyview;
    @Bind(R.id.rl_iv_bank_card)
    LinearLayout rlIvBankCard;
    @Bind(R.id.rl_ll_no_logistics)
    RelativeLayout rl_ll_no_logistics;
    @Bind(R.id.logistics_exlistview)
    MyListView logistics_exlistview;

    private List<LogisticsDetailsGroupAdapter.MenuNode> mMenuList = new ArrayList<LogisticsDetailsGroupAdapter.MenuNode>();

    private Context mContext;
    private LogisticsDetailsGroupAdapter mMenuListAdapter;
    /**
     * Passed unchanged as the second argument of every logistics request, including retries from
     * the empty view.
     */
    String type = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_logistics_details2);
        // bind must follow setContentView, because the binder looks the views up in the inflated
        // layout, and initView and initData both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        String orderNo = getIntent().getStringExtra("orderNo");

        // 网络请求
        if (!TextUtils.isEmpty(orderNo)) {
            // The dialog is shown only when a request is actually made, and both onResponse and
            // onError dismiss it. With an empty or missing orderNo, no request runs and no view
            // visibility is changed.
            progressDialog.show();
            getLogisticsDetails(orderNo, type);
        }

    }

    private void initView() {
        logistics_topview.getMidView().setText("物流详情");
        logistics_topview.getLeftView(mContext);
    }

    /**
     * 物流明细的接口数据
     */
    private void getLogisticsDetails(final String orderNo, final String type) {
        new OrderHttp(mContext).getLogisticsDetails(orderNo, type, new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo returnVo) {
                progressDialog.dismiss();

                try {

                    // Only status "200" leads to showing data. Within it, the empty case is chosen
                    // only when the data string is exactly "[]". Any other text, including null or
                    // "[ ]", takes the parse branch.
                    if ("200".equals(returnVo.getStatus())) {
                        // 初始化数据 没有物流

                        if ("[]".equals(returnVo.getData())) {
                            logistcs_emptyview.setVisibility(View.VISIBLE);
                            logistcs_emptyview.detailEmpty("暂无物流信息哦!");
                            logistics_exlistview.setVisibility(View.GONE);
                        } else {
                            logistcs_emptyview.setVisibility(View.GONE);
                            logistics_exlistview.setVisibility(View.VISIBLE);
                            // If parsing throws, the catch below logs it and reports bad data,
                            // and the views keep the visibility set just above.
                            List<LogisticsDetailsItemVo> list = JSONArray.parseArray(returnVo.getData(), LogisticsDetailsItemVo.class);
                            logistics_exlistview.setAdapter(new LogisticsDetailsAdapter(mContext, list));

                        }

                    } else if ("403".equals(returnVo.getStatus())) {
                        // Stored preferences are cleared before the login screen starts. This
                        // activity is not finished, so it stays on the back stack behind
                        // LoginActivity.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else if ("404".equals(returnVo.getCode())) {

                    }
                } catch (Exception e) {
                    // Catches anything thrown while handling the response, for example a null
                    // returnVo reaching getStatus(), and reports it to the user as a data error.
                    e.printStackTrace();
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                progressDialog.dismiss();
                // If the network is reported as available, the failure is treated as a data error
                // and the empty view is hidden. Only without a network does the empty view appear
                // with a retry action.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    logistcs_emptyview.setVisibility(View.GONE);
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                    logistcs_emptyview.setVisibility(View.VISIBLE);
                    logistcs_emptyview.netError(new EmptyView.RetryListener() {
                        @Override
                        public void retry() {
                            // Retry repeats the request with the same captured orderNo and type.
                            // Unlike initData, it does not call progressDialog.show() first,
                            // although the callback still dismisses the dialog.
                            getLogisticsDetails(orderNo, type);
                        }
                    });
                }
            }
        });
    }


}
