/*
 * Connects an activity's view fields to its layout: bind looks up each of six ids in source, casts
 * the view to the field's type and stores it on target, and unbind clears the same six fields.
 * bind must run after the layout is set, because every lookup needs the view to exist already.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.settlement;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class BalanceSettlementActivity$$ViewBinder<T extends BalanceSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, so the layout must contain all
    // six ids; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.settlement_account_topview, "field 'settlement_account_topview'");
    target.settlement_account_topview = finder.castView(view, R.id.settlement_account_topview, "field 'settlement_account_topview'");
    view = finder.findRequiredView(source, R.id.tv_settle_zong_money, "field 'tv_settle_zong_money'");
    target.tv_settle_zong_money = finder.castView(view, R.id.tv_settle_zong_money, "field 'tv_settle_zong_money'");
    view = finder.findRequiredView(source, R.id.tv_settle_usable_money, "field 'tv_settle_usable_money'");
    target.tv_settle_usable_money = finder.castView(view, R.id.tv_settle_usable_money, "field 'tv_settle_usable_money'");
    view = finder.findRequiredView(source, R.id.tv_settle_unusable_money, "field 'tv_settle_unusable_money'");
    target.tv_settle_unusable_money = finder.castView(view, R.id.tv_settle_unusable_money, "field 'tv_settle_unusable_money'");
    view = finder.findRequiredView(source, R.id.tv_check_record, "field 'tv_check_record'");
    target.tv_check_record = finder.castView(view, R.id.tv_check_record, "field 'tv_check_record'");
    view = finder.findRequiredView(source, R.id.balancesettle_emptyview, "field 'balancesettle_emptyview'");
    target.balancesettle_emptyview = finder.castView(view, R.id.balancesettle_emptyview, "field 'balancesettle_emptyview'");
  }

  /**
   * Nulling the fields stops the target from holding views after unbinding, and any later use of
   * them meets null.
   */
  @Override public void unbind(T target) {
    target.settlement_account_topview = null;
    target.tv_settle_zong_money = null;
    target.tv_settle_usable_money = null;
    target.tv_settle_unusable_money = null;
    target.tv_check_record = null;
    target.balancesettle_emptyview = null;
  }
}
