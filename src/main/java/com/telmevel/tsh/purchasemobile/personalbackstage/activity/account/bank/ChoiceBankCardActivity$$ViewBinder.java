/*
 * Looks up the four views of the bank selection screen in the given source and stores each one,
 * cast to its field type, on the target activity. unbind clears exactly the same four fields, so
 * any view added to bind needs a matching line there.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class ChoiceBankCardActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.ChoiceBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.bank_card_topview, "field 'bank_card_topview'");
    target.bank_card_topview = finder.castView(view, R.id.bank_card_topview, "field 'bank_card_topview'");
    view = finder.findRequiredView(source, R.id.bank_card_pull_scrollview, "field 'bank_card_pull_scrollview'");
    target.bank_card_pull_scrollview = finder.castView(view, R.id.bank_card_pull_scrollview, "field 'bank_card_pull_scrollview'");
    view = finder.findRequiredView(source, R.id.bank_card_listview, "field 'bank_card_listview'");
    target.bank_card_listview = finder.castView(view, R.id.bank_card_listview, "field 'bank_card_listview'");
    view = finder.findRequiredView(source, R.id.choicebank_emptyview, "field 'choicebank_emptyview'");
    target.choicebank_emptyview = finder.castView(view, R.id.choicebank_emptyview, "field 'choicebank_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity holding on to views of a layout it no longer shows.
    target.bank_card_topview = null;
    target.bank_card_pull_scrollview = null;
    target.bank_card_listview = null;
    target.choicebank_emptyview = null;
  }
}
