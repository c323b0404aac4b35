/*
 * Connects the widget fields of OrderTransactionDetails to the views in its layout, and later lets
 * them go. bind looks up each resource id in the given source, stops with an error on any id that
 * is not present, casts the view to the field's declared type and stores it on the target. unbind
 * sets the same 27 fields back to null. bind must run after the layout is in place and before the
 * activity reads any of these fields. The two methods list the same fields, so a field added to or
 * removed from the activity has to change both.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets this binder serve OrderTransactionDetails or any subclass of it, because
 * it only reads and writes the named fields.
 */
public class OrderTransactionDetails$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.OrderTransactionDetails> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch space for each lookup before the result is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.ordertran_emptyview, "field 'ordertran_emptyview'");
    // castView turns the found view into the field's declared type. A widget of another class
    // under this id fails with an error carrying the same field description.
    target.ordertran_emptyview = finder.castView(view, R.id.ordertran_emptyview, "field 'ordertran_emptyview'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money'");
    target.tv_refund_money = finder.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type'");
    target.tv_refund_type = finder.castView(view, R.id.tv_refund_type, "field 'tv_refund_type'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tv_refund_time'");
    target.tv_refund_time = finder.castView(view, R.id.tv_refund_time, "field 'tv_refund_time'");
    view = finder.findRequiredView(source, R.id.ll_presale_failure, "field 'll_presale_failure'");
    target.ll_presale_failure = finder.castView(view, R.id.ll_presale_failure, "field 'll_presale_failure'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tv_deposit'");
    target.tv_deposit = finder.castView(view, R.id.tv_deposit, "field 'tv_deposit'");
    view = finder.findRequiredView(source, R.id.tv_deposit_name, "field 'tv_deposit_name'");
    target.tv_deposit_name = finder.castView(view, R.id.tv_deposit_name, "field 'tv_deposit_name'");
    view = finder.findRequiredView(source, R.id.tv_retainage, "field 'tv_retainage'");
    target.tv_retainage = finder.castView(view, R.id.tv_retainage, "field 'tv_retainage'");
    view = finder.findRequiredView(source, R.id.tv_retainage_name, "field 'tv_retainage_name'");
    target.tv_retainage_name = finder.castView(view, R.id.tv_retainage_name, "field 'tv_retainage_name'");
    view = finder.findRequiredView(source, R.id.tv_actualPayment, "field 'tv_actualPayment'");
    target.tv_actualPayment = finder.castView(view, R.id.tv_actualPayment, "field 'tv_actualPayment'");
    view = finder.findRequiredView(source, R.id.tv_actualPayment_name, "field 'tv_actualPayment_name'");
    target.tv_actualPayment_name = finder.castView(view, R.id.tv_actualPayment_name, "field 'tv_actualPayment_name'");
    view = finder.findRequiredView(source, R.id.ll_presale_money, "field 'll_presale_money'");
    target.ll_presale_money = finder.castView(view, R.id.ll_presale_money, "field 'll_presale_money'");
    view = finder.findRequiredView(source, R.id.ll_presale_money_two, "field 'll_presale_money_two'");
    target.ll_presale_money_two = finder.castView(view, R.id.ll_presale_money_two, "field 'll_presale_money_two'");
    view = finder.findRequiredView(source, R.id.order_t_details_topview, "field 'order_t_details_topview'");
    target.order_t_details_topview = finder.castView(view, R.id.order_t_details_topview, "field 'order_t_details_topview'");
    view = finder.findRequiredView(source, R.id.order_t_listview, "field 'order_t_listview'");
    target.order_t_listview = finder.castView(view, R.id.order_t_listview, "field 'order_t_listview'");
    view = finder.findRequiredView(source, R.id.order_t_details_orderNo, "field 'order_t_details_orderNo'");
    target.order_t_details_orderNo = finder.castView(view, R.id.order_t_details_orderNo, "field 'order_t_details_orderNo'");
    view = finder.findRequiredView(source, R.id.order_t_details_orderTime, "field 'order_t_details_orderTime'");
    target.order_t_details_orderTime = finder.castView(view, R.id.order_t_details_orderTime, "field 'order_t_details_orderTime'");
    view = finder.findRequiredView(source, R.id.order_t_details_address, "field 'order_t_details_address'");
    target.order_t_details_address = finder.castView(view, R.id.order_t_details_address, "field 'order_t_details_address'");
    view = finder.findRequiredView(source, R.id.order_t_details_goods_num, "field 'order_t_details_goods_num'");
    target.order_t_details_goods_num = finder.castView(view, R.id.order_t_details_goods_num, "field 'order_t_details_goods_num'");
    view = finder.findRequiredView(source, R.id.order_t_details_goods_money, "field 'order_t_details_goods_money'");
    target.order_t_details_goods_money = finder.castView(view, R.id.order_t_details_goods_money, "field 'order_t_details_goods_money'");
    view = finder.findRequiredView(source, R.id.order_rl_details_money, "field 'order_rl_details_money'");
    target.order_rl_details_money = finder.castView(view, R.id.order_rl_details_money, "field 'order_rl_details_money'");
    // This field is declared as a plain View, so the found view is stored as it is, with no cast.
    view = finder.findRequiredView(source, R.id.details_money_line, "field 'details_money_line'");
    target.details_money_line = view;
    view = finder.findRequiredView(source, R.id.order_rl_details_coupon_num, "field 'order_rl_details_coupon_num'");
    target.order_rl_details_coupon_num = finder.castView(view, R.id.order_rl_details_coupon_num, "field 'order_rl_details_coupon_num'");
    view = finder.findRequiredView(source, R.id.order_t_details_coupon_num, "field 'order_t_details_coupon_num'");
    target.order_t_details_coupon_num = finder.castView(view, R.id.order_t_details_coupon_num, "field 'order_t_details_coupon_num'");
    view = finder.findRequiredView(source, R.id.order_t_details_coupon_money, "field 'order_t_details_coupon_money'");
    target.order_t_details_coupon_money = finder.castView(view, R.id.order_t_details_coupon_money, "field 'order_t_details_coupon_money'");
    view = finder.findRequiredView(source, R.id.order_t_details_money, "field 'order_t_details_money'");
    target.order_t_details_money = finder.castView(view, R.id.order_t_details_money, "field 'order_t_details_money'");
  }

  @Override
  public void unbind(T target) {
    target.ordertran_emptyview = null;
    target.tv_refund_money = null;
    target.tv_refund_type = null;
    target.tv_refund_reason = null;
    target.tv_refund_time = null;
    target.ll_presale_failure = null;
    target.tv_deposit = null;
    target.tv_deposit_name = null;
    target.tv_retainage = null;
    target.tv_retainage_name = null;
    target.tv_actualPayment = null;
    target.tv_actualPayment_name = null;
    target.ll_presale_money = null;
    target.ll_presale_money_two = null;
    target.order_t_details_topview = null;
    target.order_t_listview = null;
    target.order_t_details_orderNo = null;
    target.order_t_details_orderTime = null;
    target.order_t_details_address = null;
    target.order_t_details_goods_num = null;
    target.order_t_details_goods_money = null;
    target.order_rl_details_money = null;
    target.details_money_line = null;
    target.order_rl_details_coupon_num = null;
    target.order_t_details_coupon_num = null;
    target.order_t_details_coupon_money = null;
    target.order_t_details_money = null;
  }
}
