/*
 * Binds the seven view fields of MySettings to views looked up by resource id, and later clears
 * them. bind must run before the activity touches any of these fields, and unbind reverses it by
 * nulling each one. The fields are package-private in MySettings, so this class, in the same
 * package, can assign them directly.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * Generic over MySettings and its subclasses, so one binder serves any target of that type.
 */
public class MySettings$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.MySettings> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description if the id
   * is absent from source, and castView fails if the found view is not of the field's type, so a
   * layout mismatch shows up at bind time rather than as a later NullPointerException.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.my_settings_top_view, "field 'topView'");
    target.topView = (TopView) finder.castView(view, R.id.my_settings_top_view, "field 'topView'");
    view = (View) finder.findRequiredView(source, R.id.ll_settings_passwd_manager, "field 'llSettingsPasswdManager'");
    target.llSettingsPasswdManager = (LinearLayout) finder.castView(view, R.id.ll_settings_passwd_manager, "field 'llSettingsPasswdManager'");
    view = (View) finder.findRequiredView(source, R.id.ll_settings_person_info, "field 'llSettingsPersonInfo'");
    target.llSettingsPersonInfo = (LinearLayout) finder.castView(view, R.id.ll_settings_person_info, "field 'llSettingsPersonInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_settings_phone_number, "field 'tvSettingsPhoneNumber'");
    target.tvSettingsPhoneNumber = (TextView) finder.castView(view, R.id.tv_settings_phone_number, "field 'tvSettingsPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.ll_settings_phone_number, "field 'llSettingsPhoneNumber'");
    target.llSettingsPhoneNumber = (LinearLayout) finder.castView(view, R.id.ll_settings_phone_number, "field 'llSettingsPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.ll_settings_about_vs, "field 'llSettingsAboutVs'");
    target.llSettingsAboutVs = (LinearLayout) finder.castView(view, R.id.ll_settings_about_vs, "field 'llSettingsAboutVs'");
    view = (View) finder.findRequiredView(source, R.id.ll_settings_exit, "field 'llSettingsExit'");
    target.llSettingsExit = (LinearLayout) finder.castView(view, R.id.ll_settings_exit, "field 'llSettingsExit'");
  }

  /**
   * Drops every reference set in bind, so the target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.llSettingsPasswdManager = null;
    target.llSettingsPersonInfo = null;
    target.tvSettingsPhoneNumber = null;
    target.llSettingsPhoneNumber = null;
    target.llSettingsAboutVs = null;
    target.llSettingsExit = null;
  }
}
