/*
 * Copies the activity's layout widgets into its fields and clears them again. bind looks up each
 * id in source through the ButterKnife Finder, casts the view to the field's widget type and
 * assigns it. unbind sets the same fifteen fields back to null. bind has to run before the
 * activity touches any of these fields, and after unbind every one of them is null.
 */
package com.telmevel.tsh.purchasemobile.tsh.recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * T is bounded by RechargeActivity so the binder can write that class's package-visible fields
 * directly.
 */
public class RechargeActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.recharge.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks one of these ids makes bind fail instead of
    // leaving a null field. The quoted text names the field in that failure. The single view
    // variable is reused for each id before its cast.
    view = finder.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_view = (TopView) finder.castView(view, R.id.top_view, "field 'top_view'");
    view = finder.findRequiredView(source, R.id.phone_edt, "field 'phone_edt'");
    target.phone_edt = (EditText) finder.castView(view, R.id.phone_edt, "field 'phone_edt'");
    view = finder.findRequiredView(source, R.id.phone_info_txt, "field 'phone_info_txt'");
    target.phone_info_txt = (TextView) finder.castView(view, R.id.phone_info_txt, "field 'phone_info_txt'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = (Button) finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.submit_flow_btn, "field 'submit_flow_btn'");
    target.submit_flow_btn = (Button) finder.castView(view, R.id.submit_flow_btn, "field 'submit_flow_btn'");
    view = finder.findRequiredView(source, R.id.prices_rg, "field 'prices_rg'");
    target.prices_rg = (RadioGroup) finder.castView(view, R.id.prices_rg, "field 'prices_rg'");
    view = finder.findRequiredView(source, R.id.flow_rg, "field 'flow_rg'");
    target.flow_rg = (RadioGroup) finder.castView(view, R.id.flow_rg, "field 'flow_rg'");
    view = finder.findRequiredView(source, R.id.flow_range_rg, "field 'flow_range_rg'");
    target.flow_range_rg = (RadioGroup) finder.castView(view, R.id.flow_range_rg, "field 'flow_range_rg'");
    view = finder.findRequiredView(source, R.id.range_qg_rb, "field 'range_qg_rb'");
    target.range_qg_rb = (RadioButton) finder.castView(view, R.id.range_qg_rb, "field 'range_qg_rb'");
    view = finder.findRequiredView(source, R.id.range_sn_rb, "field 'range_sn_rb'");
    target.range_sn_rb = (RadioButton) finder.castView(view, R.id.range_sn_rb, "field 'range_sn_rb'");
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'clear_iv'");
    target.clear_iv = (ImageView) finder.castView(view, R.id.clear_iv, "field 'clear_iv'");
    view = finder.findRequiredView(source, R.id.charge_lly, "field 'charge_lly'");
    target.charge_lly = (LinearLayout) finder.castView(view, R.id.charge_lly, "field 'charge_lly'");
    view = finder.findRequiredView(source, R.id.flow_lly, "field 'flow_lly'");
    target.flow_lly = (LinearLayout) finder.castView(view, R.id.flow_lly, "field 'flow_lly'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = (TextView) finder.castView(view, R.id.price_tv, "field 'price_tv'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goods_price_tv'");
    target.goods_price_tv = (TextView) finder.castView(view, R.id.goods_price_tv, "field 'goods_price_tv'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the activity holds no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.top_view = null;
    target.phone_edt = null;
    target.phone_info_txt = null;
    target.submit_btn = null;
    target.submit_flow_btn = null;
    target.prices_rg = null;
    target.flow_rg = null;
    target.flow_range_rg = null;
    target.range_qg_rb = null;
    target.range_sn_rb = null;
    target.clear_iv = null;
    target.charge_lly = null;
    target.flow_lly = null;
    target.price_tv = null;
    target.goods_price_tv = null;
  }
}
