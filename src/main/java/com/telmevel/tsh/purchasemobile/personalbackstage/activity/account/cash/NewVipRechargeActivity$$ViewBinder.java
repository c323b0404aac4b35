/*
 * Binds each view of the recharge screen's layout to the matching field of a
 * NewVipRechargeActivity. bind looks every id up through the ButterKnife finder and casts it to
 * the field's type, and unbind clears the same twelve fields so the activity no longer holds the
 * views. bind must run on a source whose layout is already set, because every lookup is required.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class NewVipRechargeActivity$$ViewBinder<T extends NewVipRechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail at
   * that id, and the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_recharge_topview, "field 'new_recharge_topview'");
    // castView converts the found view to the field's declared type, here the TopView of the title
    // bar, without a separate cast in the activity.
    target.new_recharge_topview = finder.castView(view, R.id.new_recharge_topview, "field 'new_recharge_topview'");
    view = finder.findRequiredView(source, R.id.rl_new_recharge_tonglian, "field 'rl_new_recharge_tonglian'");
    target.rl_new_recharge_tonglian = finder.castView(view, R.id.rl_new_recharge_tonglian, "field 'rl_new_recharge_tonglian'");
    view = finder.findRequiredView(source, R.id.rl_new_recharge_yinlian, "field 'rl_new_recharge_yinlian'");
    target.rl_new_recharge_yinlian = finder.castView(view, R.id.rl_new_recharge_yinlian, "field 'rl_new_recharge_yinlian'");
    view = finder.findRequiredView(source, R.id.tv_new_recharge_describle, "field 'tv_new_recharge_describle'");
    target.tv_new_recharge_describle = finder.castView(view, R.id.tv_new_recharge_describle, "field 'tv_new_recharge_describle'");
    view = finder.findRequiredView(source, R.id.new_recharge_choice, "field 'new_recharge_choice'");
    target.new_recharge_choice = finder.castView(view, R.id.new_recharge_choice, "field 'new_recharge_choice'");
    view = finder.findRequiredView(source, R.id.new_recharge_yinlian_choice, "field 'new_recharge_yinlian_choice'");
    target.new_recharge_yinlian_choice = finder.castView(view, R.id.new_recharge_yinlian_choice, "field 'new_recharge_yinlian_choice'");
    view = finder.findRequiredView(source, R.id.tv_new_recharge_support_bank, "field 'tv_new_recharge_support_bank'");
    target.tv_new_recharge_support_bank = finder.castView(view, R.id.tv_new_recharge_support_bank, "field 'tv_new_recharge_support_bank'");
    view = finder.findRequiredView(source, R.id.ll_new_recharge_pay_password, "field 'll_new_recharge_pay_password'");
    target.ll_new_recharge_pay_password = finder.castView(view, R.id.ll_new_recharge_pay_password, "field 'll_new_recharge_pay_password'");
    view = finder.findRequiredView(source, R.id.new_recharge_recharge_pay_password, "field 'new_recharge_recharge_pay_password'");
    target.new_recharge_recharge_pay_password = finder.castView(view, R.id.new_recharge_recharge_pay_password, "field 'new_recharge_recharge_pay_password'");
    view = finder.findRequiredView(source, R.id.tv_new_recharge_next, "field 'tv_new_recharge_next'");
    target.tv_new_recharge_next = finder.castView(view, R.id.tv_new_recharge_next, "field 'tv_new_recharge_next'");
    view = finder.findRequiredView(source, R.id.et_newrecharge_money, "field 'et_newrecharge_money'");
    target.et_newrecharge_money = finder.castView(view, R.id.et_newrecharge_money, "field 'et_newrecharge_money'");
    // view_charge_one is declared as a plain View, so the found view is stored directly with no
    // cast step.
    view = finder.findRequiredView(source, R.id.view_charge_one, "field 'view_charge_one'");
    target.view_charge_one = view;
  }

  /**
   * Clears exactly the fields bind set, in the same order; after this any use of those fields in
   * the activity would throw on null.
   */
  @Override public void unbind(T target) {
    target.new_recharge_topview = null;
    target.rl_new_recharge_tonglian = null;
    target.rl_new_recharge_yinlian = null;
    target.tv_new_recharge_describle = null;
    target.new_recharge_choice = null;
    target.new_recharge_yinlian_choice = null;
    target.tv_new_recharge_support_bank = null;
    target.ll_new_recharge_pay_password = null;
    target.new_recharge_recharge_pay_password = null;
    target.tv_new_recharge_next = null;
    target.et_newrecharge_money = null;
    target.view_charge_one = null;
  }
}
