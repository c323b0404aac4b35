/*
 * Binds the views of the second free-registration screen to the activity's annotated fields, and
 * releases them again. bind looks up each of the 25 layout ids in the given source through the
 * ButterKnife finder and casts each view to its field's declared type. unbind sets the same 25
 * fields back to null. The activity's onCreate triggers bind through ButterKnife.bind right after
 * setContentView, so the fields can be used only after that call.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * Generic over T, so the same binder serves FreeRegisterTwo or any subclass of it. It assigns the
 * target's fields directly, so those fields must stay at least package-visible for this class to
 * compile.
 */
public class FreeRegisterTwo$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.FreeRegisterTwo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of statements finds a view by id in source and casts it to the field's type. The
   * quoted text only names the field in the exception that findRequiredView or castView raises
   * when the view is absent or has the wrong type. If the layout lacks any of these ids, binding
   * stops at that id, and the fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register__two_topview, "field 'register__two_topview'");
    target.register__two_topview = finder.castView(view, R.id.register__two_topview, "field 'register__two_topview'");
    view = finder.findRequiredView(source, R.id.dl_layout, "field 'dl_layout'");
    target.dl_layout = finder.castView(view, R.id.dl_layout, "field 'dl_layout'");
    // The map view's id is map_pos but its field is mMapViewPos; the quoted label names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.map_pos, "field 'mMapViewPos'");
    target.mMapViewPos = finder.castView(view, R.id.map_pos, "field 'mMapViewPos'");
    view = finder.findRequiredView(source, R.id.tv_shop_code_abount, "field 'tv_shop_code_abount'");
    target.tv_shop_code_abount = finder.castView(view, R.id.tv_shop_code_abount, "field 'tv_shop_code_abount'");
    view = finder.findRequiredView(source, R.id.tv_shop_code, "field 'tv_shop_code'");
    target.tv_shop_code = finder.castView(view, R.id.tv_shop_code, "field 'tv_shop_code'");
    view = finder.findRequiredView(source, R.id.freeregister_two_county, "field 'freeregister_two_county'");
    target.freeregister_two_county = finder.castView(view, R.id.freeregister_two_county, "field 'freeregister_two_county'");
    view = finder.findRequiredView(source, R.id.tv_sign_address, "field 'tv_sign_address'");
    target.tv_sign_address = finder.castView(view, R.id.tv_sign_address, "field 'tv_sign_address'");
    view = finder.findRequiredView(source, R.id.freeregister_two_user, "field 'freeregister_two_user'");
    target.freeregister_two_user = finder.castView(view, R.id.freeregister_two_user, "field 'freeregister_two_user'");
    view = finder.findRequiredView(source, R.id.freeregister_two_password, "field 'freeregister_two_password'");
    target.freeregister_two_password = finder.castView(view, R.id.freeregister_two_password, "field 'freeregister_two_password'");
    view = finder.findRequiredView(source, R.id.iv_sync_location, "field 'iv_sync_location'");
    target.iv_sync_location = finder.castView(view, R.id.iv_sync_location, "field 'iv_sync_location'");
    view = finder.findRequiredView(source, R.id.freeregister_two_enter_password, "field 'freeregister_two_enter_password'");
    target.freeregister_two_enter_password = finder.castView(view, R.id.freeregister_two_enter_password, "field 'freeregister_two_enter_password'");
    view = finder.findRequiredView(source, R.id.lv_list_type, "field 'lv_list_type'");
    target.lv_list_type = finder.castView(view, R.id.lv_list_type, "field 'lv_list_type'");
    view = finder.findRequiredView(source, R.id.freeregister_two_authcode, "field 'freeregister_two_authcode'");
    target.freeregister_two_authcode = finder.castView(view, R.id.freeregister_two_authcode, "field 'freeregister_two_authcode'");
    view = finder.findRequiredView(source, R.id.next_freeregistertwo_btn, "field 'next_freeregistertwo_btn'");
    target.next_freeregistertwo_btn = finder.castView(view, R.id.next_freeregistertwo_btn, "field 'next_freeregistertwo_btn'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type'");
    target.tv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
    view = finder.findRequiredView(source, R.id.freeregister_two_getCode, "field 'freeregister_two_getCode'");
    target.freeregister_two_getCode = finder.castView(view, R.id.freeregister_two_getCode, "field 'freeregister_two_getCode'");
    view = finder.findRequiredView(source, R.id.et_sumbit_shop_name, "field 'et_sumbit_shop_name'");
    target.et_sumbit_shop_name = finder.castView(view, R.id.et_sumbit_shop_name, "field 'et_sumbit_shop_name'");
    view = finder.findRequiredView(source, R.id.et_sumbit_contact_name, "field 'et_sumbit_contact_name'");
    target.et_sumbit_contact_name = finder.castView(view, R.id.et_sumbit_contact_name, "field 'et_sumbit_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_sumbit_phone_nunber, "field 'tv_sumbit_phone_nunber'");
    target.tv_sumbit_phone_nunber = finder.castView(view, R.id.tv_sumbit_phone_nunber, "field 'tv_sumbit_phone_nunber'");
    view = finder.findRequiredView(source, R.id.et_sumbit_qq_number, "field 'et_sumbit_qq_number'");
    target.et_sumbit_qq_number = finder.castView(view, R.id.et_sumbit_qq_number, "field 'et_sumbit_qq_number'");
    view = finder.findRequiredView(source, R.id.ll_sumbit_area, "field 'll_sumbit_area'");
    target.ll_sumbit_area = finder.castView(view, R.id.ll_sumbit_area, "field 'll_sumbit_area'");
    view = finder.findRequiredView(source, R.id.tv_sumbit_area, "field 'tv_sumbit_area'");
    target.tv_sumbit_area = finder.castView(view, R.id.tv_sumbit_area, "field 'tv_sumbit_area'");
    view = finder.findRequiredView(source, R.id.ll_submit_town, "field 'll_submit_town'");
    target.ll_submit_town = finder.castView(view, R.id.ll_submit_town, "field 'll_submit_town'");
    view = finder.findRequiredView(source, R.id.tv_sumbit_town, "field 'tv_sumbit_town'");
    target.tv_sumbit_town = finder.castView(view, R.id.tv_sumbit_town, "field 'tv_sumbit_town'");
    view = finder.findRequiredView(source, R.id.et_sumbit_detail_address, "field 'et_sumbit_detail_address'");
    target.et_sumbit_detail_address = finder.castView(view, R.id.et_sumbit_detail_address, "field 'et_sumbit_detail_address'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds the
   * views. It does not touch the views themselves, so any listeners already set on them stay
   * attached.
   */
  @Override
  public void unbind(T target) {
    target.register__two_topview = null;
    target.dl_layout = null;
    target.mMapViewPos = null;
    target.tv_shop_code_abount = null;
    target.tv_shop_code = null;
    target.freeregister_two_county = null;
    target.tv_sign_address = null;
    target.freeregister_two_user = null;
    target.freeregister_two_password = null;
    target.iv_sync_location = null;
    target.freeregister_two_enter_password = null;
    target.lv_list_type = null;
    target.freeregister_two_authcode = null;
    target.next_freeregistertwo_btn = null;
    target.tv_shop_type = null;
    target.freeregister_two_getCode = null;
    target.et_sumbit_shop_name = null;
    target.et_sumbit_contact_name = null;
    target.tv_sumbit_phone_nunber = null;
    target.et_sumbit_qq_number = null;
    target.ll_sumbit_area = null;
    target.tv_sumbit_area = null;
    target.ll_submit_town = null;
    target.tv_sumbit_town = null;
    target.et_sumbit_detail_address = null;
  }
}
