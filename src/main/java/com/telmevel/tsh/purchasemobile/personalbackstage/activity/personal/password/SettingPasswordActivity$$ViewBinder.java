/*
 * Binds the password-settings screen's title bar and its login and pay rows by id, casting each
 * view to the field's declared type. unbind sets the three fields back to null, so the activity no
 * longer refers to the views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class SettingPasswordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.SettingPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class makes the finder throw, with the quoted field name
    // in the message.
    view = finder.findRequiredView(source, R.id.password_setting_topview, "field 'password_setting_topview'");
    target.password_setting_topview = finder.castView(view, R.id.password_setting_topview, "field 'password_setting_topview'");
    view = finder.findRequiredView(source, R.id.ll_Login_password_setting, "field 'll_Login_password_setting'");
    target.ll_Login_password_setting = finder.castView(view, R.id.ll_Login_password_setting, "field 'll_Login_password_setting'");
    view = finder.findRequiredView(source, R.id.ll_pay_password_setting, "field 'll_pay_password_setting'");
    target.ll_pay_password_setting = finder.castView(view, R.id.ll_pay_password_setting, "field 'll_pay_password_setting'");
  }

  @Override
  public void unbind(T target) {
    target.password_setting_topview = null;
    target.ll_Login_password_setting = null;
    target.ll_pay_password_setting = null;
  }
}
