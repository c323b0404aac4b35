/*
 * Connects the agreement screen's title bar and web view to the activity's fields. bind looks up
 * each view by id in the given source and casts it to the field's type. unbind sets both fields
 * back to null so the activity stops holding the views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class HongNongFuInverstServiceActivity$$ViewBinder<T extends HongNongFuInverstServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when the id is missing from the layout, and
   * the quoted field name goes into that error. castView fails when the found view is not of the
   * field's type.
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
