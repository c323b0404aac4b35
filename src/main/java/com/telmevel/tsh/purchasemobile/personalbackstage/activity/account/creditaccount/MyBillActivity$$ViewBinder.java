/*
 * Binds the six views of MyBillActivity to its fields by id and clears them again on unbind. Each
 * view is found with findRequiredView, which fails when the id is missing from the layout, and is
 * then cast to the field's type.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_bill_topview, "field 'my_bill_topview'");
    target.my_bill_topview = (TopView) finder.castView(view, R.id.my_bill_topview, "field 'my_bill_topview'");
    // The id my_bill_emptyview fills the field my_limit_emptyview; the names differ, so a rename
    // must keep this pairing.
    view = (View) finder.findRequiredView(source, R.id.my_bill_emptyview, "field 'my_limit_emptyview'");
    target.my_limit_emptyview = (EmptyView) finder.castView(view, R.id.my_bill_emptyview, "field 'my_limit_emptyview'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_exit, "field 'tv_bill_exit'");
    target.tv_bill_exit = (TextView) finder.castView(view, R.id.tv_bill_exit, "field 'tv_bill_exit'");
    view = (View) finder.findRequiredView(source, R.id.tv_bill_no, "field 'tv_bill_no'");
    target.tv_bill_no = (TextView) finder.castView(view, R.id.tv_bill_no, "field 'tv_bill_no'");
    view = (View) finder.findRequiredView(source, R.id.my_bill_listview, "field 'my_bill_listview'");
    target.my_bill_listview = (MyListView) finder.castView(view, R.id.my_bill_listview, "field 'my_bill_listview'");
    view = (View) finder.findRequiredView(source, R.id.my_bill_pull_scrollview, "field 'my_bill_pull_scrollview'");
    // Bound as PullToRefreshScrollView; the activity's refresh listener expects it to wrap a
    // MyScrollView.
    target.my_bill_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.my_bill_pull_scrollview, "field 'my_bill_pull_scrollview'");
  }

  /**
   * Nulls the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.my_bill_topview = null;
    target.my_limit_emptyview = null;
    target.tv_bill_exit = null;
    target.tv_bill_no = null;
    target.my_bill_listview = null;
    target.my_bill_pull_scrollview = null;
  }
}
