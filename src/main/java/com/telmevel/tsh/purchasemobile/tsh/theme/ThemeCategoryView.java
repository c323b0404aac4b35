/*
 * Builds a grid of goods for one theme category inside the hosting ThemeDetailActivity. The
 * constructor stores the theme and category ids, the index and the activity, and passes the
 * activity to BaseView as its context. initView then inflates the layout, binds a goods adapter
 * that starts with an empty list, and triggers the first goods request.
 */
package com.telmevel.tsh.purchasemobile.tsh.theme;

import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.goods.GoodsDetailActivity;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class ThemeCategoryView extends BaseView {
    private LineXGridView xGridView;
    public int page = 1;
    private EmptyView emptyView;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    private int themeID;
    private int categoryId;
    int index;
    ThemeDetailActivity activity;

    public ThemeCategoryView(int themeID, int categoryId, int index, ThemeDetailActivity activity) {
        super(activity);
        this.themeID = themeID;
        this.categoryId = categoryId;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void initView() {
        mainView = inflater.inflate(R.layout.theme_category_view, null);
        xGridView = (LineXGridView) mainView.findViewById(R.id.xgridview_category);
        emptyView = (EmptyView) mainView.findViewById(R.id.empty_view);
        // The adapter is created with an empty list and is filled later, and GoodsDetailActivity
        // is passed to the factory as the target class.
        adapter = GoodsInfoAppVo.getGoodsAdapter2(context, new ArrayList<GoodsInfoAppVo>(), GoodsDetailActivity.class);
        adapter.setUmengPage("主题详情-分类商品");
        xGridView.setAdapter(adapter);
        // A null argument marks the first load, where no pull-to-refresh view is waiting for
        // completion.
        getThemeGoodsList(null);
    }


    public void getThemeGoodsList(final PullToRefreshScrollView refresh) {

    }

}
