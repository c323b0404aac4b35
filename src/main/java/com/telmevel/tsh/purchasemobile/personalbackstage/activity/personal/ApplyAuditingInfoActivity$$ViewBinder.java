/*
 * Binds ApplyAuditingInfoActivity's title bar from the view with id apply_auditing_topview and
 * nulls it on unbind. bind fails if that view is missing or is not a TopView.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ApplyAuditingInfoActivity$$ViewBinder<T extends ApplyAuditingInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.apply_auditing_topview, "field 'apply_auditing_topview'");
        target.apply_auditing_topview = (TopView) finder.castView(view, R.id.apply_auditing_topview, "field 'apply_auditing_topview'");
    }

    @Override public void unbind(T target) {
        target.apply_auditing_topview = null;
    }
}
