/*
 * Connects the activity's six view fields to the views with matching ids in its inflated layout,
 * and releases them again. bind looks up each id with findRequiredView, which requires that view
 * to be present, and then casts it to the field's declared type. unbind sets the same six fields
 * to null so the activity no longer references those views. bind has to run after the layout is
 * set, because every lookup searches the inflated views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class NewBalanceCashActivity$$ViewBinder<T extends NewBalanceCashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description only labels error messages when a view is missing or has
        // the wrong type. It does not affect which view is found.
        view = finder.findRequiredView(source, R.id.new_cash_details_topview, "field 'new_cash_details_topview'");
        target.new_cash_details_topview = finder.castView(view, R.id.new_cash_details_topview, "field 'new_cash_details_topview'");
        view = finder.findRequiredView(source, R.id.tv_new_cash_zong_money, "field 'tv_new_cash_zong_money'");
        target.tv_new_cash_zong_money = finder.castView(view, R.id.tv_new_cash_zong_money, "field 'tv_new_cash_zong_money'");
        view = finder.findRequiredView(source, R.id.ll_cash_tian, "field 'll_cash_tian'");
        target.ll_cash_tian = finder.castView(view, R.id.ll_cash_tian, "field 'll_cash_tian'");
        view = finder.findRequiredView(source, R.id.ll_cash_recharge, "field 'll_cash_recharge'");
        target.ll_cash_recharge = finder.castView(view, R.id.ll_cash_recharge, "field 'll_cash_recharge'");
        view = finder.findRequiredView(source, R.id.ll_account_centre_bankcard, "field 'll_account_centre_bankcard'");
        target.ll_account_centre_bankcard = finder.castView(view, R.id.ll_account_centre_bankcard, "field 'll_account_centre_bankcard'");
        view = finder.findRequiredView(source, R.id.tv_account_centre_bankcard, "field 'tv_account_centre_bankcard'");
        target.tv_account_centre_bankcard = finder.castView(view, R.id.tv_account_centre_bankcard, "field 'tv_account_centre_bankcard'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, in the same order. Any field added to bind
        // needs a matching line here.
        target.new_cash_details_topview = null;
        target.tv_new_cash_zong_money = null;
        target.ll_cash_tian = null;
        target.ll_cash_recharge = null;
        target.ll_account_centre_bankcard = null;
        target.tv_account_centre_bankcard = null;
    }
}
