/*
 * Connects the submit-registration screen's annotated fields to views in its layout and later
 * releases them. bind looks up each of eight resource ids with findRequiredView, which reports the
 * given field description when a view is absent. It then casts that view into the matching field
 * of the target. unbind sets the same eight fields back to null, so bind must run before any of
 * them is used.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class SubmitRegisterInfoActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.SubmitRegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls reuses the one view variable: find the view by id, then cast it to the
    // declared type of the target field.
    view = finder.findRequiredView(source, R.id.submit_topview, "field 'submit_topview'");
    target.submit_topview = finder.castView(view, R.id.submit_topview, "field 'submit_topview'");
    view = finder.findRequiredView(source, R.id.submit_iv_cardFront, "field 'submit_iv_cardFront'");
    target.submit_iv_cardFront = finder.castView(view, R.id.submit_iv_cardFront, "field 'submit_iv_cardFront'");
    view = finder.findRequiredView(source, R.id.submit_iv_cardOpposite, "field 'submit_iv_cardOpposite'");
    target.submit_iv_cardOpposite = finder.castView(view, R.id.submit_iv_cardOpposite, "field 'submit_iv_cardOpposite'");
    view = finder.findRequiredView(source, R.id.et_sumbit_id_number, "field 'et_sumbit_id_number'");
    target.et_sumbit_id_number = finder.castView(view, R.id.et_sumbit_id_number, "field 'et_sumbit_id_number'");
    view = finder.findRequiredView(source, R.id.et_sumbit_name, "field 'et_sumbit_name'");
    target.et_sumbit_name = finder.castView(view, R.id.et_sumbit_name, "field 'et_sumbit_name'");
    view = finder.findRequiredView(source, R.id.submit_iv_contract, "field 'submit_iv_contract'");
    target.submit_iv_contract = finder.castView(view, R.id.submit_iv_contract, "field 'submit_iv_contract'");
    view = finder.findRequiredView(source, R.id.submit_iv_business, "field 'submit_iv_business'");
    target.submit_iv_business = finder.castView(view, R.id.submit_iv_business, "field 'submit_iv_business'");
    view = finder.findRequiredView(source, R.id.tv_sumbit_comfire, "field 'tv_sumbit_comfire'");
    target.tv_sumbit_comfire = finder.castView(view, R.id.tv_sumbit_comfire, "field 'tv_sumbit_comfire'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the activity's views be released; the target must not use these
    // fields after unbind until bind runs again.
    target.submit_topview = null;
    target.submit_iv_cardFront = null;
    target.submit_iv_cardOpposite = null;
    target.et_sumbit_id_number = null;
    target.et_sumbit_name = null;
    target.submit_iv_contract = null;
    target.submit_iv_business = null;
    target.tv_sumbit_comfire = null;
  }
}
