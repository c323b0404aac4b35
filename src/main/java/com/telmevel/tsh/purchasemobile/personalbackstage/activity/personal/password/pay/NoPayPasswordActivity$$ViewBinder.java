/*
 * Binds NoPayPasswordActivity's top bar and submit button by id, and nulls both on unbind. Each
 * lookup is required, so a layout missing either id fails during bind, with the quoted field text
 * in the message.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class NoPayPasswordActivity$$ViewBinder<T extends NoPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_pay_topview, "field 'no_pay_topview'");
    target.no_pay_topview = finder.castView(view, R.id.no_pay_topview, "field 'no_pay_topview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  /**
   * Dropping both references means the fields must not be used after unbinding.
   */
  @Override public void unbind(T target) {
    target.no_pay_topview = null;
    target.tv_submit = null;
  }
}
