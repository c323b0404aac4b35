/*
 * Connects each view field of AddBankCardActivity to the view with the matching resource id in
 * source, and clears those fields again. bind looks up every id with findRequiredView, then
 * castView converts the found view to the field's declared type, setting the eight fields one
 * after another. unbind sets the same eight fields back to null. The string passed with each
 * lookup names the field for the library's error messages.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found in source, so a layout missing any of these
   * ids stops binding at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_new_BankCard_topview, "field 'add_new_BankCard_topview'");
    target.add_new_BankCard_topview = finder.castView(view, R.id.add_new_BankCard_topview, "field 'add_new_BankCard_topview'");
    view = finder.findRequiredView(source, R.id.tv_add_new_BankCard_name, "field 'tv_add_new_BankCard_name'");
    target.tv_add_new_BankCard_name = finder.castView(view, R.id.tv_add_new_BankCard_name, "field 'tv_add_new_BankCard_name'");
    view = finder.findRequiredView(source, R.id.ll_add_new_BankCard_group, "field 'll_add_new_BankCard_group'");
    target.ll_add_new_BankCard_group = finder.castView(view, R.id.ll_add_new_BankCard_group, "field 'll_add_new_BankCard_group'");
    view = finder.findRequiredView(source, R.id.tv_add_new_BankCard_number, "field 'tv_add_new_BankCard_number'");
    target.tv_add_new_BankCard_number = finder.castView(view, R.id.tv_add_new_BankCard_number, "field 'tv_add_new_BankCard_number'");
    view = finder.findRequiredView(source, R.id.tv_add_new_BankCard_my_name, "field 'tv_add_new_BankCard_my_name'");
    target.tv_add_new_BankCard_my_name = finder.castView(view, R.id.tv_add_new_BankCard_my_name, "field 'tv_add_new_BankCard_my_name'");
    view = finder.findRequiredView(source, R.id.tv_add_new_BankCard_next, "field 'tv_add_new_BankCard_next'");
    target.tv_add_new_BankCard_next = finder.castView(view, R.id.tv_add_new_BankCard_next, "field 'tv_add_new_BankCard_next'");
    view = finder.findRequiredView(source, R.id.cb_bank, "field 'cb_bank'");
    target.cb_bank = finder.castView(view, R.id.cb_bank, "field 'cb_bank'");
    view = finder.findRequiredView(source, R.id.add_new_bank_tv_agreement, "field 'add_new_bank_tv_agreement'");
    target.add_new_bank_tv_agreement = finder.castView(view, R.id.add_new_bank_tv_agreement, "field 'add_new_bank_tv_agreement'");
  }

  /**
   * Must list the same fields as bind. Only the references are dropped, and the views themselves
   * are not changed.
   */
  @Override public void unbind(T target) {
    target.add_new_BankCard_topview = null;
    target.tv_add_new_BankCard_name = null;
    target.ll_add_new_BankCard_group = null;
    target.tv_add_new_BankCard_number = null;
    target.tv_add_new_BankCard_my_name = null;
    target.tv_add_new_BankCard_next = null;
    target.cb_bank = null;
    target.add_new_bank_tv_agreement = null;
  }
}
