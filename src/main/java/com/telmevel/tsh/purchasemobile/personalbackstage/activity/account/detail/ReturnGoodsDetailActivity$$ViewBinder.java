/*
 * Fills the view fields of a ReturnGoodsDetailActivity from its layout and clears them again. bind
 * looks up each resource id inside source through the Finder, casts the found view to the field's
 * declared type and assigns it to the target. unbind sets the same seventeen fields back to null.
 * The activity calls ButterKnife.bind after setContentView, so every id must already be present in
 * the inflated layout before any code reads these fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Generic on the activity type, so the same binder serves subclasses of ReturnGoodsDetailActivity;
 * it writes the activity's package-private fields directly.
 */
public class ReturnGoodsDetailActivity$$ViewBinder<T extends ReturnGoodsDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // A scratch variable reused by every lookup; each pair overwrites it before the next, so
        // the order of the pairs below does not matter.
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // absent from source, so a layout missing any of these ids stops binding at the first
        // missing one.
        view = (View) finder.findRequiredView(source, R.id.refund_topview, "field 'refund_topview'");
        // castView checks the found view against the field's type (TopView here) and reports a
        // mismatch with the same description rather than letting a bare ClassCastException
        // surface.
        target.refund_topview = finder.castView(view, R.id.refund_topview, "field 'refund_topview'");
        view = (View) finder.findRequiredView(source, R.id.refund_ll_negotiation_details, "field 'refund_ll_negotiation_details'");
        target.refund_ll_negotiation_details = finder.castView(view, R.id.refund_ll_negotiation_details, "field 'refund_ll_negotiation_details'");
        view = (View) finder.findRequiredView(source, R.id.refund_ll_state, "field 'refund_ll_state'");
        target.refund_ll_state = finder.castView(view, R.id.refund_ll_state, "field 'refund_ll_state'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_seller_name, "field 'tv_refund_seller_name'");
        target.tv_refund_seller_name = finder.castView(view, R.id.tv_refund_seller_name, "field 'tv_refund_seller_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_seller_phone, "field 'tv_refund_seller_phone'");
        target.tv_refund_seller_phone = finder.castView(view, R.id.tv_refund_seller_phone, "field 'tv_refund_seller_phone'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type'");
        target.tv_refund_type = finder.castView(view, R.id.tv_refund_type, "field 'tv_refund_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money'");
        target.tv_refund_money = finder.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_postage_moneny, "field 'tv_refund_postage_moneny'");
        target.tv_refund_postage_moneny = finder.castView(view, R.id.tv_refund_postage_moneny, "field 'tv_refund_postage_moneny'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_number, "field 'tv_refund_number'");
        target.tv_refund_number = finder.castView(view, R.id.tv_refund_number, "field 'tv_refund_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
        target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_explain, "field 'tv_refund_explain'");
        target.tv_refund_explain = finder.castView(view, R.id.tv_refund_explain, "field 'tv_refund_explain'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_order_code, "field 'tv_refund_order_code'");
        target.tv_refund_order_code = finder.castView(view, R.id.tv_refund_order_code, "field 'tv_refund_order_code'");
        view = (View) finder.findRequiredView(source, R.id.tv_refund_time, "field 'tv_refund_time'");
        target.tv_refund_time = finder.castView(view, R.id.tv_refund_time, "field 'tv_refund_time'");
        view = (View) finder.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
        target.ll_explain = finder.castView(view, R.id.ll_explain, "field 'll_explain'");
        view = (View) finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
        // view_one and one_view are declared as plain View, so the found view is stored without
        // going through castView.
        target.view_one = view;
        view = (View) finder.findRequiredView(source, R.id.one_view, "field 'one_view'");
        target.one_view = view;
        view = (View) finder.findRequiredView(source, R.id.refund_emptyview, "field 'refund_emptyview'");
        target.refund_emptyview = finder.castView(view, R.id.refund_emptyview, "field 'refund_emptyview'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, which drops the activity's references to its
        // views; any read of these fields after unbind yields null.
        target.refund_topview = null;
        target.refund_ll_negotiation_details = null;
        target.refund_ll_state = null;
        target.tv_refund_seller_name = null;
        target.tv_refund_seller_phone = null;
        target.tv_refund_type = null;
        target.tv_refund_money = null;
        target.tv_refund_postage_moneny = null;
        target.tv_refund_number = null;
        target.tv_refund_reason = null;
        target.tv_refund_explain = null;
        target.tv_refund_order_code = null;
        target.tv_refund_time = null;
        target.ll_explain = null;
        target.view_one = null;
        target.one_view = null;
        target.refund_emptyview = null;
    }
}
