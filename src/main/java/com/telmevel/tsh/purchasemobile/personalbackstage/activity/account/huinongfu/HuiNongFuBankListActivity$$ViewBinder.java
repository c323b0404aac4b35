/*
 * Connects the bank list screen's title bar and list view to its activity fields. bind finds each
 * view by id and casts it. unbind clears both fields so the views are released with the activity.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class HuiNongFuBankListActivity$$ViewBinder<T extends HuiNongFuBankListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup fail with the quoted field name
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banklist_topview, "field 'banklist_topview'");
    target.banklist_topview = finder.castView(view, R.id.banklist_topview, "field 'banklist_topview'");
    view = finder.findRequiredView(source, R.id.banklist_listview, "field 'banklist_listview'");
    target.banklist_listview = finder.castView(view, R.id.banklist_listview, "field 'banklist_listview'");
  }

  @Override public void unbind(T target) {
    target.banklist_topview = null;
    target.banklist_listview = null;
  }
}
