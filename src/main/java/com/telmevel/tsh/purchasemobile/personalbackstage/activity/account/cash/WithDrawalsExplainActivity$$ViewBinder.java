/*
 * Attaches the withdrawal explanation screen's title bar and step text to a
 * WithDrawalsExplainActivity. bind requires each id to exist in the source and casts the found
 * view to the field type. unbind nulls both fields again, so the two methods must stay in step.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class WithDrawalsExplainActivity$$ViewBinder<T extends WithDrawalsExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.withdraw_explain_topview, "field 'withdraw_explain_topview'");
        target.withdraw_explain_topview = finder.castView(view, R.id.withdraw_explain_topview, "field 'withdraw_explain_topview'");
        view = finder.findRequiredView(source, R.id.tv_tixian_explain_step, "field 'tv_tixian_explain_step'");
        target.tv_tixian_explain_step = finder.castView(view, R.id.tv_tixian_explain_step, "field 'tv_tixian_explain_step'");
    }

    @Override public void unbind(T target) {
        target.withdraw_explain_topview = null;
        target.tv_tixian_explain_step = null;
    }
}
