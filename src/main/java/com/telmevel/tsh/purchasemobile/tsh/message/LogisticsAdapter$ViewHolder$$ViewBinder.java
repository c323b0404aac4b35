/*
 * Binds the eight views of a logistics list row to a LogisticsAdapter.ViewHolder. Each view is
 * looked up by its id in the row, cast to TextView or, for the icon, ImageView, and stored in the
 * matching holder field. A missing id or wrong view type raises an error naming the field. unbind
 * sets all eight fields back to null.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated row view passed from the ViewHolder constructor; each lookup must
   * succeed, since every field here is required and none is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The find and cast are kept as two steps so that a missing view and a view of the wrong type
    // each report their own error with the field name.
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_status, "field 'itemMessageLogisticsStatus'");
    target.itemMessageLogisticsStatus = (TextView) finder.castView(view, R.id.item_message_logistics_status, "field 'itemMessageLogisticsStatus'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_date, "field 'itemMessageLogisticsDate'");
    target.itemMessageLogisticsDate = (TextView) finder.castView(view, R.id.item_message_logistics_date, "field 'itemMessageLogisticsDate'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_orderid_name, "field 'itemMessageLogisticsOrderidName'");
    target.itemMessageLogisticsOrderidName = (TextView) finder.castView(view, R.id.item_message_logistics_orderid_name, "field 'itemMessageLogisticsOrderidName'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_orderid, "field 'itemMessageLogisticsOrderid'");
    target.itemMessageLogisticsOrderid = (TextView) finder.castView(view, R.id.item_message_logistics_orderid, "field 'itemMessageLogisticsOrderid'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_order_send_reciver, "field 'itemMessageLogisticsOrderSendReciver'");
    target.itemMessageLogisticsOrderSendReciver = (TextView) finder.castView(view, R.id.item_message_logistics_order_send_reciver, "field 'itemMessageLogisticsOrderSendReciver'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_waybill_id_name, "field 'itemMessageLogisticsWaybillIdName'");
    target.itemMessageLogisticsWaybillIdName = (TextView) finder.castView(view, R.id.item_message_logistics_waybill_id_name, "field 'itemMessageLogisticsWaybillIdName'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_waybill_id, "field 'itemMessageLogisticsWaybillId'");
    target.itemMessageLogisticsWaybillId = (TextView) finder.castView(view, R.id.item_message_logistics_waybill_id, "field 'itemMessageLogisticsWaybillId'");
    view = (View) finder.findRequiredView(source, R.id.item_message_logistics_icon, "field 'itemMessageLogisticsIcon'");
    target.itemMessageLogisticsIcon = (ImageView) finder.castView(view, R.id.item_message_logistics_icon, "field 'itemMessageLogisticsIcon'");
  }

  /**
   * Clears the same eight fields bound above, so the holder keeps no views once unbound.
   */
  @Override public void unbind(T target) {
    target.itemMessageLogisticsStatus = null;
    target.itemMessageLogisticsDate = null;
    target.itemMessageLogisticsOrderidName = null;
    target.itemMessageLogisticsOrderid = null;
    target.itemMessageLogisticsOrderSendReciver = null;
    target.itemMessageLogisticsWaybillIdName = null;
    target.itemMessageLogisticsWaybillId = null;
    target.itemMessageLogisticsIcon = null;
  }
}
