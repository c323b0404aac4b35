/*
 * Binds the four views of the set-login-password screen onto the activity's fields. Each id is
 * looked up as a required view in the source, cast to the field's type and assigned, with the
 * quoted field name used in the missing-view error. unbind nulls the same four fields, so any
 * field added to bind needs a matching line there.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class SettingLoginPasswordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.SettingLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_pass_topview, "field 'login_pass_topview'");
    target.login_pass_topview = finder.castView(view, R.id.login_pass_topview, "field 'login_pass_topview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.login_et_pass, "field 'login_et_pass'");
    target.login_et_pass = finder.castView(view, R.id.login_et_pass, "field 'login_et_pass'");
    view = finder.findRequiredView(source, R.id.login_et_again_pass, "field 'login_et_again_pass'");
    target.login_et_again_pass = finder.castView(view, R.id.login_et_again_pass, "field 'login_et_again_pass'");
  }

  @Override public void unbind(T target) {
    target.login_pass_topview = null;
    target.tv_submit = null;
    target.login_et_pass = null;
    target.login_et_again_pass = null;
  }
}
