/*
 * Fills the eight view fields of the withdrawal detail screen from its inflated layout and clears
 * them again. bind puts each field through the same two steps: findRequiredView looks the id up in
 * source, then castView casts the result to the field's declared type. The quoted field name is
 * the text used in the error when either step fails. unbind sets the same eight fields to null, so
 * the activity keeps no view references once it is unbound.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class TiXianDetailActivity$$ViewBinder<T extends TiXianDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind(this) in the activity after setContentView, so every id is
     * looked up in the layout already set; the lookups are independent of each other, so their
     * order does not matter.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tixian_detail_topview, "field 'tixian_detail_topview'");
        target.tixian_detail_topview = (TopView) finder.castView(view, R.id.tixian_detail_topview, "field 'tixian_detail_topview'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_order_code, "field 'tv_tixian_detail_order_code'");
        target.tv_tixian_detail_order_code = (TextView) finder.castView(view, R.id.tv_tixian_detail_order_code, "field 'tv_tixian_detail_order_code'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_time, "field 'tv_tixian_detail_time'");
        target.tv_tixian_detail_time = (TextView) finder.castView(view, R.id.tv_tixian_detail_time, "field 'tv_tixian_detail_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_type_money, "field 'tv_tixian_detail_type_money'");
        target.tv_tixian_detail_type_money = (TextView) finder.castView(view, R.id.tv_tixian_detail_type_money, "field 'tv_tixian_detail_type_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_stutas, "field 'tv_tixian_detail_stutas'");
        target.tv_tixian_detail_stutas = (TextView) finder.castView(view, R.id.tv_tixian_detail_stutas, "field 'tv_tixian_detail_stutas'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_bankNumber, "field 'tv_tixian_detail_bankNumber'");
        target.tv_tixian_detail_bankNumber = (TextView) finder.castView(view, R.id.tv_tixian_detail_bankNumber, "field 'tv_tixian_detail_bankNumber'");
        view = (View) finder.findRequiredView(source, R.id.tv_tixian_detail_account_name, "field 'tv_tixian_detail_account_name'");
        target.tv_tixian_detail_account_name = (TextView) finder.castView(view, R.id.tv_tixian_detail_account_name, "field 'tv_tixian_detail_account_name'");
        view = (View) finder.findRequiredView(source, R.id.tixiande_emptyview, "field 'tixiande_emptyview'");
        target.tixiande_emptyview = (EmptyView) finder.castView(view, R.id.tixiande_emptyview, "field 'tixiande_emptyview'");
    }

    /**
     * Must name the same fields as bind; a field left out here would keep its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tixian_detail_topview = null;
        target.tv_tixian_detail_order_code = null;
        target.tv_tixian_detail_time = null;
        target.tv_tixian_detail_type_money = null;
        target.tv_tixian_detail_stutas = null;
        target.tv_tixian_detail_bankNumber = null;
        target.tv_tixian_detail_account_name = null;
        target.tixiande_emptyview = null;
    }
}
