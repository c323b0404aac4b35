/*
 * Connects six widgets from the layout of a FreeRegisterOne to its fields, and later drops them
 * again. bind looks up each view by resource id through the ButterKnife finder and casts it to the
 * field's type. unbind sets the same six fields back to null. bind must run before the activity
 * touches any of these fields; FreeRegisterOne calls ButterKnife.bind(this) straight after
 * setContentView for this reason.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class FreeRegisterOne$$ViewBinder<T extends FreeRegisterOne> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing one of these ids fails here rather than
     * leaving a null field. The quoted text names the field in the resulting error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, and each find is followed at once by the cast into
        // its field.
        View view;
        view = finder.findRequiredView(source, R.id.register__one_topview, "field 'register__one_topview'");
        target.register__one_topview = (TopView) finder.castView(view, R.id.register__one_topview, "field 'register__one_topview'");
        view = finder.findRequiredView(source, R.id.freeregister_et_phone, "field 'freeregister_et_phone'");
        target.freeregister_et_phone = (EditText) finder.castView(view, R.id.freeregister_et_phone, "field 'freeregister_et_phone'");
        view = finder.findRequiredView(source, R.id.freeregister_et_invitationcode, "field 'freeregister_et_invitationcode'");
        target.freeregister_et_invitationcode = (EditText) finder.castView(view, R.id.freeregister_et_invitationcode, "field 'freeregister_et_invitationcode'");
        view = finder.findRequiredView(source, R.id.ll_freeregister_service, "field 'll_freeregister_service'");
        target.ll_freeregister_service = (LinearLayout) finder.castView(view, R.id.ll_freeregister_service, "field 'll_freeregister_service'");
        view = finder.findRequiredView(source, R.id.next_freeregister_btn, "field 'next_freeregister_btn'");
        target.next_freeregister_btn = (Button) finder.castView(view, R.id.next_freeregister_btn, "field 'next_freeregister_btn'");
        view = finder.findRequiredView(source, R.id.freeregister_checkbox, "field 'freeregister_checkbox'");
        target.freeregister_checkbox = (CheckBox) finder.castView(view, R.id.freeregister_checkbox, "field 'freeregister_checkbox'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity stops referring to the views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.register__one_topview = null;
        target.freeregister_et_phone = null;
        target.freeregister_et_invitationcode = null;
        target.ll_freeregister_service = null;
        target.next_freeregister_btn = null;
        target.freeregister_checkbox = null;
    }
}
