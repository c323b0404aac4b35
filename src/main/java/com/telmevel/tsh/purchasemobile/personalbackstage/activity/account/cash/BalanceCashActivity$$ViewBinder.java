/*
 * Looks up the seven views of the cash balance screen in the given source and stores each one,
 * cast to its field type, on the target activity. These are the title bar, the three amount texts,
 * the recharge and withdraw buttons, and the record link. unbind nulls the same seven fields, so
 * bind and unbind must list the same views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class BalanceCashActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash.BalanceCashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text identifies the field in
    // that failure message.
    view = finder.findRequiredView(source, R.id.cash_details_topview, "field 'cash_details_topview'");
    target.cash_details_topview = finder.castView(view, R.id.cash_details_topview, "field 'cash_details_topview'");
    // The next three lookups fill the total, usable and frozen amount texts that the activity
    // writes after each fetch.
    view = finder.findRequiredView(source, R.id.tv_cash_zong_money, "field 'tv_cash_zong_money'");
    target.tv_cash_zong_money = finder.castView(view, R.id.tv_cash_zong_money, "field 'tv_cash_zong_money'");
    view = finder.findRequiredView(source, R.id.tv_cash_usable_money, "field 'tv_cash_usable_money'");
    target.tv_cash_usable_money = finder.castView(view, R.id.tv_cash_usable_money, "field 'tv_cash_usable_money'");
    view = finder.findRequiredView(source, R.id.tv_cash_unusable_money, "field 'tv_cash_unusable_money'");
    target.tv_cash_unusable_money = finder.castView(view, R.id.tv_cash_unusable_money, "field 'tv_cash_unusable_money'");
    // The recharge, withdraw and record views bound here are compared by identity in the
    // activity's onClick, so each must be bound before clicks arrive.
    view = finder.findRequiredView(source, R.id.tv_cash_chongzhi, "field 'tv_cash_chongzhi'");
    target.tv_cash_chongzhi = finder.castView(view, R.id.tv_cash_chongzhi, "field 'tv_cash_chongzhi'");
    view = finder.findRequiredView(source, R.id.tv_cash_tixian, "field 'tv_cash_tixian'");
    target.tv_cash_tixian = finder.castView(view, R.id.tv_cash_tixian, "field 'tv_cash_tixian'");
    view = finder.findRequiredView(source, R.id.tv_check_record, "field 'tv_check_record'");
    target.tv_check_record = finder.castView(view, R.id.tv_check_record, "field 'tv_check_record'");
  }

  @Override
  public void unbind(T target) {
    // Releases every bound view so the activity keeps no reference to its old layout.
    target.cash_details_topview = null;
    target.tv_cash_zong_money = null;
    target.tv_cash_usable_money = null;
    target.tv_cash_unusable_money = null;
    target.tv_cash_chongzhi = null;
    target.tv_cash_tixian = null;
    target.tv_check_record = null;
  }
}
