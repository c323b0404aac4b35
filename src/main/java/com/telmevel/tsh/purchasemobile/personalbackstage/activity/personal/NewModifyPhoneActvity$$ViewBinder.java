/*
 * Connects the six view fields of NewModifyPhoneActvity to the views with matching ids in the
 * inflated layout, and clears them again afterwards. bind finds each view with findRequiredView
 * and then casts it to the field's declared type. The quoted description names the field in any
 * lookup or cast error. unbind sets every field back to null, so the target holds no view
 * references once it is unbound.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telmevel.tsh.purchasemobile.R;

public class NewModifyPhoneActvity$$ViewBinder<T extends NewModifyPhoneActvity> implements ViewBinder<T> {
  /**
   * source is where views are looked up. The order of the pairs does not matter, because each
   * field is set on its own.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_modify_top_view, "field 'new_modify_top_view'");
    target.new_modify_top_view = finder.castView(view, R.id.new_modify_top_view, "field 'new_modify_top_view'");
    view = finder.findRequiredView(source, R.id.et_modify_original_phone, "field 'et_modify_original_phone'");
    target.et_modify_original_phone = finder.castView(view, R.id.et_modify_original_phone, "field 'et_modify_original_phone'");
    view = finder.findRequiredView(source, R.id.et_new_modify_phone, "field 'et_new_modify_phone'");
    target.et_new_modify_phone = finder.castView(view, R.id.et_new_modify_phone, "field 'et_new_modify_phone'");
    view = finder.findRequiredView(source, R.id.et_new_modify_code, "field 'et_new_modify_code'");
    target.et_new_modify_code = finder.castView(view, R.id.et_new_modify_code, "field 'et_new_modify_code'");
    view = finder.findRequiredView(source, R.id.tv_new_modify_gain_code, "field 'tv_new_modify_gain_code'");
    target.tv_new_modify_gain_code = finder.castView(view, R.id.tv_new_modify_gain_code, "field 'tv_new_modify_gain_code'");
    view = finder.findRequiredView(source, R.id.tv_new_modify_comfirm, "field 'tv_new_modify_comfirm'");
    target.tv_new_modify_comfirm = finder.castView(view, R.id.tv_new_modify_comfirm, "field 'tv_new_modify_comfirm'");
  }

  /**
   * Nulls exactly the six fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.new_modify_top_view = null;
    target.et_modify_original_phone = null;
    target.et_new_modify_phone = null;
    target.et_new_modify_code = null;
    target.tv_new_modify_gain_code = null;
    target.tv_new_modify_comfirm = null;
  }
}
