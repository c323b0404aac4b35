/*
 * Binds the seven views of the forgotten-login-password phone screen: the title bar, the account
 * and code inputs, the phone input, the send-code button, the submit text and the countdown
 * notice. Each is looked up by id and cast to the field's type. The layout must therefore declare
 * login_et_account and login_et_testwords as ClearEditText, while login_et_phone_number can be any
 * EditText. unbind sets all seven back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;

public class ForgetLoginPassWordPhoneActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.login.ForgetLoginPassWordPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from source; the quoted string only feeds that
    // error text and the matching castView error.
    view = finder.findRequiredView(source, R.id.phone_top_view, "field 'phone_top_view'");
    target.phone_top_view = finder.castView(view, R.id.phone_top_view, "field 'phone_top_view'");
    view = finder.findRequiredView(source, R.id.login_et_account, "field 'login_et_account'");
    target.login_et_account = finder.castView(view, R.id.login_et_account, "field 'login_et_account'");
    view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    target.login_et_phone_number = finder.castView(view, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
    view = finder.findRequiredView(source, R.id.login_et_testwords, "field 'login_et_testwords'");
    target.login_et_testwords = finder.castView(view, R.id.login_et_testwords, "field 'login_et_testwords'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.login_tv_words, "field 'login_tv_words'");
    target.login_tv_words = finder.castView(view, R.id.login_tv_words, "field 'login_tv_words'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields on unbind stops the activity from holding views of a layout it no longer
    // shows.
    target.phone_top_view = null;
    target.login_et_account = null;
    target.login_et_phone_number = null;
    target.btn_send_code = null;
    target.login_et_testwords = null;
    target.tv_submit = null;
    target.login_tv_words = null;
  }
}
