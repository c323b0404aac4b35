/*
 * Connects the RegisterActivity fields to the views of its layout. bind looks up each view by
 * resource id in source through the ButterKnife finder, casts it to the field's type and stores it
 * in the target. unbind sets the same twelve fields back to null. The fields are declared without
 * an access modifier in the activity, which is what lets these direct assignments compile, and
 * bind must run before the activity reads any of them.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * Bounded by RegisterActivity, so a subclass instance can be bound with the same code.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes the finder fail, and the quoted text names the
   * field in that failure. castView checks the found view against the field type, so a layout with
   * a different widget under the same id fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is kept.
    View view;
    view = finder.findRequiredView(source, R.id.register_topview, "field 'topview'");
    target.topview = (TopView) finder.castView(view, R.id.register_topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.et_invitationcode, "field 'et_invitationcode'");
    target.et_invitationcode = (EditText) finder.castView(view, R.id.et_invitationcode, "field 'et_invitationcode'");
    view = finder.findRequiredView(source, R.id.et_county, "field 'et_county'");
    target.et_county = (TextView) finder.castView(view, R.id.et_county, "field 'et_county'");
    view = finder.findRequiredView(source, R.id.et_user, "field 'et_user'");
    target.et_user = (TextView) finder.castView(view, R.id.et_user, "field 'et_user'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_enter_password, "field 'et_enter_password'");
    target.et_enter_password = (EditText) finder.castView(view, R.id.et_enter_password, "field 'et_enter_password'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_authcode, "field 'et_authcode'");
    target.et_authcode = (EditText) finder.castView(view, R.id.et_authcode, "field 'et_authcode'");
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode'");
    target.tv_getCode = (TextView) finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.next_register_btn, "field 'next_register_btn'");
    target.next_register_btn = (Button) finder.castView(view, R.id.next_register_btn, "field 'next_register_btn'");
    view = finder.findRequiredView(source, R.id.ll_register_service, "field 'll_register_service'");
    target.ll_register_service = (LinearLayout) finder.castView(view, R.id.ll_register_service, "field 'll_register_service'");
  }

  /**
   * Mirrors bind field for field, dropping the view references so the activity no longer holds
   * them after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.topview = null;
    target.et_invitationcode = null;
    target.et_county = null;
    target.et_user = null;
    target.et_password = null;
    target.et_enter_password = null;
    target.et_phone = null;
    target.et_authcode = null;
    target.tv_getCode = null;
    target.checkbox = null;
    target.next_register_btn = null;
    target.ll_register_service = null;
  }
}
