/*
 * Runs a supplier search screen with a keyword field, a search history list and paged results.
 * initView inflates and binds the layout, then wires events, the pull-to-refresh list and the
 * saved history, and it must run first because every other method uses those bound views. A search
 * starts from the button, the enter key or a tap on a history entry. Each of these saves the term
 * to the history in preferences, resets page to 1 and calls CategoryHttp. Pull-down reloads page 1
 * and pull-up asks for the next page. Results go into supplierList, which the
 * RecycCategorySupplierAdapter reads, and tapping a supplier opens StoreActivity with its id.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.LinearLayoutManagerWrapper;
import com.telmevel.tsh.purchasemobile.tsh.category.CategoryHttp;
import com.telmevel.tsh.purchasemobile.tsh.category.RecycCategorySupplierAdapter;
import com.telmevel.tsh.purchasemobile.tsh.store.StoreActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.PreferencesUtils;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SearchGoodsVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SupplierVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the click listener for the back, clear, search-button and input views registered
 * in initEvent.
 */
public class SearchSupplyView extends BaseView implements View.OnClickListener {

	@Bind(R.id.ibtn_search_back)
	TextView ibtn_search_back;
	@Bind(R.id.top_ll)
	LinearLayout top_ll;// 搜索区域布局
	@Bind(R.id.search_edt)
	public EditText search_edt;// 输入内容
	@Bind(R.id.new_tv_search_btn)
	TextView tv_search_btn;// 搜索按钮

	@Bind(R.id.search_clear_iv)
	ImageView search_clear_iv;// 清除内容

	// 搜索记录列表
	@Bind(R.id.listview_miss_search)
	ListView listview_miss_search;

	// 设置搜索内容的key
	private final static String SUPPLY_NAME = "supply_name";
	// 搜索记录
	private ArrayList<String> searchRecord = new ArrayList<String>();
	/**
	 * Last text reported by the watcher's onTextChanged; afterTextChanged and onClick read it, and
	 * it stays null until the field is first edited.
	 */
	private CharSequence temp;
	@Bind(R.id.go_top_iv)
	ImageView go_top_iv;
	int typeTemp;

	// 当前页码
	private int page = 1;
	/**
	 * The adapter is built over this same list, so the code changes it in place and then notifies
	 * the adapter; replacing the list would leave the adapter showing the old one.
	 */
	public List<SupplierVo> supplierList = new ArrayList<SupplierVo>();

	private Context mContext;
	CategoryHttp categoryHttp;
	private LoadingDialog loadingDialog;
	@Bind(R.id.list_view)
	MyRecyclerView list_view;// 数据布局
	private List<GoodsInfoAppVo> dataList;
	private CommonAdapter<String> LishiAdapter;
	private CommonAdapter<SearchGoodsVo> adapter;
	@Bind(R.id.view_supply_pull_scrollview)
	PullToRefreshScrollView scrollview;// 下拉刷新

	@Bind(R.id.search_allcategory_emptyview)
	EmptyView search_allcategory_emptyview;
	RecycCategorySupplierAdapter supplierAdapter;
	String searchKey;

