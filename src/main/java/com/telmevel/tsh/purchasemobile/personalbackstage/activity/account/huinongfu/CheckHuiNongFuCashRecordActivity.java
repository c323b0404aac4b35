/*
 * Lists the trade records of the 慧农富 cash account page by page, with pull-down to reload, pull-up
 * for the next page and a popup that filters by trade type and status. onCreate binds the views,
 * sets up the title bar and listeners, and then loads page 1. getUcsmyTradeRecords is the only
 * loader. It writes the current filters into a reused query object and sends it with page. Its
 * callback merges the rows into mList and switches between the list and the no-records layout.
 * page is shared state: the pull and filter handlers set it before calling the loader, and
 * failures step it back. Tapping an item opens a detail screen with that record's id.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.CheckHuiNongFuRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckScreenPop;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyTradeQueryDTO;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.UcsmyTradeRecordVO;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/***
 * 慧农富现金账户交易记录查看
 * */
public class CheckHuiNongFuCashRecordActivity extends BaseActivity {

	@Bind(R.id.check_huinongfu_topview)TopView check_huinongfu_topview;
	@Bind(R.id.check_huinongfu_listview)MyListView check_huinongfu_listview;
	@Bind(R.id.rl_ll_no_huinongfu_Record)RelativeLayout rl_ll_no_huinongfu_Record;
	@Bind(R.id.check_huinongfu_PullToRefreshScrollView)PullToRefreshScrollView check_huinongfu_PullToRefreshScrollView;
	@Bind(R.id.check_huinongfu_emptyview)EmptyView check_huinongfu_emptyview;
	
	/**
	 * Created on the first page that has records and then reused; later loads change mList and
	 * only call notifyDataSetChanged.
	 */
	private CheckHuiNongFuRecordAdapter mAdapter;
	/**
	 * Records shown so far across pages; a page 1 result replaces them and later pages are
	 * appended.
	 */
	private List<UcsmyTradeRecordVO> mList = new ArrayList<>();
	/**
	 * One-based page number sent with each request; the handlers set it before loading, and failed
	 * loads undo an increment.
	 */
	private int page = 1;
	private List<String> listType;
	private List<String> listStatus;
	private Context mContext;
	/**
	 * Filter positions chosen in the popup; both start at 0, the position of 全部 in the popup
	 * lists.
	 */
	private int cashTradeType;
	private int tradeStatus;
	
