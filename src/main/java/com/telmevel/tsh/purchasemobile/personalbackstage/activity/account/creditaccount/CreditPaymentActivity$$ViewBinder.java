/*
 * Wires the seven views of CreditPaymentActivity to its fields: bind looks up each id in source
 * through the ButterKnife finder, casts the view to the field's type and stores it, and unbind
 * nulls the same fields again. findRequiredView fails when an id is absent, so the layout must
 * contain every id listed here; the quoted string names the field for that failure.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CreditPaymentActivity$$ViewBinder<T extends CreditPaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, then castView checks it against the field's
   * type, so a layout view of another class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.cash_details_topview, "field 'cash_details_topview'");
    target.cash_details_topview = (TopView) finder.castView(view, R.id.cash_details_topview, "field 'cash_details_topview'");
    view = (View) finder.findRequiredView(source, R.id.tv_payment_bill_money, "field 'tv_payment_bill_money'");
    target.tv_payment_bill_money = (TextView) finder.castView(view, R.id.tv_payment_bill_money, "field 'tv_payment_bill_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_punish_bill_money, "field 'tv_punish_bill_money'");
    target.tv_punish_bill_money = (TextView) finder.castView(view, R.id.tv_punish_bill_money, "field 'tv_punish_bill_money'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_money_way, "field 'tv_pay_money_way'");
    target.tv_pay_money_way = (TextView) finder.castView(view, R.id.tv_pay_money_way, "field 'tv_pay_money_way'");
    view = (View) finder.findRequiredView(source, R.id.et_pay_password, "field 'et_pay_password'");
    target.et_pay_password = (EditText) finder.castView(view, R.id.et_pay_password, "field 'et_pay_password'");
    // The id tv_pay_money_next fills the field tv_pay_bill_money_next; the two names differ, so
    // renaming either side must keep this pairing.
    view = (View) finder.findRequiredView(source, R.id.tv_pay_money_next, "field 'tv_pay_bill_money_next'");
    target.tv_pay_bill_money_next = (TextView) finder.castView(view, R.id.tv_pay_money_next, "field 'tv_pay_bill_money_next'");
    view = (View) finder.findRequiredView(source, R.id.creditpay_emptyview, "field 'creditpay_emptyview'");
    target.creditpay_emptyview = (EmptyView) finder.castView(view, R.id.creditpay_emptyview, "field 'creditpay_emptyview'");
  }

  /**
   * Clears exactly the fields bind set, so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.cash_details_topview = null;
    target.tv_payment_bill_money = null;
    target.tv_punish_bill_money = null;
    target.tv_pay_money_way = null;
    target.et_pay_password = null;
    target.tv_pay_bill_money_next = null;
    target.creditpay_emptyview = null;
  }
}
