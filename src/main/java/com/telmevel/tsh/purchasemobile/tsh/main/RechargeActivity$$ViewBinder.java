/*
 * Looks up the WebView and TopView that RechargeActivity marks with @Bind, casts them and stores
 * them in webView and tvRecharge; unbind sets both fields back to null.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    // findRequiredView reports the quoted field description when the id is absent, so binding
    // stops at this step.
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = (TopView) finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.tvRecharge = null;
  }
}
