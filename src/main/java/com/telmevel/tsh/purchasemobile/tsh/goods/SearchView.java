/*
 * Builds a goods search screen with a text box that offers either stored search history or keyword
 * suggestions from the server, plus a paged, sortable goods list loaded through ShopInfoHttp.
 * Typing goes through mTextWatcher, which keeps the current text in temp and asks
 * getBySearchWordLike for suggestions when the text is not empty. Tapping a suggestion or history
 * entry, or pressing search or Enter with text, records the term and runs findGoodsByLike using
 * the shared page, type and sort rule. typeTemp is set before the code itself writes text into the
 * box, so the watcher skips one suggestion lookup. Pull-down and sort changes restart at page 1,
 * pull-up asks for the next page, and in only-search mode each chosen term also opens
 * SearchActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.store.ShopInfoHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.PreferencesUtils;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.SearchGoodsVo;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Receives the clicks for the back button, the clear icon, the search box and the search button;
 * onClick sorts them by view id.
 */
public class SearchView extends BaseView implements View.OnClickListener{

	@Bind(R.id.ibtn_search_back)
	TextView ibtn_search_back;
	@Bind(R.id.top_ll)
	LinearLayout top_ll;
	@Bind(R.id.search_edt)
	public EditText search_edt;
	@Bind(R.id.tv_search_btn)
	TextView tv_search_btn;
	@Bind(R.id.search_clear_iv)
	ImageView search_clear_iv;
	@Bind(R.id.listview_miss_search)
	ListView listview_miss_search;

	@Bind(R.id.sort_rl)
	RelativeLayout sort_rl;
	@Bind(R.id.tv_sort_zh)
	TextView tv_sort_zh;
	@Bind(R.id.tv_sort_jf)
	TextView tv_sort_jf;
	@Bind(R.id.tv_sort_xl)
	TextView tv_sort_xl;
	@Bind(R.id.tv_sort_zx)
	TextView tv_sort_zx;
	@Bind(R.id.tv_no_jl)
	LinearLayout tv_no_jl;
	@Bind(R.id.item_list)
	MyListView item_list;
	@Bind(R.id.scrollview_search_activity)
	PullToRefreshScrollView scrollview;

	/**
	 * Starting keyword passed in by the caller. initEvent copies it into search_edt, which runs
	 * the text watcher and starts its suggestion lookup.
	 */
	String searchKey;

	private LoadingDialog loadingDialog;
	/**
	 * 1 marks text put into search_edt by tapping a list item, so afterTextChanged skips the fuzzy
	 * lookup. afterTextChanged resets it to 0 after skipping that lookup, as do back, clear and search().
	 */
	int typeTemp;
	private Context mContext;// 上下文对象
	/**
	 * Goods category sent with each findGoodsByLike call. "-1" is used whenever a search does not
	 * come from a suggestion, and tapping a suggestion replaces it with that suggestion's type.
	 */
	String type = "-1";
	/**
	 * When true, the screen only collects a term: sorting is hidden, an empty search is allowed,
	 * and each chosen term opens SearchActivity with the term as searchKey.
	 */
	private boolean isOnlySearch = false;
	// 排序
	SortUtil sortUtil;
	@Bind(R.id.rl_nogoods)
	RelativeLayout rl_nogoods;
	/**
	 * Latest text seen by onTextChanged. findGoodsByLike sends it as the keyword, and it stays
	 * null until the box first changes.
	 */
	private CharSequence temp;
	// B2B历史记录
	private static final String B2B_SEARCH_RECORD_LIST = "b2b_search_record_list";
	// B2C历史记录
	private static final String B2C_SEARCH_RECORD_LIST = "b2c_search_record_list";
	/**
	 * Recent terms, newest first, capped at ten by saveSearchRecord. It is loaded from preferences
	 * only for sysType "1" or "2"; for any other sysType it starts as an empty list.
	 */
	private ArrayList<String> searchRecord = new ArrayList<String>();
	/**
	 * Chooses which preference key holds the history: "1" uses the B2B list and "2" uses the B2C
	 * list. Any other value keeps the history in memory only.
	 */
	private String sysType;
	@Bind(R.id.go_top_iv)
	ImageView go_top_iv;

