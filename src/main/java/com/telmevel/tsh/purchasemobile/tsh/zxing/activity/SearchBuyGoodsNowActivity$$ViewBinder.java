/*
 * Wires the views of the buy-by-code screen into the activity's fields and clears them again. bind
 * looks up each required view by id in the source through the ButterKnife Finder and casts it to
 * the field's type. unbind nulls the same eight fields, so the activity stops referring to the
 * views after unbinding.
 */
package com.telmevel.tsh.purchasemobile.tsh.zxing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets the binder also serve subclasses of the activity, since it only touches
 * the fields they inherit.
 */
public class SearchBuyGoodsNowActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.zxing.activity.SearchBuyGoodsNowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup: each view is found and then immediately cast into
    // its field.
    View view;
    // The quoted text names the target field and appears in the error ButterKnife reports when the
    // id is absent from the layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.search_goods_buy_topview, "field 'search_goods_buy_topview'");
    target.search_goods_buy_topview = (TopView) finder.castView(view, R.id.search_goods_buy_topview, "field 'search_goods_buy_topview'");
    view = (View) finder.findRequiredView(source, R.id.reasch_goods_sort_rl, "field 'reasch_goods_sort_rl'");
    target.reasch_goods_sort_rl = (RelativeLayout) finder.castView(view, R.id.reasch_goods_sort_rl, "field 'reasch_goods_sort_rl'");
    view = (View) finder.findRequiredView(source, R.id.scrollview_reasch_goods_activity, "field 'scrollview_reasch_goods_activity'");
    target.scrollview_reasch_goods_activity = (PullToRefreshScrollView) finder.castView(view, R.id.scrollview_reasch_goods_activity, "field 'scrollview_reasch_goods_activity'");
    view = (View) finder.findRequiredView(source, R.id.reasch_goods_list, "field 'reasch_goods_list'");
    target.reasch_goods_list = (MyListView) finder.castView(view, R.id.reasch_goods_list, "field 'reasch_goods_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_sort_zh, "field 'tv_sort_zh'");
    target.tv_sort_zh = (TextView) finder.castView(view, R.id.tv_sort_zh, "field 'tv_sort_zh'");
    view = (View) finder.findRequiredView(source, R.id.tv_sort_jf, "field 'tv_sort_jf'");
    target.tv_sort_jf = (TextView) finder.castView(view, R.id.tv_sort_jf, "field 'tv_sort_jf'");
    view = (View) finder.findRequiredView(source, R.id.tv_sort_xl, "field 'tv_sort_xl'");
    target.tv_sort_xl = (TextView) finder.castView(view, R.id.tv_sort_xl, "field 'tv_sort_xl'");
    view = (View) finder.findRequiredView(source, R.id.tv_sort_zx, "field 'tv_sort_zx'");
    target.tv_sort_zx = (TextView) finder.castView(view, R.id.tv_sort_zx, "field 'tv_sort_zx'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields assigned in bind, in the same order; a field added to bind
    // should also be nulled here.
    target.search_goods_buy_topview = null;
    target.reasch_goods_sort_rl = null;
    target.scrollview_reasch_goods_activity = null;
    target.reasch_goods_list = null;
    target.tv_sort_zh = null;
    target.tv_sort_jf = null;
    target.tv_sort_xl = null;
    target.tv_sort_zx = null;
  }
}
