/*
 * Binds the thirteen views the prepayment screen uses. bind looks up each view by its resource id
 * in source, casts it to the field's declared type and stores it on the target. unbind sets the
 * same thirteen fields back to null. Both methods list the same fields, so a field added to one
 * must also be added to the other.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets the binder serve NoVipPrepaymentActivity or any subclass of it, because
 * it only touches fields declared in that class.
 */
public class NoVipPrepaymentActivity$$ViewBinder<T extends NoVipPrepaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * instead of leaving the field null. The quoted string names the field in that failure. castView
   * then checks the found view against the field type; for example, R.id.tv_method_one must be a
   * CheckBox or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local variable is reused for every lookup. Each pair of lines finds one view, then
    // casts it and assigns it to one field.
    view = finder.findRequiredView(source, R.id.yufufei_chongzhi_topview, "field 'yufufei_chongzhi_topview'");
    target.yufufei_chongzhi_topview = (TopView) finder.castView(view, R.id.yufufei_chongzhi_topview, "field 'yufufei_chongzhi_topview'");
    view = finder.findRequiredView(source, R.id.ll_vip_fangan, "field 'll_vip_fangan'");
    target.ll_vip_fangan = (LinearLayout) finder.castView(view, R.id.ll_vip_fangan, "field 'll_vip_fangan'");
    view = finder.findRequiredView(source, R.id.tv_method_one, "field 'tv_method_one'");
    target.tv_method_one = (CheckBox) finder.castView(view, R.id.tv_method_one, "field 'tv_method_one'");
    view = finder.findRequiredView(source, R.id.tv_method_two, "field 'tv_method_two'");
    target.tv_method_two = (CheckBox) finder.castView(view, R.id.tv_method_two, "field 'tv_method_two'");
    view = finder.findRequiredView(source, R.id.tv_method_three, "field 'tv_method_three'");
    target.tv_method_three = (CheckBox) finder.castView(view, R.id.tv_method_three, "field 'tv_method_three'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_ll_bank, "field 'no_vip_pre_ll_bank'");
    target.no_vip_pre_ll_bank = (LinearLayout) finder.castView(view, R.id.no_vip_pre_ll_bank, "field 'no_vip_pre_ll_bank'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_confirm, "field 'no_vip_pre_confirm'");
    target.no_vip_pre_confirm = (TextView) finder.castView(view, R.id.no_vip_pre_confirm, "field 'no_vip_pre_confirm'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_money, "field 'no_vip_pre_money'");
    target.no_vip_pre_money = (EditText) finder.castView(view, R.id.no_vip_pre_money, "field 'no_vip_pre_money'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_bank_name, "field 'no_vip_pre_bank_name'");
    target.no_vip_pre_bank_name = (TextView) finder.castView(view, R.id.no_vip_pre_bank_name, "field 'no_vip_pre_bank_name'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_bank_code, "field 'no_vip_pre_bank_code'");
    target.no_vip_pre_bank_code = (TextView) finder.castView(view, R.id.no_vip_pre_bank_code, "field 'no_vip_pre_bank_code'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_pay_password, "field 'no_vip_pre_pay_password'");
    target.no_vip_pre_pay_password = (EditText) finder.castView(view, R.id.no_vip_pre_pay_password, "field 'no_vip_pre_pay_password'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_give_money, "field 'no_vip_pre_give_money'");
    target.no_vip_pre_give_money = (TextView) finder.castView(view, R.id.no_vip_pre_give_money, "field 'no_vip_pre_give_money'");
    view = finder.findRequiredView(source, R.id.no_vip_pre_phone, "field 'no_vip_pre_phone'");
    target.no_vip_pre_phone = (EditText) finder.castView(view, R.id.no_vip_pre_phone, "field 'no_vip_pre_phone'");
  }

  /**
   * Drops the target's references to the bound views so the activity no longer points at them
   * after unbinding. Listeners already set on those views are not touched here.
   */
  @Override public void unbind(T target) {
    target.yufufei_chongzhi_topview = null;
    target.ll_vip_fangan = null;
    target.tv_method_one = null;
    target.tv_method_two = null;
    target.tv_method_three = null;
    target.no_vip_pre_ll_bank = null;
    target.no_vip_pre_confirm = null;
    target.no_vip_pre_money = null;
    target.no_vip_pre_bank_name = null;
    target.no_vip_pre_bank_code = null;
    target.no_vip_pre_pay_password = null;
    target.no_vip_pre_give_money = null;
    target.no_vip_pre_phone = null;
  }
}
