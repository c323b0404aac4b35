/*
 * Lists credit bill or repayment records for one bill, with an optional trade-type filter and
 * pull-to-refresh. Every onResume reads billId, type and cashAccId from the launching Intent and
 * reloads the unfiltered list. Pulls and filter choices call the same request method, which clears
 * the shared record list and refills it from the server reply. The adapter wraps that one list
 * instance, so later loads only notify it. A 403 reply clears stored preferences and opens login.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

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
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.RepaymentRecordAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckOrderPopWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.AccountHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.CreditPayRecordVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *  信用账户明细界面
 */
public class CreditAccountsDetailsActivity extends BaseActivity {

	@Bind(R.id.cash_details_topview) TopView cash_details_topview;
	@Bind(R.id.credit_account_listview) MyListView credit_account_listview;
	@Bind(R.id.credit_emptyview) EmptyView credit_emptyview;
	@Bind(R.id.credit_account_pull_scrollview) PullToRefreshScrollView credit_account_pull_scrollview;
	private Context mContext;
	/**
	 * Read from the Intent extra "type"; "payment" and "billdetail" pick the title, and it must be
	 * non-empty for onResume to load.
	 */
	private String type; //类型
	private String billId;// 账单ID 用于获取账单明细列表
	/**
	 * Holds the position picked in the filter popup as a string; it is null until a choice is
	 * made, and "0" is sent to the server as null.
	 */
	private String tradeStatus;//弹出框选中的位置，"0"为全部
	private RepaymentRecordAdapter  mAdapter; //还款列表适配器
	/**
	 * The adapter is built on this exact list, so it must be cleared and refilled in place, never
	 * replaced.
	 */
	private List<CreditPayRecordVo> mCreditPayRecordList = new ArrayList<CreditPayRecordVo>(); //全部还款记录
	/**
	 * Created on the first filter click and reused afterwards.
	 */
	CheckOrderPopWindow cpw;//弹出框
	private long cashAccId; //账户ID
	int page = 1;//分页请求的页码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_accounts_details);
		mContext = CreditAccountsDetailsActivity.this;
		type = getIntent().getStringExtra("type");// type为payment-----》还款明细   billdetail----》账单明细
		ButterKnife.bind(this);
		initView();
		initEvent();
	}
	
	@Override 
	protected void onResume(){
		super.onResume();
		// Runs on each return to the screen, so the list reloads after any activity opened from
		// here closes.
		initData();
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		cash_details_topview.getLeftView(mContext);
	    cash_details_topview.getRightView().setText("筛选");
	    cash_details_topview.getRightView().setPadding(0,0,20,0);
	    //设置下拉刷新上拉加载
	    credit_account_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
	    credit_account_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;//下拉刷新初始化页码
				// Refresh keeps the current filter, turning the "all" position into null just as
				// the popup does.
				getCreditBillDetailList(billId, "0".equals(tradeStatus) ? null : tradeStatus);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-up moves the page counter forward and repeats the request with the same
				// bill and filter.
				page++;
				getCreditBillDetailList(billId, "0".equals(tradeStatus) ? null : tradeStatus);
			}
		}); 
	}
	
	/**
	 * 初始化数据资源
	 */
	private void initData() {
		billId = getIntent().getStringExtra("billId");// 账单ID
		type = getIntent().getStringExtra("type");// 可以判断是还款记录  还是  账单明细
		cashAccId = getIntent().getLongExtra("cashAccId", 0);// 账户ID
		if("payment".equals(type)){
			cash_details_topview.getMidView().setText("还款明细");
		}else if("billdetail".equals(type)){
			cash_details_topview.getMidView().setText("账单明细");
		}
		
		// Loads only when both extras are present; the request passes a null trade type, so a
		// resume shows all records whatever tradeStatus holds.
		if(!TextUtils.isEmpty(billId) && !TextUtils.isEmpty(type) ){
			getCreditBillDetailList(billId, null);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initEvent() {
	  cash_details_topview.getRightView().setOnClickListener(CreditAccountsDetailsActivity.this);
	}
	
	/**
	 * 选择弹出框筛选查询条件事件监听处理
	 */
	@Override
	public void onClick(View v) {
		PopuwindowChoiceTiaoJian();
	}
	
	/**
	 * 弹出选择状态PopupWindow窗口
	 */
	private void PopuwindowChoiceTiaoJian() {
		// Positions in this list become the tradeStatus codes: 0 for all, and 1 and 2 for the two
		// trade types.
		List<String> listStatus = new ArrayList<String>();
	    listStatus.add("全部");
	    listStatus.add("订单支付");
	    listStatus.add("退货退款");
	    if (cpw == null){
	    	cpw = new CheckOrderPopWindow(mContext,listStatus);
	    }
	    cpw.showAsDropDown(cash_details_topview);
	    cpw.pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the third entry gives position 2, so tradeStatus becomes "2" and that
				// code is sent; position 0 sends null instead.
				tradeStatus = String.valueOf(position);
				cpw.popAdapter.setSeclection(position);
				cpw.popAdapter.notifyDataSetChanged();
				if (!TextUtils.isEmpty(tradeStatus)) {
					// 选中“全部”时不传该字段值
					if(tradeStatus.equals("0")) { //全部
						getCreditBillDetailList(billId, null);
					}else{
						getCreditBillDetailList(billId, tradeStatus);
					}
				}
				cpw.dismiss();
				
			}
		});
	    cpw.check_order_stutas_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cpw.dismiss();
			}
		});
	}
	
	/**
	 * 获取信用账单列表
	 */
	private void getCreditBillDetailList(final String billId, final String tradeType) {
		progressDialog.show();
		AccountHttp accountHttp = new AccountHttp(mContext);
		accountHttp.getCreditBillDetailList(billId, tradeType, cashAccId, new ReturnVoCallback(){
			@Override
			public void onResponse(ReturnVo returnVo) {

				progressDialog.dismiss();//等待框消失
				// Stops the pull spinner whether the request came from a pull, the popup or
				// onResume.
				credit_account_pull_scrollview.onRefreshComplete();// 刷新页面滚动条动作停止
				if(mCreditPayRecordList != null){
					// Clearing first means each reply replaces the shown records rather than
					// adding to them.
					mCreditPayRecordList.clear();
				}
				try {
					if ("200".equals(returnVo.getStatus())) { //请求数据成功
						// Both an empty JSON array string and a null data field count as no
						// records and show the empty view.
						if("[]".equals(returnVo.getData()) || returnVo.getData() ==  null){
							credit_emptyview.setVisibility(View.VISIBLE);
							credit_emptyview.detailEmpty("暂无交易记录哦!");
							credit_account_listview.setVisibility(View.GONE);
						}else {
							credit_emptyview.setVisibility(View.GONE);
							credit_account_listview.setVisibility(View.VISIBLE);
							// fastjson parses the data string into records; a malformed string
							// throws and lands in the catch below.
							List<CreditPayRecordVo> temp =  JSON.parseArray(returnVo.getData(), CreditPayRecordVo.class);
							if(temp != null && temp.size()!=0){
								mCreditPayRecordList.addAll(temp);
							}
							// The first successful load creates the adapter on the shared list;
							// later loads only notify it of the changed contents.
							if(mAdapter == null){
								mAdapter = new RepaymentRecordAdapter(mContext, mCreditPayRecordList);
								credit_account_listview.setAdapter(mAdapter);
							}else{
								mAdapter.notifyDataSetChanged();
							}
						}
					} else if("403".equals(returnVo.getStatus())){
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else{
						MyToast.showToast(mContext, returnVo.getMsg());
					}

				} catch (Exception e) { // 返回数据JSON类型错误
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				progressDialog.dismiss();//等待框消失
				credit_account_pull_scrollview.onRefreshComplete();// 刷新页面滚动条动作停止
				// With a connection the failure is treated as bad data; without one, the empty
				// view offers a retry.
				if(AppUtil.checkNetWorkStatus(mContext)){  //有网，数据异常
					credit_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				} else {//无网
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					credit_emptyview.setVisibility(View.VISIBLE);
					credit_emptyview.netError(new EmptyView.RetryListener(){
						@Override
						public void retry() {
							// The retry reuses the billId and tradeType captured by this call, not
							// the current filter.
							getCreditBillDetailList(billId, tradeType);
						}

					});
				}
			}
		});
	}

}
