/*
 * Wires the explanation screen's title bar into its field. It looks the view up by id in the bound
 * source and clears the field on unbind so the activity no longer holds the view.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class HuiNongFuExplainActivity$$ViewBinder<T extends HuiNongFuExplainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found, so the activity's layout must contain
        // this view before bind runs.
        view = finder.findRequiredView(source, R.id.huinongfu_explain_topview, "field 'huinongfu_explain_topview'");
        target.huinongfu_explain_topview = finder.castView(view, R.id.huinongfu_explain_topview, "field 'huinongfu_explain_topview'");
    }

    @Override public void unbind(T target) {
        target.huinongfu_explain_topview = null;
    }
}
