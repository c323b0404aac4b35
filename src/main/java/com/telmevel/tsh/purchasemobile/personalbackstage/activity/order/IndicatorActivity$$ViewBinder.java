/*
 * Generated ButterKnife binder that fills the seven view fields of IndicatorActivity from layout
 * ids and clears them again. ButterKnife.bind calls bind once the content view is set, and unbind
 * when the views are released. Both methods touch the same seven fields, so a field added to the
 * activity must be added to each.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class IndicatorActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.IndicatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id and fails with an error naming
   * the field if the view is absent. castView then checks the view against the field's declared
   * type, using the same description in its error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tab_order, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_order, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.vp_order, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_order, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.indicator_topview, "field 'indicator_topview'");
    target.indicator_topview = (TopView) finder.castView(view, R.id.indicator_topview, "field 'indicator_topview'");
    view = (View) finder.findRequiredView(source, R.id.all_orders_pull_scrollview, "field 'all_orders_pull_scrollview'");
    target.all_orders_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.all_orders_pull_scrollview, "field 'all_orders_pull_scrollview'");
    view = (View) finder.findRequiredView(source, R.id.indicator_all_orders_listview, "field 'indicator_all_orders_listview'");
    target.indicator_all_orders_listview = (MyRecyclerView) finder.castView(view, R.id.indicator_all_orders_listview, "field 'indicator_all_orders_listview'");
    view = (View) finder.findRequiredView(source, R.id.indicator_go_top_iv, "field 'indicator_go_top_iv'");
    target.indicator_go_top_iv = (ImageView) finder.castView(view, R.id.indicator_go_top_iv, "field 'indicator_go_top_iv'");
    view = (View) finder.findRequiredView(source, R.id.newindicator_emptyview, "field 'newindicator_emptyview'");
    target.newindicator_emptyview = (EmptyView) finder.castView(view, R.id.newindicator_emptyview, "field 'newindicator_emptyview'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views. Any later use of a
   * field before it is bound again gets a null.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.indicator_topview = null;
    target.all_orders_pull_scrollview = null;
    target.indicator_all_orders_listview = null;
    target.indicator_go_top_iv = null;
    target.newindicator_emptyview = null;
  }
}
