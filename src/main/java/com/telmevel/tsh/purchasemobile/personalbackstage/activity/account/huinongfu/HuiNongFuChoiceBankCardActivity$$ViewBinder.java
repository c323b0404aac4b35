/*
 * Connects the bank-choice screen's title bar, pull-to-refresh scroll view and list view to its
 * activity. bind finds each view by id and casts it to the field's type explicitly. unbind sets
 * all three fields back to null so the activity no longer holds the views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HuiNongFuChoiceBankCardActivity$$ViewBinder<T extends HuiNongFuChoiceBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in the order the fields are listed. Any id missing from the layout, or any
   * view of the wrong type, fails with the quoted field name in the message instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hui_bank_card_topview, "field 'hui_bank_card_topview'");
    target.hui_bank_card_topview = (TopView) finder.castView(view, R.id.hui_bank_card_topview, "field 'hui_bank_card_topview'");
    view = finder.findRequiredView(source, R.id.hui_bank_card_pull_scrollview, "field 'hui_bank_card_pull_scrollview'");
    target.hui_bank_card_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.hui_bank_card_pull_scrollview, "field 'hui_bank_card_pull_scrollview'");
    view = finder.findRequiredView(source, R.id.hui_bank_card_listview, "field 'hui_bank_card_listview'");
    target.hui_bank_card_listview = (MyListView) finder.castView(view, R.id.hui_bank_card_listview, "field 'hui_bank_card_listview'");
  }

  @Override public void unbind(T target) {
    target.hui_bank_card_topview = null;
    target.hui_bank_card_pull_scrollview = null;
    target.hui_bank_card_listview = null;
  }
}
