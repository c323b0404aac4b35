/*
 * Shows a paged list of suppliers with pull-to-refresh in both directions and a search entry, and
 * opens a supplier's store when a row is tapped. The constructor calls initView, which inflates
 * the layout once, wires the adapter, the refresh listener and the search click, and then loads
 * page 1. getSupplierPageList requests the page held in pageNo: page 1 replaces the list and later
 * pages are appended, with the empty view shown only when the list ends up empty. pageNo is shared
 * by the refresh listeners and the request callback, and a failed request moves it back one page.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.LinearLayoutManagerWrapper;
import com.telmevel.tsh.purchasemobile.tsh.goods.SearchActivity;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.vo.SupplierVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllCategoryView2 extends BaseView {

    CategoryHttp categoryHttp;
    MyRecyclerView item_list;
    LinearLayout search_txt_one;
    EmptyView allcategory_emptyview;
    ImageView go_top_iv;
    /**
     * The same list instance is handed to the adapter and is only changed in place (clear/addAll),
     * never reassigned, so the adapter's notifications always describe this list.
     */
    public List<SupplierVo> supplierList = new ArrayList<>();
    RecycCategorySupplierAdapter supplierAdapter;
    private PullToRefreshScrollView swipeLayout; //下拉刷新MyScrollView
    /**
     * 1-based page index. Pull-up raises it before the request is sent, and a failed request
     * lowers it again.
     */
    private int pageNo = 1;

    public AllCategoryView2(Context context) {
        super(context);
        initView();
    }

    @Override
    public void initView() {
        // This is created before the mainView check, so each initView call makes a new one. The
        // cast requires the context to be an Activity.
        categoryHttp = new CategoryHttp((Activity) context);
        // The guard keeps the view wiring and the first fetch from running a second time if
        // initView is called again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.all_category_view2, null);
            item_list = (MyRecyclerView) mainView.findViewById(R.id.item_list_one);
            search_txt_one = (LinearLayout) mainView.findViewById(R.id.search_txt_one);
            allcategory_emptyview = (EmptyView) mainView.findViewById(R.id.allcategory_emptyview);
            go_top_iv = (ImageView) mainView.findViewById(R.id.go_top_iv);
            swipeLayout = (PullToRefreshScrollView) mainView.findViewById(R.id.all_supply_pull_scrollview);
            // 1 = vertical orientation
            item_list.setLayoutManager(new LinearLayoutManagerWrapper(context, 1, false));
            supplierAdapter = new RecycCategorySupplierAdapter(context, supplierList);
            item_list.setAdapter(supplierAdapter);
            supplierAdapter.setOnItemClickListener(new RecycCategorySupplierAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent storeIntent = new Intent(context, StoreActivity.class);
                    // The position indexes supplierList, so the tapped row maps to the supplier
                    // the adapter shows. The id is concatenated with "" so it is sent as a String
                    // extra.
                    storeIntent.putExtra("supplyId", supplierList.get(position).getSupplierId() + "");
                    storeIntent.putExtra("umengPage", "商品详情-供应商");
                    context.startActivity(storeIntent);
                }
            });
            // BOTH turns on pull-down (reload page 1) and pull-up (load the next page).
            swipeLayout.setMode(PullToRefreshBase.Mode.BOTH);
            swipeLayout.setScrollingWhileRefreshingEnabled(true);
            swipeLayout.setPullToRefreshOverScrollEnabled(false);
            swipeLayout.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
            swipeLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                    // Resetting to 1 makes onResponse clear the list instead of appending to it.
                    pageNo = 1;
                    getSupplierPageList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                    // Example: pageNo 2 becomes 3 and page 3 is requested; if that fails, onError
                    // sets it back to 2, so the next pull asks for page 3 again.
                    pageNo++;
                    getSupplierPageList();
                }
            });
            search_txt_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, SearchActivity.class);
                    in.putExtra("searchtype", "1");
                    context.startActivity(in);
                }
            });
            // First load. pageNo is still 1 here, so the response fills an empty list.
            getSupplierPageList();
        }
    }

    private void getSupplierPageList() {
        BaseApplication.getInstance().isRequestFromMain = true;
        //获取供应商列表
        categoryHttp.getSupplierPageList("", pageNo + "", new ReturnCallback(context, "getSupplierPageList") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The rollback only applies above page 1, so pageNo never drops below 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The refresh is finished on failure as well, otherwise the header would keep
                // spinning.
                swipeLayout.onRefreshComplete();
            }

            @Override
            public void onResponse(ReturnVo rv) {
                swipeLayout.onRefreshComplete();
                // If the data is null, the list and the views are left as they were.
                if (rv.getData() != null) {
                    List<SupplierVo> supplierVos = JSON.parseArray(rv.getData(), SupplierVo.class);
                    if (pageNo == 1) {
                        supplierList.clear();
                        supplierList.addAll(supplierVos);
                    } else {
                        supplierList.addAll(supplierVos);
                    }
                    if (supplierList.size() > 0) {
                        allcategory_emptyview.setVisibility(View.GONE);
                        swipeLayout.setVisibility(View.VISIBLE);
                        if (pageNo == 1) {
                            supplierAdapter.notifyDataSetChanged();
                        } else {
                            if (supplierVos.size() > 0) {
                                // Only the new rows are announced. Example: 20 rows plus a page of
                                // 10 gives size 30, so 10 items are inserted at position 20. An
                                // empty later page triggers no notification.
                                supplierAdapter.notifyItemRangeInserted(supplierList.size() - supplierVos.size(), supplierVos.size());
                            }
                        }
                    } else {
                        // Reached only when the whole list is empty after this response. The
                        // scroll view is hidden and the empty view takes its place.
                        allcategory_emptyview.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                        allcategory_emptyview.cartEmpty(new EmptyView.RetryListener() {
                            @Override
                            public void retry() {

                            }
                        });
                    }
                }
            }
        });
    }

}
