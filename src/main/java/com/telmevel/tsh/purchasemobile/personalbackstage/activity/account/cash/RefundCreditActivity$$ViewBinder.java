/*
 * Attaches the repayment list screen's title bar, list, settlement row and empty view to the
 * fields of a RefundCreditActivity. For each id, bind finds a required view in the source and
 * casts it to the field's declared type, failing loudly if the layout lacks the id. unbind clears
 * the same four fields, so any field added to one method needs the matching line in the other.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class RefundCreditActivity$$ViewBinder<T extends RefundCreditActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cash_details_topview, "field 'cash_details_topview'");
        target.cash_details_topview = finder.castView(view, R.id.cash_details_topview, "field 'cash_details_topview'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lv_content'");
        target.lv_content = finder.castView(view, R.id.lv_content, "field 'lv_content'");
        view = finder.findRequiredView(source, R.id.rl_ll_no_check_settlement, "field 'rl_ll_no_check_settlement'");
        target.rl_ll_no_check_settlement = finder.castView(view, R.id.rl_ll_no_check_settlement, "field 'rl_ll_no_check_settlement'");
        view = finder.findRequiredView(source, R.id.refundcredit_emptyview, "field 'refundcredit_emptyview'");
        target.refundcredit_emptyview = finder.castView(view, R.id.refundcredit_emptyview, "field 'refundcredit_emptyview'");
    }

    /**
     * Nulls every reference set by bind, so the target no longer holds views.
     */
    @Override public void unbind(T target) {
        target.cash_details_topview = null;
        target.lv_content = null;
        target.rl_ll_no_check_settlement = null;
        target.refundcredit_emptyview = null;
    }
}
