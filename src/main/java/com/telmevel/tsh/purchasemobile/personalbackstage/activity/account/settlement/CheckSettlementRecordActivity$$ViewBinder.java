/*
 * Connects CheckSettlementRecordActivity's five view fields to its layout: bind finds each id in
 * source, casts the view to the field's declared type and assigns it, and unbind sets the same
 * five fields back to null. A missing id makes findRequiredView throw, naming the field from the
 * quoted text.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CheckSettlementRecordActivity$$ViewBinder<T extends CheckSettlementRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_settlement_topview, "field 'check_settlement_topview'");
    target.check_settlement_topview = finder.castView(view, R.id.check_settlement_topview, "field 'check_settlement_topview'");
    view = finder.findRequiredView(source, R.id.check_settlement_listview, "field 'check_settlement_listview'");
    // castView converts the found view to the field's type, here MyListView, so a view of another
    // class under this id makes binding fail.
    target.check_settlement_listview = finder.castView(view, R.id.check_settlement_listview, "field 'check_settlement_listview'");
    view = finder.findRequiredView(source, R.id.check_settlement_PullToRefreshScrollView, "field 'check_settlement_PullToRefreshScrollView'");
    target.check_settlement_PullToRefreshScrollView = finder.castView(view, R.id.check_settlement_PullToRefreshScrollView, "field 'check_settlement_PullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_check_settlement, "field 'rl_ll_no_check_settlement'");
    target.rl_ll_no_check_settlement = finder.castView(view, R.id.rl_ll_no_check_settlement, "field 'rl_ll_no_check_settlement'");
    view = finder.findRequiredView(source, R.id.checksettle_emptyview, "field 'checksettle_emptyview'");
    target.checksettle_emptyview = finder.castView(view, R.id.checksettle_emptyview, "field 'checksettle_emptyview'");
  }

  /**
   * Clears every reference set in bind, so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.check_settlement_topview = null;
    target.check_settlement_listview = null;
    target.check_settlement_PullToRefreshScrollView = null;
    target.rl_ll_no_check_settlement = null;
    target.checksettle_emptyview = null;
  }
}
