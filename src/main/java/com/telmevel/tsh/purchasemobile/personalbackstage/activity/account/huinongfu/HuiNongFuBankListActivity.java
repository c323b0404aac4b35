/*
 * Lists the banks that the payment service supports. onCreate binds the title bar and list, sets
 * the title and calls getSupportBankList once. Its callback parses the returned bank records into
 * mHuiList and shows them through a HuiNongFuBankListAdapter. A 403 status clears saved
 * preferences and opens the login screen, and any other non-200 status shows the server's message.
 * A failed call shows a data or network message depending on the connectivity check.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.HuiNongFuBankListAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.HuiNongFuBankVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 汇农付支持银行列表
 */
public class HuiNongFuBankListActivity extends BaseActivity {
	@Bind(R.id.banklist_listview)
	MyListView banklist_listview;
	@Bind(R.id.banklist_topview)
	TopView banklist_topview;

	private Context mContext;
	/**
	 * The same list instance is handed to the adapter and refilled in place, so refreshing the
	 * adapter is enough to show new rows.
	 */
	private List<HuiNongFuBankVo> mHuiList = new ArrayList<HuiNongFuBankVo>();
    HuiNongFuBankListAdapter baAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist);
		mContext = this;
		ButterKnife.bind(this);
		initView();
		getSupportBankList();
	}

	private void initView() {
		banklist_topview.getMidView().setText("支持银行列表");
		banklist_topview.getLeftView(mContext);
	}


	/**
	 * 查询支持银行列表
	 */
	private void getSupportBankList() {
		AccountHttp http = new AccountHttp(mContext);
		http.getSupportBankList(new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				try {
					if ("200".equals(rv.getStatus())) {
						// The data string is a JSON object whose "Body" field holds the array of
						// bank records, which is parsed straight into HuiNongFuBankVo objects.
						JSONObject obj = JSONObject.parseObject(rv.getData());
						String datas = obj.getString("Body");
						List<HuiNongFuBankVo> huiNongFuBankVos = JSONObject.parseArray(datas, HuiNongFuBankVo.class);
						// Clearing before addAll makes each response replace the rows, so a
						// repeated request does not duplicate banks.
						if (mHuiList != null) {
							mHuiList.clear();
						}
						mHuiList.addAll(huiNongFuBankVos);
						// The adapter is created on the first successful response, and later
						// responses only notify it of the change.
						if (baAdapter == null) {
							baAdapter = new HuiNongFuBankListAdapter(mContext,mHuiList);
							banklist_listview.setAdapter(baAdapter);
						}else {
							baAdapter.notifyDataSetChanged();
						}
					}else if("403".equals(rv.getStatus())){
						// A 403 is treated as an invalid session: stored preferences are wiped
						// before the login screen opens.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					}else {
						MyToast.showToast(mContext, rv.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// If the network check passes, the failure is reported as bad data; otherwise it
				// is reported as a network problem.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
				}
			}
		});
	}

}
