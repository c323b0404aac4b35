/*
 * Connects the coupon screen's five views to the activity's fields. bind looks up each required
 * view in the source by its layout id and casts it to the field's type. unbind sets the same five
 * fields back to null. The quoted text passed with each lookup names the field, so a missing view
 * or a wrong type can be reported against that field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class NewCouponActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.NewCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Layout ids and field names differ in places: coupon_new_topview fills coupon_topview and
        // all_new_conpou_listview fills all_conpou_listview. Renaming an id in the layout needs
        // the matching change here and on the activity's @Bind annotation.
        view = finder.findRequiredView(source, R.id.coupon_new_topview, "field 'coupon_topview'");
        target.coupon_topview = finder.castView(view, R.id.coupon_new_topview, "field 'coupon_topview'");
        view = finder.findRequiredView(source, R.id.all_new_conpou_listview, "field 'all_conpou_listview'");
        target.all_conpou_listview = finder.castView(view, R.id.all_new_conpou_listview, "field 'all_conpou_listview'");
        view = finder.findRequiredView(source, R.id.coupon_emptyview, "field 'coupon_emptyview'");
        target.coupon_emptyview = finder.castView(view, R.id.coupon_emptyview, "field 'coupon_emptyview'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.tv_goto_conpon_centre, "field 'tv_goto_conpon_centre'");
        target.tv_goto_conpon_centre = finder.castView(view, R.id.tv_goto_conpon_centre, "field 'tv_goto_conpon_centre'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the target stops referencing the layout's
        // views.
        target.coupon_topview = null;
        target.all_conpou_listview = null;
        target.coupon_emptyview = null;
        target.tabLayout = null;
        target.tv_goto_conpon_centre = null;
    }
}
