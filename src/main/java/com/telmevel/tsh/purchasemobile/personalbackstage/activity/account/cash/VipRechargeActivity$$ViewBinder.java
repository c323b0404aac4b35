/*
 * Connects the view fields of VipRechargeActivity to the views of its inflated layout, and later
 * releases them, as ButterKnife's generated binder for that activity. bind works through eighteen
 * ids in turn. For each one it finds the view in source, casts it to the field's declared type and
 * assigns it on target. unbind then sets those same eighteen fields back to null. The activity's
 * onCreate calls ButterKnife.bind(this) after setContentView, which is how this class is reached,
 * so every id must already exist in the layout by then.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets the binder serve VipRechargeActivity or any subclass of it, since it
 * only touches fields that VipRechargeActivity declares.
 */
public class VipRechargeActivity$$ViewBinder<T extends VipRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the raw view between findRequiredView and
    // castView.
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, and the
    // quoted text names the field in that failure. A layout missing any of these ids therefore
    // stops binding at the first gap.
    view = (View) finder.findRequiredView(source, R.id.vip_chongzhi_topview, "field 'vip_chongzhi_topview'");
    // castView checks the found view against the field's type. A layout that declared
    // tv_method_one as a plain TextView would fail here, rather than later when the activity calls
    // CheckBox methods on it.
    target.vip_chongzhi_topview = (TopView) finder.castView(view, R.id.vip_chongzhi_topview, "field 'vip_chongzhi_topview'");
    view = (View) finder.findRequiredView(source, R.id.tv_method_one, "field 'tv_method_one'");
    target.tv_method_one = (CheckBox) finder.castView(view, R.id.tv_method_one, "field 'tv_method_one'");
    view = (View) finder.findRequiredView(source, R.id.tv_method_two, "field 'tv_method_two'");
    target.tv_method_two = (CheckBox) finder.castView(view, R.id.tv_method_two, "field 'tv_method_two'");
    view = (View) finder.findRequiredView(source, R.id.tv_method_three, "field 'tv_method_three'");
    target.tv_method_three = (CheckBox) finder.castView(view, R.id.tv_method_three, "field 'tv_method_three'");
    view = (View) finder.findRequiredView(source, R.id.vip_ll_choice_bank, "field 'vip_ll_choice_bank'");
    target.vip_ll_choice_bank = (LinearLayout) finder.castView(view, R.id.vip_ll_choice_bank, "field 'vip_ll_choice_bank'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_confirm, "field 'vip_recharge_confirm'");
    target.vip_recharge_confirm = (TextView) finder.castView(view, R.id.vip_recharge_confirm, "field 'vip_recharge_confirm'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_money, "field 'vip_recharge_money'");
    target.vip_recharge_money = (EditText) finder.castView(view, R.id.vip_recharge_money, "field 'vip_recharge_money'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_ll_bank, "field 'vip_recharge_ll_bank'");
    target.vip_recharge_ll_bank = (LinearLayout) finder.castView(view, R.id.vip_recharge_ll_bank, "field 'vip_recharge_ll_bank'");
    view = (View) finder.findRequiredView(source, R.id.ll_pay_password, "field 'll_pay_password'");
    target.ll_pay_password = (LinearLayout) finder.castView(view, R.id.ll_pay_password, "field 'll_pay_password'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_bank_name, "field 'vip_recharge_bank_name'");
    target.vip_recharge_bank_name = (TextView) finder.castView(view, R.id.vip_recharge_bank_name, "field 'vip_recharge_bank_name'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_bank_code, "field 'vip_recharge_bank_code'");
    target.vip_recharge_bank_code = (TextView) finder.castView(view, R.id.vip_recharge_bank_code, "field 'vip_recharge_bank_code'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_pay_password, "field 'vip_recharge_pay_password'");
    target.vip_recharge_pay_password = (EditText) finder.castView(view, R.id.vip_recharge_pay_password, "field 'vip_recharge_pay_password'");
    view = (View) finder.findRequiredView(source, R.id.vip_recharge_available_money, "field 'vip_recharge_available_money'");
    target.vip_recharge_available_money = (TextView) finder.castView(view, R.id.vip_recharge_available_money, "field 'vip_recharge_available_money'");
    view = (View) finder.findRequiredView(source, R.id.ll_payType, "field 'll_payType'");
    target.ll_payType = (LinearLayout) finder.castView(view, R.id.ll_payType, "field 'll_payType'");
    view = (View) finder.findRequiredView(source, R.id.ll_select_payType, "field 'll_select_payType'");
    target.ll_select_payType = (LinearLayout) finder.castView(view, R.id.ll_select_payType, "field 'll_select_payType'");
    view = (View) finder.findRequiredView(source, R.id.suppout_bank_list, "field 'suppout_bank_list'");
    target.suppout_bank_list = (TextView) finder.castView(view, R.id.suppout_bank_list, "field 'suppout_bank_list'");
    view = (View) finder.findRequiredView(source, R.id.tv_cb_other_pay_way, "field 'tv_cb_other_pay_way'");
    target.tv_cb_other_pay_way = (CheckBox) finder.castView(view, R.id.tv_cb_other_pay_way, "field 'tv_cb_other_pay_way'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
  }

  /**
   * Drops the activity's references to the bound views. After this every view field read in the
   * activity is null, so no handler that touches them may run past unbind.
   */
  @Override
  public void unbind(T target) {
    // Each assignment is independent, so the order does not matter; every field set in bind has a
    // matching null here.
    target.vip_chongzhi_topview = null;
    target.tv_method_one = null;
    target.tv_method_two = null;
    target.tv_method_three = null;
    target.vip_ll_choice_bank = null;
    target.vip_recharge_confirm = null;
    target.vip_recharge_money = null;
    target.vip_recharge_ll_bank = null;
    target.ll_pay_password = null;
    target.vip_recharge_bank_name = null;
    target.vip_recharge_bank_code = null;
    target.vip_recharge_pay_password = null;
    target.vip_recharge_available_money = null;
    target.ll_payType = null;
    target.ll_select_payType = null;
    target.suppout_bank_list = null;
    target.tv_cb_other_pay_way = null;
    target.tv_pay_way = null;
  }
}
