/*
 * Shows one page-by-page order list for the order status given in the fragment arguments, loading
 * page 1 on every resume, on pull-down, on the "tsh.pay.state" broadcast and on a RefreshOrder
 * event, and the next page on pull-up. All loads go through getAppOrderList, which reads the
 * shared page field to decide whether to replace or append to orderAllList. orderAllList is the
 * same list instance the adapter shows. The broadcast receiver and EventBus are registered once in
 * initView and released in onDestroy.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseFragment;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.MyToast;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.adapter.RecycOrderViewAdapter;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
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

public class AllOrderFragment extends BaseFragment{
    private String status ;
    private  RecycOrderViewAdapter adapter;
    PullToRefreshScrollView allOrdersPullScrollview;
    EmptyView fragmentEmptyview;
    private  View rootView;
    private static final String TAG = "AllOrderFragment";
    /**
     * 1-based page number sent to the server, and read again in the response to choose between
     * replacing and appending.
     */
    private int page=1;
    LayoutInflater inflater ;
    MyRecyclerView fragmnetAllOrdersListview ;
    private LoadingDialog loadDialog;


    List<String> list=new ArrayList<String>();

    /**
     * The adapter is built over this exact instance, so clearing or appending here and then
     * calling notifyDataSetChanged is how new rows reach the screen.
     */
    private List<AppTotalOrderVo> orderAllList =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "status"; without arguments getArguments() returns null and
        // this line throws.
        status=getArguments().getString("status");
        KLog.e(TAG,"create--------"+status);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup ViewGroupcontainer, Bundle savedInstanceState) {
        this.inflater=inflater;
        // The inflated view is kept across view recreation, so initView and its registrations run
        // once per fragment instance. A reused view must first be detached from its old parent,
        // because Android refuses to add a view that already has one.
        if(rootView==null){
            rootView=inflater.inflate(R.layout.fragment_all_order, ViewGroupcontainer, false);
            initView(rootView);
        }else{
            ViewGroup parent=(ViewGroup) rootView.getParent();
            if(parent!=null){
                parent.removeView(rootView);
            }
        }
        return rootView;
    }



    private void initView(View rootView) {
        fragmentEmptyview = (EmptyView) rootView.findViewById(R.id.fragment_emptyview);
        fragmnetAllOrdersListview = (MyRecyclerView) rootView.findViewById(R.id.fragmnet_all_orders_listview);
        allOrdersPullScrollview = (PullToRefreshScrollView) rootView.findViewById(R.id.all_orders_pull_scrollview);
        registerBoradcastReceiver();
        EventBus.getDefault().register(this);
        loadDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, replacing whatever pages were appended before.
        page=1;
        initData();
    }


    public void initData(){
        if(fragmnetAllOrdersListview!=null){
            // 1 = 纵向布局
            fragmnetAllOrdersListview.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), 1, false));
            // The adapter is created only once, but it is reattached to the RecyclerView on every
            // resume.
            if(adapter==null){
                adapter=new RecycOrderViewAdapter(getActivity(),orderAllList);
                adapter.setStatus(status);
                adapter.setFragment(this);
            }
            fragmnetAllOrdersListview.setAdapter(adapter);
            // BOTH enables pull-down (reload page 1) and pull-up (next page) on the same scroll
            // view.
            allOrdersPullScrollview.setMode(PullToRefreshBase.Mode.BOTH);
            allOrdersPullScrollview.setScrollingWhileRefreshingEnabled(true);
            allOrdersPullScrollview.setPullToRefreshOverScrollEnabled(false);
            allOrdersPullScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                    page=1;
                    getAppOrderList(status);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                    // The page advances before the request is sent and is not changed back when
                    // that page comes back empty or fails.
                    page++;
                    getAppOrderList(status);
                }
            });
        }

        if(adapter!=null){
            adapter.setOnItemClickListener(new RecycOrderViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent in=new Intent(getActivity(), NewOrderDetailsActivity.class);
                    // status must be a numeric string, or Integer.valueOf throws
                    // NumberFormatException. The global is set before the detail screen starts.
                    BaseApplication. orderTypeStatus = Integer.valueOf(status);// 设置订单的页面状态
                    // The position indexes orderAllList directly, which is valid because the
                    // adapter shows that same list.
                    in.putExtra("orderid", orderAllList.get(position).getId());
                    startActivity(in);
                }

            });
        }

        // With an empty status nothing is requested, and the list keeps its current contents.
        if(!TextUtils.isEmpty(status)){
            getAppOrderList(status);
        }

    }

    // 监听支付结果广播，收到后刷新订单列表
    private  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "tsh.pay.state" is the only registered action; the reload starts again from page
            // 1.
            if (intent.getAction().equals("tsh.pay.state")) {
                // Reloads from page 1, so the list is replaced rather than extended.
                page=1;
                getAppOrderList(status);
            }
        }
    };

    // 动态注册接收广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("tsh.pay.state");
        // 注册广播
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
    
    
    // 接收跳转界面的刷新参数
    public void onEventMainThread(RefreshOrder event){
        // Posted by CancleOrderActivity after a successful cancel; the "MainThread" method name
        // makes EventBus deliver it on the UI thread, where views may be touched.
        page=1;
        getAppOrderList(status);
    }
    
    // 根据不同的状态来获取相应的订单列表
    protected void getAppOrderList(final String status) {
        // Shown here and dismissed first thing in both callbacks, before any code that could
        // throw.
        loadDialog.show();
        OrderHttp http = new OrderHttp(getActivity());
        http.getTotalOrderList(status, String.valueOf(page), new ReturnVoCallback() {
            @Override
            public void onResponse(ReturnVo rv) {
                loadDialog.dismiss();
                try {
                    allOrdersPullScrollview.onRefreshComplete();// 数据加载回来的结束刷新动画
                    // Example: status "200" with data "[]" on page 1 shows the empty view; the
                    // same reply on page 3 keeps the rows already loaded.
                    if ("200".equals(rv.getStatus())) {
                        if(!TextUtils.isEmpty(rv.getData())&&!("[]".equals(rv.getData()))){
                            fragmentEmptyview.setVisibility(View.GONE);
                            fragmnetAllOrdersListview.setVisibility(View.VISIBLE);
                            List<AppTotalOrderVo> temp = JSON.parseArray(rv.getData(),
                                    AppTotalOrderVo.class);
                            // Non-empty data that parses to no rows leaves the list and the views
                            // unchanged.
                            if(temp!=null&&temp.size()>0) {
                                if (page == 1) {
                                    orderAllList.clear();
                                    orderAllList.addAll(temp);
                                } else {
                                    // Inserting at index size() appends, so page 2 rows follow
                                    // page 1 rows.
                                    orderAllList.addAll(orderAllList.size(), temp);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            if(page==1){
                                fragmnetAllOrdersListview.setVisibility(View.GONE);
                                fragmentEmptyview.setVisibility(View.VISIBLE);
                            }

                            // The retry action passes "NewIndicator_add" to onEvent and then opens
                            // MainPageActivity.
                            fragmentEmptyview.orderListEmpty(new EmptyView.RetryListener() {
                                @Override
                                public void retry() {
                                    // 点击之后是直接跳转到了主页面
                                    onEvent("NewIndicator_add");
                                    startActivity(new Intent(getActivity(), MainPageActivity.class));
                                }
                            });
                        }
                    } else if ("403".equals(rv.getStatus())) {
                        // A 403 clears the saved preferences and sends the user to the login
                        // screen.
                        SPUtils.clear(getActivity());
                        MyToast.showToast(getActivity(), getActivity().getString(R.string.account_unusual));
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        fragmentEmptyview.setVisibility(View.VISIBLE);
                        // INVISIBLE hides the list but keeps its space in the layout, unlike GONE
                        // above.
                        fragmnetAllOrdersListview.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while handling the reply, such as a JSON parse error, is only
                    // printed, and the screen keeps its last state.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadDialog.dismiss();
                allOrdersPullScrollview.onRefreshComplete();// 数据加载回来的结束刷新动画
                // If the network is reachable, the failure is reported as a data problem and the
                // empty view is hidden. Otherwise a network error view is shown whose retry
                // repeats the request with the current page.
                if (AppUtil.checkNetWorkStatus(getActivity())) {
                    fragmentEmptyview.setVisibility(View.GONE);
                    MyToast.showToast(getActivity(), getActivity().getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(getActivity(), getActivity().getString(R.string.network_anomaly));
                    fragmentEmptyview.setVisibility(View.VISIBLE);
                    fragmentEmptyview.netError(new EmptyView.RetryListener() {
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
    protected void startAD() {
    }

    @Override
    protected void stopAD() {
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播
        getActivity().unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }
}
