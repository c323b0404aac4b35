/*
 * Copies seven views from a layout source into the matching fields of a NewPhoneActivity and
 * clears them again later. bind has to run before any of those fields is read, and unbind releases
 * the same seven references that bind set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class NewPhoneActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.NewPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the view by its id. If the id is missing, findRequiredView
   * fails with the quoted field name in its message; otherwise castView converts the view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_top_view, "field 'phone_top_view'");
    target.phone_top_view = finder.castView(view, R.id.phone_top_view, "field 'phone_top_view'");
    view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    target.login_et_phone_number = finder.castView(view, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
    view = finder.findRequiredView(source, R.id.login_tv_words_one, "field 'login_tv_words_one'");
    target.login_tv_words_one = finder.castView(view, R.id.login_tv_words_one, "field 'login_tv_words_one'");
    view = finder.findRequiredView(source, R.id.login_et_testwords, "field 'login_et_testwords'");
    target.login_et_testwords = finder.castView(view, R.id.login_et_testwords, "field 'login_et_testwords'");
    view = finder.findRequiredView(source, R.id.tv_password_submit, "field 'tv_password_submit'");
    target.tv_password_submit = finder.castView(view, R.id.tv_password_submit, "field 'tv_password_submit'");
    view = finder.findRequiredView(source, R.id.newphone_emptyview, "field 'newphone_emptyview'");
    target.newphone_emptyview = finder.castView(view, R.id.newphone_emptyview, "field 'newphone_emptyview'");
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding the view objects. Any of
   * these fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.phone_top_view = null;
    target.login_et_phone_number = null;
    target.btn_send_code = null;
    target.login_tv_words_one = null;
    target.login_et_testwords = null;
    target.tv_password_submit = null;
    target.newphone_emptyview = null;
  }
}
