/*
 * Binds the bank choice screen's title bar, pull-to-refresh scroll view and list view to the
 * activity's fields in one bind call. Unbind nulls the same three fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HuiNongFuRechargeBankChoiceActivity$$ViewBinder<T extends HuiNongFuRechargeBankChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these three ids fails here instead of
    // leaving a null field for later code.
    view = finder.findRequiredView(source, R.id.bank_card_topview, "field 'bank_card_topview'");
    target.bank_card_topview = finder.castView(view, R.id.bank_card_topview, "field 'bank_card_topview'");
    view = finder.findRequiredView(source, R.id.bank_card_pull_scrollview, "field 'bank_card_pull_scrollview'");
    target.bank_card_pull_scrollview = finder.castView(view, R.id.bank_card_pull_scrollview, "field 'bank_card_pull_scrollview'");
    view = finder.findRequiredView(source, R.id.bank_card_listview, "field 'bank_card_listview'");
    target.bank_card_listview = finder.castView(view, R.id.bank_card_listview, "field 'bank_card_listview'");
  }

  @Override public void unbind(T target) {
    // Every field assigned in bind is nulled here, so the activity keeps no view references after
    // unbinding.
    target.bank_card_topview = null;
    target.bank_card_pull_scrollview = null;
    target.bank_card_listview = null;
  }
}
