/*
 * Shows a category browser: second-level categories in a list on the left, and a paged, sortable
 * goods list on the right with an ad slideshow above it. initView inflates the layout once, wires
 * pull-to-refresh and the search bar, then gets the category tree, either from categoryList set
 * beforehand or from the server. initList flattens the tree into allSecondlist, turns the
 * first-level index in typeIndex into a second-level index, and loads goods for that selection.
 * Each goods load first resolves the selected category to goods category ids, then requests one
 * page. pageNo is shared by refresh, sort, selection and load-more, and each fresh load sets it
 * back to 1 first.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.adapter.recycler.BaseQuickAdapter;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseApplication;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.RVPauseOnScrollListener;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsHttp;
import com.telmevel.tsh.purchasemobile.tsh.goods.SearchActivity;
import com.telmevel.tsh.purchasemobile.tsh.utils.Const;
import com.telmevel.tsh.purchasemobile.tsh.utils.SortUtil;
import com.telmevel.tsh.purchasemobile.tsh.utils.SuperSwipeRefreshLayout;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.telmevel.tsh.purchasemobile.tsh.vo.GuideCategoryInfoAppVo;
import com.telmevel.utils.ShowAdvertUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.FrameAnimationLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Its own onClick is empty; clicks are handled by the anonymous listeners below, and load-more
 * arrives through onLoadMoreRequested from the goods adapter.
 */
