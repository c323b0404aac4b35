/*
 * Connects each annotated view field of NewOrderDetailsActivity to its view in a layout source,
 * and clears those fields again. bind looks up every id with findRequiredView, so a missing view
 * fails the bind instead of leaving a null field. castView then converts the view to the field's
 * declared type. unbind sets the same eight fields to null so the target stops holding the views.
 * The quoted field names appear only in the error messages that these lookups produce.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class NewOrderDetailsActivity$$ViewBinder<T extends NewOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups follow the order of the field declarations, and each pair reuses the local view
   * variable. The source is whatever object ButterKnife.bind was given, which is the activity
   * itself for NewOrderDetailsActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_order_detial_topview, "field 'new_order_detial_topview'");
    target.new_order_detial_topview = finder.castView(view, R.id.new_order_detial_topview, "field 'new_order_detial_topview'");
    view = finder.findRequiredView(source, R.id.new_order_detial_emptyview, "field 'new_order_detial_emptyview'");
    target.new_order_detial_emptyview = finder.castView(view, R.id.new_order_detial_emptyview, "field 'new_order_detial_emptyview'");
    view = finder.findRequiredView(source, R.id.tv_new_order_detial_name, "field 'tv_new_order_detial_name'");
    target.tv_new_order_detial_name = finder.castView(view, R.id.tv_new_order_detial_name, "field 'tv_new_order_detial_name'");
    view = finder.findRequiredView(source, R.id.tv_new_order_detial_tel, "field 'tv_new_order_detial_tel'");
    target.tv_new_order_detial_tel = finder.castView(view, R.id.tv_new_order_detial_tel, "field 'tv_new_order_detial_tel'");
    view = finder.findRequiredView(source, R.id.tv_new_order_detial_address, "field 'tv_new_order_detial_address'");
    target.tv_new_order_detial_address = finder.castView(view, R.id.tv_new_order_detial_address, "field 'tv_new_order_detial_address'");
    view = finder.findRequiredView(source, R.id.tv_new_order_detial__number, "field 'tv_new_order_detial__number'");
    target.tv_new_order_detial__number = finder.castView(view, R.id.tv_new_order_detial__number, "field 'tv_new_order_detial__number'");
    view = finder.findRequiredView(source, R.id.tv_new_order_detial__submit, "field 'tv_new_order_detial__submit'");
    target.tv_new_order_detial__submit = finder.castView(view, R.id.tv_new_order_detial__submit, "field 'tv_new_order_detial__submit'");
    view = finder.findRequiredView(source, R.id.rv_new_order_detial__list, "field 'rv_new_order_detial__list'");
    target.rv_new_order_detial__list = finder.castView(view, R.id.rv_new_order_detial__list, "field 'rv_new_order_detial__list'");
  }

  /**
   * Every field assigned in bind is cleared here, so a field added to bind needs a matching line
   * here as well.
   */
  @Override public void unbind(T target) {
    target.new_order_detial_topview = null;
    target.new_order_detial_emptyview = null;
    target.tv_new_order_detial_name = null;
    target.tv_new_order_detial_tel = null;
    target.tv_new_order_detial_address = null;
    target.tv_new_order_detial__number = null;
    target.tv_new_order_detial__submit = null;
    target.rv_new_order_detial__list = null;
  }
}
