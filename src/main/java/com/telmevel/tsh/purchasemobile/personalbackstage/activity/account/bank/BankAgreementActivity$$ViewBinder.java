/*
 * Connects the four view fields of BankAgreementActivity to the views with matching ids, casting
 * each view to its field's type, and nulls those fields in unbind. The field named WebView is
 * bound to R.id.webview and is declared as a TextView, so castView returns a TextView. A layout
 * lacking any of these ids makes findRequiredView fail at that field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.bank;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class BankAgreementActivity$$ViewBinder<T extends BankAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_agreement_topview, "field 'service_agreement_topview'");
    target.service_agreement_topview = finder.castView(view, R.id.service_agreement_topview, "field 'service_agreement_topview'");
    view = finder.findRequiredView(source, R.id.webview, "field 'WebView'");
    target.WebView = finder.castView(view, R.id.webview, "field 'WebView'");
    view = finder.findRequiredView(source, R.id.service_agreement_ck, "field 'service_agreement_ck'");
    target.service_agreement_ck = finder.castView(view, R.id.service_agreement_ck, "field 'service_agreement_ck'");
    view = finder.findRequiredView(source, R.id.service_agreement_btn, "field 'service_agreement_btn'");
    target.service_agreement_btn = finder.castView(view, R.id.service_agreement_btn, "field 'service_agreement_btn'");
  }

  /**
   * Clears the same four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.service_agreement_topview = null;
    target.WebView = null;
    target.service_agreement_ck = null;
    target.service_agreement_btn = null;
  }
}