	public SearchSupplyView(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public void initView() {
		// The layout must be inflated and bound before the three init calls below, since each of
		// them uses bound fields.
		mainView = inflater.inflate(R.layout.activity_search_supply, null);
		ButterKnife.bind(this, mainView);
		// Both helpers take an Activity, so the Context given to the constructor has to be one or
		// these casts fail.
		loadingDialog = new LoadingDialog((Activity) mContext);
		categoryHttp = new CategoryHttp((Activity) mContext);
		// initEvent runs before initSearch so that text it puts into search_edt is seen when
		// initSearch decides whether to hide the history list.
		initEvent();
		initPull();
		initSearch();
	}

	private void initPull() {
		// 设置当前模式为上拉刷新和下拉加载同时支持
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新时PullToRefreshScrollView任然可以滑动
        scrollview.setScrollingWhileRefreshingEnabled(true);
        // 去除刷新过程中拉动状态"松开回滚"
        scrollview.setPullToRefreshOverScrollEnabled(false);
        scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
        // 1 = 垂直方向
        list_view.setLayoutManager(new LinearLayoutManagerWrapper(context,1,false));
        supplierAdapter=new RecycCategorySupplierAdapter(context, supplierList);
        list_view.setAdapter(supplierAdapter);
        // position indexes supplierList directly, which holds only while the list and the adapter
        // are kept in step.
        supplierAdapter.setOnItemClickListener(new RecycCategorySupplierAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent storeIntent=new Intent(context,StoreActivity.class);
				storeIntent.putExtra("supplyId",""+supplierList.get(position).getSupplierId());
				storeIntent.putExtra("umengPage", "商品详情-供应商");
				context.startActivity(storeIntent);
			}
		});
        // Both directions reread the field's trimmed text rather than reusing the last searched
        // term, so edits made since then take effect.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // 下拉请求第一页数据
            	page = 1;
				String trim = search_edt.getText().toString().trim();
				getSupplierPageList(trim);              
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                // 上拉加载下页数据
            	page++;
				String trim = search_edt.getText().toString().trim();
				getSupplierPageList(trim);
            }
        });
	}

	// 隐藏键盘 
		public void HideKeyboard() {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(search_edt, InputMethodManager.SHOW_FORCED);
			imm.hideSoftInputFromWindow(search_edt.getWindowToken(), 0);
		}


	private void initSearch() {
		// Reads the saved history; it is null when nothing has been saved yet, and then the empty
		// view is shown instead.
		searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, SUPPLY_NAME);
		if (searchRecord == null || "".equals(searchRecord)) {
			search_allcategory_emptyview.setVisibility(View.VISIBLE);
			search_allcategory_emptyview.cartEmpty(new EmptyView.RetryListener() {

				@Override
				public void retry() {

				}
			});
		} else {
			search_allcategory_emptyview.setVisibility(View.GONE);
		}
		showLiShiSearchRelst(searchRecord);
		listview_miss_search.setVisibility(View.VISIBLE);
		// The history list stays hidden if the field already holds text.
		if (search_edt.getText().toString().trim().length() > 0) {

			listview_miss_search.setVisibility(View.GONE);

		}
	}

	/**
	 * 设置点击事件
	 */
	private void initEvent() {
		search_clear_iv.setOnClickListener(this);
		tv_search_btn.setOnClickListener(this);
		ibtn_search_back.setOnClickListener(this);
		search_edt.addTextChangedListener(mTextWatcher);
		search_edt.setOnClickListener(this);
		if(!TextUtils.isEmpty(searchKey)){
			search_edt.setText(searchKey);
		}
		// Only key code 66, on key down, triggers a search. Returning false lets the key event
		// continue to the EditText.
		search_edt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 66 = 回车键
				if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
					search();
				}
				return false;
			}
		});
	}
	// 获取供应商
	private void getSupplierPageList(String word){
		BaseApplication.getInstance().isRequestFromMain=true;
		HideKeyboard();
		// The page number is sent as a decimal string.
		categoryHttp.getSupplierPageList(word, ""+page, new ReturnCallback(context, "getSupplierPageList") {
			
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// Steps back the increment of a failed pull-up so the same page is asked for again
				// next time; page 1 is never decremented, so page stays at least 1.
				if(page > 1) {
					page--;
				}
				scrollview.onRefreshComplete();
			}
			@Override
			public void onResponse(ReturnVo rv) {
				// The refresh indicator is stopped first on success as well as on error, so the
				// scroll view is released before any list update.
				scrollview.onRefreshComplete();						
				List<SupplierVo> supplierVos = JSON.parseArray(rv.getData(), SupplierVo.class);
				// Page 1 replaces the whole list, while later pages append to it.
				if(page == 1) {
					supplierList.clear();
					supplierList.addAll(supplierVos);
				} else {
					supplierList.addAll(supplierVos);
				}
				if(supplierList.size() > 0) {
					search_allcategory_emptyview.setVisibility(View.GONE);
					scrollview.setVisibility(View.VISIBLE);
					if(page ==1) {
						supplierAdapter.notifyDataSetChanged();
					} else {
						// On a later page only the new tail is announced: if the list held 10
						// items and 5 arrive, the inserted range starts at 10 with a count of 5.
						// This happens only when the list has grown past Const.PAGESIZE.
						if(supplierList.size()>Const.PAGESIZE) {
							supplierAdapter.notifyItemRangeInserted(supplierList.size() - supplierVos.size(), supplierVos.size());
						}
					}
				} else {
					// With no suppliers at all, the empty view replaces the scroll view.
					search_allcategory_emptyview.setVisibility(View.VISIBLE);
					search_allcategory_emptyview.cartEmpty(new EmptyView.RetryListener() {

						@Override
						public void retry() {

						}
					});
					scrollview.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 展示搜索记录结果
	 */
	private void showLiShiSearchRelst(List<String> searchRecord) {
		// A new adapter and item listener are created on every call, so the list always shows the
		// record passed in.
		LishiAdapter = new CommonAdapter<String>(context, searchRecord, R.layout.search_item) {

			@Override
			public void convert(ViewHolder holder, String sr) {
				holder.setText(R.id.search_name, sr);
			}
		};
		listview_miss_search.setAdapter(LishiAdapter);
		listview_miss_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped history entry fills the field, clears the old results, moves the term
				// to the front of the history, hides the history and fetches page 1.
				typeTemp = 1;
				String searchTerms = (String) parent.getItemAtPosition(position);
				search_edt.setText(searchTerms);
				if(supplierAdapter!=null){
					supplierList.clear();
					supplierAdapter.notifyDataSetChanged();
				}
				page = 1;
				saveSearchRecord(searchTerms);
				listview_miss_search.setVisibility(View.GONE);
				getSupplierPageList(searchTerms);
			}
		});
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Relies on TextWatcher calling onTextChanged before afterTextChanged, so temp already
			// holds the new text here.
			int len = temp.length();
			// When the field is cleared, the history is reloaded from preferences and shown again.
			if (len == 0 || "".equals(temp)) {
				searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, SUPPLY_NAME);
				if (searchRecord == null || "".equals(searchRecord)) {
					search_allcategory_emptyview.setVisibility(View.VISIBLE);
					search_allcategory_emptyview.cartEmpty(new EmptyView.RetryListener() {

						@Override
						public void retry() {

						}
					});
				} else {
					search_allcategory_emptyview.setVisibility(View.GONE);
				}
				listview_miss_search.setVisibility(View.VISIBLE);
				showLiShiSearchRelst(searchRecord);
			}
			// The clear icon is visible only while the field has text.
			if (len > 0) {
				search_clear_iv.setVisibility(View.VISIBLE);
			} else {
				search_clear_iv.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_search_back:
			typeTemp = 0;
			((Activity) context).finish();
			break;
		case R.id.search_clear_iv:
			typeTemp = 0;
			// Setting empty text fires the watcher, which brings back the history list and hides
			// the clear icon.
			search_edt.setText("");
			break;
		case R.id.search_edt:
			// The history is shown on a tap only when no text has been typed yet.
			if ((temp != null && temp.length() > 0) || (temp != null && !"".equals(temp.toString()))) {

			} else {
				listview_miss_search.setVisibility(View.VISIBLE);
				showLiShiSearchRelst(searchRecord);
			}
			break;
		case R.id.new_tv_search_btn:
			search();
			break;
		default:
			break;
		}

	}

	private void search() {
		typeTemp = 0;
		// Earlier results are cleared before the input is checked, so an empty search still
		// empties the list.
		if(supplierAdapter!=null){
			supplierList.clear();
			supplierAdapter.notifyDataSetChanged();
		}
		String searchStr = search_edt.getText().toString().trim();
		// Input that is blank after trimming only shows a toast, and no request is sent.
		if ("".equals(searchStr)) {
			MyToast.showToast(context, "请输入搜索内容");
		} else {
			if (searchStr != null) {
				saveSearchRecord(searchStr);
			}
			if (searchStr != null && searchStr.length() > 0) {
				if(supplierAdapter!=null){
					supplierList.clear();
					supplierAdapter.notifyDataSetChanged();
				}
				listview_miss_search.setVisibility(View.GONE);
				page = 1;
				getSupplierPageList(searchStr);
			}
		}
	}

	/**
	 * 保存搜索数据
	 */
	private void saveSearchRecord(String text) {
		// An existing copy of the term is removed first, so the term moves to the front instead of
		// appearing twice.
		String s = text.trim();
		if (!TextUtils.isEmpty(s)) {
			if (searchRecord == null) {
				searchRecord = new ArrayList<String>();
			}
			if (searchRecord.contains(s)) {
				searchRecord.remove(s);
			}
			int size = searchRecord.size();
			// The list is cut to 9 entries before the new term goes in at the front, so at most 10
			// are kept: with 10 stored entries, one is dropped from the end and the list returns
			// to 10 after the insert.
			if (size > 9) {
				for (int i = 0; i < size - 9; i++) {
					searchRecord.remove(searchRecord.size() - 1);
				}
			}
			searchRecord.add(0, s);
			PreferencesUtils.saveObject(context, SUPPLY_NAME, searchRecord);
		}
	}
}