public class AllCategoryView1 extends BaseView implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    LinearLayout search_txt;
    public ListView category_list;
    SortUtil sortUtil;
    CategoryHttp categoryHttp;
    private SuperSwipeRefreshLayout swipeLayout;
    /**
     * One-based page of goods to request; load-more raises it before the request, and a failed or
     * empty later page lowers it again.
     */
    private int pageNo = 1;
    /**
     * First-level categories, each holding second-level children that hold third-level children;
     * when fetched here, each second-level child also gets a "全部" entry at index 0 carrying its
     * own id.
     */
    public List<GuideCategoryInfoAppVo> categoryList;
    RelativeLayout sort_rl;
    SlideShowView ssv;
    MyRecyclerView item_list;
    ImageView go_top_iv;
    private LoadingLayout mHeaderLayout;
    /**
     * Passed unchanged as the first argument of every goods list request.
     */
    private String gsType="0";

    /**
     * typeIndex here is a first-level index; initList later replaces it with the matching
     * second-level position.
     */
    public AllCategoryView1(Context context,int typeIndex) {
        super(context);
        this.typeIndex=typeIndex;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Re-runs initView, so the sort bar, search click and category loading run again, while
     * mainView and its pull-to-refresh wiring are kept by the null check there.
     */
    public void setIndex(int typeIndex){
        this.typeIndex=typeIndex;
        initView();
    }

    @Override
    public void initView() {
        // The context must be an Activity here, and a BaseActivity where loading is shown or
        // dismissed; sysType falls back to "1" when the launching intent has no extra.
        categoryHttp = new CategoryHttp((Activity) context);
        goodsHttp = new GoodsHttp((Activity) context);
        sysType = ((Activity) context).getIntent().getStringExtra("sysType") != null ? ((Activity) context).getIntent().getStringExtra("sysType") : "1";

        // Views and their listeners are found and set only on the first call; later calls reuse
        // them.
        if (null == mainView) {
            mainView = inflater.inflate(R.layout.all_category_view1, null);

            category_list = (ListView) mainView.findViewById(R.id.category_list);
            search_txt = (LinearLayout) mainView.findViewById(R.id.search_txt);
            ssv = (SlideShowView) mainView.findViewById(R.id.ssv);
            sort_rl = (RelativeLayout) mainView.findViewById(R.id.sort_rl);
            item_list = (MyRecyclerView) mainView.findViewById(R.id.item_list);
            go_top_iv = (ImageView) mainView.findViewById(R.id.go_top_iv);
            swipeLayout = (SuperSwipeRefreshLayout) mainView.findViewById(R.id.swipeLayout);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            item_list.setLayoutManager(linearLayoutManager);
            item_list.setOnScrollListener(new RVPauseOnScrollListener());
            // On each move, pull-to-refresh is enabled only while the first item is fully visible,
            // so dragging down in mid-list scrolls rather than refreshes; returning false lets the
            // list still handle the event.
            item_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        swipeLayout.setEnabled(linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                        if (goodsAdapter != null) {
                            goodsAdapter.openLoadMore(Const.PAGESIZE);
                        }
                    }
                    return false;
                }
            });
            // mHeaderLayout is set by createHeaderView here, which onRefresh needs before it calls
            // refreshing().
            swipeLayout.setHeaderView(createHeaderView());
            swipeLayout.setTargetScrollWithLayout(true);
            swipeLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {

                @Override
                public void onRefresh() {
                    mHeaderLayout.refreshing();
                    onPullToRefresh();
                }

                @Override
                public void onPullDistance(int distance) {
                }

                @Override
                public void onPullEnable(boolean enable) {
                }
            });
        }
        // Runs on every initView, replacing the previous SortUtil on the same sort_rl.
        initSortUtil();
        search_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, SearchActivity.class);
                in.putExtra("searchtype", "2");
                context.startActivity(in);
            }
        });

        getGuideCatetoryTree();
    }


    /**
     * The header reads the PullToRefresh styleable attributes from the context theme; the
     * TypedArray is recycled once the layout has been built from it.
     */
    private View createHeaderView() {
        TypedArray a = context.obtainStyledAttributes(com.handmark.pulltorefresh.library.R.styleable.PullToRefresh);
        mHeaderLayout = new FrameAnimationLayout(context, PullToRefreshBase.Mode.PULL_FROM_START,
                PullToRefreshBase.Orientation.VERTICAL, a);
        a.recycle();
        return mHeaderLayout;
    }

    /**
     * Chooses an ad slot from sysType ("2" or anything else) and the first-level name stored by
     * initList; a name matching no branch shows no new ad.
     */
    private void initAd() {

        //按 sysType 和当前二级分类所属一级分类的名称展示对应的广告位
        if(categorySecond==null){
            MyToast.showToast(context, "数据异常，请重试");
            ((BaseActivity) context).dismissLoading();
            return;
        }
        // parentCategoryName is filled in by initList, so this depends on initList having run for
        // the current list.
        String title=categorySecond.getParentCategoryName();

        if ("2".equals(sysType)) {
            if ("家居用品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000006", 2, 1);
            } else if ("食品酒水".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000007", 2, 1);
            } else if ("服饰箱包".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000008", 2, 1);
            } else if ("家用电器".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000009", 2, 1);
            } else if ("户外运动".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000010", 2, 1);
            } else if ("手机数码".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000011", 2, 1);
            } else if ("电脑办公".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000012", 2, 1);
            } else if ("美妆饰品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000013", 2, 1);
            } else if ("母婴玩具".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000014", 2, 1);
            } else if ("农用物资".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000015", 2, 1);
            } else if ("汽车用品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "0000000016", 2, 1);
            }
        } else {

            if ("家居用品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000002", 2, 2);
            } else if ("食品酒水".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000003", 2, 2);
            } else if ("服饰箱包".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000004", 2, 2);
            } else if ("家用电器".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000005", 2, 2);
            } else if ("户外运动".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000006", 2, 2);
            } else if ("手机数码".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000007", 2, 2);
            } else if ("电脑办公".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000008", 2, 2);
            } else if ("美妆饰品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000009", 2, 2);
            } else if ("母婴玩具".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000010", 2, 2);
            } else if ("农用物资".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000011", 2, 2);
            } else if ("汽车用品".equals(title)) {
                new ShowAdvertUtil().showAdvert(context, ssv, GoodsDetailActivity.class, "1000000012", 2, 2);
            }
        }

    }

    /**
     * Choosing a sort ignores the passed string, reads the rule back from sortUtil, restarts at
     * page 1 and shows the loading dialog.
     */
    private void initSortUtil() {
        //排序栏
        sortUtil = new SortUtil(context, sort_rl, new SortUtil.SortListener() {
            @Override
            public void sort(String sortRuleVo) {
                pageNo = 1;
                getBindCategory(sortUtil.getRule(), true);
            }
        }, "导购分类");
        sortUtil.hideLine();
    }

    /**
     * Calling this before initView skips the server request; the list is used as given, without
     * the "全部" entries added after a fetch.
     */
    public void setCategoryList(List<GuideCategoryInfoAppVo> categoryList) {
        this.categoryList = categoryList;
    }

    List<GuideCategoryInfoAppVo> allSecondlist;
    public AllCategoryAdapter categoryAdapter;
    public int typeIndex;//选中的索引，传入时为一级分类索引，initList 后为二级分类索引
    /**
     * categorySecond is the selected second-level category and categoryThird its first child; when
     * their ids match, goods for the whole second-level category are loaded.
     */
    GuideCategoryInfoAppVo categorySecond;
    GuideCategoryInfoAppVo categoryThird;
    String sysType;
    CategoryGoodsAdapter goodsAdapter;
    GoodsHttp goodsHttp;


    /*** 加载商品分类列表 */
    private void getGuideCatetoryTree() {

        // A list set through setCategoryList is used directly; an empty or null one triggers the
        // request.
        if (categoryList != null && categoryList.size() > 0) {
            initList();
        } else {
            // Flag on the application object, set before the tree request is sent.
            BaseApplication.getInstance().isRequestFromMain = true;
            new CategoryHttp((Activity) context).getGuideCatetoryTree(new ReturnCallback(context, "getGuideCatetoryTree") {

                @Override
                public void onResponse(ReturnVo rv) {
                    // With no data the list stays unset and nothing on screen is loaded.
                    if (rv.getData() != null) {
                        categoryList = JSONArray.parseArray(rv.getData(), GuideCategoryInfoAppVo.class);
                        // Example: a second-level category with id 12 and children A, B becomes
                        // [全部(12), A, B], so index 0 always stands for the whole category.
                        for (int i = 0; i < categoryList.size(); i++) {
                            for (GuideCategoryInfoAppVo child : categoryList.get(i).getChildren()) {
                                GuideCategoryInfoAppVo vo = new GuideCategoryInfoAppVo();
                                vo.setId(child.getId());
                                vo.setCategoryName("全部");
                                vo.setShow(false);
                                child.getChildren().add(0, vo);
                            }

                        }
                        initList();
                    }
                }
            });
        }
    }

    /**
     * Example: first-level categories with 3, 2 and 4 children and typeIndex 1 give curent 3, the
     * position of the second one's first child; typeIndex 2 gives 5. An index past the last
     * first-level leaves curent at 0.
     */
    public void initList() {
        int temp1 = 0;
        int temp2 = 0;
        int curent = 0;//选中一级分类的第一个二级分类在全部二级分类中的位置
        allSecondlist = new ArrayList<>();
        for (GuideCategoryInfoAppVo vo : categoryList) {
            boolean isSuccess = false;//本一级分类的第一个二级分类是否已记录
            for (GuideCategoryInfoAppVo vo1 : vo.getChildren()) {
                if (temp1 == typeIndex && !isSuccess) {
                    curent = temp2;
                    isSuccess = true;
                }
                // Stored so initAd can pick an ad from the first-level name of whichever
                // second-level item is selected.
                vo1.setParentCategoryName(vo.getCategoryName());
                temp2++;
            }
            allSecondlist.addAll(vo.getChildren());
            temp1++;
        }
        typeIndex = curent;
        categoryAdapter = new AllCategoryAdapter(context, allSecondlist);
        categoryAdapter.setSelected(typeIndex);
        category_list.setAdapter(categoryAdapter);
        // A host's listener (AllCategoryFragment / AllCategoryActivity: open the category's page) comes first.
        if (category_list.getOnItemClickListener() == null) category_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped category name is sent as a Umeng event parameter.
                HashMap<String, String> map = new HashMap<>();
                map.put("categoryName", allSecondlist.get(position).getCategoryName());
                MobclickAgent.onEvent(context, "category_all_second", map);//友盟统计用到
                categorySecond = allSecondlist.get(position);
                // Selecting a second-level item always starts from its first child, which is the
                // "全部" entry when the tree was fetched here.
                categoryThird = allSecondlist.get(position).getChildren().get(0);
                typeIndex = position;

                categoryAdapter.setSelected(typeIndex);
                categoryAdapter.notifyDataSetChanged();

                // A new SortUtil is built for each selection before the goods are reloaded from
                // page 1.
                initSortUtil();

                //给右侧商品加载 显示广告 全部商品是第一个
                pageNo = 1;

                getBindCategory(sortUtil.getRule(), true);
            }
        });

        // A fresh, empty adapter replaces any earlier one each time initList runs.
        goodsAdapter = new CategoryGoodsAdapter(new ArrayList<GoodsInfoAppVo>());
        goodsAdapter.setUmengPage("分类商品");
        goodsAdapter.openLoadAnimation();
        goodsAdapter.openLoadMore(Const.PAGESIZE);
        goodsAdapter.setOnLoadMoreListener(this);
        item_list.setAdapter(goodsAdapter);
        // Loads goods for the initial selection; typeIndex is now a second-level position.
        if(allSecondlist!=null&&allSecondlist.size()>0){
            categorySecond = allSecondlist.get(typeIndex);
            categoryThird = allSecondlist.get(typeIndex).getChildren().get(0);
            getBindCategory(sortUtil.getRule(), true);
        }

    }

    /** The extras CategoryGoodsActivity reads for the second-level category at position: its first-level category and index. */
    public void putCategory(Intent intent, int position) {
        // Matches by contains and indexOf, so equality follows the category object's equals; if no
        // first-level category holds the item, no extras are added.
        for (GuideCategoryInfoAppVo first : categoryList) {
            if (first.getChildren().contains(allSecondlist.get(position))) {
                intent.putExtra("category", first);
                intent.putExtra("secondIndex", first.getChildren().indexOf(allSecondlist.get(position)));
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1 without the loading dialog, since the swipe header already
     * shows progress.
     */
    public void onPullToRefresh() {
        pageNo = 1;
        getBindCategory(sortUtil.getRule(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载下一页
        pageNo++;
        // pageNo is raised before the request; getGoodsAppList lowers it again on a non-cancel
        // error or an empty page.
        getBindCategory(sortUtil.getRule(), false);
    }

    //获取二级分类绑定的三级分类，处理后显示商品列表
    private void getBindCategory(final String sortRule, boolean isShowLoading) {

        // Only selection and sort changes pass true; refresh and load-more rely on their own
        // indicators.
        if (isShowLoading) {
            ((BaseActivity) context).showLoading();
        }

        //第一页时刷新广告
        if (pageNo == 1) {
            // The ad is refreshed only for the first page, so load-more keeps the current ad.
            initAd();
        }

        if(categorySecond==null){
            MyToast.showToast(context, "数据异常，请重试");
            ((BaseActivity) context).dismissLoading();
            return;
        }
        // Matching ids mean the "全部" entry: the id map for the whole second-level category is
        // fetched and its values joined into one list.
        if (categorySecond.getId().equals(categoryThird.getId())) {
            categoryHttp.getGuide2GoodsCategoryIdMap(categorySecond.getId(), new ReturnCallback(context, "getGuide2GoodsCategoryIdMap") {
                @Override
                public void onResponse(ReturnVo rv) {
                    if (rv != null) {
                        // Parsed through a raw HashMap, so the map's key type is whatever fastjson
                        // produces.
                        Map<Long, String> map = JSON.parseObject(rv.getData(), new HashMap().getClass());
                        String cateIds;
                        StringBuilder strs = new StringBuilder();
                        // Example: values "5" and "9" are appended as "5,9," and the trailing
                        // comma is cut below to give "5,9".
                        for (Object key : map.keySet()) {
                            strs.append(map.get(key.toString()));
                            strs.append(",");
                        }
                        cateIds = strs.toString();
                        // An empty map leaves cateIds as an empty string.
                        if (strs.length() > 0) {
                            cateIds = strs.substring(0, strs.length() - 1);
                        }
                        //第一页时清空已有商品
                        if (pageNo == 1) {
                            goodsAdapter.getData().clear();
                            goodsAdapter.notifyDataSetChanged();
                        }
                        //搜索商品
                        getGoodsAppList(cateIds, sortRule);
                    }
                }
            });
        } else {
            // A specific third-level child: the server returns its bound goods category ids as one
            // string used as is.
            categoryHttp.getBindCategory(categoryThird.getId(), new ReturnCallback(context, "getBindCategory") {
                @Override
                public void onResponse(ReturnVo rv) {
                    String cateIds = rv.getData();
                    //第一页时清空已有商品
                    if (pageNo == 1) {
                        goodsAdapter.getData().clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                    // With no ids, only the spinner and loading dialog are stopped; on page 1 the
                    // list has already been cleared above.
                    if (TextUtils.isEmpty(cateIds)) {
                        swipeLayout.setRefreshing(false);
                        ((BaseActivity) context).dismissLoading();
                    } else {
                        //搜索商品
                        getGoodsAppList(cateIds, sortRule);
                    }
                }
            });
        }
    }

    /**
     * 获取商品列表
     */
    public void getGoodsAppList(String cateIds, String sortRule) {
        // Requests the page held in pageNo at call time; the callbacks read pageNo again when the
        // reply arrives.
        goodsHttp.getGoodsAppList(gsType, cateIds, sortRule, pageNo, new ReturnCallback(context, "getGoodsAppList") {
            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A cancelled or closed request only ends the load-more state, leaving pageNo, the
                // refresh spinner and the loading dialog as they are.
                if ("Canceled".equals(e.getMessage())||"Socket closed".equals(e.getMessage())){
                    goodsAdapter.loadComplete();
                }else{
                    // Steps back so the next load-more asks for the failed page again; page 1 is
                    // never lowered.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    swipeLayout.setRefreshing(false);
                    goodsAdapter.loadComplete();
                    ((BaseActivity) context).dismissLoading();
                }

            }

            @Override
            public void onResponse(ReturnVo rv) {
                ((BaseActivity) context).dismissLoading();
                swipeLayout.setRefreshing(false);
                goodsAdapter.loadComplete();
                // A null parse result is treated as an empty page.
                List<GoodsInfoAppVo> goods = JSON.parseArray(rv.getData(), GoodsInfoAppVo.class);
                if (goods == null) {
                    goods = new ArrayList<>();
                }
                initGoods(goods);
            }

            private void initGoods(List<GoodsInfoAppVo> goods) {
                // An empty first page adds nothing; the adapter was already cleared in
                // getBindCategory.
                if (pageNo == 1 && goods.size() == 0) {
                    goodsAdapter.loadComplete();
                } else {
                    // An empty page means no more data. pageNo goes back by one, so a later
                    // load-more asks for this same page again rather than skipping past it.
                    if (goods.size() == 0) {
                        pageNo--;
                    }
                    // Goods are appended, so later pages extend the list rather than replace it.
                    goodsAdapter.addAllDatas(goods);
                }
            }


        });
    }


}
