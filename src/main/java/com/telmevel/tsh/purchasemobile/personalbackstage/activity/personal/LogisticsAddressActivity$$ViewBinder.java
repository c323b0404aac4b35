/*
 * Binds the views of LogisticsAddressActivity's layout to its fields and clears them again. bind
 * looks up each view id in the given source with findRequiredView, casts it to the field's
 * declared type and stores it on the target; unbind sets the same eleven fields back to null. bind
 * must run before the activity touches any of these fields, so that a missing id or a view of the
 * wrong type fails during bind rather than at first use.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class LogisticsAddressActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LogisticsAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines uses the same view variable: look the id up, then cast it to the target
    // field's type and assign it, so the order of pairs does not matter.
    view = finder.findRequiredView(source, R.id.personal_top_view, "field 'personal_top_view'");
    target.personal_top_view = finder.castView(view, R.id.personal_top_view, "field 'personal_top_view'");
    view = finder.findRequiredView(source, R.id.personal_spinner_province, "field 'personal_spinner_province'");
    target.personal_spinner_province = finder.castView(view, R.id.personal_spinner_province, "field 'personal_spinner_province'");
    view = finder.findRequiredView(source, R.id.personal_spinner_city, "field 'personal_spinner_city'");
    target.personal_spinner_city = finder.castView(view, R.id.personal_spinner_city, "field 'personal_spinner_city'");
    view = finder.findRequiredView(source, R.id.personal_spinner_county, "field 'personal_spinner_county'");
    target.personal_spinner_county = finder.castView(view, R.id.personal_spinner_county, "field 'personal_spinner_county'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tv_address_name'");
    target.tv_address_name = finder.castView(view, R.id.tv_address_name, "field 'tv_address_name'");
    view = finder.findRequiredView(source, R.id.tv_address_phone_number, "field 'tv_address_phone_number'");
    target.tv_address_phone_number = finder.castView(view, R.id.tv_address_phone_number, "field 'tv_address_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'");
    target.tv_address_detail = finder.castView(view, R.id.tv_address_detail, "field 'tv_address_detail'");
    view = finder.findRequiredView(source, R.id.tv_address_postalcode, "field 'tv_address_postalcode'");
    target.tv_address_postalcode = finder.castView(view, R.id.tv_address_postalcode, "field 'tv_address_postalcode'");
    view = finder.findRequiredView(source, R.id.logistics_tv_save, "field 'logistics_tv_save'");
    target.logistics_tv_save = finder.castView(view, R.id.logistics_tv_save, "field 'logistics_tv_save'");
    view = finder.findRequiredView(source, R.id.tv_address_dizhi, "field 'tv_address_dizhi'");
    target.tv_address_dizhi = finder.castView(view, R.id.tv_address_dizhi, "field 'tv_address_dizhi'");
    view = finder.findRequiredView(source, R.id.logistaddress_emptyview, "field 'logistaddress_emptyview'");
    target.logistaddress_emptyview = finder.castView(view, R.id.logistaddress_emptyview, "field 'logistaddress_emptyview'");
  }

  @Override
  public void unbind(T target) {
    target.personal_top_view = null;
    target.personal_spinner_province = null;
    target.personal_spinner_city = null;
    target.personal_spinner_county = null;
    target.tv_address_name = null;
    target.tv_address_phone_number = null;
    target.tv_address_detail = null;
    target.tv_address_postalcode = null;
    target.logistics_tv_save = null;
    target.tv_address_dizhi = null;
    target.logistaddress_emptyview = null;
  }
}
