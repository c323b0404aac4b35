/*
 * Assigns CouponActivity's three view fields from source through ButterKnife; each lookup throws
 * if its id is missing or its view has another type. unbind sets the same three fields back to
 * null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field names written here must match package-private fields in CouponActivity, so renaming
   * one means editing it here, in unbind and in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_topview, "field 'coupon_topview'");
    target.coupon_topview = (TopView) finder.castView(view, R.id.coupon_topview, "field 'coupon_topview'");
    view = finder.findRequiredView(source, R.id.all_conpou_listview, "field 'all_conpou_listview'");
    target.all_conpou_listview = (MyListView) finder.castView(view, R.id.all_conpou_listview, "field 'all_conpou_listview'");
    view = finder.findRequiredView(source, R.id.coupon_emptyview, "field 'coupon_emptyview'");
    target.coupon_emptyview = (EmptyView) finder.castView(view, R.id.coupon_emptyview, "field 'coupon_emptyview'");
  }

  @Override public void unbind(T target) {
    target.coupon_topview = null;
    target.all_conpou_listview = null;
    target.coupon_emptyview = null;
  }
}
