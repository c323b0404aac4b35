/*
 * Fills the view fields of MyLimitActivity from its inflated layout and clears them again, as the
 * ButterKnife view binder for that activity. ButterKnife.bind(this) in the activity's onCreate
 * runs bind after setContentView, so all four ids must exist in that layout; unbind is its reverse
 * and covers the same four fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyLimitActivity$$ViewBinder<T extends MyLimitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and is required; the quoted field text only labels the
   * error the finder raises when the view is missing or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_limit_topview, "field 'my_limit_topview'");
    target.my_limit_topview = (TopView) finder.castView(view, R.id.my_limit_topview, "field 'my_limit_topview'");
    view = finder.findRequiredView(source, R.id.my_limit_listview, "field 'my_limit_listview'");
    target.my_limit_listview = (MyListView) finder.castView(view, R.id.my_limit_listview, "field 'my_limit_listview'");
    view = finder.findRequiredView(source, R.id.my_limit_emptyview, "field 'my_limit_emptyview'");
    target.my_limit_emptyview = (EmptyView) finder.castView(view, R.id.my_limit_emptyview, "field 'my_limit_emptyview'");
    view = finder.findRequiredView(source, R.id.my_limit_pull_scrollview, "field 'my_limit_pull_scrollview'");
    target.my_limit_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.my_limit_pull_scrollview, "field 'my_limit_pull_scrollview'");
  }

  /**
   * Drops the four view references so the activity stops holding its views; nothing else is reset.
   */
  @Override public void unbind(T target) {
    target.my_limit_topview = null;
    target.my_limit_listview = null;
    target.my_limit_emptyview = null;
    target.my_limit_pull_scrollview = null;
  }
}
