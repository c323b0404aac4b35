/*
 * Looks up eight views of an OldPhoneActivity by resource id and stores each one in the same-named
 * package-visible field. unbind clears all eight fields again. bind must run after the layout is
 * set, because every lookup is required: ButterKnife throws if an id is missing or if the view
 * cannot be cast to the field type, such as the ClearEditText or EmptyView fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;

public class OldPhoneActivity$$ViewBinder<T extends OldPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair finds the view under source, then casts it to the field's declared type. The
     * quoted field name appears only in the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.phone_top_view, "field 'phone_top_view'");
        target.phone_top_view = finder.castView(view, R.id.phone_top_view, "field 'phone_top_view'");
        view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'login_et_phone_number'");
        target.login_et_phone_number = finder.castView(view, R.id.login_et_phone_number, "field 'login_et_phone_number'");
        view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
        target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
        view = finder.findRequiredView(source, R.id.login_tv_words_one, "field 'login_tv_words_one'");
        target.login_tv_words_one = finder.castView(view, R.id.login_tv_words_one, "field 'login_tv_words_one'");
        view = finder.findRequiredView(source, R.id.login_et_testwords, "field 'login_et_testwords'");
        target.login_et_testwords = finder.castView(view, R.id.login_et_testwords, "field 'login_et_testwords'");
        view = finder.findRequiredView(source, R.id.ll_contact_phone, "field 'll_contact_phone'");
        target.ll_contact_phone = finder.castView(view, R.id.ll_contact_phone, "field 'll_contact_phone'");
        view = finder.findRequiredView(source, R.id.tv_password_submit, "field 'tv_password_submit'");
        target.tv_password_submit = finder.castView(view, R.id.tv_password_submit, "field 'tv_password_submit'");
        view = finder.findRequiredView(source, R.id.oldphone_emptyview, "field 'oldphone_emptyview'");
        target.oldphone_emptyview = finder.castView(view, R.id.oldphone_emptyview, "field 'oldphone_emptyview'");
    }

    /**
     * Sets to null exactly the eight fields set in bind, so the activity holds no views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.phone_top_view = null;
        target.login_et_phone_number = null;
        target.btn_send_code = null;
        target.login_tv_words_one = null;
        target.login_et_testwords = null;
        target.ll_contact_phone = null;
        target.tv_password_submit = null;
        target.oldphone_emptyview = null;
    }
}
