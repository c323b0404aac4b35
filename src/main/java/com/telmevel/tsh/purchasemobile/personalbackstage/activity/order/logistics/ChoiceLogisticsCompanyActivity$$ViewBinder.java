/*
 * Attaches the six views of the logistics-company picker layout to the activity's fields, and
 * later clears them. bind looks up each view by resource id in the source and casts it to the
 * field's type before assigning it. findRequiredView throws if an id is missing, and the string
 * names the field in that error. unbind sets the same six fields to null, so the views are usable
 * only between the two calls.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * T is bound to the activity type, so the fields can be assigned directly. Those fields must stay
 * non-private and in this package for that to compile.
 */
public class ChoiceLogisticsCompanyActivity$$ViewBinder<T extends ChoiceLogisticsCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The view is found first and then cast, so a missing
    // view and a wrong type fail with separate messages.
    View view;
    view = (View) finder.findRequiredView(source, R.id.choice_logistics_topview, "field 'choice_logistics_topview'");
    target.choice_logistics_topview = (TopView) finder.castView(view, R.id.choice_logistics_topview, "field 'choice_logistics_topview'");
    view = (View) finder.findRequiredView(source, R.id.logistics_search_edt, "field 'logistics_search_edt'");
    target.logistics_search_edt = (EditText) finder.castView(view, R.id.logistics_search_edt, "field 'logistics_search_edt'");
    view = (View) finder.findRequiredView(source, R.id.choice_logistics_listview, "field 'choice_logistics_listview'");
    target.choice_logistics_listview = (MyListView) finder.castView(view, R.id.choice_logistics_listview, "field 'choice_logistics_listview'");
    view = (View) finder.findRequiredView(source, R.id.logistics_tv_search, "field 'logistics_tv_search'");
    target.logistics_tv_search = (TextView) finder.castView(view, R.id.logistics_tv_search, "field 'logistics_tv_search'");
    view = (View) finder.findRequiredView(source, R.id.choice_logistics_pull_scrollview, "field 'choice_logistics_pull_scrollview'");
    target.choice_logistics_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.choice_logistics_pull_scrollview, "field 'choice_logistics_pull_scrollview'");
    view = (View) finder.findRequiredView(source, R.id.choicelogistics_emptyview, "field 'choicelogistics_emptyview'");
    target.choicelogistics_emptyview = (EmptyView) finder.castView(view, R.id.choicelogistics_emptyview, "field 'choicelogistics_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any callback that still reaches these fields throws a NullPointerException.
    target.choice_logistics_topview = null;
    target.logistics_search_edt = null;
    target.choice_logistics_listview = null;
    target.logistics_tv_search = null;
    target.choice_logistics_pull_scrollview = null;
    target.choicelogistics_emptyview = null;
  }
}
