/*
 * Wires the four views of the credit activation screen for ButterKnife: bind looks up each
 * required view by id in the source, casts it to the field's type and stores it in the activity,
 * and unbind clears all four fields. The string passed with each lookup names the field in the
 * error thrown when a view is missing or of another type.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CreditActivationActivity$$ViewBinder<T extends CreditActivationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_activation_creadit, "field 'btn_activation_creadit'");
    target.btn_activation_creadit = (Button) finder.castView(view, R.id.btn_activation_creadit, "field 'btn_activation_creadit'");
    view = (View) finder.findRequiredView(source, R.id.credit_activation_topview, "field 'credit_activation_topview'");
    target.credit_activation_topview = (TopView) finder.castView(view, R.id.credit_activation_topview, "field 'credit_activation_topview'");
    view = (View) finder.findRequiredView(source, R.id.ll_activcation_service, "field 'll_activcation_service'");
    target.ll_activcation_service = (LinearLayout) finder.castView(view, R.id.ll_activcation_service, "field 'll_activcation_service'");
    view = (View) finder.findRequiredView(source, R.id.credit_activation_checkbox, "field 'credit_activation_checkbox'");
    target.credit_activation_checkbox = (CheckBox) finder.castView(view, R.id.credit_activation_checkbox, "field 'credit_activation_checkbox'");
  }

  /**
   * Releases the view references once the binding is no longer needed.
   */
  @Override public void unbind(T target) {
    target.btn_activation_creadit = null;
    target.credit_activation_topview = null;
    target.ll_activcation_service = null;
    target.credit_activation_checkbox = null;
  }
}
