/*
 * Lists settlement-account transaction records page by page, with a filter popup for trade type
 * and status. The fields page, PrepayTradeType and tradeStatus hold the current query. Pull-down
 * resets page to 1, pull-up increments it, and the filter's confirm button resets it to 1; each
 * then calls querySettleRecords, which reads the three fields at call time. A successful response
 * replaces mList on page 1 and appends to it otherwise, and the adapter shows that list. A failed
 * pull-up rolls page back so the same page is asked for again.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CheckSettlementRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckScreenPop;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CheckSettlementRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 查看结算户订单
 *
 */
public class CheckSettlementRecordActivity extends BaseActivity {

	@Bind(R.id.check_settlement_topview)TopView check_settlement_topview;
	@Bind(R.id.check_settlement_listview) MyListView  check_settlement_listview;
	@Bind(R.id.check_settlement_PullToRefreshScrollView)PullToRefreshScrollView check_settlement_PullToRefreshScrollView;
	@Bind(R.id.rl_ll_no_check_settlement)RelativeLayout rl_ll_no_check_settlement;
	@Bind(R.id.checksettle_emptyview)EmptyView checksettle_emptyview;

	/**
	 * The adapter is built on this same list instance, so clearing or adding here followed by
	 * notifyDataSetChanged is what updates the rows.
	 */
	List<CheckSettlementRecordVo> mList = new ArrayList<CheckSettlementRecordVo>();
	CheckSettlementRecordAdapter mAdapter;

	private Context mContext;

	private String PrepayTradeType = "";  //需要筛选的交易类型
	private String tradeStatus="-1";//交易状态  -1为全部
	/**
	 * Stays at least 1: only pull-up raises it, and the error path lowers it only when it is above
	 * 1.
	 */
	private int page = 1;//请求第几页数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_settlement_record);
		mContext = this;
		ButterKnife.bind(this);
		initView();
		initEvent();
		// The first load asks for page 1 with the initial empty type and status -1.
		querySettleRecords();
	}
	private void initView(){
		check_settlement_topview.getLeftView(mContext);
		check_settlement_topview.getMidView().setText("结算户订单");
		check_settlement_topview.getRightView().setPadding(0, 0, 20, 0);
		check_settlement_topview.getRightView().setText("筛选");
	}
	private void initEvent(){
		check_settlement_topview.getRightView().setOnClickListener(this);//弹出筛选条件
		// BOTH enables pull-down and pull-up on the scroll view, which map below to reloading and
		// to the next page.
		check_settlement_PullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		check_settlement_PullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;
				querySettleRecords();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page++;
				querySettleRecords();
			}
		});
	}
	@Override
	public void onClick(View v) {
		if(v==check_settlement_topview.getRightView()){
			PopuwindowChoiceTiaoJian();
		}
	}
	/**
	 * 选择筛选结算户订单的条件
	 *
	 */
	private void PopuwindowChoiceTiaoJian(){
		// listType is passed to the popup with no entries; the order of listStatus fixes the
		// status codes sent, as shown in the status click below.
		List<String> listType = new ArrayList<String>();
		List<String> listStatus = new ArrayList<String>();
		listStatus.add("全部");
		listStatus.add("待确认");
		listStatus.add("待结算");
		listStatus.add("结算处理中");
		listStatus.add("结算失败");
		listStatus.add("已结算");
		final CheckScreenPop cpw = new CheckScreenPop(this, listType, listStatus);
		cpw.showAsDropDown(check_settlement_topview);
		cpw.check_screen_gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The status code is position minus one: 全部 at 0 gives -1 (all), 待确认 at 1 gives 0,
				// and 已结算 at 5 gives 4.
				tradeStatus = String.valueOf((position-1));
				cpw.popAdapterStatus.setSeclection(position);
				cpw.popAdapterStatus.notifyDataSetChanged();
			}
		});
		cpw.check_screen_gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PrepayTradeType = String.valueOf(position);
				cpw.popAdapterTpye.setSeclection(position);
				cpw.popAdapterTpye.notifyDataSetChanged();
			}
		});
		cpw.check_screen_comfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm restarts at page 1, so the response replaces the list instead of
				// appending filtered rows to old ones.
				page = 1;
				querySettleRecords();
				cpw.dismiss();
				// The request above has already taken the chosen values as arguments, so this
				// reset only affects later refresh and paging requests.
				PrepayTradeType = "0";
			}
		});
	}



	/**
	 * 查询结算户 交易记录
	 */
	private void querySettleRecords() {
		progressDialog.show();
		// requestPage freezes the page this call asks for, since another pull can change page
		// before the reply arrives; onError and retry rely on it.
		final int requestPage = page;
		new AccountHttp(mContext).querySettleRecords(PrepayTradeType,tradeStatus,page,new ReturnVoCallback() {
			@Override
			public void onResponse(ReturnVo rv) {
				progressDialog.dismiss();
				// Ends the pull indicator in both callbacks; otherwise the scroll view stays in
				// its refreshing state.
				check_settlement_PullToRefreshScrollView.onRefreshComplete();
				if ("200".equals(rv.getStatus())) {
					try {
						String data= new JSONObject(rv.getData()).getString("rows");
						List<CheckSettlementRecordVo> mTemp =  JSON.parseArray(data, CheckSettlementRecordVo.class);
						// This checks the page field at reply time: 1 means a fresh load, so old
						// rows are dropped, while any higher page appends, so page 2's rows follow
						// page 1's.
						if (page==1) mList.clear();
						mList.addAll(mTemp);
						// The empty view shows only when the merged list is empty, so a later page
						// with no rows leaves earlier rows visible.
						if (mList.size() == 0) {
							checksettle_emptyview.setVisibility(View.VISIBLE);
							checksettle_emptyview.detailEmpty("暂无交易记录哦!");
							check_settlement_listview.setVisibility(View.GONE);
						} else {
							checksettle_emptyview.setVisibility(View.GONE);
							check_settlement_listview.setVisibility(View.VISIBLE);
							if (mAdapter == null) {
								mAdapter= new CheckSettlementRecordAdapter(mContext, mList);
								check_settlement_listview.setAdapter(mAdapter);
							} else {
								mAdapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("403".equals(rv.getStatus())) {
					// Status 403 sends the user to login; any other non-200 status gets no message
					// and leaves the list as it is.
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					startActivity(new Intent(mContext, LoginActivity.class));
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();
				check_settlement_PullToRefreshScrollView.onRefreshComplete();
				// Undoes a failed pull-up: if page goes from 2 to 3 and that request fails, page
				// returns to 2, so the next pull-up asks for 3 again. The check against
				// requestPage skips the rollback when another pull has changed page since.
				if (page == requestPage && page > 1) page--;
				if(AppUtil.checkNetWorkStatus(mContext)){
					checksettle_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else{
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					checksettle_emptyview.setVisibility(View.VISIBLE);
					checksettle_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							// Restoring requestPage makes the retry ask for the page that failed,
							// even though the rollback above may have lowered it.
							page = requestPage;
							querySettleRecords();
						}
					});
				}
			}
		});
	}
}
