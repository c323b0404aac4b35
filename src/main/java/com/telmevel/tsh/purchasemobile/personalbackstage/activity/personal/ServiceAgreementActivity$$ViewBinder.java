/*
 * Looks up the four views of the service agreement screen in the given source and stores each,
 * cast to its widget type, in the matching field of the target; unbind sets those same fields back
 * to null. bind has to run after the layout holding these ids is in place.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ServiceAgreementActivity$$ViewBinder<T extends ServiceAgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description string when the id is absent, and castView
        // fails the same way when the view is not of the declared type, so a layout mismatch
        // surfaces at bind time.
        view = finder.findRequiredView(source, R.id.service_agreement_topview, "field 'service_agreement_topview'");
        target.service_agreement_topview = (TopView) finder.castView(view, R.id.service_agreement_topview, "field 'service_agreement_topview'");
        view = finder.findRequiredView(source, R.id.service_webview, "field 'service_webview'");
        target.service_webview = (WebView) finder.castView(view, R.id.service_webview, "field 'service_webview'");
        view = finder.findRequiredView(source, R.id.service_agreement_ck, "field 'service_agreement_ck'");
        target.service_agreement_ck = (CheckBox) finder.castView(view, R.id.service_agreement_ck, "field 'service_agreement_ck'");
        view = finder.findRequiredView(source, R.id.service_agreement_btn, "field 'service_agreement_btn'");
        target.service_agreement_btn = (Button) finder.castView(view, R.id.service_agreement_btn, "field 'service_agreement_btn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released with the layout rather than kept
        // alive through the target.
        target.service_agreement_topview = null;
        target.service_webview = null;
        target.service_agreement_ck = null;
        target.service_agreement_btn = null;
    }
}
