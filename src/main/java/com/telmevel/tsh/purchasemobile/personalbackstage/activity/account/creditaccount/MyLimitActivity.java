/*
 * Shows the shop's credit limits per supplier in a pull-to-refresh list. onCreate binds the views,
 * sets up the title bar and pull listeners, then makes the first request. Every later load goes
 * through getLimitAndSupplierByShopId, whether it comes from a pull gesture or the retry button.
 * The shop id is read from shared preferences. Each response either refills the shared
 * supplierShopLimitVos list behind the adapter, shows an empty or network-error view, or sends the
 * user to login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.MyLimitAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.PersonalHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.SupplierShopLimitVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *我的授信额度页
 */
public class MyLimitActivity extends BaseActivity {
	private Context mContext;
	@Bind(R.id.my_limit_topview)
	TopView my_limit_topview;
	@Bind(R.id.my_limit_listview)
	MyListView my_limit_listview;
	@Bind(R.id.my_limit_emptyview)
	EmptyView my_limit_emptyview;
	@Bind(R.id.my_limit_pull_scrollview)
	PullToRefreshScrollView my_limit_pull_scrollview;
	MyLimitAdapter limitAdapter;

	/**
	 * Backing list handed to the adapter when it is first created; it is cleared and refilled in
	 * place, so the same adapter keeps seeing current data.
	 */
	List<SupplierShopLimitVo> supplierShopLimitVos=new ArrayList<>();

	int page=1;//当前页数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_my_limit);
		// Must follow setContentView so the bound ids resolve in the inflated layout, and must
		// come before initView, which uses the bound fields.
		ButterKnife.bind(this);
		initView();
		initData();
	}

	private void initView() {
		my_limit_topview.getLeftView(mContext);
		my_limit_topview.getMidView().setText("我的额度");
		// BOTH enables pull-down and pull-up, and each listener below re-runs the same request.
		my_limit_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		my_limit_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page=1;
				getLimitAndSupplierByShopId();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page++;
				getLimitAndSupplierByShopId();
			}
		});
	}

	private void initData() {
		getLimitAndSupplierByShopId();
	}

	private void getLimitAndSupplierByShopId() {
		// Reads the shop id saved in shared preferences on every call, so a newly stored id is
		// picked up by the next pull.
		new PersonalHttp(mContext).getLimitAndSupplierByShopId((String) SPUtils.get(mContext,"shopId",""), new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				// Stops the pull indicator before anything else, so it ends on every response,
				// including non-200 statuses.
				my_limit_pull_scrollview.onRefreshComplete();
				if(rv!=null) {
					try {
						if ("200".equals(rv.getStatus())){
							// Cleared on every 200 response, so the list holds only the latest
							// result and an empty reply leaves no old rows in it.
							supplierShopLimitVos.clear();
							// The server signals no records with an empty JSON array or object;
							// both swap the list for the empty view.
							if("[]".equals(rv.getData())||"{}".equals(rv.getData())){
								my_limit_listview.setVisibility(View.GONE);
								my_limit_emptyview.setVisibility(View.VISIBLE);
								my_limit_emptyview.detailEmpty("暂无授信记录哦!");
							}else {
								my_limit_emptyview.setVisibility(View.GONE);
								my_limit_listview.setVisibility(View.VISIBLE);
								List<SupplierShopLimitVo> temp = JSON.parseArray(rv.getData(), SupplierShopLimitVo.class);
								if(temp!= null && temp.size()!=0){
									supplierShopLimitVos.addAll(temp);
								}
								// The adapter is built once around supplierShopLimitVos; later
								// loads only notify it, because the list object stays the same.
								if (limitAdapter == null) {
									limitAdapter = new MyLimitAdapter(mContext, supplierShopLimitVos);
								} else {
									limitAdapter.notifyDataSetChanged();
								}
								my_limit_listview.setAdapter(limitAdapter);
							}
						}else if("403".equals(rv.getStatus())){//如果状态为异地登录或已注销
							// Clears all stored preferences, including shopId, before sending the
							// user to the login screen.
							SPUtils.clear(mContext);
							MyToast.showToast(mContext,mContext.getString(R.string.account_unusual));
							Intent loginIntent = new Intent(mContext, LoginActivity.class);
							startActivity(loginIntent);
						}
						else {
							MyToast.showToast(mContext, rv.getMsg());
						}
					}catch (Exception e){e.printStackTrace();}
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// Stops the pull indicator here too. The network check then picks the message:
				// with connectivity the failure is reported as bad data, and without it the empty
				// view offers a retry that repeats this same request.
				my_limit_pull_scrollview.onRefreshComplete();
				if (AppUtil.checkNetWorkStatus(mContext)){//网络可用时隐藏空页面，提示数据异常
					my_limit_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext,mContext.getString(R.string.data_anomaly));
				}else {
					MyToast.showToast(mContext,mContext.getString(R.string.network_anomaly));
					my_limit_emptyview.setVisibility(View.VISIBLE);
					my_limit_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getLimitAndSupplierByShopId();
						}
					});
				}
			}
		});
	}

}
