/*
 * Connects the four views of the repayment result screen to the activity's fields and clears them
 * again. bind finds each view by resource id with findRequiredView and casts it with castView to
 * its field's type. The quoted field label names the view in the error ButterKnife raises when the
 * view is missing or of the wrong type. unbind sets the same four fields back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class RepaymentSuccessOrFaileActivity$$ViewBinder<T extends RepaymentSuccessOrFaileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.repayment_success_topview, "field 'repayment_success_topview'");
        target.repayment_success_topview = (TopView) finder.castView(view, R.id.repayment_success_topview, "field 'repayment_success_topview'");
        view = (View) finder.findRequiredView(source, R.id.btn_activation_creadit, "field 'btn_activation_creadit'");
        target.btn_activation_creadit = (Button) finder.castView(view, R.id.btn_activation_creadit, "field 'btn_activation_creadit'");
        view = (View) finder.findRequiredView(source, R.id.iv_success, "field 'iv_success'");
        target.iv_success = (ImageView) finder.castView(view, R.id.iv_success, "field 'iv_success'");
        view = (View) finder.findRequiredView(source, R.id.tv_discribe_one, "field 'tv_discribe_one'");
        target.tv_discribe_one = (TextView) finder.castView(view, R.id.tv_discribe_one, "field 'tv_discribe_one'");
    }

    @Override
    public void unbind(T target) {
        // After this runs the activity's view fields are null, so the click handler and initView
        // must not be reached again.
        target.repayment_success_topview = null;
        target.btn_activation_creadit = null;
        target.iv_success = null;
        target.tv_discribe_one = null;
    }
}
