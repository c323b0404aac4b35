/*
 * Connects the five @Bind fields of LogisticsDetailsActivity2 to views in the given source, and
 * clears them again on unbind. bind runs when the activity calls ButterKnife.bind(this) after
 * setContentView. Each lookup uses findRequiredView, so if the layout lacks one of these ids,
 * binding fails instead of leaving a null field.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class LogisticsDetailsActivity2$$ViewBinder<T extends LogisticsDetailsActivity2> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair looks the view up by id and casts it to the field's type. The quoted string names
     * the field in the error raised when the lookup or the cast fails.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.logistics_topview, "field 'logistics_topview'");
        target.logistics_topview = (TopView) finder.castView(view, R.id.logistics_topview, "field 'logistics_topview'");
        view = finder.findRequiredView(source, R.id.logistcs_emptyview, "field 'logistcs_emptyview'");
        target.logistcs_emptyview = (EmptyView) finder.castView(view, R.id.logistcs_emptyview, "field 'logistcs_emptyview'");
        // The id rl_iv_bank_card is bound to a LinearLayout field named rlIvBankCard, so the cast
        // type here must match both the activity's field declaration and the widget in the layout.
        view = finder.findRequiredView(source, R.id.rl_iv_bank_card, "field 'rlIvBankCard'");
        target.rlIvBankCard = (LinearLayout) finder.castView(view, R.id.rl_iv_bank_card, "field 'rlIvBankCard'");
        view = finder.findRequiredView(source, R.id.rl_ll_no_logistics, "field 'rl_ll_no_logistics'");
        target.rl_ll_no_logistics = (RelativeLayout) finder.castView(view, R.id.rl_ll_no_logistics, "field 'rl_ll_no_logistics'");
        view = finder.findRequiredView(source, R.id.logistics_exlistview, "field 'logistics_exlistview'");
        target.logistics_exlistview = (MyListView) finder.castView(view, R.id.logistics_exlistview, "field 'logistics_exlistview'");
    }

    /**
     * Nulls every field set in bind, so the target no longer holds the views, and they must be
     * bound again before use.
     */
    @Override public void unbind(T target) {
        target.logistics_topview = null;
        target.logistcs_emptyview = null;
        target.rlIvBankCard = null;
        target.rl_ll_no_logistics = null;
        target.logistics_exlistview = null;
    }
}
