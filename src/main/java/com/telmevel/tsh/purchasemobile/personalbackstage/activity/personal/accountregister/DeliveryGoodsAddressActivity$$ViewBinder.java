/*
 * Connects the activity's nine bound view fields to views in the inflated layout, and clears them
 * again. bind looks up each view by its resource id and casts it to the field's declared type.
 * unbind sets the same nine fields back to null, so the two methods must cover the same set of
 * fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class DeliveryGoodsAddressActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.accountregister.DeliveryGoodsAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView throws with the given description if the id is absent from
   * source. castView then converts the found View to the field's type, so a layout missing any of
   * these ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; only the cast result is kept, in the
    // target field.
    view = finder.findRequiredView(source, R.id.deliverygoods__one_topview, "field 'deliverygoods__one_topview'");
    target.deliverygoods__one_topview = finder.castView(view, R.id.deliverygoods__one_topview, "field 'deliverygoods__one_topview'");
    view = finder.findRequiredView(source, R.id.deliverygoods_et_name, "field 'deliverygoods_et_name'");
    target.deliverygoods_et_name = finder.castView(view, R.id.deliverygoods_et_name, "field 'deliverygoods_et_name'");
    view = finder.findRequiredView(source, R.id.ll_deliverygoods_area, "field 'll_deliverygoods_area'");
    target.ll_deliverygoods_area = finder.castView(view, R.id.ll_deliverygoods_area, "field 'll_deliverygoods_area'");
    view = finder.findRequiredView(source, R.id.tv_deliverygoods_area, "field 'tv_deliverygoods_area'");
    target.tv_deliverygoods_area = finder.castView(view, R.id.tv_deliverygoods_area, "field 'tv_deliverygoods_area'");
    view = finder.findRequiredView(source, R.id.ll_deliverygoods_town, "field 'll_deliverygoods_town'");
    target.ll_deliverygoods_town = finder.castView(view, R.id.ll_deliverygoods_town, "field 'll_deliverygoods_town'");
    view = finder.findRequiredView(source, R.id.tv_deliverygoods_town, "field 'tv_deliverygoods_town'");
    target.tv_deliverygoods_town = finder.castView(view, R.id.tv_deliverygoods_town, "field 'tv_deliverygoods_town'");
    view = finder.findRequiredView(source, R.id.et_deliverygoods_detail_address, "field 'et_deliverygoods_detail_address'");
    target.et_deliverygoods_detail_address = finder.castView(view, R.id.et_deliverygoods_detail_address, "field 'et_deliverygoods_detail_address'");
    view = finder.findRequiredView(source, R.id.deliverygoods_sumbit_btn, "field 'deliverygoods_sumbit_btn'");
    target.deliverygoods_sumbit_btn = finder.castView(view, R.id.deliverygoods_sumbit_btn, "field 'deliverygoods_sumbit_btn'");
    view = finder.findRequiredView(source, R.id.deliverygoods_et_shop_name, "field 'deliverygoods_et_shop_name'");
    target.deliverygoods_et_shop_name = finder.castView(view, R.id.deliverygoods_et_shop_name, "field 'deliverygoods_et_shop_name'");
  }

  /**
   * Drops the activity's references to the nine views bound above. Any field added to bind needs a
   * matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.deliverygoods__one_topview = null;
    target.deliverygoods_et_name = null;
    target.ll_deliverygoods_area = null;
    target.tv_deliverygoods_area = null;
    target.ll_deliverygoods_town = null;
    target.tv_deliverygoods_town = null;
    target.et_deliverygoods_detail_address = null;
    target.deliverygoods_sumbit_btn = null;
    target.deliverygoods_et_shop_name = null;
  }
}
