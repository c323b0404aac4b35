/*
 * Binds the top bar and the list view of the supported-bank screen to BankListActivity's fields,
 * and clears both again. findRequiredView fails if either id is missing from the layout, and
 * castView checks the view's type. The quoted names identify the field in any error.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class BankListActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banklist_topview, "field 'banklist_topview'");
    target.banklist_topview = (TopView) finder.castView(view, R.id.banklist_topview, "field 'banklist_topview'");
    view = finder.findRequiredView(source, R.id.banklist_listview, "field 'banklist_listview'");
    target.banklist_listview = (MyListView) finder.castView(view, R.id.banklist_listview, "field 'banklist_listview'");
  }

  /**
   * Nulls exactly the two fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.banklist_topview = null;
    target.banklist_listview = null;
  }
}
