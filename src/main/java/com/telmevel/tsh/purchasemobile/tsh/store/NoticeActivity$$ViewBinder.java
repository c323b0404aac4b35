/*
 * Fills NoticeActivity's four @Bind view fields by looking up each id in source and casting the
 * view to the field's type. findRequiredView fails with the field name as its description when an
 * id is missing from the layout. unbind sets the same four fields back to null. The ids and types
 * here must match the @Bind annotations in NoticeActivity.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class NoticeActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.store.NoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.<TopView>castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.scrollview_notice_activity, "field 'scrollView'");
    target.scrollView = finder.<PullToRefreshScrollView>castView(view, R.id.scrollview_notice_activity, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lv_contant, "field 'lv_contant'");
    target.lv_contant = finder.<MyListView>castView(view, R.id.lv_contant, "field 'lv_contant'");
    view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
    target.go_top_iv = finder.<ImageView>castView(view, R.id.go_top_iv, "field 'go_top_iv'");
  }

  /**
   * Nulling the fields releases the activity's references to the views once unbinding happens.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.scrollView = null;
    target.lv_contant = null;
    target.go_top_iv = null;
  }
}
