/*
 * Connects a BindingActivity to its layout: bind looks up six views in source by id, casts each to
 * its field's type and stores it in the matching field, and unbind sets the same six fields back
 * to null. Each lookup is required, so a missing id makes binding fail with the quoted field text
 * in the error.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class BindingActivity$$ViewBinder<T extends BindingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind after the content view is set; the single local view is reused,
     * so each find is paired with its cast before the next find.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone_top_view, "field 'phone_top_view'");
        target.phone_top_view = finder.castView(view, R.id.phone_top_view, "field 'phone_top_view'");
        view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'login_et_phone_number'");
        target.login_et_phone_number = finder.castView(view, R.id.login_et_phone_number, "field 'login_et_phone_number'");
        view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
        target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
        view = finder.findRequiredView(source, R.id.login_et_testwords, "field 'login_et_testwords'");
        target.login_et_testwords = finder.castView(view, R.id.login_et_testwords, "field 'login_et_testwords'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        view = finder.findRequiredView(source, R.id.login_tv_words, "field 'login_tv_words'");
        target.login_tv_words = finder.castView(view, R.id.login_tv_words, "field 'login_tv_words'");
    }

    /**
     * Clears exactly the fields bind set, so the activity stops holding the views.
     */
    @Override public void unbind(T target) {
        target.phone_top_view = null;
        target.login_et_phone_number = null;
        target.btn_send_code = null;
        target.login_et_testwords = null;
        target.tv_submit = null;
        target.login_tv_words = null;
    }
}
