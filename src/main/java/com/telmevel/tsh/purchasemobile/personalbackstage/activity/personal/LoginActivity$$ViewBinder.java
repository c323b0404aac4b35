/*
 * Connects the seven widget fields of a LoginActivity to the views in its layout, and later
 * releases them. bind finds each view by resource id through the ButterKnife Finder and casts it
 * to the field's type. unbind clears the same fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The quoted field description is only for the error
   * raised when a required id is missing or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register_user, "field 'register_btn_user'");
    target.register_btn_user = finder.castView(view, R.id.btn_register_user, "field 'register_btn_user'");
    view = finder.findRequiredView(source, R.id.et_user_account, "field 'user_account'");
    target.user_account = finder.castView(view, R.id.et_user_account, "field 'user_account'");
    view = finder.findRequiredView(source, R.id.et_user_password, "field 'user_password'");
    target.user_password = finder.castView(view, R.id.et_user_password, "field 'user_password'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'login_btn_user'");
    target.login_btn_user = finder.castView(view, R.id.btn_login, "field 'login_btn_user'");
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'login_forgot_password_tv'");
    target.login_forgot_password_tv = finder.castView(view, R.id.btn_forget_pwd, "field 'login_forgot_password_tv'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_login_versionname'");
    target.tv_login_versionname = finder.castView(view, R.id.tv_version, "field 'tv_login_versionname'");
    view = finder.findRequiredView(source, R.id.btn_select_env, "field 'bt_select_ec'");
    target.bt_select_ec = finder.castView(view, R.id.btn_select_env, "field 'bt_select_ec'");
  }

  /**
   * Clears the same seven fields that bind sets, so the activity no longer refers to the views. A
   * field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.register_btn_user = null;
    target.user_account = null;
    target.user_password = null;
    target.login_btn_user = null;
    target.login_forgot_password_tv = null;
    target.tv_login_versionname = null;
    target.bt_select_ec = null;
  }
}
