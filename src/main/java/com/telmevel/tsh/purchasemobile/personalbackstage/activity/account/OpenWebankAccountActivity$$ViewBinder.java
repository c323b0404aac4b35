/*
 * Connects the Webank account form to its activity. bind finds the header, the empty view and the
 * three input fields by layout id and casts them into the target's fields. It also gives the
 * commit button a click listener that calls target.onViewClicked. unbind nulls the five fields but
 * leaves the button's listener in place.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telmevel.tsh.purchasemobile.R;

public class OpenWebankAccountActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.OpenWebankAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView requires the id to exist in the layout, and castView requires the
        // view to fit the field's declared type. The quoted field name identifies which binding
        // failed.
        view = finder.findRequiredView(source, R.id.tv_header, "field 'mTvHeader'");
        target.mTvHeader = finder.castView(view, R.id.tv_header, "field 'mTvHeader'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_id, "field 'mEtId'");
        target.mEtId = finder.castView(view, R.id.et_id, "field 'mEtId'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
        // The commit button is looked up only to attach the listener and is stored in no field.
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick, so a double tap is less likely to submit twice.
        view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five view fields are cleared. The button was never assigned to the target.
        target.mTvHeader = null;
        target.mEmptyView = null;
        target.mEtName = null;
        target.mEtId = null;
        target.mEtPhone = null;
    }
}
