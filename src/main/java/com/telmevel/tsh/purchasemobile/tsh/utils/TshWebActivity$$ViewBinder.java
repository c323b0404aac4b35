/*
 * Connects TshWebActivity's topView and webView fields to views in its layout. bind looks up each
 * required id through the Finder and casts it into the field. unbind sets both fields back to
 * null.
 */
package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class TshWebActivity$$ViewBinder<T extends TshWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (TopView) finder.castView(view, R.id.top_view, "field 'topView'");
    view = (View) finder.findRequiredView(source, R.id.tsh_webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.tsh_webview, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.topView = null;
    target.webView = null;
  }
}
