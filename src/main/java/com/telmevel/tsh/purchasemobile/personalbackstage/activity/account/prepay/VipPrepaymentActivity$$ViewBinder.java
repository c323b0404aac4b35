/*
 * Connects each annotated view field of VipPrepaymentActivity to the view with the same layout id,
 * and releases those fields again. bind looks up every id through the Finder from the given source
 * and casts the found view to the field's declared type. Every lookup is a required one, so a
 * missing view or a view of the wrong type stops binding at that field. unbind sets the same 23
 * fields back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * Generic over T, so one binder serves VipPrepaymentActivity and any subclass of it. The activity
 * reaches this binder through its ButterKnife.bind(this) call in onCreate.
 */
public class VipPrepaymentActivity$$ViewBinder<T extends VipPrepaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes one pair of calls: a lookup by id, then a cast. The quoted description names
   * the field, and the Finder puts it in its error when the lookup or the cast fails. Keep it in
   * step with the field when renaming one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the latest lookup result, and is overwritten by the next lookup. Only the cast
    // value is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.yufufei_chongzhi_topview, "field 'yufufei_chongzhi_topview'");
    target.yufufei_chongzhi_topview = (TopView) finder.castView(view, R.id.yufufei_chongzhi_topview, "field 'yufufei_chongzhi_topview'");
    view = finder.findRequiredView(source, R.id.pre_fangan, "field 'pre_fangan'");
    target.pre_fangan = (LinearLayout) finder.castView(view, R.id.pre_fangan, "field 'pre_fangan'");
    view = finder.findRequiredView(source, R.id.ll_vip_fangan, "field 'll_vip_fangan'");
    target.ll_vip_fangan = (LinearLayout) finder.castView(view, R.id.ll_vip_fangan, "field 'll_vip_fangan'");
    view = finder.findRequiredView(source, R.id.tv_vip_fangan, "field 'tv_vip_fangan'");
    target.tv_vip_fangan = (TextView) finder.castView(view, R.id.tv_vip_fangan, "field 'tv_vip_fangan'");
    // The three pay-method widgets are cast to CheckBox to match the activity's field types. If
    // the layout uses a different widget type for any of them, binding fails here.
    view = finder.findRequiredView(source, R.id.tv_method_one, "field 'tv_method_one'");
    target.tv_method_one = (CheckBox) finder.castView(view, R.id.tv_method_one, "field 'tv_method_one'");
    view = finder.findRequiredView(source, R.id.tv_method_two, "field 'tv_method_two'");
    target.tv_method_two = (CheckBox) finder.castView(view, R.id.tv_method_two, "field 'tv_method_two'");
    view = finder.findRequiredView(source, R.id.tv_method_three, "field 'tv_method_three'");
    target.tv_method_three = (CheckBox) finder.castView(view, R.id.tv_method_three, "field 'tv_method_three'");
    view = finder.findRequiredView(source, R.id.vip_pre_ll_bank, "field 'vip_pre_ll_bank'");
    target.vip_pre_ll_bank = (LinearLayout) finder.castView(view, R.id.vip_pre_ll_bank, "field 'vip_pre_ll_bank'");
    view = finder.findRequiredView(source, R.id.ll_pay_password, "field 'll_pay_password'");
    target.ll_pay_password = (LinearLayout) finder.castView(view, R.id.ll_pay_password, "field 'll_pay_password'");
    view = finder.findRequiredView(source, R.id.vip_pre_confirm, "field 'vip_pre_confirm'");
    target.vip_pre_confirm = (TextView) finder.castView(view, R.id.vip_pre_confirm, "field 'vip_pre_confirm'");
    // The amount, password and phone inputs are cast to EditText because the activity reads their
    // typed text and attaches text watchers to them.
    view = finder.findRequiredView(source, R.id.vip_pre_money, "field 'vip_pre_money'");
    target.vip_pre_money = (EditText) finder.castView(view, R.id.vip_pre_money, "field 'vip_pre_money'");
    view = finder.findRequiredView(source, R.id.vip_pre_bank_name, "field 'vip_pre_bank_name'");
    target.vip_pre_bank_name = (TextView) finder.castView(view, R.id.vip_pre_bank_name, "field 'vip_pre_bank_name'");
    view = finder.findRequiredView(source, R.id.vip_pre_bank_code, "field 'vip_pre_bank_code'");
    target.vip_pre_bank_code = (TextView) finder.castView(view, R.id.vip_pre_bank_code, "field 'vip_pre_bank_code'");
    view = finder.findRequiredView(source, R.id.vip_pre_pay_password, "field 'vip_pre_pay_password'");
    target.vip_pre_pay_password = (EditText) finder.castView(view, R.id.vip_pre_pay_password, "field 'vip_pre_pay_password'");
    view = finder.findRequiredView(source, R.id.vip_pre_give_money, "field 'vip_pre_give_money'");
    target.vip_pre_give_money = (TextView) finder.castView(view, R.id.vip_pre_give_money, "field 'vip_pre_give_money'");
    view = finder.findRequiredView(source, R.id.vip_pre_ll_huiyuan, "field 'vip_pre_ll_huiyuan'");
    target.vip_pre_ll_huiyuan = (LinearLayout) finder.castView(view, R.id.vip_pre_ll_huiyuan, "field 'vip_pre_ll_huiyuan'");
    view = finder.findRequiredView(source, R.id.vip_pre_phone, "field 'vip_pre_phone'");
    target.vip_pre_phone = (EditText) finder.castView(view, R.id.vip_pre_phone, "field 'vip_pre_phone'");
    view = finder.findRequiredView(source, R.id.vip_pre_available_money, "field 'vip_pre_available_money'");
    target.vip_pre_available_money = (TextView) finder.castView(view, R.id.vip_pre_available_money, "field 'vip_pre_available_money'");
    view = finder.findRequiredView(source, R.id.vip_pre_already_money, "field 'vip_pre_already_money'");
    target.vip_pre_already_money = (TextView) finder.castView(view, R.id.vip_pre_already_money, "field 'vip_pre_already_money'");
    view = finder.findRequiredView(source, R.id.tv_cb_other_pay_way, "field 'tv_cb_other_pay_way'");
    target.tv_cb_other_pay_way = (CheckBox) finder.castView(view, R.id.tv_cb_other_pay_way, "field 'tv_cb_other_pay_way'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tv_pay_way'");
    target.tv_pay_way = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tv_pay_way'");
    view = finder.findRequiredView(source, R.id.prepayment_bank_list, "field 'prepayment_bank_list'");
    target.prepayment_bank_list = (TextView) finder.castView(view, R.id.prepayment_bank_list, "field 'prepayment_bank_list'");
    // The empty view is bound like the others, even though the activity keeps it hidden until a
    // month-gift request fails while offline.
    view = finder.findRequiredView(source, R.id.vipprepay_emptyview, "field 'vipprepay_emptyview'");
    target.vipprepay_emptyview = (EmptyView) finder.castView(view, R.id.vipprepay_emptyview, "field 'vipprepay_emptyview'");
  }

  /**
   * Clears every reference that bind set, field by field, so the target stops holding the views.
   * It touches only the fields and does nothing to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.yufufei_chongzhi_topview = null;
    target.pre_fangan = null;
    target.ll_vip_fangan = null;
    target.tv_vip_fangan = null;
    target.tv_method_one = null;
    target.tv_method_two = null;
    target.tv_method_three = null;
    target.vip_pre_ll_bank = null;
    target.ll_pay_password = null;
    target.vip_pre_confirm = null;
    target.vip_pre_money = null;
    target.vip_pre_bank_name = null;
    target.vip_pre_bank_code = null;
    target.vip_pre_pay_password = null;
    target.vip_pre_give_money = null;
    target.vip_pre_ll_huiyuan = null;
    target.vip_pre_phone = null;
    target.vip_pre_available_money = null;
    target.vip_pre_already_money = null;
    target.tv_cb_other_pay_way = null;
    target.tv_pay_way = null;
    target.prepayment_bank_list = null;
    target.vipprepay_emptyview = null;
  }
}
