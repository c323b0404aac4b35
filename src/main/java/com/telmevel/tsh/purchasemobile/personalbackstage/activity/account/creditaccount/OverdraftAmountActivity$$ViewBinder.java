/*
 * Connects the six view fields of OverdraftAmountActivity to their views in the inflated layout
 * and releases them, as the ButterKnife binder for that activity. bind runs from ButterKnife.bind
 * in onCreate after setContentView, so every id must be present in that layout; unbind sets the
 * same six fields back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class OverdraftAmountActivity$$ViewBinder<T extends OverdraftAmountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the view; a missing id or a view of another type makes the finder fail
   * with the quoted field text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cash_details_topview, "field 'cash_details_topview'");
    target.cash_details_topview = (TopView) finder.castView(view, R.id.cash_details_topview, "field 'cash_details_topview'");
    view = finder.findRequiredView(source, R.id.tv_cash_overdraftAmount_money, "field 'tv_cash_overdraftAmount_money'");
    target.tv_cash_overdraftAmount_money = (TextView) finder.castView(view, R.id.tv_cash_overdraftAmount_money, "field 'tv_cash_overdraftAmount_money'");
    view = finder.findRequiredView(source, R.id.ll_credit_my_limit, "field 'll_credit_my_limit'");
    target.ll_credit_my_limit = (LinearLayout) finder.castView(view, R.id.ll_credit_my_limit, "field 'll_credit_my_limit'");
    view = finder.findRequiredView(source, R.id.tv_credit_my_limit, "field 'tv_credit_my_limit'");
    target.tv_credit_my_limit = (TextView) finder.castView(view, R.id.tv_credit_my_limit, "field 'tv_credit_my_limit'");
    view = finder.findRequiredView(source, R.id.ll_credit_my_bill, "field 'll_credit_my_bill'");
    target.ll_credit_my_bill = (LinearLayout) finder.castView(view, R.id.ll_credit_my_bill, "field 'll_credit_my_bill'");
    view = finder.findRequiredView(source, R.id.tv_credit_my_bill, "field 'tv_credit_my_bill'");
    target.tv_credit_my_bill = (TextView) finder.castView(view, R.id.tv_credit_my_bill, "field 'tv_credit_my_bill'");
  }

  /**
   * Nulls each reference that bind set, in the same order, so the activity stops holding its
   * views.
   */
  @Override public void unbind(T target) {
    target.cash_details_topview = null;
    target.tv_cash_overdraftAmount_money = null;
    target.ll_credit_my_limit = null;
    target.tv_credit_my_limit = null;
    target.ll_credit_my_bill = null;
    target.tv_credit_my_bill = null;
  }
}