	public SearchView(Context context, boolean isOnlySearch, String searchKey, String sysType) {
		super(context);
		this.mContext = context;
		this.isOnlySearch = isOnlySearch;
		this.searchKey = searchKey;
		this.sysType = sysType;
	}

	@Override
	public void initView() {
		mainView = inflater.inflate(R.layout.activity_search, null);
		ButterKnife.bind(this, mainView);
		// The context is cast to Activity here and in every HTTP call, so this view must be
		// created with an Activity.
		loadingDialog = new LoadingDialog((Activity) mContext);
		initEvent();
		initPull();
		initSearch();
		initGoods();
		sortUtil = new SortUtil(context, sort_rl, new SortUtil.SortListener() {
			@Override
			public void sort(String sortRuleVo) {
				// A new sort rule always reloads from the first page, so loadDataList replaces the
				// current list instead of appending to it.
				page = 1;
				findGoodsByLike(sortUtil.getRule(), type);
			}
		}, "搜索");
		// The sort bar stays hidden until loadDataList shows it for a non-empty result.
		sort_rl.setVisibility(View.GONE);
	}

	/**
	 * 下拉刷新
	 */
	private void initPull() {
		// BOTH makes pull-down reload page 1 and pull-up fetch the next page. Scrolling stays
		// possible while a refresh is running.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.setScrollingWhileRefreshingEnabled(true);
		scrollview.setPullToRefreshOverScrollEnabled(false);
		scrollview.getRefreshableView().listenerFlowViewScrollState(go_top_iv);
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				page = 1;
				findGoodsByLike(sortUtil.getRule(), type);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				// page is raised before the request is sent. If the request fails, onError lowers
				// it again, so the next pull-up asks for the same page.
				page = page + 1;
				findGoodsByLike(sortUtil.getRule(), type);
			}
		});
	}

	/**
	 * 获取商品列表
	 */
	private void findGoodsByLike(String rule, String type) {
		HideKeyboard();
		loadingDialog.show();
		// The keyword is the raw text in temp, or an empty string before the box has ever changed.
		// page, type and rule are read at call time, so callers must set them before calling.
		new ShopInfoHttp((Activity) context).findGoodsByLike(rule, temp == null ? "" : temp.toString(), type, page, new ReturnCallback(context, "findGoodsByLike") {
			@Override
			public void onResponse(ReturnVo rv) {
				scrollview.onRefreshComplete();
				loadingDialog.dismiss();
				dataList = JSON.parseArray(rv.getData(), GoodsInfoAppVo.class);
				// Example: an empty first page shows rl_nogoods, clears the list and hides the
				// sort bar. An empty later page leaves the items already loaded in place.
				if (dataList != null && dataList.size() > 0) {
					loadDataList();
				} else {
					if (page == 1) {
						rl_nogoods.setVisibility(View.VISIBLE);
						Goodsadapter.clear();
						sort_rl.setVisibility(View.GONE);
					}
					tv_no_jl.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// For a cancelled request or a closed socket, no view is changed and page is not
				// rolled back. Any other failure clears the list, hides the sort bar and steps
				// page back.
				if("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())){
				} else{
					if (page > 1) {
						page--;
					}
					scrollview.onRefreshComplete();
					tv_no_jl.setVisibility(View.GONE);
					sort_rl.setVisibility(View.GONE);
					Goodsadapter.clear();
					loadingDialog.dismiss();
				}
			};
		});
	}
	/**
	 * Runs only for a non-empty result. It hides the suggestion list and the empty-state views,
	 * shows the sort bar, and replaces the list on page 1 or appends to it on later pages.
	 */
	private void loadDataList() {
		sort_rl.setVisibility(View.VISIBLE);
		listview_miss_search.setVisibility(View.GONE);
		rl_nogoods.setVisibility(View.GONE);
		tv_no_jl.setVisibility(View.GONE);
		if (page == 1) {
			Goodsadapter.clear();
		}
		// When page 1 returns fewer items than PAGESIZE, page is stepped back, so the next
		// pull-up reloads page 1 in place instead of appending it again.
		if (dataList.size() < Const.PAGESIZE && page == 1) {
			page = page - 1;
		}
		Goodsadapter.addAllDatas(dataList);
	}

	/**
	 * 隐藏键盘
	 */
	public void HideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 开启软盘
		imm.showSoftInput(search_edt, InputMethodManager.SHOW_FORCED);
		// 隐藏软盘
		imm.hideSoftInputFromWindow(search_edt.getWindowToken(), 0);
	}

	private CommonAdapter<GoodsInfoAppVo> Goodsadapter;
	private List<GoodsInfoAppVo> dataList;

	private void initGoods() {
		// The goods list starts empty. Results from findGoodsByLike are added through this
		// adapter, and clear() empties it before each new search.
		Goodsadapter = GoodsInfoAppVo.getGoodsAdapter3(context, new ArrayList<GoodsInfoAppVo>());
		Goodsadapter.setUmengPage("搜索-商品");
		item_list.setAdapter(Goodsadapter);
	}

	private void initSearch() {
		// 显示历史记录
		if ("1".equals(sysType)) {
			// The cast expects the list that saveSearchRecord stored under the same key.
			searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, B2B_SEARCH_RECORD_LIST);
		} else if ("2".equals(sysType)) {
			searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, B2C_SEARCH_RECORD_LIST);
		}
		if (searchRecord == null || "".equals(searchRecord)) {
			tv_no_jl.setVisibility(View.VISIBLE);
		} else {
			tv_no_jl.setVisibility(View.GONE);
		}
		rl_nogoods.setVisibility(View.GONE);
		// The history list is shown at start, unless search_edt already holds text, as it does
		// when a searchKey was given.
		showLiShiSearchRelst(searchRecord);
		listview_miss_search.setVisibility(View.VISIBLE);
		if (search_edt.getText().toString().trim().length() > 0) {
			listview_miss_search.setVisibility(View.GONE);
		}
	}

	private void initEvent() {
		// In only-search mode, the top bar turns white and the back button keeps the visibility
		// set in the layout. Otherwise the back button is made visible.
		if (isOnlySearch) {
			sort_rl.setVisibility(View.GONE);
			top_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
			tv_search_btn.setTextColor(context.getResources().getColor(R.color.bg_cheng));
		} else {
			ibtn_search_back.setVisibility(View.VISIBLE);
		}
		search_clear_iv.setOnClickListener(this);
		tv_search_btn.setOnClickListener(this);
		ibtn_search_back.setOnClickListener(this);
		// The watcher is added before searchKey is set, so a given key runs it at once: the clear
		// icon appears and a suggestion request is sent, because typeTemp is still 0.
		search_edt.addTextChangedListener(mTextWatcher);
		search_edt.setOnClickListener(this);
		if(!TextUtils.isEmpty(searchKey)){
			search_edt.setText(searchKey);
		}
		search_edt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of Enter starts a search, so one press does not search twice.
				// Returning false still lets the box handle the key itself.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					search();
				}
				return false;
			}
		});
	}

	/**
	 * 模糊搜索
	 */
	private void getBySearchWordLike() {
		// The suggestion area is shown right away; its rows change only when the reply arrives.
		listview_miss_search.setVisibility(View.VISIBLE);
		// Suggestions use the trimmed text, whereas findGoodsByLike sends the text in temp
		// unchanged.
		String searchContent = search_edt.getText().toString().trim();
		new ShopInfoHttp((Activity) context).getBySearchWordLike(searchContent, new ReturnCallback(context, "getBySearchWordLike") {
			@Override
			public void onResponse(ReturnVo rv) {
				searchList = JSON.parseArray(rv.getData(), SearchGoodsVo.class);
				if (searchList != null && searchList.size() > 0) {
					listview_miss_search.setVisibility(View.VISIBLE);
					rl_nogoods.setVisibility(View.GONE);
					tv_no_jl.setVisibility(View.GONE);
					showVagueSearchRelst(searchList);
				} else {
					// With no suggestions, the suggestion list and sort bar are hidden, tv_no_jl
					// is shown, and the goods list is cleared.
					listview_miss_search.setVisibility(View.GONE);
					sort_rl.setVisibility(View.GONE);
					tv_no_jl.setVisibility(View.VISIBLE);
					rl_nogoods.setVisibility(View.GONE);
					Goodsadapter.clear();
				}
			};
			@Override
			public void onError(Call call, Exception e) {
				super.onError(call, e);
				// As in findGoodsByLike, a cancellation message leaves every view untouched.
				if("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())){
				} else {
					listview_miss_search.setVisibility(View.GONE);
					tv_no_jl.setVisibility(View.VISIBLE);
					sort_rl.setVisibility(View.GONE);
					Goodsadapter.clear();
				}
			}
		});
	}

	List<SearchGoodsVo> searchList;
	private CommonAdapter<SearchGoodsVo> adapter;
	private CommonAdapter<String> LishiAdapter;
	/**
	 * Page number for the next goods request, starting at 1. loadDataList may lower it to 0 after
	 * a short first page, so the next pull-up reloads page 1.
	 */
	private int page = 1;

	private void showVagueSearchRelst(final List<SearchGoodsVo> searchList) {
		// 设置适配器
		adapter = new CommonAdapter<SearchGoodsVo>(context, searchList, R.layout.search_item) {
			@Override
			public void convert(final ViewHolder holder, SearchGoodsVo vo) {
				// 设置item的内容
				holder.setText(R.id.search_name, vo.getContent());
				holder.setText(R.id.search_feilei, vo.getMsg());
			}
		};
		listview_miss_search.setAdapter(adapter);
		// 模糊pk
		listview_miss_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typeTemp = 1;
				// 获取listview 点击的内容
				String searchTerms = searchList.get(position).getContent(); // 将关键字放到search
				// View点击完成后
				type = searchList.get(position).getType();
				search_edt.setText(searchTerms);
				if (Goodsadapter != null) {
					Goodsadapter.clear();
				}
				page = 1;
				findGoodsByLike(sortUtil.getRule(), type);
				// The term is saved after the request is sent; saveSearchRecord moves it to the
				// front of the history.
				saveSearchRecord(searchTerms);
				listview_miss_search.setVisibility(View.GONE);
				// 跳转到SearchActivity
				if (isOnlySearch) {
					Intent intent = new Intent(context, SearchActivity.class);
					intent.putExtra("searchKey", searchTerms);
					context.startActivity(intent);
				}
			}
		});
	}

	private void showLiShiSearchRelst(List<String> searchRecord) {
		// 设置适配器
		LishiAdapter = new CommonAdapter<String>(context, searchRecord, R.layout.search_item) {
			@Override
			public void convert(final ViewHolder holder, String sr) {
				// 设置item的内容
				holder.setText(R.id.search_name, sr);// 历史关键字
			}
		};
		listview_miss_search.setAdapter(LishiAdapter);
		// 历史pk
		listview_miss_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				typeTemp = 1;
				// 获取listview 点击的内容
				String searchTerms = (String) parent.getItemAtPosition(position); // 将关键字放到search
				// View点击完成后
				search_edt.setText(searchTerms);
				if (Goodsadapter != null) {
					Goodsadapter.clear();
				}
				page = 1;
				// A history term carries no category, so type goes back to "-1".
				type = "-1";
				findGoodsByLike(sortUtil.getRule(), type);
				saveSearchRecord(searchTerms);
				listview_miss_search.setVisibility(View.GONE);
				// 跳转到SearchActivity
				if (isOnlySearch) {
					Intent intent = new Intent(context, SearchActivity.class);
					intent.putExtra("searchKey",searchTerms);
					context.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 监听搜索文本框输入内容的变化
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// temp is set here, before afterTextChanged reads it, so afterTextChanged always sees
			// a non-null value.
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void afterTextChanged(Editable s) {
			int len = temp.length();
			// When the box is emptied, the stored history is reloaded from preferences and shown
			// in place of any suggestion list.
			if (len == 0 || "".equals(temp)) {
				if ("1".equals(sysType)) {
					searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, B2B_SEARCH_RECORD_LIST);
				} else if ("2".equals(sysType)) {
					searchRecord = (ArrayList<String>) PreferencesUtils.getObject(context, B2C_SEARCH_RECORD_LIST);
				}
				if (searchRecord == null || "".equals(searchRecord)) {
					tv_no_jl.setVisibility(View.VISIBLE);
				} else {
					tv_no_jl.setVisibility(View.GONE);
				}
				rl_nogoods.setVisibility(View.GONE);
				listview_miss_search.setVisibility(View.VISIBLE);
				showLiShiSearchRelst(searchRecord);
			}
			if (len > 0) {
				search_clear_iv.setVisibility(View.VISIBLE);
			} else {
				search_clear_iv.setVisibility(View.GONE);
			}
			// Example: typing "a" with typeTemp at 0 requests suggestions. Text written by a list
			// tap with typeTemp at 1 does not, and typeTemp then returns to 0 for the next edit.
			if (len > 0 && typeTemp == 0) {
				getBySearchWordLike(); // 调用模糊pk接口
			}
			typeTemp = 0;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtn_search_back: // 返回键
			typeTemp = 0;
			((Activity) context).finish();
			break;
		case R.id.search_clear_iv: // 叉
			typeTemp = 0;
			// setText("") goes through afterTextChanged, which reloads and shows the history and
			// hides the clear icon.
			search_edt.setText("");
			break;
		case R.id.search_edt: // 默认显示历史
			// Tapping the box shows the in-memory history only when the box holds no text.
			if ((temp != null && temp.length() > 0) || (temp != null && !"".equals(temp.toString()))) {
			} else {
				listview_miss_search.setVisibility(View.VISIBLE);
				showLiShiSearchRelst(searchRecord);
			}
			break;
		case R.id.tv_search_btn: // 搜索
			search();
			break;

		default:
			break;
		}
	}

	/**
	 * 搜索
	 */
	private void search() {
		// Records a search_button event with MobclickAgent before doing anything else.
		MobclickAgent.onEvent(context,"search_button");
		typeTemp = 0;
		if (Goodsadapter != null) {
			Goodsadapter.clear();
		}
		String searchStr = search_edt.getText().toString().trim();
		// 输入框是空的情况下，点击搜索的情况
		if (!isOnlySearch && "".equals(searchStr)) {
			MyToast.showToast(context, "请输入搜索内容");
		} else {
			if (searchStr != null) {
				// saveSearchRecord ignores the string if it is empty after trimming.
				saveSearchRecord(searchStr);
			}
			// Only non-empty text starts a goods request, and it always starts from page 1.
			if (searchStr != null && searchStr.length() > 0) {
				if (Goodsadapter != null) {
					Goodsadapter.clear();
				}
				if (typeTemp == 1) {
					page = 1;
					findGoodsByLike(sortUtil.getRule(), type);
				} else {
					page = 1;
					type = "-1";
					findGoodsByLike(sortUtil.getRule(), type);
				}
			}
			// SearchActivity receives the trimmed text as searchKey.
			if (isOnlySearch) {
				Intent intent = new Intent(context, SearchActivity.class);
				intent.putExtra("searchKey", searchStr);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 保存搜索历史记录
	 * 
	 * @param saveStr
	 */
	private void saveSearchRecord(String saveStr) {
		String s = saveStr.trim();
		if (!TextUtils.isEmpty(s)) {
			if (searchRecord == null) {
				searchRecord = new ArrayList<String>();
			}
			// A term that is already stored is removed first, so it moves to the front instead of
			// appearing twice.
			if (searchRecord.contains(s)) {
				searchRecord.remove(s);// 去掉重复数据，重复的上提到顶层
			}
			// 最多保留10条记录
			int size = searchRecord.size();
			// Example: with ten stored entries and a new term, size 10 is above 9, so one entry is
			// dropped from the end. The term is then inserted at index 0, leaving ten entries,
			// newest first.
			if (size > 9) {
				for (int i = 0; i < size - 9; i++) {
					searchRecord.remove(searchRecord.size() - 1);
				}
			}
			searchRecord.add(0, s);
			// Only sysType "1" or "2" is written to preferences. For any other value, the updated
			// list lives only in this view's memory.
			if ("1".equals(sysType)) {
				PreferencesUtils.saveObject(context, B2B_SEARCH_RECORD_LIST, searchRecord);
			} else if ("2".equals(sysType)) {
				PreferencesUtils.saveObject(context, B2C_SEARCH_RECORD_LIST, searchRecord);
			}
		}
	}

}
