/*
 * Binds the seventeen views of the add-bank-card screen to the activity's fields, and clears them
 * again. bind looks up each view by resource id in the source, casts it to the field's declared
 * type and assigns it. unbind sets the same fields back to null. ButterKnife.bind(this) in the
 * activity leads to bind being run for it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets the binder write straight into the activity's fields. That is why those
 * fields are package-private and not private.
 */
public class HuiNongFuAddBankCardActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.HuiNongFuAddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup. Each field takes a find step, then a cast
    // step with the same id and description.
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted description
    // names the field in that error. A layout that lacks any of these ids therefore fails here at
    // bind time, not later with a null field.
    view = finder.findRequiredView(source, R.id.huinonghu_topview, "field 'huinonghu_topview'");
    // castView takes its return type from the field being assigned, here TopView. A view of
    // another class under this id fails the cast with the same field description.
    target.huinonghu_topview = finder.castView(view, R.id.huinonghu_topview, "field 'huinonghu_topview'");
    view = finder.findRequiredView(source, R.id.huinongfu_bank_name, "field 'huinongfu_bank_name'");
    target.huinongfu_bank_name = finder.castView(view, R.id.huinongfu_bank_name, "field 'huinongfu_bank_name'");
    view = finder.findRequiredView(source, R.id.huinongfu_open_account_provice, "field 'huinongfu_open_account_provice'");
    target.huinongfu_open_account_provice = finder.castView(view, R.id.huinongfu_open_account_provice, "field 'huinongfu_open_account_provice'");
    view = finder.findRequiredView(source, R.id.ll_huinongfu_provice, "field 'll_huinongfu_provice'");
    target.ll_huinongfu_provice = finder.castView(view, R.id.ll_huinongfu_provice, "field 'll_huinongfu_provice'");
    view = finder.findRequiredView(source, R.id.ll_open_account_city, "field 'll_open_account_city'");
    target.ll_open_account_city = finder.castView(view, R.id.ll_open_account_city, "field 'll_open_account_city'");
    view = finder.findRequiredView(source, R.id.huinongfu_tv_open_account_city, "field 'huinongfu_tv_open_account_city'");
    target.huinongfu_tv_open_account_city = finder.castView(view, R.id.huinongfu_tv_open_account_city, "field 'huinongfu_tv_open_account_city'");
    view = finder.findRequiredView(source, R.id.ll_open_account_subbranch, "field 'll_open_account_subbranch'");
    target.ll_open_account_subbranch = finder.castView(view, R.id.ll_open_account_subbranch, "field 'll_open_account_subbranch'");
    view = finder.findRequiredView(source, R.id.huinongfu_tv_open_account_subbranch, "field 'huinongfu_tv_open_account_subbranch'");
    target.huinongfu_tv_open_account_subbranch = finder.castView(view, R.id.huinongfu_tv_open_account_subbranch, "field 'huinongfu_tv_open_account_subbranch'");
    view = finder.findRequiredView(source, R.id.huinongfu_et_bank_number, "field 'huinongfu_et_bank_number'");
    target.huinongfu_et_bank_number = finder.castView(view, R.id.huinongfu_et_bank_number, "field 'huinongfu_et_bank_number'");
    view = finder.findRequiredView(source, R.id.huinongfu_et_name, "field 'huinongfu_et_name'");
    target.huinongfu_et_name = finder.castView(view, R.id.huinongfu_et_name, "field 'huinongfu_et_name'");
    view = finder.findRequiredView(source, R.id.huinongfu_et_id_number, "field 'huinongfu_et_id_number'");
    target.huinongfu_et_id_number = finder.castView(view, R.id.huinongfu_et_id_number, "field 'huinongfu_et_id_number'");
    view = finder.findRequiredView(source, R.id.huinongfu_et_phone_number, "field 'huinongfu_et_phone_number'");
    target.huinongfu_et_phone_number = finder.castView(view, R.id.huinongfu_et_phone_number, "field 'huinongfu_et_phone_number'");
    view = finder.findRequiredView(source, R.id.huinongfu_btn_send_code, "field 'huinongfu_btn_send_code'");
    target.huinongfu_btn_send_code = finder.castView(view, R.id.huinongfu_btn_send_code, "field 'huinongfu_btn_send_code'");
    view = finder.findRequiredView(source, R.id.huinongfu_et_send_number, "field 'huinongfu_et_send_number'");
    target.huinongfu_et_send_number = finder.castView(view, R.id.huinongfu_et_send_number, "field 'huinongfu_et_send_number'");
    view = finder.findRequiredView(source, R.id.huinongfu_sumbit_btn, "field 'huinongfu_sumbit_btn'");
    target.huinongfu_sumbit_btn = finder.castView(view, R.id.huinongfu_sumbit_btn, "field 'huinongfu_sumbit_btn'");
    view = finder.findRequiredView(source, R.id.tv_huinongfu_service, "field 'tv_huinongfu_service'");
    target.tv_huinongfu_service = finder.castView(view, R.id.tv_huinongfu_service, "field 'tv_huinongfu_service'");
    view = finder.findRequiredView(source, R.id.credit_huinongfu_checkbox, "field 'credit_huinongfu_checkbox'");
    // The checkbox is the last lookup; its state is read on submit to require agreement.
    target.credit_huinongfu_checkbox = finder.castView(view, R.id.credit_huinongfu_checkbox, "field 'credit_huinongfu_checkbox'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here in the same order, so the activity keeps no view
    // references afterwards. Listeners set on the views are not touched.
    target.huinonghu_topview = null;
    target.huinongfu_bank_name = null;
    target.huinongfu_open_account_provice = null;
    target.ll_huinongfu_provice = null;
    target.ll_open_account_city = null;
    target.huinongfu_tv_open_account_city = null;
    target.ll_open_account_subbranch = null;
    target.huinongfu_tv_open_account_subbranch = null;
    target.huinongfu_et_bank_number = null;
    target.huinongfu_et_name = null;
    target.huinongfu_et_id_number = null;
    target.huinongfu_et_phone_number = null;
    target.huinongfu_btn_send_code = null;
    target.huinongfu_et_send_number = null;
    target.huinongfu_sumbit_btn = null;
    target.tv_huinongfu_service = null;
    target.credit_huinongfu_checkbox = null;
  }
}
