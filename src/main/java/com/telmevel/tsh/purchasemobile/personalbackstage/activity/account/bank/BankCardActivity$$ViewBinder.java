/*
 * Binds the six views of the bank card screen to the activity's fields and clears them again. bind
 * looks up each id in the source through the ButterKnife Finder and casts the view to the field's
 * type before assigning it. The quoted string names the field, so a missing view or a wrong type
 * can be reported against that field. unbind nulls the same six fields so the activity stops
 * holding the views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class BankCardActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank.BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each lookup is assigned to its field before
    // the next id is searched.
    View view;
    // findRequiredView fails immediately if the layout has no view with this id. The screen
    // therefore cannot start with a null field, and BankCardActivity uses these fields without
    // null checks.
    view = finder.findRequiredView(source, R.id.card_topview, "field 'card_topview'");
    target.card_topview = (TopView) finder.castView(view, R.id.card_topview, "field 'card_topview'");
    view = finder.findRequiredView(source, R.id.card_pull_scrollview, "field 'card_pull_scrollview'");
    target.card_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.card_pull_scrollview, "field 'card_pull_scrollview'");
    view = finder.findRequiredView(source, R.id.bank_card_listview, "field 'bank_card_listview'");
    target.bank_card_listview = (MyListView) finder.castView(view, R.id.bank_card_listview, "field 'bank_card_listview'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_bank_card, "field 'rl_ll_no_bank_card'");
    target.rl_ll_no_bank_card = (RelativeLayout) finder.castView(view, R.id.rl_ll_no_bank_card, "field 'rl_ll_no_bank_card'");
    view = finder.findRequiredView(source, R.id.tv_add_new_bank_card, "field 'tv_add_new_bank_card'");
    target.tv_add_new_bank_card = (TextView) finder.castView(view, R.id.tv_add_new_bank_card, "field 'tv_add_new_bank_card'");
    view = finder.findRequiredView(source, R.id.bankcard_emptyview, "field 'bankcard_emptyview'");
    target.bankcard_emptyview = (EmptyView) finder.castView(view, R.id.bankcard_emptyview, "field 'bankcard_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set as bind assigned them; a field added to bind must
    // also be cleared here.
    target.card_topview = null;
    target.card_pull_scrollview = null;
    target.bank_card_listview = null;
    target.rl_ll_no_bank_card = null;
    target.tv_add_new_bank_card = null;
    target.bankcard_emptyview = null;
  }
}
