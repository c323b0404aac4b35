/*
 * Connects the reset-password screen's fields to views in its inflated layout. bind looks up each
 * id in source through the finder and casts the view to the field's type, and unbind clears the
 * same five fields. ButterKnife.bind in the activity's onCreate calls bind, so the fields can only
 * be used after setContentView and that call.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.password.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view's
    // class does not match the field; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.reset_topview, "field 'reset_topview'");
    target.reset_topview = finder.castView(view, R.id.reset_topview, "field 'reset_topview'");
    view = finder.findRequiredView(source, R.id.reset_ll_old, "field 'reset_ll_old'");
    target.reset_ll_old = finder.castView(view, R.id.reset_ll_old, "field 'reset_ll_old'");
    view = finder.findRequiredView(source, R.id.reset_ll_new, "field 'reset_ll_new'");
    target.reset_ll_new = finder.castView(view, R.id.reset_ll_new, "field 'reset_ll_new'");
    view = finder.findRequiredView(source, R.id.reset_tv_old, "field 'reset_tv_old'");
    target.reset_tv_old = finder.castView(view, R.id.reset_tv_old, "field 'reset_tv_old'");
    view = finder.findRequiredView(source, R.id.reset_tv_new, "field 'reset_tv_new'");
    target.reset_tv_new = finder.castView(view, R.id.reset_tv_new, "field 'reset_tv_new'");
  }

  @Override
  public void unbind(T target) {
    target.reset_topview = null;
    target.reset_ll_old = null;
    target.reset_ll_new = null;
    target.reset_tv_old = null;
    target.reset_tv_new = null;
  }
}
