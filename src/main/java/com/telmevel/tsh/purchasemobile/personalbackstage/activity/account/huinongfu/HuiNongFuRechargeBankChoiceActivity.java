/*
 * Lists the banks supported for 银企E联 recharge, loaded by one request made in onCreate. The
 * response callback parses the JSON data into mBankList, which the adapter shares, so later
 * responses only refill the list and notify. Pull-to-refresh in either direction only moves the
 * page counter and ends the refresh state. A 403 status sends the user to login, and a request
 * error shows a message chosen by network state.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.ChoiceHuiNongRechargeBankAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ComboboxVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择银企E联充值银行列表
 */
public class HuiNongFuRechargeBankChoiceActivity extends BaseActivity {
	
	@Bind(R.id.bank_card_topview)
	TopView bank_card_topview;
	
	@Bind(R.id.bank_card_pull_scrollview)
	PullToRefreshScrollView bank_card_pull_scrollview;
	
	@Bind(R.id.bank_card_listview)
	MyListView bank_card_listview;
	
	private Context mContext;
	
	/**
	 * 银行卡银行集合
	 */
	private List<ComboboxVO> mBankList = new ArrayList<ComboboxVO>();
	/**
	 * Created on the first non-empty success response and holding the same mBankList instance, so
	 * later updates refill that list and call notifyDataSetChanged instead of building a new
	 * adapter.
	 */
	private ChoiceHuiNongRechargeBankAdapter mAdapter;
	private String bankCode;
	private String bankName;
	private String bankAccountName;
	
	/**
	 * 分页查询
	 */
	private int page = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_bank_card);
		mContext = this;
		// Views are bound before initView and initEvent, which both dereference the bound fields,
		// and before the request whose callback uses bank_card_listview.
		ButterKnife.bind(this);
		initView();
		initEvent();
		//查询支持银行
		getUCSMYBankNumber();
	}
	
	private void initView() {
		bank_card_topview.getMidView().setText("选择银行卡");
		bank_card_topview.getLeftView(mContext);
	}
	
	private void initEvent() {
		bank_card_topview.getRightView().setOnClickListener(this);
		// 下拉刷新或上拉加载事件处理
		bank_card_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		// Neither direction issues a request; pulling down sets page to 1, pulling up raises it by
		// one (1, 2, 3...), and both close the refresh indicator at once.
		bank_card_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {
						page = 1;
						bank_card_pull_scrollview.onRefreshComplete();
					}
	
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<MyScrollView> refreshView) {
						page++;
						bank_card_pull_scrollview.onRefreshComplete();
					}
				});
	}
	
	/**
	 * 查询已支持银行列表
	 */
	private void getUCSMYBankNumber() {
		new AccountHttp(mContext).getUCSMYBankNumber(new ReturnVoCallback() {
					@Override
					public void onResponse(ReturnVo rv) {
						try {
							// Only status "200" touches the list; a data value of null or exactly
							// "[]" skips parsing, so the list and any adapter stay as they were.
							if ("200".equals(rv.getStatus())) {
								if (rv.getData() != null
										&& !"[]".equals(rv.getData())) {
									List<ComboboxVO> comboboxVOs = JSON.parseArray(rv.getData(), ComboboxVO.class);
									if (comboboxVOs != null) {
										// The list is cleared before adding so a new response
										// replaces the old banks instead of appending to them; if
										// parsing yields null, the old entries are kept.
										mBankList.clear();
										mBankList.addAll(comboboxVOs);
									}
									if (mAdapter == null) {
										mAdapter = new ChoiceHuiNongRechargeBankAdapter(mContext,mBankList);
										bank_card_listview.setAdapter(mAdapter);
									} else {
										mAdapter.notifyDataSetChanged();
									}
								}
							} else if ("403".equals(rv.getStatus())) {
								// On 403 the login screen is opened without finishing this
								// activity, so it remains underneath.
								MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
								startActivity(new Intent(mContext,LoginActivity.class));
							} else{
								MyToast.showToast(mContext,rv.getMsg());
							}
						} catch (Exception e) {
							// Exceptions inside the handler, such as a parse failure on malformed
							// JSON, are caught and printed, leaving the list unchanged and showing
							// no message.
							e.printStackTrace();
						}
					}
	
					@Override
					public void onError(Call call, Exception e) {
						super.onError(call, e);
						// The message depends on connectivity: with a network the failure is shown
						// as a data anomaly, without one as a network anomaly.
						if (AppUtil.checkNetWorkStatus(mContext)) {
							MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
						} else {
							MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
						}
					}
				});
	}
}
