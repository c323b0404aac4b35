/*
 * Shows the user's cash trade records as a paged list that can be filtered by business type and
 * trade status. onCreate binds the views and wires the header's right button, item clicks and
 * pull-to-refresh, then loads the first page. Every load goes through queryTradeList, which sends
 * the current cashTradeType, tradeStatus and page to AccountHttp. Its callback rolls page back on
 * failure, replaces or extends mList, and creates or refreshes the adapter. The filter popup, the
 * pull gestures and the network retry all change that shared state and then call queryTradeList
 * again.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.AdvancePaymentDetailActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CheckCashRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckScreenPop;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CashTradeRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckCashRecordActivity extends BaseActivity{
	private Context mContext;
	@Bind(R.id.check_money_topview)   				TopView				check_money_topview;
	@Bind(R.id.check_money_listview)  				MyListView			check_money_listview;
	@Bind(R.id.rl_ll_no_cashRecord)						RelativeLayout			rl_ll_no_cashRecord;//无交易记录的视图
	@Bind(R.id.check_money_PullToRefreshScrollView) PullToRefreshScrollView 	check_money_PullToRefreshScrollView;
	@Bind(R.id.checkcash_emptyview) 		EmptyView 	checkcash_emptyview;//无交易记录的视图
	/**
	 * Backs the list adapter; results for page 1 replace its contents and later pages are
	 * appended.
	 */
	private List<CashTradeRecordVo> mList = new ArrayList<CashTradeRecordVo>();
	private CheckCashRecordAdapter  mAdapter;
	private List<String> listType;
	private List<String> listStatus;
	/**
	 * Both filters start empty, so the first load sends no filter. After a choice in the popup
	 * they hold the chosen grid position as text; for example, picking 提现 (index 2) sets
	 * cashTradeType to "2".
	 */
	private String cashTradeType = "";   //  业务类型
	private String tradeStatus = "" ;   //交易状态
	/**
	 * Pull-up raises it before loading, and failed loads step it back, never below 1.
	 */
	private int page = 1 ;//  请求页码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_cash_record);
		mContext = this;
		// Binding must come before initView and initEvent, which read the bound views.
		ButterKnife.bind(this);
		initView();
		initEvent();
		
		queryTradeList();
	}
	private void initView() {
		//top显示
		check_money_topview.getLeftView(mContext);
		check_money_topview.getMidView().setText("全部");
		check_money_topview.getRightView().setPadding(0, 0, 20, 0);
		check_money_topview.getRightView().setText("筛选");
	}
	private void initEvent() {
		// The activity itself handles this click; onClick below tells the right view apart by
		// identity.
		check_money_topview.getRightView().setOnClickListener(this);
		  //点击条目进入详情
        check_money_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String prepayRecordId = mList.get(position).getCashTradeRecordId();
				Intent intent = new Intent(mContext ,AdvancePaymentDetailActivity.class);
				intent.putExtra("prepayRecordId", prepayRecordId);
				startActivity(intent);
				startActivity(new Intent(mContext, BalanceCashActivity.class));
			}
        });
        
		// BOTH enables pull-down (reload from page 1) and pull-up (next page) on the same scroll
		// view.
		check_money_PullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		check_money_PullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;
				queryTradeList() ;
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<MyScrollView> refreshView) {
				// Raised before the request; if the request fails, the callbacks undo it. For
				// example, a failed pull from page 2 to 3 leaves page at 2.
				page++;
				queryTradeList() ;
			}
			
		});
	}
	@Override
	public void onClick(View v) {

		if (v == check_money_topview.getRightView()) {
			PopuwindowChoiceTiaoJian();
		}
	}
	
	 /**
	       * 筛选            -----CheckScreenPop
	       */
	 	private void PopuwindowChoiceTiaoJian() {
			// The lists are rebuilt each time the popup opens, and their order fixes which
			// position number each label sends as a filter.
			listType = new ArrayList<String>();
			listType.add("全部");
			listType.add("充值");
			listType.add("提现");
			listType.add("转账");
			listType.add("业务单据");
			
			listStatus = new ArrayList<String>();
			listStatus.add("全部");
			listStatus.add("处理中");
			listStatus.add("交易成功");
			listStatus.add("交易失败");
			final CheckScreenPop cpw = new CheckScreenPop(this, listType, listStatus);
			cpw.showAsDropDown(check_money_topview);
			
			cpw.check_screen_gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Only records and highlights the choice; nothing loads until confirm is
					// pressed.
					tradeStatus = String.valueOf(position) ;
					cpw.popAdapterStatus.setSeclection(position);
					cpw.popAdapterStatus.notifyDataSetChanged();
					
				}
			});
			
			cpw.check_screen_gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					cashTradeType = String.valueOf(position) ;
					
					cpw.popAdapterTpye.setSeclection(position);
					cpw.popAdapterTpye.notifyDataSetChanged();
				}
			});
			
			cpw.check_screen_comfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The chosen filters stay set, so later page loads and refreshes keep them.
					page = 1 ;
					queryTradeList();
					cpw.dismiss();
				}
			});
		}
	    
	    /**
	     * 获取账户交易记录
	     */
		private void queryTradeList() {
			// Each call shows the progress dialog, and both callbacks dismiss it.
			progressDialog.show();
			new AccountHttp(mContext).queryTradeList(cashTradeType , tradeStatus , page , new ReturnVoCallback() {

				@Override
				public void onResponse(ReturnVo rv) {
					// The refresh spinner is stopped first so that it ends on every outcome,
					// including the 403 and parse-failure paths.
					check_money_PullToRefreshScrollView.onRefreshComplete();
					progressDialog.dismiss();
					// A non-200 reply rolls back a pull-up increment, so page stays at the last
					// page that loaded.
					if (!"200".equals(rv.getStatus()) && page > 1) {
						page--;
					}
					
					checkcash_emptyview.setVisibility(View.GONE);
					if("200".equals(rv.getStatus())){
						try { 
							// A bare "[]" on page 1 or with nothing listed yet clears the list and
							// shows the empty view; on later pages it leaves the list as it is.
							if("[]".equals(rv.getData())){
								if(page == 1 || mList.size() == 0){
									mList.clear();
									if(mAdapter != null) mAdapter.notifyDataSetChanged();
									//无交易数据
									checkcash_emptyview.setVisibility(View.VISIBLE);
									checkcash_emptyview.detailEmpty("暂无交易记录哦!");
									check_money_listview.setVisibility(View.GONE);
								}
							}else{
								checkcash_emptyview.setVisibility(View.GONE);
					    		check_money_listview.setVisibility(View.VISIBLE);
					    		// Non-empty data must be a JSON object whose "rows" field holds
					    		// the record array. A malformed body throws into the catch below
					    		// before mList is changed.
					    		JSONObject object = new JSONObject(rv.getData());
								String date  = object.getString("rows");
								List<CashTradeRecordVo> mTemp = JSON.parseArray(date, CashTradeRecordVo.class);
								
								if (page == 1) {
							        mList.clear();
								}
								mList.addAll(mTemp);
								// The adapter is created on the first load that returns rows and
								// reused after that. It is given mList, and later loads only
								// notify it.
								if(mAdapter == null){
									mAdapter = new CheckCashRecordAdapter(mContext , mList);
									check_money_listview.setAdapter(mAdapter);
								}else{
									mAdapter.notifyDataSetChanged();
								}
							}
						} catch (Exception e) {
							e.printStackTrace(); 
						}
					}else if("403".equals(rv.getStatus())){//判断退出 
						// A 403 wipes the stored preferences and opens the login screen.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					}
				}
				@Override
				public void onError(Call call, Exception e) {
					super.onError(call, e);
					// Captured before the roll-back so that retry asks for the same page again.
					// For example, a failed page 3 drops page to 2, and retry sets it back to 3.
					final int failedPage = page;
					if (page > 1) {
						page--;
					}
					progressDialog.dismiss();
					check_money_PullToRefreshScrollView.onRefreshComplete();
					//检查网络
					if(AppUtil.checkNetWorkStatus(mContext)){
						checkcash_emptyview.setVisibility(View.GONE);
						MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
					}else{
						MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
						checkcash_emptyview.setVisibility(View.VISIBLE);
						// Retry reloads the failed page with the current filters.
						checkcash_emptyview.netError(new EmptyView.RetryListener() {

							@Override
							public void retry() {
								//重试
								page = failedPage;
								queryTradeList();
							}
						});
					}
				}
			});
	    } 
}
