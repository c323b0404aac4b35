/*
 * Binds AccountFreezeActivity's title bar and two text views from the layout, and nulls the same
 * three fields on unbind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class AccountFreezeActivity$$ViewBinder<T extends AccountFreezeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_freeze_topview, "field 'account_freeze_topview'");
        target.account_freeze_topview = (TopView) finder.castView(view, R.id.account_freeze_topview, "field 'account_freeze_topview'");
        // The field tv_know is bound to the view with id btn and cast to TextView, so the widget
        // the layout gives that id must be a TextView or a subclass of it. The activity's onClick
        // compares clicks against this field.
        view = finder.findRequiredView(source, R.id.btn, "field 'tv_know'");
        target.tv_know = (TextView) finder.castView(view, R.id.btn, "field 'tv_know'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    }

    /**
     * After unbind these fields are null and must not be touched until bind runs again.
     */
    @Override public void unbind(T target) {
        target.account_freeze_topview = null;
        target.tv_know = null;
        target.tv_content = null;
    }
}
