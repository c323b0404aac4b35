/*
 * Copies the five views of the prepaid trade-record screen (title bar, list, pull-to-refresh
 * scroll view, a relative layout and an empty view) into the fields of a
 * CheckPrepayRecordActivity, and sets them to null on unbind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class CheckPrepayRecordActivity$$ViewBinder<T extends CheckPrepayRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so binding fails with an error naming the field when the layout lacks
   * one of these ids; castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_pre_topview, "field 'check_pre_topview'");
    target.check_pre_topview = finder.castView(view, R.id.check_pre_topview, "field 'check_pre_topview'");
    view = finder.findRequiredView(source, R.id.check_pre_listview, "field 'check_pre_listview'");
    target.check_pre_listview = finder.castView(view, R.id.check_pre_listview, "field 'check_pre_listview'");
    view = finder.findRequiredView(source, R.id.check_pre_PullToRefreshScrollView, "field 'check_pre_PullToRefreshScrollView'");
    target.check_pre_PullToRefreshScrollView = finder.castView(view, R.id.check_pre_PullToRefreshScrollView, "field 'check_pre_PullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_PrepayRecord, "field 'rl_ll_no_PrepayRecord'");
    target.rl_ll_no_PrepayRecord = finder.castView(view, R.id.rl_ll_no_PrepayRecord, "field 'rl_ll_no_PrepayRecord'");
    view = finder.findRequiredView(source, R.id.checkprepay_emptyview, "field 'checkprepay_emptyview'");
    target.checkprepay_emptyview = finder.castView(view, R.id.checkprepay_emptyview, "field 'checkprepay_emptyview'");
  }

  /**
   * Clearing all five fields leaves the activity holding no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.check_pre_topview = null;
    target.check_pre_listview = null;
    target.check_pre_PullToRefreshScrollView = null;
    target.rl_ll_no_PrepayRecord = null;
    target.checkprepay_emptyview = null;
  }
}
