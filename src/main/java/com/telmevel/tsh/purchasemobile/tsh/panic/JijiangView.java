package com.telmevel.tsh.purchasemobile.tsh.panic;

import android.content.Context;

import com.telmevel.common.adapter.CommonAdapter;
import com.telmevel.common.base.BaseActivity;
import com.telmevel.common.base.BaseView;
import com.telmevel.common.view.XGridView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.vo.GoodsInfoAppVo;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * One page per category tab, holding its own grid and page counter.
 */
public class JijiangView extends BaseView {

    private XGridView xGridView;
    private CommonAdapter<GoodsInfoAppVo> adapter;
    private int themeId;
    private int categoryId;
    /**
     * Public so the fragment can reset it to 1 on pull down and raise it on pull up.
     */
    public int page = 1;

    public JijiangView(int themeId, int categoryId, Context context) {
        super(context);
        this.themeId = themeId;
        this.categoryId =categoryId;
    }

    @Override
    public void initView() {
        // Inflated with no parent; the pager attaches it through getViewForPage.
        mainView = inflater.inflate(R.layout.theme_category_view, null);
        xGridView = (XGridView) mainView.findViewById(R.id.xgridview_category);
        getThemeGoodsList(null);
    }

    /**
     * refresh is null on the first load from initView. context must be a BaseActivity, or the cast
     * throws.
     */
    public void getThemeGoodsList(PullToRefreshScrollView refresh) {
        ((BaseActivity)context).showLoading();

    }
}
