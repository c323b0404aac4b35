/*
 * Connects each @Bind field of HuiNongfuRechargeActivity to its view by resource id, and clears
 * those same fields again. bind looks each view up in source through the Finder, casts it to the
 * field's declared type and stores it on the target. unbind nulls the same thirteen fields so the
 * activity stops referencing its views. bind has to run before the activity reads any of these
 * fields, and the fields must be bound again after unbind before they are used.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets one binder fill an instance of the activity or of any subclass, since
 * every field is reached through T.
 */
public class HuiNongfuRechargeActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongfuRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView and castView pair fills
    // exactly one field.
    View view;
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_topview, "field 'huinongfu_recharge_topview'");
    // castView's return type is inferred from the field being assigned, so the view found in the
    // layout is checked against the type declared in the activity, such as TopView, EditText or
    // CheckBox.
    target.huinongfu_recharge_topview = finder.castView(view, R.id.huinongfu_recharge_topview, "field 'huinongfu_recharge_topview'");
    view = finder.findRequiredView(source, R.id.et_huinongfu_echarge_money, "field 'et_huinongfu_echarge_money'");
    target.et_huinongfu_echarge_money = finder.castView(view, R.id.et_huinongfu_echarge_money, "field 'et_huinongfu_echarge_money'");
    view = finder.findRequiredView(source, R.id.rl_new_recharge_tonglian, "field 'rl_new_recharge_tonglian'");
    target.rl_new_recharge_tonglian = finder.castView(view, R.id.rl_new_recharge_tonglian, "field 'rl_new_recharge_tonglian'");
    view = finder.findRequiredView(source, R.id.tv_huinongfu_recharge_support_bank, "field 'tv_huinongfu_recharge_support_bank'");
    target.tv_huinongfu_recharge_support_bank = finder.castView(view, R.id.tv_huinongfu_recharge_support_bank, "field 'tv_huinongfu_recharge_support_bank'");
    view = finder.findRequiredView(source, R.id.iv_huinongfu_choice, "field 'iv_huinongfu_choice'");
    target.iv_huinongfu_choice = finder.castView(view, R.id.iv_huinongfu_choice, "field 'iv_huinongfu_choice'");
    view = finder.findRequiredView(source, R.id.huinongfu_ll_choice_bank, "field 'huinongfu_ll_choice_bank'");
    target.huinongfu_ll_choice_bank = finder.castView(view, R.id.huinongfu_ll_choice_bank, "field 'huinongfu_ll_choice_bank'");
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_bank_name, "field 'huinongfu_recharge_bank_name'");
    target.huinongfu_recharge_bank_name = finder.castView(view, R.id.huinongfu_recharge_bank_name, "field 'huinongfu_recharge_bank_name'");
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_bank_code, "field 'huinongfu_recharge_bank_code'");
    target.huinongfu_recharge_bank_code = finder.castView(view, R.id.huinongfu_recharge_bank_code, "field 'huinongfu_recharge_bank_code'");
    view = finder.findRequiredView(source, R.id.new_bankcard_iv, "field 'new_bankcard_iv'");
    target.new_bankcard_iv = finder.castView(view, R.id.new_bankcard_iv, "field 'new_bankcard_iv'");
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_pay_password, "field 'huinongfu_recharge_pay_password'");
    target.huinongfu_recharge_pay_password = finder.castView(view, R.id.huinongfu_recharge_pay_password, "field 'huinongfu_recharge_pay_password'");
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_checkbox, "field 'huinongfu_recharge_checkbox'");
    target.huinongfu_recharge_checkbox = finder.castView(view, R.id.huinongfu_recharge_checkbox, "field 'huinongfu_recharge_checkbox'");
    view = finder.findRequiredView(source, R.id.tv_huinongfu_recharge_agreement, "field 'tv_huinongfu_recharge_agreement'");
    target.tv_huinongfu_recharge_agreement = finder.castView(view, R.id.tv_huinongfu_recharge_agreement, "field 'tv_huinongfu_recharge_agreement'");
    view = finder.findRequiredView(source, R.id.huinongfu_recharge_next, "field 'huinongfu_recharge_next'");
    target.huinongfu_recharge_next = finder.castView(view, R.id.huinongfu_recharge_next, "field 'huinongfu_recharge_next'");
  }

  @Override
  public void unbind(T target) {
    target.huinongfu_recharge_topview = null;
    target.et_huinongfu_echarge_money = null;
    target.rl_new_recharge_tonglian = null;
    target.tv_huinongfu_recharge_support_bank = null;
    target.iv_huinongfu_choice = null;
    target.huinongfu_ll_choice_bank = null;
    target.huinongfu_recharge_bank_name = null;
    target.huinongfu_recharge_bank_code = null;
    target.new_bankcard_iv = null;
    target.huinongfu_recharge_pay_password = null;
    target.huinongfu_recharge_checkbox = null;
    target.tv_huinongfu_recharge_agreement = null;
    target.huinongfu_recharge_next = null;
  }
}
