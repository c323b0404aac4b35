/*
 * Fills the view fields of an OrderDetailsActivity from its layout and clears them again later.
 * bind looks up each layout id in the given source through a ButterKnife Finder, casts the result
 * to the field's declared type and stores it on the target. unbind sets every one of those fields
 * back to null. The activity's layout must already be in place when bind runs, because each lookup
 * is required and fails if the view is missing. Both methods cover the same 61 fields in the same
 * order.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type bound T lets a subclass of OrderDetailsActivity be bound with this binder. Each field
 * written here is reached as target.name from the same package, so the activity's fields must not
 * be private.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder chooses how source is searched, for example as an activity or as a view. target
   * receives the results, and no other state is kept on this object. Each lookup is independent,
   * so a failure stops binding at that field and leaves the fields written earlier already set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local View is reused for every lookup. It holds only the latest raw result until
    // that result is cast and stored.
    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field in
    // that exception's message, and the same text passes to castView so a type mismatch also names
    // the field.
    view = finder.findRequiredView(source, R.id.order_details_topview, "field 'order_details_topview'");
    // castView returns the generic type inferred from the field, so the cast happens here. A
    // layout element of the wrong class fails at bind time rather than at first use.
    target.order_details_topview = finder.castView(view, R.id.order_details_topview, "field 'order_details_topview'");
    view = finder.findRequiredView(source, R.id.order_details_scrollView, "field 'order_details_scrollView'");
    target.order_details_scrollView = finder.castView(view, R.id.order_details_scrollView, "field 'order_details_scrollView'");
    view = finder.findRequiredView(source, R.id.orders_details_listview, "field 'orders_details_listview'");
    target.orders_details_listview = finder.castView(view, R.id.orders_details_listview, "field 'orders_details_listview'");
    // The lookups follow one pattern and can be reordered freely, because no lookup reads a field
    // set by another.
    view = finder.findRequiredView(source, R.id.ll_wuliu, "field 'll_wuliu'");
    target.ll_wuliu = finder.castView(view, R.id.ll_wuliu, "field 'll_wuliu'");
    view = finder.findRequiredView(source, R.id.order_ll_state, "field 'order_ll_state'");
    target.order_ll_state = finder.castView(view, R.id.order_ll_state, "field 'order_ll_state'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    // tv_comfirm and tv_cancle are only stored here. No click listener is attached, so any
    // behaviour for them must be wired elsewhere.
    view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tv_comfirm'");
    target.tv_comfirm = finder.castView(view, R.id.tv_comfirm, "field 'tv_comfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.tv_paid_money, "field 'tv_paid_money'");
    target.tv_paid_money = finder.castView(view, R.id.tv_paid_money, "field 'tv_paid_money'");
    view = finder.findRequiredView(source, R.id.tv_coupon_sum, "field 'tv_coupon_sum'");
    target.tv_coupon_sum = finder.castView(view, R.id.tv_coupon_sum, "field 'tv_coupon_sum'");
    view = finder.findRequiredView(source, R.id.tv_yingfu_money, "field 'tv_yingfu_money'");
    target.tv_yingfu_money = finder.castView(view, R.id.tv_yingfu_money, "field 'tv_yingfu_money'");
    view = finder.findRequiredView(source, R.id.tv_goods_sum, "field 'tv_goods_sum'");
    target.tv_goods_sum = finder.castView(view, R.id.tv_goods_sum, "field 'tv_goods_sum'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    target.tv_order_create_time = finder.castView(view, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_order_shop_name, "field 'tv_order_shop_name'");
    target.tv_order_shop_name = finder.castView(view, R.id.tv_order_shop_name, "field 'tv_order_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_orderdetai_name, "field 'tv_orderdetai_name'");
    target.tv_orderdetai_name = finder.castView(view, R.id.tv_orderdetai_name, "field 'tv_orderdetai_name'");
    view = finder.findRequiredView(source, R.id.tv_orderdetai_address, "field 'tv_orderdetai_address'");
    target.tv_orderdetai_address = finder.castView(view, R.id.tv_orderdetai_address, "field 'tv_orderdetai_address'");
    view = finder.findRequiredView(source, R.id.tv_orderdetai_phone, "field 'tv_orderdetai_phone'");
    target.tv_orderdetai_phone = finder.castView(view, R.id.tv_orderdetai_phone, "field 'tv_orderdetai_phone'");
    view = finder.findRequiredView(source, R.id.tv_seller_message, "field 'tv_seller_message'");
    target.tv_seller_message = finder.castView(view, R.id.tv_seller_message, "field 'tv_seller_message'");
    view = finder.findRequiredView(source, R.id.tv_seller_phone, "field 'tv_seller_phone'");
    target.tv_seller_phone = finder.castView(view, R.id.tv_seller_phone, "field 'tv_seller_phone'");
    view = finder.findRequiredView(source, R.id.rl_shop, "field 'rl_shop'");
    target.rl_shop = finder.castView(view, R.id.rl_shop, "field 'rl_shop'");
    view = finder.findRequiredView(source, R.id.tv_logisticsInfo, "field 'tv_logisticsInfo'");
    target.tv_logisticsInfo = finder.castView(view, R.id.tv_logisticsInfo, "field 'tv_logisticsInfo'");
    view = finder.findRequiredView(source, R.id.tv_logisticsTime, "field 'tv_logisticsTime'");
    target.tv_logisticsTime = finder.castView(view, R.id.tv_logisticsTime, "field 'tv_logisticsTime'");
    view = finder.findRequiredView(source, R.id.tv_total_order_number, "field 'tv_total_order_number'");
    target.tv_total_order_number = finder.castView(view, R.id.tv_total_order_number, "field 'tv_total_order_number'");
    // The id, the field and the quoted text all use the same spelling, pay_mothed_detial. Renaming
    // one of them without the others breaks compilation or gives a misleading error message.
    view = finder.findRequiredView(source, R.id.pay_mothed_detial, "field 'pay_mothed_detial'");
    target.pay_mothed_detial = finder.castView(view, R.id.pay_mothed_detial, "field 'pay_mothed_detial'");
    view = finder.findRequiredView(source, R.id.tv_order_fahuo_time, "field 'tv_order_fahuo_time'");
    target.tv_order_fahuo_time = finder.castView(view, R.id.tv_order_fahuo_time, "field 'tv_order_fahuo_time'");
    view = finder.findRequiredView(source, R.id.tv_order_fukuang_time, "field 'tv_order_fukuang_time'");
    target.tv_order_fukuang_time = finder.castView(view, R.id.tv_order_fukuang_time, "field 'tv_order_fukuang_time'");
    view = finder.findRequiredView(source, R.id.tv_county_money, "field 'tv_county_money'");
    target.tv_county_money = finder.castView(view, R.id.tv_county_money, "field 'tv_county_money'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tv_coupon_money'");
    target.tv_coupon_money = finder.castView(view, R.id.tv_coupon_money, "field 'tv_coupon_money'");
    view = finder.findRequiredView(source, R.id.tv_supply_coupon_money, "field 'tv_supply_coupon_money'");
    target.tv_supply_coupon_money = finder.castView(view, R.id.tv_supply_coupon_money, "field 'tv_supply_coupon_money'");
    view = finder.findRequiredView(source, R.id.ll_fukuang_time, "field 'll_fukuang_time'");
    target.ll_fukuang_time = finder.castView(view, R.id.ll_fukuang_time, "field 'll_fukuang_time'");
    // view_fukuang is stored without castView, which fits a field declared as plain View, so no
    // type check can fail for it.
    view = finder.findRequiredView(source, R.id.view_fukuang, "field 'view_fukuang'");
    target.view_fukuang = view;
    view = finder.findRequiredView(source, R.id.ll_fahuo_time, "field 'll_fahuo_time'");
    target.ll_fahuo_time = finder.castView(view, R.id.ll_fahuo_time, "field 'll_fahuo_time'");
    // view_fahuo is handled like view_fukuang: the raw View is assigned directly.
    view = finder.findRequiredView(source, R.id.view_fahuo, "field 'view_fahuo'");
    target.view_fahuo = view;
    view = finder.findRequiredView(source, R.id.ll_zhifu_type, "field 'll_zhifu_type'");
    target.ll_zhifu_type = finder.castView(view, R.id.ll_zhifu_type, "field 'll_zhifu_type'");
    // view_zhifu is also stored uncast, so any layout element with this id is accepted.
    view = finder.findRequiredView(source, R.id.view_zhifu, "field 'view_zhifu'");
    target.view_zhifu = view;
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon'");
    target.rl_coupon = finder.castView(view, R.id.rl_coupon, "field 'rl_coupon'");
    view = finder.findRequiredView(source, R.id.rl_supply_coupon, "field 'rl_supply_coupon'");
    target.rl_supply_coupon = finder.castView(view, R.id.rl_supply_coupon, "field 'rl_supply_coupon'");
    view = finder.findRequiredView(source, R.id.rl_county_coupon_money, "field 'rl_county_coupon_money'");
    target.rl_county_coupon_money = finder.castView(view, R.id.rl_county_coupon_money, "field 'rl_county_coupon_money'");
    // orderdetaiks_emptyview is required like every other id here. A layout that leaves it out
    // makes bind throw even though the field's name suggests a placeholder.
    view = finder.findRequiredView(source, R.id.orderdetaiks_emptyview, "field 'orderdetaiks_emptyview'");
    target.orderdetaiks_emptyview = finder.castView(view, R.id.orderdetaiks_emptyview, "field 'orderdetaiks_emptyview'");
    // ll_stage_one, tv_stage_one and ll_stage_onename are separate ids. Each must exist on its
    // own, and one of them being present does not satisfy the others.
    view = finder.findRequiredView(source, R.id.ll_stage_one, "field 'll_stage_one'");
    target.ll_stage_one = finder.castView(view, R.id.ll_stage_one, "field 'll_stage_one'");
    view = finder.findRequiredView(source, R.id.tv_stage_one, "field 'tv_stage_one'");
    target.tv_stage_one = finder.castView(view, R.id.tv_stage_one, "field 'tv_stage_one'");
    view = finder.findRequiredView(source, R.id.ll_stage_onename, "field 'll_stage_onename'");
    target.ll_stage_onename = finder.castView(view, R.id.ll_stage_onename, "field 'll_stage_onename'");
    view = finder.findRequiredView(source, R.id.tv_goods_handsel_name, "field 'tv_goods_handsel_name'");
    target.tv_goods_handsel_name = finder.castView(view, R.id.tv_goods_handsel_name, "field 'tv_goods_handsel_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_handsel, "field 'tv_goods_handsel'");
    target.tv_goods_handsel = finder.castView(view, R.id.tv_goods_handsel, "field 'tv_goods_handsel'");
    view = finder.findRequiredView(source, R.id.tv_goods_actualPayment_name, "field 'tv_goods_actualPayment_name'");
    target.tv_goods_actualPayment_name = finder.castView(view, R.id.tv_goods_actualPayment_name, "field 'tv_goods_actualPayment_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_actualPayment, "field 'tv_goods_actualPayment'");
    target.tv_goods_actualPayment = finder.castView(view, R.id.tv_goods_actualPayment, "field 'tv_goods_actualPayment'");
    view = finder.findRequiredView(source, R.id.tv_goods_retainage, "field 'tv_goods_retainage'");
    target.tv_goods_retainage = finder.castView(view, R.id.tv_goods_retainage, "field 'tv_goods_retainage'");
    view = finder.findRequiredView(source, R.id.tv_goods_real_retainage, "field 'tv_goods_real_retainage'");
    target.tv_goods_real_retainage = finder.castView(view, R.id.tv_goods_real_retainage, "field 'tv_goods_real_retainage'");
    // The ll_stage_two group, from here to rl_pay_retainage, is bound unconditionally like the
    // rest. Whether it is shown is left to the activity.
    view = finder.findRequiredView(source, R.id.ll_stage_two, "field 'll_stage_two'");
    target.ll_stage_two = finder.castView(view, R.id.ll_stage_two, "field 'll_stage_two'");
    view = finder.findRequiredView(source, R.id.tv_stage_two_name, "field 'tv_stage_two_name'");
    target.tv_stage_two_name = finder.castView(view, R.id.tv_stage_two_name, "field 'tv_stage_two_name'");
    view = finder.findRequiredView(source, R.id.tv_pay_retainage, "field 'tv_pay_retainage'");
    target.tv_pay_retainage = finder.castView(view, R.id.tv_pay_retainage, "field 'tv_pay_retainage'");
    view = finder.findRequiredView(source, R.id.tv_cancle_order_pay_retainage, "field 'tv_cancle_order_pay_retainage'");
    target.tv_cancle_order_pay_retainage = finder.castView(view, R.id.tv_cancle_order_pay_retainage, "field 'tv_cancle_order_pay_retainage'");
    view = finder.findRequiredView(source, R.id.rl_pay_retainage, "field 'rl_pay_retainage'");
    target.rl_pay_retainage = finder.castView(view, R.id.rl_pay_retainage, "field 'rl_pay_retainage'");
    view = finder.findRequiredView(source, R.id.ll_goods_sell, "field 'll_goods_sell'");
    target.ll_goods_sell = finder.castView(view, R.id.ll_goods_sell, "field 'll_goods_sell'");
    view = finder.findRequiredView(source, R.id.tv_freight_money, "field 'tv_freight_money'");
    target.tv_freight_money = finder.castView(view, R.id.tv_freight_money, "field 'tv_freight_money'");
    // view_emptyline is stored as an uncast View, the same way as the other view_ fields.
    view = finder.findRequiredView(source, R.id.view_emptyline, "field 'view_emptyline'");
    target.view_emptyline = view;
    view = finder.findRequiredView(source, R.id.rl_move, "field 'rl_move'");
    target.rl_move = finder.castView(view, R.id.rl_move, "field 'rl_move'");
    // view_five is assigned directly with no cast, so its declared type must accept a plain View.
    view = finder.findRequiredView(source, R.id.view_five, "field 'view_five'");
    target.view_five = view;
    // ll_buyer_remark and tv_buyer_remark are the last pair. If either is missing, bind throws
    // after every earlier field has already been assigned.
    view = finder.findRequiredView(source, R.id.ll_buyer_remark, "field 'll_buyer_remark'");
    target.ll_buyer_remark = finder.castView(view, R.id.ll_buyer_remark, "field 'll_buyer_remark'");
    view = finder.findRequiredView(source, R.id.tv_buyer_remark, "field 'tv_buyer_remark'");
    target.tv_buyer_remark = finder.castView(view, R.id.tv_buyer_remark, "field 'tv_buyer_remark'");
  }

  /**
   * Dropping these references lets the views be released while the activity object still exists.
   * After this call every bound field reads as null, so code touching them must run between bind
   * and unbind.
   */
  @Override public void unbind(T target) {
    // The clearing order mirrors bind, which makes it easy to check that a field added to bind is
    // also cleared here.
    target.order_details_topview = null;
    target.order_details_scrollView = null;
    target.orders_details_listview = null;
    target.ll_wuliu = null;
    target.order_ll_state = null;
    target.tv_order_type = null;
    target.tv_comfirm = null;
    target.tv_cancle = null;
    target.tv_paid_money = null;
    target.tv_coupon_sum = null;
    target.tv_yingfu_money = null;
    target.tv_goods_sum = null;
    target.tv_order_create_time = null;
    target.tv_order_number = null;
    target.tv_order_shop_name = null;
    target.tv_orderdetai_name = null;
    target.tv_orderdetai_address = null;
    target.tv_orderdetai_phone = null;
    target.tv_seller_message = null;
    target.tv_seller_phone = null;
    target.rl_shop = null;
    target.tv_logisticsInfo = null;
    target.tv_logisticsTime = null;
    target.tv_total_order_number = null;
    target.pay_mothed_detial = null;
    target.tv_order_fahuo_time = null;
    target.tv_order_fukuang_time = null;
    target.tv_county_money = null;
    target.tv_coupon_money = null;
    target.tv_supply_coupon_money = null;
    target.ll_fukuang_time = null;
    // The uncast View fields are cleared the same way as the cast ones.
    target.view_fukuang = null;
    target.ll_fahuo_time = null;
    target.view_fahuo = null;
    target.ll_zhifu_type = null;
    target.view_zhifu = null;
    target.rl_coupon = null;
    target.rl_supply_coupon = null;
    target.rl_county_coupon_money = null;
    target.orderdetaiks_emptyview = null;
    target.ll_stage_one = null;
    target.tv_stage_one = null;
    target.ll_stage_onename = null;
    target.tv_goods_handsel_name = null;
    target.tv_goods_handsel = null;
    target.tv_goods_actualPayment_name = null;
    target.tv_goods_actualPayment = null;
    target.tv_goods_retainage = null;
    target.tv_goods_real_retainage = null;
    target.ll_stage_two = null;
    target.tv_stage_two_name = null;
    target.tv_pay_retainage = null;
    target.tv_cancle_order_pay_retainage = null;
    target.rl_pay_retainage = null;
    target.ll_goods_sell = null;
    target.tv_freight_money = null;
    target.view_emptyline = null;
    target.rl_move = null;
    target.view_five = null;
    target.ll_buyer_remark = null;
    // This is the last field bound in bind, so a field added there must also be set to null here,
    // or its view stays referenced after unbind.
    target.tv_buyer_remark = null;
  }
}
