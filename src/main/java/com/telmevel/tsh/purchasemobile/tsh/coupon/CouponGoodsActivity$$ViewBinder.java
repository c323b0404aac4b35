/*
 * Looks up each of five views by resource ID in the source and stores it, cast to the field's
 * type, into the matching CouponGoodsActivity field, and unbind sets those same five fields to
 * null.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class CouponGoodsActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.coupon.CouponGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted field description if an ID is absent, so the layout
   * must contain all five views for binding to succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = finder.castView(view, R.id.top_view, "field 'top_view'");
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goods_listview'");
    target.goods_listview = finder.castView(view, R.id.goods_listview, "field 'goods_listview'");
    view = finder.findRequiredView(source, R.id.scrollview_search_activity, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview_search_activity, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
    target.go_top_iv = finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
    view = finder.findRequiredView(source, R.id.sort_rl, "field 'sort_rl'");
    target.sort_rl = finder.castView(view, R.id.sort_rl, "field 'sort_rl'");
  }

  /**
   * Drops every view reference that bind set, so the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.top_view = null;
    target.goods_listview = null;
    target.scrollview = null;
    target.go_top_iv = null;
    target.sort_rl = null;
  }
}
