/*
 * Connects CheckCashRecordActivity to its layout. bind looks up five views by resource id through
 * the ButterKnife Finder, casts each one to the type of its matching field and stores it on the
 * target. unbind clears those same five fields. bind has to run after the layout is set, since
 * every lookup is required.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CheckCashRecordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.CheckCashRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from source.
   * castView fails the same way when a view is not of the field's type. Either way, a layout
   * mismatch shows up here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_money_topview, "field 'check_money_topview'");
    target.check_money_topview = (TopView) finder.castView(view, R.id.check_money_topview, "field 'check_money_topview'");
    view = finder.findRequiredView(source, R.id.check_money_listview, "field 'check_money_listview'");
    target.check_money_listview = (MyListView) finder.castView(view, R.id.check_money_listview, "field 'check_money_listview'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_cashRecord, "field 'rl_ll_no_cashRecord'");
    target.rl_ll_no_cashRecord = (RelativeLayout) finder.castView(view, R.id.rl_ll_no_cashRecord, "field 'rl_ll_no_cashRecord'");
    view = finder.findRequiredView(source, R.id.check_money_PullToRefreshScrollView, "field 'check_money_PullToRefreshScrollView'");
    target.check_money_PullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.check_money_PullToRefreshScrollView, "field 'check_money_PullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.checkcash_emptyview, "field 'checkcash_emptyview'");
    target.checkcash_emptyview = (EmptyView) finder.castView(view, R.id.checkcash_emptyview, "field 'checkcash_emptyview'");
  }

  /**
   * After this, any use of these fields on the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.check_money_topview = null;
    target.check_money_listview = null;
    target.rl_ll_no_cashRecord = null;
    target.check_money_PullToRefreshScrollView = null;
    target.checkcash_emptyview = null;
  }
}
