/*
 * Shows the goods of one category tree, taking the first-level category and the second- and
 * third-level positions from the launching intent. The screen has an ad slideshow, a popup list
 * for switching the second level, a tab strip for the third level, a sort bar and a grid of goods.
 * Every change of tab, popup choice, sort rule or pull refresh updates pageNo and the current
 * categories, then calls getBindCategory. That method resolves the goods category ids and hands
 * them to getGoodsAppList, whose result is appended to the grid adapter. onScroll moves the single
 * float_view between two containers so the tab and sort bar stay pinned once the page scrolls past
 * the header.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.adapter.ViewHolder;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.view.PullToRefreshTopFloatScrollView;
import com.telmevel.common.view.TopFloatScrollView;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;
import com.telmevel.utils.ShowAdvertUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CategoryGoodsActivity extends BaseActivity implements
		TopFloatScrollView.OnScrollListener {

	@Bind(R.id.top_view)
	TopView topView;
	@Bind(R.id.top_rv)
	RelativeLayout top_rv;
	@Bind(R.id.float_view)
	LinearLayout float_view;
	@Bind(R.id.float_ll1)
	LinearLayout float_ll1;
	@Bind(R.id.float_ll2)
	LinearLayout float_ll2;
	@Bind(R.id.category_ll)
	LinearLayout category_ll;
	@Bind(R.id.category_second_ll)
	LinearLayout category_second_ll;
	@Bind(R.id.triangle_iv)
	ImageView triangle_iv;
	@Bind(R.id.ssv)
	SlideShowView ssv;
	@Bind(R.id.scrollview_category_goods_activity)
	PullToRefreshTopFloatScrollView scrollview;
	@Bind(R.id.xgridview)
	LineXGridView xgridview;
	@Bind(R.id.category_second_tv)
	TextView category_second_tv;
	@Bind(R.id.moretab_indicator)
	ScrollIndicatorView moretab_indicator;
	@Bind(R.id.id_viewpager)
	ViewPager id_viewpager;
	@Bind(R.id.line_view)
	View line_view;
	@Bind(R.id.empty_view)
	EmptyView empty_view;
	@Bind(R.id.sort_rl)
	RelativeLayout sort_rl;
	@Bind(R.id.view)
	View view;

	/**
	 * Page to request, starting at 1. It is reset to 1 by refresh, tab, popup or sort changes,
	 * raised by pull-up, and lowered again after a failed or empty page. Page 1 clears the grid
	 * before its rows are added.
	 */
	private int pageNo = 1;

	private CommonAdapter<GoodsInfoAppVo> adapter;
	/**
	 * Fills the popup list with the first-level category's children, highlighting the row at
	 * secondIndex.
	 */
	CommonAdapter<GuideCategoryInfoAppVo> secondAdapter;

	private LayoutInflater inflater;
	private ListView category_list;
	CategoryHttp categoryHttp;
	GoodsHttp goodsHttp;
	/**
	 * Position of the current second level in categoryFirst's children; defaults to 0 when the
	 * intent has no value.
	 */
	int secondIndex;
	/**
	 * Position of the current third-level tab in categorySecond's children; defaults to 0.
	 */
	int thirdIndex;
	private PopupWindow categoryWindow;
	GuideCategoryInfoAppVo categoryFirst;
	GuideCategoryInfoAppVo categorySecond;
	GuideCategoryInfoAppVo categoryThird;

	private IndicatorViewPager indicatorViewPager;
	MyAdapter myAdapter;
	/**
	 * Bottom edge of top_rv, read in onWindowFocusChanged; it stays 0 until the window first gains
	 * focus.
	 */
	private int topHeight;

	/**
	 * Set to true only around the programmatic tab reset after a popup choice, so the page-change
	 * listener skips its own reload and the data loads once.
	 */
	boolean isSelectCategory = false;
	SortUtil sortUtil;

	/**
	 * Tab titles for the current second level's children; their count is the pager's page count.
	 */
	private String[] names;

	/**
	 * Sent unchanged as the first argument of every goods request.
	 */
	private String gsType = "0";

    /**
     * Taken from the intent, falling back to "1" when the extra is absent.
     */
    String sysType;

	@Override
	protected int setLayout() {
		return R.layout.category_goods_activity;
	}

	@Override
	protected View setLayoutView() {
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		inflater = LayoutInflater.from(context);
		categoryHttp = new CategoryHttp(this);
		goodsHttp = new GoodsHttp(this);
		secondIndex = getIntent().getIntExtra("secondIndex", 0);
		thirdIndex = getIntent().getIntExtra("thirdIndex", 0);
		categoryFirst = (GuideCategoryInfoAppVo) getIntent()
				.getSerializableExtra("category");

        sysType=getIntent().getStringExtra("sysType")!=null?getIntent().getStringExtra("sysType"):"1";

		topView.getLeftView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});


        // List.get throws if secondIndex or thirdIndex is outside the children lists, so the
        // intent must pass valid positions and a non-null category.
        topView.getMidView().setText(categoryFirst.getCategoryName());
		categorySecond = categoryFirst.getChildren().get(secondIndex);
		categoryThird = categorySecond.getChildren().get(thirdIndex);

		// Both rotations last 300 ms, and fill-after keeps the triangle at its end angle instead
		// of snapping back.
		animation.setDuration(300);
		animation.setFillAfter(true);
		animation1.setDuration(300);
		animation1.setFillAfter(true);

		initAd();
		initSecondList();
		initViewData();

		// A new sort choice restarts at page 1 and reloads, taking the rule from sortUtil itself
		// rather than from the callback argument.
		sortUtil = new SortUtil(context, sort_rl, new SortUtil.SortListener() {

			@Override
			public void sort(String sortRuleVo) {
				pageNo = 1;
				getBindCategory(sortUtil.getRule());
			}

			

		},"导购分类");

		indicatorViewPager = new IndicatorViewPager(moretab_indicator,
				id_viewpager);

		myAdapter = new MyAdapter();
		indicatorViewPager.setAdapter(myAdapter);

		indicatorViewPager
				.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
					@Override
					public void onIndicatorPageChange(int oldItem, int newItem) {
						// A user tab switch recolors the tabs and restarts at page 1. It selects
						// the child at newItem as the third level, records an analytics event with
						// its name, scrolls to the top and reloads.
						if (!isSelectCategory) {
							// 切换
							initTabColor(newItem);
							pageNo = 1;
							categoryThird = categorySecond.getChildren().get(newItem);
							
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("categoryName",categoryThird.getCategoryName());
							MobclickAgent.onEvent(context, "category_detail_third", map);
							scrollview.scrollTo(0, 0);
							getBindCategory(sortUtil.getRule());
						}
					}
				}

				);
		indicatorViewPager.setCurrentItem(thirdIndex, false);
		// A non-zero thirdIndex fires the page-change listener, which loads the data itself.
		if (thirdIndex == 0) {
			getBindCategory(sortUtil.getRule());
		}
	}

    @Override
    protected void startAD() {
        // ssv is null whenever the binder has not bound it or has unbound it, so the check skips
        // playback calls at those times.
        if(ssv!=null){
            ssv.startPlay();
        }

    }

    @Override
    protected void stopAD() {
        if(ssv!=null){
            ssv.stopPlay();
        }
    }

    /**
     * Every tab of the current second level first gets txt_color1, then the tab at position is set
     * to bg_cheng. This relies on the strip holding one item view per child.
     */
    private void initTabColor(int position) {
		for (int i = 0; i < categorySecond.getChildren().size(); i++) {
			LinearLayout ll = (LinearLayout) moretab_indicator.getItemView(i);
			TextView textView = (TextView) ll.findViewById(R.id.tab_name_tv);
			textView.setTextColor(getResources().getColor(R.color.txt_color1));
		}
		LinearLayout ll = (LinearLayout) moretab_indicator.getItemView(position);
		TextView textView = (TextView) ll.findViewById(R.id.tab_name_tv);
		textView.setTextColor(getResources().getColor(R.color.bg_cheng));
	}


	/**
	 * 按一级分类名称和sysType加载对应的广告位
	 */
	private void initAd() {
		// This reads the raw intent extra rather than the sysType field. A missing extra or any
		// value other than "2" therefore takes the second branch. Each known first-level name
		// picks one ad position id, and a name with no match shows no ad.
		String sysType=getIntent().getStringExtra("sysType");
        String title=categoryFirst.getCategoryName();
        if ("2".equals(sysType)) {
            if("家居用品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000006",2,1);
            }else if("食品酒水".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000007",2,1);
            }else if("服饰箱包".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000008",2,1);
            }else if("家用电器".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000009",2,1);
            }else if("户外运动".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000010",2,1);
            }else if("手机数码".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000011",2,1);
            }else if("电脑办公".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000012",2,1);
            }else if("美妆饰品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000013",2,1);
            }else if("母婴玩具".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000014",2,1);
            }else if("农用物资".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000015",2,1);
            }else if("汽车用品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "0000000016",2,1);
            }
        } else {
            if("家居用品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000002",2,2);
            }else if("食品酒水".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000003",2,2);
            }else if("服饰箱包".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000004",2,2);
            }else if("家用电器".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000005",2,2);
            }else if("户外运动".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000006",2,2);
            }else if("手机数码".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000007",2,2);
            }else if("电脑办公".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000008",2,2);
            }else if("美妆饰品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000009",2,2);
            }else if("母婴玩具".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000010",2,2);
            }else if("农用物资".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000011",2,2);
            }else if("汽车用品".equals(title)){
                new ShowAdvertUtil().showAdvert(context,ssv, GoodsDetailActivity.class, "1000000012",2,2);
            }
        }

	}

	/**
	 * Runs again after each popup choice. It rebuilds names and the title and re-registers the
	 * listeners. It also installs a fresh, empty grid adapter, so rows from the previous second
	 * level disappear.
	 */
	private void initViewData() {
		names = new String[categorySecond.getChildren().size()];
		for (int i = 0; i < categorySecond.getChildren().size(); i++) {
			names[i] = categorySecond.getChildren().get(i).getCategoryName();
		}
		category_second_tv.setText(categorySecond.getCategoryName());
		category_second_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup drops below category_ll while the triangle rotates from 0 to -180
				// degrees.
				categoryWindow.showAsDropDown(category_ll);
				triangle_iv.startAnimation(animation);
			}
		});

		// BOTH enables pull-down to reload page 1 and pull-up to load the next page.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.setScrollingWhileRefreshingEnabled(true);
		scrollview.setPullToRefreshOverScrollEnabled(false);
		// The inner scroll view reports its offset to this activity's onScroll, which pins or
		// releases float_view.
		scrollview.getRefreshableView().setOnScrollListener(this);
		scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<TopFloatScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<TopFloatScrollView> refreshView) {
				// A pull-down reload also calls initAd again, so the slideshow is refreshed along
				// with page 1.
				pageNo = 1;
				getBindCategory(sortUtil.getRule());
				initAd();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<TopFloatScrollView> refreshView) {
				// Advances before loading. getGoodsAppList moves pageNo back after a failure or an
				// empty page, so the next pull asks for the same page.
				pageNo++;
				getBindCategory(sortUtil.getRule());
			}
		});

        adapter = GoodsInfoAppVo.getGoodsAdapter1(context,
                new ArrayList<GoodsInfoAppVo>(), GoodsDetailActivity.class);
        adapter.setUmengPage("分类界面-商品");
		xgridview.setAdapter(adapter);
	}

	/**
	 * Builds a new popup each time it runs. After a choice it is called again so the highlighted
	 * row follows the new secondIndex.
	 */
	private void initSecondList() {
		View view = inflater.inflate(R.layout.second_category_dialog, null);
		category_list = (ListView) view.findViewById(R.id.category_list);
		secondAdapter = new CommonAdapter<GuideCategoryInfoAppVo>(context,
				categoryFirst.getChildren(), R.layout.second_category_item) {

			@Override
			public void convert(ViewHolder holder, GuideCategoryInfoAppVo vo) {
				if (holder.getPosition() == secondIndex) {
					holder.getConvertView().setBackgroundColor(
							context.getResources().getColor(R.color.bg_color));
					holder.setTextColor(R.id.category_name_tv, context
							.getResources().getColor(R.color.bg_cheng));
				} else {
					holder.getConvertView().setBackgroundResource(
							R.drawable.white_bg_selector);
					holder.setTextColor(
							R.id.category_name_tv,
							context.getResources().getColorStateList(
									R.color.second_category_txt_color_selector));
				}
				holder.setText(R.id.category_name_tv, vo.getCategoryName());
			}
		};
		category_list.setAdapter(secondAdapter);
		category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// categoryThird is set to the first child, so the chosen second level must have at
				// least one child. The steps then run in order: names are rebuilt, the tab count
				// is refreshed, and the pager returns to tab 0 with the listener muted by
				// isSelectCategory. The data is then loaded exactly once at the end.
				categorySecond = categoryFirst.getChildren().get(position);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("categoryName",categorySecond.getCategoryName());
				MobclickAgent.onEvent(context, "category_detail_second", map);
				
				secondIndex = position;
				categoryThird = categorySecond.getChildren().get(0);
				thirdIndex = 0;
				pageNo = 1;
				categoryWindow.dismiss();
				initViewData();
				myAdapter.notifyDataSetChanged();
				isSelectCategory = true;
				indicatorViewPager.setCurrentItem(0, false);
				isSelectCategory = false;
				initTabColor(0);
				initSecondList();
				getBindCategory(sortUtil.getRule());
			}
		});

		// Any touch on the popup content dismisses it. Returning false lets the touch still reach
		// the list, so a row click is handled too.
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				categoryWindow.dismiss();
				return false;
			}
		});

		categoryWindow = new PopupWindow(view, ViewPager.LayoutParams.FILL_PARENT,
				ViewPager.LayoutParams.FILL_PARENT, true);
		categoryWindow.setBackgroundDrawable(new BitmapDrawable(""));
		categoryWindow.setFocusable(true);
		categoryWindow.setOutsideTouchable(true);

		// Dismissal by any route rotates the triangle back from -180 to 0 degrees.
		categoryWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				triangle_iv.startAnimation(animation1);
			}
		});
	}

	/**
	 * 获取绑定到该分类的分类id集合
	 */
	private void getBindCategory(final String sortRule) {
		showLoading();
		// When the third level has the same id as the second, the tab stands for the whole second
		// level. Its id map comes back as JSON, and the map's values are joined with commas in
		// iteration order. For example, values "101" and "205" give "101,205," and the trailing
		// comma is cut, leaving "101,205". An empty map yields "" and goods are still requested.
		if (categorySecond.getId().equals(categoryThird.getId())) {// 全部分类
			categoryHttp.getGuide2GoodsCategoryIdMap(categorySecond.getId(),
					new ReturnCallback(context,"getGuide2GoodsCategoryIdMap") {

						@SuppressWarnings("rawtypes")
						@Override
						public void onResponse(ReturnVo rv) {
							if (rv != null) {
                                //null值交互判定
                                Map<Long, String> map = JSON.parseObject(
                                        rv.getData(), new HashMap().getClass());
                                StringBuilder strs = new StringBuilder();
                                for (Iterator it = map.keySet().iterator(); it
                                        .hasNext(); ) {
                                    String key = it.next().toString();
                                    strs.append(map.get(key));
                                    strs.append(",");
                                }

                                String cateIds = strs.toString();
                                if (strs.length() > 0) {
                                    cateIds = strs
                                            .substring(0, strs.length() - 1);
                                }

                                // Clearing only on page 1 makes a fresh first page replace old
                                // rows, while later pages append.
                                if (pageNo == 1) {
                                    adapter.clear();
                                }
                                getGoodsAppList(cateIds, sortRule);
                            }
						}
					});
		} else {// 非全部分类
			categoryHttp.getBindCategory(categoryThird.getId(),
					new ReturnCallback(context,"getBindCategory") {

						@Override
						public void onResponse(ReturnVo rv) {
							// In this branch the response data is already the comma-joined id
							// string. An empty string means no bound categories, so the refresh
							// and loading are ended and the empty view is shown without a goods
							// request.
							String cateIds = rv.getData();
							if (pageNo == 1) {
								adapter.clear();
							}
							if (TextUtils.isEmpty(cateIds)) {
								scrollview.onRefreshComplete();
								dismissLoading();
								line_view.setVisibility(View.GONE);
								view.setVisibility(View.GONE);
								empty_view.empty(getResources()
										.getDimensionPixelOffset(R.dimen.dip_100));
							} else {
								getGoodsAppList(cateIds, sortRule);// 获取商品列表
							}
						}
					});
		}
	}

	/**
	 * 根据cateIds获取商品列表
	 * @param sortRule 排序规则
	 * @param cateIds
	 */
	public void getGoodsAppList(String cateIds, String sortRule) {
		// Requests one page of goods for the given ids, using the current pageNo and sort rule.
		goodsHttp.getGoodsAppList(gsType, cateIds, sortRule, pageNo,
				new ReturnCallback(context,"getGoodsAppList") {


                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Errors reported as "Canceled" or "Socket closed" change no state. Any
                        // other error moves a page above 1 back by one so the same page can be
                        // retried, then ends the refresh and loading.
                        if("Canceled".equals(e.getMessage())||"Socket closed".equals(e.getMessage())){

                        }else{
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            scrollview.onRefreshComplete();
                            dismissLoading();
                        }
                    }

                    @Override
					public void onResponse(ReturnVo rv) {
                        dismissLoading();
						scrollview.onRefreshComplete();
						// A null parse result becomes an empty list, so it is handled as an empty
						// page.
						List<GoodsInfoAppVo> goods = JSON.parseArray(rv.getData(),
								GoodsInfoAppVo.class);
                        if (goods == null) {
                            goods = new ArrayList<>();
                        }
                        initGoods(goods);
					}

                    private void initGoods(
                            List<GoodsInfoAppVo> goods) {
                        if (pageNo == 1) {// 第一页，填充
                            // An empty first page hides the grid and the divider and shows the
                            // empty view offset by dip_100. It returns before anything is added.
                            if (goods.size() == 0) {
                                line_view.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                empty_view.empty(getResources()
                                        .getDimensionPixelOffset(
                                                R.dimen.dip_100));
                                return;// 因为没有商品图层占位
                            } else {
                                // 有商品把商品列表页面展示
                                view.setVisibility(View.VISIBLE);
                            }
                        }
                        // An empty page moves pageNo back one, so the next pull-up asks for the
                        // same page again. For example, pageNo 3 with no items becomes 2, and the
                        // pull-up increments it back to 3.
                        if (goods.size() == 0)
                            pageNo--;
                        // A non-empty page of any number hides the empty view and shows the grid
                        // and its divider.
                        if (goods.size() > 0) {
                            view.setVisibility(View.VISIBLE);
                            line_view.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                        }
                        adapter.addAllDatas(goods);
                    }
				});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// top_rv has a bottom edge only after layout, so it is read once the window has focus
			// and used as the pin threshold.
			topHeight = top_rv.getBottom();
		}
	}

	@Override
	public void onScroll(int y) {
		// Without the slideshow, float_view is always kept in float_ll1. With it, the view stays
		// in float_ll2 below topHeight and moves to float_ll1 at or above it. For example, with
		// topHeight 400 a y of 399 keeps it inline and 400 pins it. The parent checks stop the
		// view from being re-added on every scroll event, since a view that already has a parent
		// cannot be added again.
		if (ssv.getVisibility() == View.GONE) {
			if (float_view.getParent() != float_ll1) {
				float_ll2.removeView(float_view);
				float_ll1.addView(float_view);
			}
		} else {
			if (y >= topHeight) {

				if (float_view.getParent() != float_ll1) {
					float_ll2.removeView(float_view);
					float_ll1.addView(float_view);
				}
			} else {
				if (float_view.getParent() != float_ll2) {
					float_ll1.removeView(float_view);
					float_ll2.addView(float_view);
				}
			}
		}
	}

	/**
	 * This is the {@link IndicatorViewPager} 's adapter
	 */
	private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

		@Override
		public int getCount() {
			// The count follows names, so names must be rebuilt before notifyDataSetChanged, as
			// the popup click does.
			return names.length;
		}

		@Override
		public View getViewForPage(int position, View convertView,
				ViewGroup container) {
			final TextView tv = new TextView(context);
			tv.setText("s");
			return tv;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			LinearLayout ll = null;
			// A recycled tab view is reused when given; otherwise tab_top_ll is inflated into the
			// container without being attached.
			if (convertView == null) {
				ll = (LinearLayout) inflater.inflate(R.layout.tab_top_ll,
						container, false);
			} else {
				ll = (LinearLayout) convertView;
			}
			ll.setBackgroundColor(getResources().getColor(R.color.bg_color));
			TextView textView = (TextView) ll.findViewById(R.id.tab_name_tv);
			textView.setBackgroundColor(getResources().getColor(R.color.bg_color));
			View line = ll.findViewById(R.id.line_view);
			
			// Each tab's divider is sized to 1 by 20 dip.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					context.getResources().getDimensionPixelSize(
							R.dimen.dip_1),
					context.getResources().getDimensionPixelSize(
							R.dimen.dip_20));
			line.setLayoutParams(params);
			// The first tab starts in the highlight color with its divider hidden, matching the
			// default selection of tab 0.
			if (position == 0) {
				textView.setTextColor(getResources()
						.getColor(R.color.bg_cheng));
				line.setVisibility(View.INVISIBLE);
			}
			textView.setPadding(context.getResources()
					.getDimensionPixelSize(R.dimen.dip_40), 0,
					context.getResources().getDimensionPixelSize(
							R.dimen.dip_40), 0);
			// The modulo keeps the index inside names; for positions below names.length it leaves
			// them unchanged, e.g. position 2 of 5 gives 2.
			textView.setText(names[position % names.length]);

			return ll;
		}
	}

	/**
	 * Rotates about the image centre from 0 to -180 degrees when the popup opens. It is created
	 * with the activity, so it exists before initViews sets its duration.
	 */
	final RotateAnimation animation = new RotateAnimation(0f, -180f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	
	/**
	 * Reverse rotation from -180 back to 0, started when the popup is dismissed.
	 */
	final RotateAnimation animation1 = new RotateAnimation(-180f, 0f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

}
