/*
 * Connects the user-agreement screen's title bar and web view to its activity. bind looks each
 * view up by id and casts it to the field's type. unbind nulls both fields so the activity no
 * longer references the views after unbinding.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class HongNongFuPaymentServiceActivity$$ViewBinder<T extends HongNongFuPaymentServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name in its message if the id is absent or the view
   * has the wrong type, rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credit_service_topview, "field 'credit_service_topview'");
    target.credit_service_topview = finder.castView(view, R.id.credit_service_topview, "field 'credit_service_topview'");
    view = finder.findRequiredView(source, R.id.credit_service_webview, "field 'credit_service_webview'");
    target.credit_service_webview = finder.castView(view, R.id.credit_service_webview, "field 'credit_service_webview'");
  }

  @Override public void unbind(T target) {
    target.credit_service_topview = null;
    target.credit_service_webview = null;
  }
}
