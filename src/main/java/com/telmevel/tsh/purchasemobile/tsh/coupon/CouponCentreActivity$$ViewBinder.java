/*
 * Fills CouponCentreActivity's two bound fields: looks up topView and lv_coupon_contre_content in
 * source, requires both to exist, and casts them to TopView and MyListView.
 */
package com.telmevel.tsh.purchasemobile.tsh.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CouponCentreActivity$$ViewBinder<T extends CouponCentreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topView, "field 'mTopView'");
    target.mTopView = (TopView) finder.castView(view, R.id.topView, "field 'mTopView'");
    view = (View) finder.findRequiredView(source, R.id.lv_coupon_contre_content, "field 'lv_coupon_contre_content'");
    target.lv_coupon_contre_content = (MyListView) finder.castView(view, R.id.lv_coupon_contre_content, "field 'lv_coupon_contre_content'");
  }

  @Override
  public void unbind(T target) {
    // Clears both references so the activity no longer holds those views.
    target.mTopView = null;
    target.lv_coupon_contre_content = null;
  }
}
