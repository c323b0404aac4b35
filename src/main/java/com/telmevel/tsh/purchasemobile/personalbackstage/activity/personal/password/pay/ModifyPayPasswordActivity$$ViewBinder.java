/*
 * Connects the five view fields of ModifyPayPasswordActivity to layout views by resource id and
 * clears them on unbind. Each view must exist and match its field's declared type. Otherwise the
 * lookup fails, and the error message names the quoted field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ModifyPayPasswordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay.ModifyPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches the source given to ButterKnife.bind and casts the result, so it must be
   * a TopView, a TextView or an EditText as declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_pass_topview, "field 'pay_pass_topview'");
    target.pay_pass_topview = (TopView) finder.castView(view, R.id.pay_pass_topview, "field 'pay_pass_topview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.pay_et_oldPass, "field 'pay_et_oldPass'");
    target.pay_et_oldPass = (EditText) finder.castView(view, R.id.pay_et_oldPass, "field 'pay_et_oldPass'");
    view = finder.findRequiredView(source, R.id.pay_et_newPass, "field 'pay_et_newPass'");
    target.pay_et_newPass = (EditText) finder.castView(view, R.id.pay_et_newPass, "field 'pay_et_newPass'");
    view = finder.findRequiredView(source, R.id.pay_et_newPass_es, "field 'pay_et_newPass_es'");
    target.pay_et_newPass_es = (EditText) finder.castView(view, R.id.pay_et_newPass_es, "field 'pay_et_newPass_es'");
  }

  /**
   * The same five fields are set to null, so using them after this will see null.
   */
  @Override public void unbind(T target) {
    target.pay_pass_topview = null;
    target.tv_submit = null;
    target.pay_et_oldPass = null;
    target.pay_et_newPass = null;
    target.pay_et_newPass_es = null;
  }
}
