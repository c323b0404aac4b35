/*
 * Wires the agreement screen's views for ButterKnife: bind looks up each required view by id in
 * the source and casts it into the activity's field, and unbind nulls both fields so the activity
 * no longer holds them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CreaditPaymentServiceActivity$$ViewBinder<T extends CreaditPaymentServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.credit_service_topview, "field 'credit_service_topview'");
    target.credit_service_topview = (TopView) finder.castView(view, R.id.credit_service_topview, "field 'credit_service_topview'");
    view = (View) finder.findRequiredView(source, R.id.credit_service_webview, "field 'credit_service_webview'");
    target.credit_service_webview = (WebView) finder.castView(view, R.id.credit_service_webview, "field 'credit_service_webview'");
  }

  /**
   * Runs when the binding is released; after it, both view fields are null.
   */
  @Override public void unbind(T target) {
    target.credit_service_topview = null;
    target.credit_service_webview = null;
  }
}
