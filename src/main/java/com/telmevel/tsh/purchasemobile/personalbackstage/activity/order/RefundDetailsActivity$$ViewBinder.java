/*
 * Binds and releases the view fields of RefundDetailsActivity for ButterKnife. bind looks up each
 * required view by its resource ID in the source object and stores it, cast to the field's type,
 * in the target. unbind sets the same sixteen fields back to null. bind must run after a layout
 * containing all these IDs is in place. If an ID is missing, findRequiredView fails and its
 * message names the field from the quoted string.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets one binder fill any subclass of the activity, because it only writes
 * fields declared on RefundDetailsActivity.
 */
public class RefundDetailsActivity$$ViewBinder<T extends RefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two calls: the first looks the view up, and the second casts it to the
        // field's declared type. The quoted string is only used to name the field in the failure
        // message if either step fails.
        view = finder.findRequiredView(source, R.id.refund_topview, "field 'refund_topview'");
        target.refund_topview = finder.castView(view, R.id.refund_topview, "field 'refund_topview'");
        view = finder.findRequiredView(source, R.id.refund_ll_negotiation_details, "field 'refund_ll_negotiation_details'");
        target.refund_ll_negotiation_details = finder.castView(view, R.id.refund_ll_negotiation_details, "field 'refund_ll_negotiation_details'");
        view = finder.findRequiredView(source, R.id.refund_ll_state, "field 'refund_ll_state'");
        target.refund_ll_state = finder.castView(view, R.id.refund_ll_state, "field 'refund_ll_state'");
        view = finder.findRequiredView(source, R.id.tv_refund_seller_name, "field 'tv_refund_seller_name'");
        target.tv_refund_seller_name = finder.castView(view, R.id.tv_refund_seller_name, "field 'tv_refund_seller_name'");
        view = finder.findRequiredView(source, R.id.tv_refund_seller_phone, "field 'tv_refund_seller_phone'");
        target.tv_refund_seller_phone = finder.castView(view, R.id.tv_refund_seller_phone, "field 'tv_refund_seller_phone'");
        view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type'");
        target.tv_refund_type = finder.castView(view, R.id.tv_refund_type, "field 'tv_refund_type'");
        view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money'");
        target.tv_refund_money = finder.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'");
        view = finder.findRequiredView(source, R.id.tv_refund_postage_moneny, "field 'tv_refund_postage_moneny'");
        target.tv_refund_postage_moneny = finder.castView(view, R.id.tv_refund_postage_moneny, "field 'tv_refund_postage_moneny'");
        view = finder.findRequiredView(source, R.id.tv_refund_number, "field 'tv_refund_number'");
        target.tv_refund_number = finder.castView(view, R.id.tv_refund_number, "field 'tv_refund_number'");
        view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
        target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
        view = finder.findRequiredView(source, R.id.tv_refund_explain, "field 'tv_refund_explain'");
        target.tv_refund_explain = finder.castView(view, R.id.tv_refund_explain, "field 'tv_refund_explain'");
        view = finder.findRequiredView(source, R.id.tv_refund_order_code, "field 'tv_refund_order_code'");
        target.tv_refund_order_code = finder.castView(view, R.id.tv_refund_order_code, "field 'tv_refund_order_code'");
        view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tv_refund_time'");
        target.tv_refund_time = finder.castView(view, R.id.tv_refund_time, "field 'tv_refund_time'");
        view = finder.findRequiredView(source, R.id.ll_explain, "field 'll_explain'");
        target.ll_explain = finder.castView(view, R.id.ll_explain, "field 'll_explain'");
        // view_one is declared as a plain View, so the looked-up view is stored without a cast
        // step.
        target.view_one = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
        view = finder.findRequiredView(source, R.id.refund_emptyview, "field 'refund_emptyview'");
        target.refund_emptyview = finder.castView(view, R.id.refund_emptyview, "field 'refund_emptyview'");
    }

    /**
     * Clears exactly the fields that bind filled, so the activity stops holding the views after
     * unbinding. Any of these fields read after this point is null.
     */
    @Override public void unbind(T target) {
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
        target.refund_emptyview = null;
    }
}
