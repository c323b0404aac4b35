/*
 * Looks up each view that OrderFenRuiDetailActivity marks with @Bind and assigns it to the field
 * of the same name, then clears those fields in unbind. bind finds every id inside source with
 * findRequiredView and converts it to the field's type with castView. The quoted field name only
 * words the error raised for a missing id or a mismatched type. The activity calls
 * ButterKnife.bind(this) in onCreate before reading any of these fields.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class OrderFenRuiDetailActivity$$ViewBinder<T extends OrderFenRuiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it is cast
    // and stored.
    View view;
    // Any of the seven ids missing from the layout makes findRequiredView throw, so the failure
    // shows at bind time and not as a null field later.
    view = finder.findRequiredView(source, R.id.advance_payment_detail_topview, "field 'advance_payment_detail_topview'");
    target.advance_payment_detail_topview = finder.castView(view, R.id.advance_payment_detail_topview, "field 'advance_payment_detail_topview'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_order_code, "field 'advance_payment_detail_order_code'");
    target.advance_payment_detail_order_code = finder.castView(view, R.id.advance_payment_detail_order_code, "field 'advance_payment_detail_order_code'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_time, "field 'advance_payment_detail_time'");
    target.advance_payment_detail_time = finder.castView(view, R.id.advance_payment_detail_time, "field 'advance_payment_detail_time'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_type, "field 'advance_payment_detail_type'");
    target.advance_payment_detail_type = finder.castView(view, R.id.advance_payment_detail_type, "field 'advance_payment_detail_type'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_chongzhi_money, "field 'advance_payment_detail_chongzhi_money'");
    target.advance_payment_detail_chongzhi_money = finder.castView(view, R.id.advance_payment_detail_chongzhi_money, "field 'advance_payment_detail_chongzhi_money'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_money, "field 'advance_payment_detail_zengsong_money'");
    target.advance_payment_detail_zengsong_money = finder.castView(view, R.id.advance_payment_detail_zengsong_money, "field 'advance_payment_detail_zengsong_money'");
    view = finder.findRequiredView(source, R.id.orderfenrui_emptyview, "field 'orderfenrui_emptyview'");
    target.orderfenrui_emptyview = finder.castView(view, R.id.orderfenrui_emptyview, "field 'orderfenrui_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // All seven fields are reset to null, so the activity must not touch these views after unbind
    // unless it binds again.
    target.advance_payment_detail_topview = null;
    target.advance_payment_detail_order_code = null;
    target.advance_payment_detail_time = null;
    target.advance_payment_detail_type = null;
    target.advance_payment_detail_chongzhi_money = null;
    target.advance_payment_detail_zengsong_money = null;
    target.orderfenrui_emptyview = null;
  }
}
