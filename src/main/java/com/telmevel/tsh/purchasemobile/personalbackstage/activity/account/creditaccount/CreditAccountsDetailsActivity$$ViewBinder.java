/*
 * Wires the four views of the credit account details screen for ButterKnife: bind finds each
 * required view by id in the source, casts it to the field's type and assigns it to the activity,
 * and unbind sets all four fields back to null. The description string passed with each lookup
 * names the field in the error raised when the view is absent or of the wrong type.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CreditAccountsDetailsActivity$$ViewBinder<T extends CreditAccountsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cash_details_topview, "field 'cash_details_topview'");
    target.cash_details_topview = (TopView) finder.castView(view, R.id.cash_details_topview, "field 'cash_details_topview'");
    view = (View) finder.findRequiredView(source, R.id.credit_account_listview, "field 'credit_account_listview'");
    target.credit_account_listview = (MyListView) finder.castView(view, R.id.credit_account_listview, "field 'credit_account_listview'");
    view = (View) finder.findRequiredView(source, R.id.credit_account_pull_scrollview, "field 'credit_account_pull_scrollview'");
    target.credit_account_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.credit_account_pull_scrollview, "field 'credit_account_pull_scrollview'");
    view = (View) finder.findRequiredView(source, R.id.credit_emptyview, "field 'credit_emptyview'");
    target.credit_emptyview = (EmptyView) finder.castView(view, R.id.credit_emptyview, "field 'credit_emptyview'");
  }

  /**
   * Called when the binding is released, so the activity stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.cash_details_topview = null;
    target.credit_account_listview = null;
    target.credit_account_pull_scrollview = null;
    target.credit_emptyview = null;
  }
}
