/*
 * Lists the user's credit bills, switchable between two kinds by two tabs. billType comes from the
 * Intent; when it is present, onCreate loads the list at once, and afterwards the tabs,
 * pull-to-refresh in either direction, a RefreshAccountData event from EventBus and the network
 * retry all call getNotRefundCreditBillList again. Each successful load clears creditBillDataVOs
 * and refills it from the returned JSON array, creates MyBillAdapter on first use and sets its
 * exit flag from billType. A 403 clears stored preferences and opens login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.MyBillAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshAccountData;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditBillDataVO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的账单列表
 * 
 */
public class MyBillActivity extends BaseActivity {
	private Context mContext;

	@Bind(R.id.my_bill_topview)
	TopView my_bill_topview;

	@Bind(R.id.my_bill_pull_scrollview)
	PullToRefreshScrollView my_bill_pull_scrollview;

	@Bind(R.id.my_bill_listview)
	MyListView my_bill_listview;

	@Bind(R.id.my_bill_emptyview)
	EmptyView my_limit_emptyview;

	@Bind(R.id.tv_bill_exit)
	TextView tv_bill_exit;

	@Bind(R.id.tv_bill_no)
	TextView tv_bill_no;

	/**
	 * The default "2" is overwritten in onCreate by the Intent extra, which may be null; a null
	 * skips the first load until a tab is tapped or an event arrives.
	 */
	String billType = "2";
	int page = 1;
	/**
	 * The adapter is given this same list, so clearing and adding here change what it shows once
	 * notifyDataSetChanged runs.
	 */
	List<CreditBillDataVO> creditBillDataVOs = new ArrayList<>();
	MyBillAdapter myBillAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_my_bill);
		billType = getIntent().getStringExtra("billType");
		ButterKnife.bind(this);
		// Pairs with the unregister in onDestroy; without that, the destroyed activity would keep
		// receiving events.
		EventBus.getDefault().register(this);
		initView();
		initEvent();
		if (billType != null) {
			getNotRefundCreditBillList();
		}
	}

	/**
	 * EventBus calls this on the main thread by its method-name convention, so it may touch views;
	 * it reloads with the current billType.
	 */
	public void onEventMainThread(RefreshAccountData event) {
		getNotRefundCreditBillList();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initEvent() {
		tv_bill_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlights the tapped tab, resets the other to black, then reloads with type
				// "2".
				tv_bill_exit.setTextColor(getResources().getColor(R.color.new_color));
				tv_bill_no.setTextColor(getResources().getColor(R.color.black));
				billType = "2";
				getNotRefundCreditBillList();
				
			}
		});
		tv_bill_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_bill_no.setTextColor(getResources().getColor(R.color.new_color));
				tv_bill_exit.setTextColor(getResources().getColor(R.color.black));
				billType = "1";
				getNotRefundCreditBillList();
			}
		});
	}

	/**
	 * 获取列表数据
	 */
	private void getNotRefundCreditBillList() {
		// Every call shows the dialog; both callbacks dismiss it and end the pull-to-refresh
		// animation.
		progressDialog.show();

		new AccountHttp(mContext).getNotRefundCreditBillList(billType, new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				my_bill_pull_scrollview.onRefreshComplete();
				if (rv != null) {
					try {
						if ("200".equals(rv.getStatus())) {
							// Emptying the list before parsing makes each load replace the rows
							// rather than append, and notifying at once keeps the adapter from
							// showing stale rows.
							if (creditBillDataVOs != null) {
								creditBillDataVOs.clear();
								if (myBillAdapter != null) {
									myBillAdapter.notifyDataSetChanged();
								}
							}
							// Null or empty data leaves the cleared list and the current
							// visibility as they are.
							if (rv.getData() != null && !TextUtils.isEmpty(rv.getData())) {
								// The list was just cleared, so the size test is false and the
								// empty state is chosen exactly when the data is the literal "[]".
								if (!"[]".equals(rv.getData()) || creditBillDataVOs.size() != 0) {
									my_bill_listview.setVisibility(View.VISIBLE);
									my_limit_emptyview.setVisibility(View.GONE);
									List<CreditBillDataVO> creditBill = JSON.parseArray(rv.getData(),
											CreditBillDataVO.class);
									// An array that parses to no elements still keeps the list
									// visible, just empty.
									if (creditBill != null && creditBill.size() != 0) {
										creditBillDataVOs.addAll(creditBill);
									}
									// The adapter is built once over the shared list; later loads
									// only notify it.
									if (myBillAdapter == null) {
										myBillAdapter = new MyBillAdapter(mContext, creditBillDataVOs);
									} else {
										myBillAdapter.notifyDataSetChanged();
									}
									// Type "1" sets exit to false and "2" to true; any other value
									// keeps the previous flag.
									if ("1".equals(billType)) {
										myBillAdapter.setExit(false);
									} else if ("2".equals(billType)) {
										myBillAdapter.setExit(true);
									}
									// Called on every load, including with the existing adapter.
									my_bill_listview.setAdapter(myBillAdapter);
								} else {
									my_bill_listview.setVisibility(View.GONE);
									my_limit_emptyview.setVisibility(View.VISIBLE);
									my_limit_emptyview.detailEmpty("暂无账单记录哦!");
								}
							}
						} else if ("403".equals(rv.getStatus())) {
							// Stored preferences are cleared before the login screen opens.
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
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				my_bill_pull_scrollview.onRefreshComplete();
				// With the network up, hides the empty view and toasts a data error; without it,
				// shows the empty view with a retry that repeats this request.
				if (AppUtil.checkNetWorkStatus(mContext)) {
					my_limit_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					my_limit_emptyview.setVisibility(View.VISIBLE);
					my_limit_emptyview.netError(new EmptyView.RetryListener() {

						@Override
						public void retry() {
							getNotRefundCreditBillList();
						}
					});
				}
			}
		});
	}
	
	
	private void initView() {
		my_bill_topview.getLeftView(mContext);
		my_bill_topview.getMidView().setText("我的账单");
		// Mode BOTH enables both pull directions: pulling down resets page to 1 and pulling up
		// advances it, and each then reloads the list.
		my_bill_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		my_bill_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;
				getNotRefundCreditBillList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page++;
				getNotRefundCreditBillList();
			}
		});
	}
	
}
