/*
 * Shows a user's orders on six tabs, each backed by an AllOrderFragment that receives a status
 * code in its arguments, with tabs and ViewPager kept on the same index. A "status" extra picks
 * the starting tab. The activity also keeps a paged list path that shares the fields status, page
 * and orderAllList. getAppOrderList fetches one page through OrderHttp, and its callback refills
 * orderAllList, switches between the list and the empty view, and sends a 403 to login. Pull
 * gestures, the RefreshOrder event and the "tsh.pay.state" broadcast all run that fetch again.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.RecycOrderViewAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.dialog.CheckOrderPopWindow;
import com.telmevel.tsh.purchasemobile.personalbackstage.event.RefreshOrder;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.LinearLayoutManagerWrapper;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppTotalOrderVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.tsh.main.MainPageActivity;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class IndicatorActivity extends BaseActivity {
	/**
	 * Same object as this, set in onCreate so the anonymous listeners can build intents, toasts
	 * and the popup.
	 */
	private Context mContext;
	
	@Bind(R.id.tab_order) TabLayout tabLayout;
	@Bind(R.id.vp_order) ViewPager viewPager;
	@Bind(R.id.indicator_topview) TopView indicator_topview;
	@Bind(R.id.all_orders_pull_scrollview)PullToRefreshScrollView all_orders_pull_scrollview;
	@Bind(R.id.indicator_all_orders_listview)MyRecyclerView indicator_all_orders_listview;
	@Bind(R.id.indicator_go_top_iv)ImageView indicator_go_top_iv;

	@Bind(R.id.newindicator_emptyview) EmptyView newindicator_emptyview;

	/**
	 * titles and fragmentList are filled together, so index i in both belongs to tab i; MyAdapter
	 * reads both by position.
	 */
	private String[] titles;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Parallel lists: list holds status codes and orderStatusList the labels at the same index.
	 * The popup shows the labels, and a click reads the code at the same position.
	 */
	List<String> list = new ArrayList<String>();
	List<String> orderStatusList = new ArrayList<String>();

	CheckOrderPopWindow orderPop;

	/**
	 * The adapter is built on this same list, so changing it and then notifying the adapter
	 * updates the rows. Item clicks also index into it.
	 */
	private List<AppTotalOrderVo> orderAllList = new  ArrayList<AppTotalOrderVo>();

	/**
	 * Page number sent with each request, starting at 1. Pull-down resets it to 1 and pull-up
	 * increments it.
	 */
	private int page = 1;
	private String status = "";

	private LoadingDialog loadDialog;
	RecycOrderViewAdapter adapter;

	/**
	 * Fetches again with the current status and page when a "tsh.pay.state" broadcast arrives.
	 * This only happens once registerBoradcastReceiver has registered it.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("tsh.pay.state")) {
				getAppOrderList(status);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		setContentView(R.layout.activity_indicator);
		// The token is stored on the application instance only when a status extra was also
		// passed. status may stay null.
		String token = getIntent().getStringExtra("token");
		status = getIntent().getStringExtra("status");
		KLog.e("--------recevice-----------", "-----" + status + "--------");
		
		
		// EventBus delivers RefreshOrder posts to onEventMainThread from here on. onDestroy undoes
		// this registration.
		EventBus.getDefault().register(this);
		loadDialog = new LoadingDialog(this);
		// Must run after setContentView and before initView, because initView uses the bound
		// fields.
		ButterKnife.bind(this);
		if (status != null){
			BaseApplication.getInstance().token = token;
		}
		initView();
		initData();
		initEvent(status);
	}

	private void initData() {
	}

	private void initView() {
		indicator_topview.getMidView().setText("订单管理");

		titles = new String[] { "全部", "待付款", "待发货", "待收货", "已完成","售后" };
		fragmentList = new ArrayList<Fragment>();
		for (int i = 0; i < titles.length; i++) {
			tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
			AllOrderFragment fragment = new AllOrderFragment();
			Bundle b = new Bundle();
			// Tab index to status code: 0→"4", 1→"1", 2→"5", 3→"2", 4→"6", 5→"3". The switch below
			// is the inverse.
			switch (i) {
				case 0:
					b.putString("status", "4");
					break;
				case 1:
					b.putString("status", "1");
					break;
				case 2:
					b.putString("status", "5");
					break;
				case 3:
					b.putString("status", "2");
					break;
				case 4:
					b.putString("status", "6");
					break;
				case 5:
					b.putString("status", "3");
					break;
			}

			fragment.setArguments(b);
			fragmentList.add(fragment);
		}
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);

		// The tabs shown come from MyAdapter's page titles, so titles and fragmentList must keep
		// the same length.
		tabLayout.setupWithViewPager(viewPager);

		//默认选中
		if (status != null) switch (Integer.valueOf(status)){
			// Turns the status extra back into its tab, e.g. "5" selects tab 2. Integer.valueOf
			// throws on non-numeric text. Any number outside 1–6 selects no tab here.
			case 1:
				tabLayout.getTabAt(1).select();
				break;
			case 2:
				tabLayout.getTabAt(3).select();
				break;
			case 3:
				tabLayout.getTabAt(5).select();
				break;
			case 4:
				tabLayout.getTabAt(0).select();
				break;
			case 5:
				tabLayout.getTabAt(2).select();
				break;
			case 6:
				tabLayout.getTabAt(4).select();
				break;
		}

		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				// Moves the pager to the tapped tab's index, so tab and page stay in step.
				int p = tab.getPosition();
				viewPager.setCurrentItem(p);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * 监听支付状态
	**/
	public void registerBoradcastReceiver() {
		// Matches only "tsh.pay.state", the same action onReceive checks.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("tsh.pay.state");
		//注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * Serves the fragment and title at each position from fragmentList and titles. The page count
	 * is the fragment count.
	 */
	class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	private void initEvent(String status) {
		// The top bar's left view closes the screen.
		indicator_topview.getLeftView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void showPopOrderStutas(String orderstatus) {
		// The popup is created on the first call and reused. Each later call shows it again and
		// sets its listeners again.
		if (orderPop == null) {
			orderPop = new CheckOrderPopWindow(mContext, orderStatusList);
		}
		orderPop.showAsDropDown(indicator_topview);
		orderPop.pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A chosen row resets to page 1, sets status to the code at the same index in
				// list, marks the row, empties the shown orders and fetches again.
				page=1;
				status = list.get(position);
				orderPop.popAdapter.setSeclection(position);
				orderPop.popAdapter.notifyDataSetChanged();
				orderAllList.clear();
				getAppOrderList(status);
				orderPop.dismiss();
			}
		});
		orderPop.check_order_stutas_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderPop.dismiss();
			}
		});
	}

	/**
	 * EventBus calls this on the main thread for each posted RefreshOrder. It fetches the current
	 * status at the current page.
	 */
	public void onEventMainThread(RefreshOrder event){
		for (int i = 0; i < list.size(); i++) {
			if(status.equals(list.get(i))) {
			}
		}
		getAppOrderList(status);
	}

	// 初始化viewpage页面
	private void initViewPage(String orderstatus) {

		// Each call appends four codes and four labels at matching indexes, e.g. "1" at index 1
		// with its label at index 1.
		list.add("4");
		list.add("1");
		list.add("2");
		list.add("3");
		orderStatusList.add("全部订单");
		orderStatusList.add("待付款订单");
		orderStatusList.add("待收货订单");
		orderStatusList.add("退款/退货订单");
		indicator_topview.getLeftView(mContext);
		// Only code "4" enables the right-hand button and gives it text. The other codes disable
		// it and blank it.
		if ("4".equals(orderstatus)) {
			indicator_topview.getMidView().setText("全部订单");
			indicator_topview.getRightView().setEnabled(true);
			indicator_topview.getRightView().setClickable(true);
			indicator_topview.getRightView().setText("筛选");
			indicator_topview.getRightView().setPadding(0, 0, 20, 0);
		} else if ("1".equals(orderstatus)) {
			indicator_topview.getMidView().setText("待付款订单");
			indicator_topview.getRightView().setEnabled(false);
			indicator_topview.getRightView().setClickable(false);
			indicator_topview.getRightView().setText("");
		} else if ("2".equals(orderstatus)) {
			indicator_topview.getMidView().setText("待收货订单");
			indicator_topview.getRightView().setEnabled(false);
			indicator_topview.getRightView().setClickable(false);
			indicator_topview.getRightView().setText("");
		} else if ("3".equals(orderstatus)) {
			indicator_topview.getMidView().setText("退款/退货订单");
			indicator_topview.getRightView().setEnabled(false);
			indicator_topview.getRightView().setClickable(false);
			indicator_topview.getRightView().setText("");
		}
		// Only an empty string skips the first fetch. A null is not equal to "", so it still
		// fetches.
		if (!"".equals(orderstatus))
			getAppOrderList(orderstatus);

		indicator_all_orders_listview.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false));
		// The adapter is given orderAllList itself, so getAppOrderList's changes to that list show
		// up after notify calls.
		adapter = new RecycOrderViewAdapter(mContext, orderAllList);
		indicator_all_orders_listview.setAdapter(adapter);
		adapter.setOnItemClickListener(new RecycOrderViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent in = new Intent(mContext, NewOrderDetailsActivity.class);
				// The row position indexes orderAllList directly to get the order id.
				in.putExtra("orderid", orderAllList.get(position).getId());
				startActivity(in);
			}
		});

		// 设置支持滑动
		all_orders_pull_scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		// With Mode.BOTH set above, both pull directions trigger the listener below.
		all_orders_pull_scrollview.setScrollingWhileRefreshingEnabled(true);
		all_orders_pull_scrollview.setPullToRefreshOverScrollEnabled(false);
		// Hands the go-top icon to the scroll view so it can react to scrolling.
		all_orders_pull_scrollview.getRefreshableView().listenerFlowViewScrollState(indicator_go_top_iv);
		all_orders_pull_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// Pull-down reloads from page 1. Pull-up asks for the next page, e.g. page 2 after
				// the first load.
				page = 1;
				getAppOrderList(status);

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = page + 1;
				getAppOrderList(status);
			}
		});
	}

	// 获取订单列表数据
	protected void getAppOrderList(final String status) {
		// The loading dialog is shown only while the activity is not finishing.
		if (!isFinishing()) {

			loadDialog.show();
		}
		// page is read when the request is built and sent as text, e.g. "2".
		new OrderHttp(mContext).getTotalOrderList(status, String.valueOf(page), new ReturnVoCallback() {

			@Override
			public void onResponse(ReturnVo rv) {
				// Dismisses the dialog and ends the pull animation before the result is checked,
				// so both end whatever the status is.
				loadDialog.dismiss();
				try {
					all_orders_pull_scrollview.onRefreshComplete();
					if (orderAllList != null)
						orderAllList.clear();
					if ("200".equals(rv.getStatus())) {
						// Success with empty data or "[]" shows the empty view. Its retry logs an
						// event and opens MainPageActivity.
						if (TextUtils.isEmpty(rv.getData()) || "[]".equals(rv.getData())) {
							if(page==1)
							indicator_all_orders_listview.setVisibility(View.GONE);
							newindicator_emptyview.setVisibility(View.VISIBLE);
							newindicator_emptyview.orderListEmpty(new EmptyView.RetryListener() {
								@Override
								public void retry() {
									onEvent("NewIndicator_add");
									startActivity(new Intent(mContext, MainPageActivity.class));
								}
							});
						} else {
							newindicator_emptyview.setVisibility(View.GONE);
							indicator_all_orders_listview.setVisibility(View.VISIBLE);
							// fastjson parses the data as an array of AppTotalOrderVo. A null or
							// empty result adds nothing.
							List<AppTotalOrderVo> temp = JSON.parseArray(rv.getData(), AppTotalOrderVo.class);
							if (page == 1)
								orderAllList.clear();
							if(temp != null && temp.size()!=0)
							orderAllList.addAll(temp);
							// Page 1 redraws everything. A later page, once the list has more than
							// five items, reports an insert starting at (page-1)*5, e.g. 5 for
							// page 2.
							if (page == 1)
								adapter.notifyDataSetChanged();
							else if(orderAllList.size()>5){
								adapter.notifyItemRangeInserted((page-1)*5,orderAllList.size()); // 实现Recycl平滑刷新一个新加的子项
							}
						}
					} else if ("403".equals(rv.getStatus())) { //token过期
						// A "403" status calls SPUtils.clear, shows the account message and opens
						// LoginActivity.
						SPUtils.clear(mContext);
						MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
						startActivity(new Intent(mContext, LoginActivity.class));
					} else {
						newindicator_emptyview.setVisibility(View.VISIBLE);
						indicator_all_orders_listview.setVisibility(View.INVISIBLE);
					}
				} catch (Exception e) {
					// Any exception while handling the response is printed and dropped; the dialog
					// has already been dismissed.
					e.printStackTrace();
				}
			}

			//错误回调
			public void onError(Call call, Exception e) {
				// With a connection, the error toast hides the empty view. Without one, the empty
				// view offers a retry that fetches the same status again.
				super.onError(call, e);
				loadDialog.dismiss();
				all_orders_pull_scrollview.onRefreshComplete();
				if(AppUtil.checkNetWorkStatus(mContext)){
					newindicator_emptyview.setVisibility(View.GONE);
					MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
				}else{
					MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
					newindicator_emptyview.setVisibility(View.VISIBLE);
					newindicator_emptyview.netError(new EmptyView.RetryListener() {
						@Override
						public void retry() {
							getAppOrderList(status);
						}
					});
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate, so EventBus no longer holds or calls this activity
		// once it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
