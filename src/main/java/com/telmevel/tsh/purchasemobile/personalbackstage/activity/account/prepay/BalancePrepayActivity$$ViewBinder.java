/*
 * Copies the five views of the prepaid-balance screen from the inflated layout into the matching
 * fields of a BalancePrepayActivity, and clears those fields again on unbind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class BalancePrepayActivity$$ViewBinder<T extends BalancePrepayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so bind fails with an error naming the field if the layout
   * lacks that id; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prepayment_topview, "field 'prepayment_topview'");
    target.prepayment_topview = finder.castView(view, R.id.prepayment_topview, "field 'prepayment_topview'");
    view = finder.findRequiredView(source, R.id.tv_cash_money, "field 'tv_cash_money'");
    target.tv_cash_money = finder.castView(view, R.id.tv_cash_money, "field 'tv_cash_money'");
    view = finder.findRequiredView(source, R.id.tv_prepay_chongzhi, "field 'tv_prepay_chongzhi'");
    target.tv_prepay_chongzhi = finder.castView(view, R.id.tv_prepay_chongzhi, "field 'tv_prepay_chongzhi'");
    view = finder.findRequiredView(source, R.id.tv_check_record, "field 'tv_check_record'");
    target.tv_check_record = finder.castView(view, R.id.tv_check_record, "field 'tv_check_record'");
    view = finder.findRequiredView(source, R.id.balanceprepay_emptyview, "field 'balanceprepay_emptyview'");
    target.balanceprepay_emptyview = finder.castView(view, R.id.balanceprepay_emptyview, "field 'balanceprepay_emptyview'");
  }

  /**
   * Sets every bound field back to null so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.prepayment_topview = null;
    target.tv_cash_money = null;
    target.tv_prepay_chongzhi = null;
    target.tv_check_record = null;
    target.balanceprepay_emptyview = null;
  }
}