	/**
	 * Created on the first load and reused, so each call only rewrites its trade state and type.
	 */
	UcsmyTradeQueryDTO ucsmyTradeQueryDto;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_huinongfu_record);
		mContext = this;
		ButterKnife.bind(this);
		initView();
		initEvent();
		getUcsmyTradeRecords();
	}
	
	/**获取交易数据**/
	private void getUcsmyTradeRecords() {
		if(ucsmyTradeQueryDto==null){
			ucsmyTradeQueryDto=new UcsmyTradeQueryDTO();
		}
		ucsmyTradeQueryDto.setTradeState(tradeStatus);
		ucsmyTradeQueryDto.setTradeType(cashTradeType);
		// Both callbacks dismiss this dialog.
		progressDialog.show();
		new AccountHttp(mContext).getUcsmyTradeRecords(ucsmyTradeQueryDto, page, new ReturnVoCallback() {
			
			@Override
			public void onResponse(ReturnVo rv) {
				check_huinongfu_emptyview.setVisibility(View.GONE);
				check_huinongfu_PullToRefreshScrollView.onRefreshComplete();
				progressDialog.dismiss();
				// A failed reply steps a page above 1 back, so the next pull-up asks for the same
				// page again: page 3 fails, page becomes 2, and pull-up asks for 3 again.
				if (!"200".equals(rv.getStatus()) && page > 1) {
					page--;
				}
				if ("200".equals(rv.getStatus())) {
					try {
						// A bare "[]" on page 1 or with nothing loaded yet clears the list and shows
						// the no-records layout; on later pages it leaves the list as it is; any
						// other data is read as an object whose "rows" holds the records.
						if("[]".equals(rv.getData())){
							if(page == 1 || mList.size() == 0){
								mList.clear();
								if(mAdapter != null) mAdapter.notifyDataSetChanged();
								rl_ll_no_huinongfu_Record.setVisibility(View.VISIBLE);
								check_huinongfu_listview.setVisibility(View.GONE);
							}
						}else{
							// Any other data must be a JSON object with a "rows" array; a parse
							// error goes to the catch before mList is touched, so the list and
							// views stay as they were.
							String date = new JSONObject(rv.getData()).getString("rows");
							List<UcsmyTradeRecordVO> mTemp = JSON.parseArray(date, UcsmyTradeRecordVO.class);
							// Because page 1 replaces the list, an empty page 1 after a refresh
							// leaves mList empty and shows the no-records layout below.
							if (page == 1) mList.clear();
							mList.addAll(mTemp);
							if(mList.size() == 0){
								rl_ll_no_huinongfu_Record.setVisibility(View.VISIBLE);
								check_huinongfu_listview.setVisibility(View.GONE);
							}else{
								rl_ll_no_huinongfu_Record.setVisibility(View.GONE);
								check_huinongfu_listview.setVisibility(View.VISIBLE);
								if(mAdapter == null){
									mAdapter = new CheckHuiNongFuRecordAdapter(mContext, mList);
									check_huinongfu_listview.setAdapter(mAdapter);
								}else{
									mAdapter.notifyDataSetChanged();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if ("403".equals(rv.getStatus())) {
					// A 403 clears the stored preferences and opens the login screen without
					// finishing this one.
					SPUtils.clear(mContext);
					MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
					startActivity(new Intent(mContext, LoginActivity.class));
				} else{
					MyToast.showToast(mContext, rv.getMsg());
				}
			}
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// The failed page is kept before the step-back so that retry asks for it again:
				// page 3 fails, page drops to 2, and retry sets it back to 3.
				final int failedPage = page;
				if (page > 1) {
					page--;
				}
				progressDialog.dismiss();
				check_huinongfu_PullToRefreshScrollView.onRefreshComplete();
				// With a network connection the failure is reported as a data error; without one
				// the empty view shows a retry action instead.
				if(AppUtil.checkNetWorkStatus(mContext)){
					check_huinongfu_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else{
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					check_huinongfu_emptyview.setVisibility(View.VISIBLE);
					check_huinongfu_emptyview.netError(new EmptyView.RetryListener() {
						
						@Override
						public void retry() {
							page = failedPage;
							getUcsmyTradeRecords();
						}
					});
				}
			}
		});
		
	}

	private void initView() {
		check_huinongfu_topview.getLeftView(mContext);
		check_huinongfu_topview.getMidView().setText("全部");//0表示全部
		check_huinongfu_topview.getRightView().setText("筛选");
	}

	private void initEvent() {
		// The activity's own onClick below handles the filter button.
		check_huinongfu_topview.getRightView().setOnClickListener(this);
		//条目跳转的事件
		check_huinongfu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped record's id goes to the detail screen as the string extra
				// prepayRecordId.
				String prepayRecordId=String.valueOf(mList.get(position).getId());
				Intent intent =new Intent(mContext, AdvancePaymentDetailActivity.class);
				intent.putExtra("prepayRecordId",prepayRecordId);
				startActivity(intent);
			}
		});
		//上拉加载，下拉刷新
		check_huinongfu_PullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		// Scrolling stays possible while a refresh runs, and pull-to-refresh overscroll is turned
		// off.
		check_huinongfu_PullToRefreshScrollView.setScrollingWhileRefreshingEnabled(true);
		check_huinongfu_PullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
		check_huinongfu_PullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-down reloads from page 1 with the filters currently set.
				page = 1;
				getUcsmyTradeRecords();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-up asks for the next page; both failure paths in the loader undo this
				// increment.
				page++;
				getUcsmyTradeRecords();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The filter button is the only view handled here.
		if (v == check_huinongfu_topview.getRightView()) {
			PopuwindowChoiceTiaoJian();
		}
	}

	/**
	 * 点击筛选查看交易条件
	 */
	private void PopuwindowChoiceTiaoJian() {
		// The lists are rebuilt each time the popup opens, and a tapped position becomes the
		// filter value, so this order fixes the numbers sent: 提现 at position 2 gives trade type 2.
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
		final CheckScreenPop cpw=new CheckScreenPop(CheckHuiNongFuCashRecordActivity.this, listType, listStatus);
		cpw.showAsDropDown(check_huinongfu_topview);

		cpw.check_screen_gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only stores and highlights the choice; nothing loads until confirm is
				// pressed.
				tradeStatus=position;
				cpw.popAdapterStatus.setSeclection(position);
				cpw.popAdapterStatus.notifyDataSetChanged();
			}
		});
		cpw.check_screen_gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cashTradeType=position;
				cpw.popAdapterTpye.setSeclection(position);
				cpw.popAdapterTpye.notifyDataSetChanged();
			}
		});
		cpw.check_screen_comfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen filters stay set, so later page loads and refreshes keep them.
				page = 1;
				getUcsmyTradeRecords();
				// The popup closes as soon as the request is sent; the result arrives later in the
				// loader's callback.
				cpw.dismiss();
			}
		});
	}
}
