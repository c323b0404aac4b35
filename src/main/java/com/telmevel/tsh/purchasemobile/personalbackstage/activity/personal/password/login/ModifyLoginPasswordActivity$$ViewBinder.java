/*
 * Binds the five views of the login-password change screen onto the activity's fields, and
 * releases them again. bind looks up each id in the source as a required view, casts it to the
 * field's declared type and stores it. The quoted field name is passed along for the error raised
 * when a view is missing. unbind sets every field back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class ModifyLoginPasswordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ModifyLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_pass_topview, "field 'login_pass_topview'");
    target.login_pass_topview = finder.castView(view, R.id.login_pass_topview, "field 'login_pass_topview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.login_et_oldPass, "field 'login_et_oldPass'");
    target.login_et_oldPass = finder.castView(view, R.id.login_et_oldPass, "field 'login_et_oldPass'");
    view = finder.findRequiredView(source, R.id.login_et_newPass, "field 'login_et_newPass'");
    target.login_et_newPass = finder.castView(view, R.id.login_et_newPass, "field 'login_et_newPass'");
    view = finder.findRequiredView(source, R.id.login_et_newPass_es, "field 'login_et_newPass_es'");
    target.login_et_newPass_es = finder.castView(view, R.id.login_et_newPass_es, "field 'login_et_newPass_es'");
  }

  /**
   * Clears the same five fields that bind assigns, so the activity keeps no view references after
   * unbinding; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.login_pass_topview = null;
    target.tv_submit = null;
    target.login_et_oldPass = null;
    target.login_et_newPass = null;
    target.login_et_newPass_es = null;
  }
}
