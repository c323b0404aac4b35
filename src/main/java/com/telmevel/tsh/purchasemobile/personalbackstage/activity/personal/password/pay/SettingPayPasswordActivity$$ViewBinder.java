/*
 * Binds the top bar, the submit button and the two password fields of SettingPayPasswordActivity
 * by id, and nulls all four on unbind. Every lookup is required, so a layout missing one of these
 * ids fails during bind. Each found view is cast to its field's declared type.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class SettingPayPasswordActivity$$ViewBinder<T extends SettingPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_pass_topview, "field 'pay_pass_topview'");
    target.pay_pass_topview = finder.castView(view, R.id.pay_pass_topview, "field 'pay_pass_topview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.pay_et_pass, "field 'pay_et_pass'");
    target.pay_et_pass = finder.castView(view, R.id.pay_et_pass, "field 'pay_et_pass'");
    view = finder.findRequiredView(source, R.id.pay_et_again_pass, "field 'pay_et_again_pass'");
    target.pay_et_again_pass = finder.castView(view, R.id.pay_et_again_pass, "field 'pay_et_again_pass'");
  }

  /**
   * Clearing the references lets the views be released with the activity's layout; the fields must
   * not be used after this call.
   */
  @Override public void unbind(T target) {
    target.pay_pass_topview = null;
    target.tv_submit = null;
    target.pay_et_pass = null;
    target.pay_et_again_pass = null;
  }
}
