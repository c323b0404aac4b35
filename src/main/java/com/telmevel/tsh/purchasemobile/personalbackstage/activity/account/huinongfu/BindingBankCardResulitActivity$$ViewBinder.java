/*
 * Fills the four view fields of the bank card binding result screen from its layout, and clears
 * them again. bind looks up each view by id as a required view and casts it to the field's type,
 * passing a text that names the field for any error. unbind sets the same four fields to null. The
 * activity calls ButterKnife.bind, which runs bind, so its layout must be set first.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class BindingBankCardResulitActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.BindingBankCardResulitActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView stops with an error naming the field if the id is not in the source view
    // tree, so a field is never left null after bind.
    View view = (View)finder.findRequiredView(source, R.id.huinongfu_binding_card_topview, "field 'huinongfu_binding_card_topview'");
    target.huinongfu_binding_card_topview = ((TopView)finder.castView(view, R.id.huinongfu_binding_card_topview, "field 'huinongfu_binding_card_topview'"));
    view = (View)finder.findRequiredView(source, R.id.huinongfu_binding_card_iv_success, "field 'huinongfu_binding_card_iv_success'");
    target.huinongfu_binding_card_iv_success = ((ImageView)finder.castView(view, R.id.huinongfu_binding_card_iv_success, "field 'huinongfu_binding_card_iv_success'"));
    view = (View)finder.findRequiredView(source, R.id.tv_huinongfu_binding_card_discribe, "field 'tv_huinongfu_binding_card_discribe'");
    target.tv_huinongfu_binding_card_discribe = ((TextView)finder.castView(view, R.id.tv_huinongfu_binding_card_discribe, "field 'tv_huinongfu_binding_card_discribe'"));
    view = (View)finder.findRequiredView(source, R.id.next_freeregistertwo_btn, "field 'next_freeregistertwo_btn'");
    target.next_freeregistertwo_btn = ((TextView)finder.castView(view, R.id.next_freeregistertwo_btn, "field 'next_freeregistertwo_btn'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // The fields are cleared in the same order bind set them, and stay null until bind runs again.
    target.huinongfu_binding_card_topview = null;
    target.huinongfu_binding_card_iv_success = null;
    target.tv_huinongfu_binding_card_discribe = null;
    target.next_freeregistertwo_btn = null;
  }
}
