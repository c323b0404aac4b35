/*
 * Connects the views of the recharge detail screen to RechargeDetailActivity's fields, and later
 * disconnects them. Calling ButterKnife.bind on the activity leads to bind. bind walks twelve
 * layout ids, finds each view in the source, casts it to its field's declared type and stores it
 * in that field. unbind clears the same twelve fields. bind must run after the activity's content
 * view is set, because every lookup is required and none may come back empty.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * T is RechargeDetailActivity or a subclass, so each field assigned below must be visible at
 * package level in that activity; a private field there could not be written from this class.
 */
public class RechargeDetailActivity$$ViewBinder<T extends RechargeDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines looks up one id and then assigns it. The quoted string names the field,
     * and ButterKnife puts it into its error when the id is missing or the view has another type,
     * so it should follow the field if the field is renamed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries each found view to the cast on the following
        // line.
        View view;
        view = finder.findRequiredView(source, R.id.cash_order_detail_topview, "field 'cash_order_detail_topview'");
        target.cash_order_detail_topview = finder.castView(view, R.id.cash_order_detail_topview, "field 'cash_order_detail_topview'");
        view = finder.findRequiredView(source, R.id.tv_cash_racharge_order_number, "field 'tv_cash_racharge_order_number'");
        target.tv_cash_racharge_order_number = finder.castView(view, R.id.tv_cash_racharge_order_number, "field 'tv_cash_racharge_order_number'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_time, "field 'tv_cash_recharge_detail_time'");
        target.tv_cash_recharge_detail_time = finder.castView(view, R.id.tv_cash_recharge_detail_time, "field 'tv_cash_recharge_detail_time'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_type, "field 'tv_cash_recharge_detail_type'");
        target.tv_cash_recharge_detail_type = finder.castView(view, R.id.tv_cash_recharge_detail_type, "field 'tv_cash_recharge_detail_type'");
        view = finder.findRequiredView(source, R.id.tv_cash_racharge_detail_chongzhi_money, "field 'tv_cash_racharge_detail_chongzhi_money'");
        target.tv_cash_racharge_detail_chongzhi_money = finder.castView(view, R.id.tv_cash_racharge_detail_chongzhi_money, "field 'tv_cash_racharge_detail_chongzhi_money'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_remarks, "field 'tv_cash_recharge_detail_remarks'");
        target.tv_cash_recharge_detail_remarks = finder.castView(view, R.id.tv_cash_recharge_detail_remarks, "field 'tv_cash_recharge_detail_remarks'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_status, "field 'tv_cash_recharge_detail_status'");
        target.tv_cash_recharge_detail_status = finder.castView(view, R.id.tv_cash_recharge_detail_status, "field 'tv_cash_recharge_detail_status'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_method, "field 'tv_cash_recharge_detail_method'");
        target.tv_cash_recharge_detail_method = finder.castView(view, R.id.tv_cash_recharge_detail_method, "field 'tv_cash_recharge_detail_method'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_bankCard, "field 'tv_cash_recharge_detail_bankCard'");
        target.tv_cash_recharge_detail_bankCard = finder.castView(view, R.id.tv_cash_recharge_detail_bankCard, "field 'tv_cash_recharge_detail_bankCard'");
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_Cardholder_name, "field 'tv_cash_recharge_detail_Cardholder_name'");
        target.tv_cash_recharge_detail_Cardholder_name = finder.castView(view, R.id.tv_cash_recharge_detail_Cardholder_name, "field 'tv_cash_recharge_detail_Cardholder_name'");
        // This id is cast to LinearLayout rather than TextView because the target field is
        // declared as a LinearLayout; castView takes its result type from the assignment.
        view = finder.findRequiredView(source, R.id.tv_cash_recharge_detail_bank, "field 'tv_cash_recharge_detail_bank'");
        target.tv_cash_recharge_detail_bank = finder.castView(view, R.id.tv_cash_recharge_detail_bank, "field 'tv_cash_recharge_detail_bank'");
        view = finder.findRequiredView(source, R.id.rechargedetail_emptyview, "field 'rechargedetail_emptyview'");
        target.rechargedetail_emptyview = finder.castView(view, R.id.rechargedetail_emptyview, "field 'rechargedetail_emptyview'");
    }

    /**
     * Clears the same twelve fields that bind set, so the activity stops referencing the views. A
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.cash_order_detail_topview = null;
        target.tv_cash_racharge_order_number = null;
        target.tv_cash_recharge_detail_time = null;
        target.tv_cash_recharge_detail_type = null;
        target.tv_cash_racharge_detail_chongzhi_money = null;
        target.tv_cash_recharge_detail_remarks = null;
        target.tv_cash_recharge_detail_status = null;
        target.tv_cash_recharge_detail_method = null;
        target.tv_cash_recharge_detail_bankCard = null;
        target.tv_cash_recharge_detail_Cardholder_name = null;
        target.tv_cash_recharge_detail_bank = null;
        target.rechargedetail_emptyview = null;
    }
}
