/*
 * Connects the payment detail activity's fields to the views in its inflated layout. bind() looks
 * up nineteen ids in source through the ButterKnife finder, casts each view to the type of its
 * field and stores it on the target. unbind() sets the same nineteen fields back to null. Because
 * views are found by id in source, bind() only works once the layout holding those ids exists, so
 * the activity calls ButterKnife.bind(this) after setContentView. The quoted field names passed
 * with each call are only text for the error raised when a lookup or cast fails.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * T is bounded by the activity type so the binder can assign its fields directly; this requires
 * those fields to be non-private, which is why the activity declares them package-private.
 */
public class AdvancePaymentDetailActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail.AdvancePaymentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For ButterKnife.bind(activity), source is the activity itself and finder searches its content
   * view; the same view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a missing view
    // stops binding here and every later field stays null.
    view = finder.findRequiredView(source, R.id.advance_payment_detail_topview, "field 'advance_payment_detail_topview'");
    // castView casts to the field's declared type (TopView here), inferred from the assignment
    // target; a view of the wrong class raises an error naming this field.
    target.advance_payment_detail_topview = finder.castView(view, R.id.advance_payment_detail_topview, "field 'advance_payment_detail_topview'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_order_code, "field 'advance_payment_detail_order_code'");
    target.advance_payment_detail_order_code = finder.castView(view, R.id.advance_payment_detail_order_code, "field 'advance_payment_detail_order_code'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_time, "field 'advance_payment_detail_time'");
    target.advance_payment_detail_time = finder.castView(view, R.id.advance_payment_detail_time, "field 'advance_payment_detail_time'");
    // Each remaining pair follows the same find-then-cast pattern; only the id, the field and the
    // message change.
    view = finder.findRequiredView(source, R.id.advance_payment_detail_chongzhi_money, "field 'advance_payment_detail_chongzhi_money'");
    target.advance_payment_detail_chongzhi_money = finder.castView(view, R.id.advance_payment_detail_chongzhi_money, "field 'advance_payment_detail_chongzhi_money'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_type, "field 'advance_payment_detail_type'");
    target.advance_payment_detail_type = finder.castView(view, R.id.advance_payment_detail_type, "field 'advance_payment_detail_type'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_type, "field 'advance_payment_detail_zengsong_type'");
    target.advance_payment_detail_zengsong_type = finder.castView(view, R.id.advance_payment_detail_zengsong_type, "field 'advance_payment_detail_zengsong_type'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_money, "field 'advance_payment_detail_zengsong_money'");
    target.advance_payment_detail_zengsong_money = finder.castView(view, R.id.advance_payment_detail_zengsong_money, "field 'advance_payment_detail_zengsong_money'");
    // This field and the one below are LinearLayout rows, not TextViews; the activity shows one of
    // the two depending on the trade's total amount.
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_money_ll, "field 'advance_payment_detail_zengsong_money_ll'");
    target.advance_payment_detail_zengsong_money_ll = finder.castView(view, R.id.advance_payment_detail_zengsong_money_ll, "field 'advance_payment_detail_zengsong_money_ll'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_yhq_ll, "field 'advance_payment_detail_zengsong_yhq_ll'");
    target.advance_payment_detail_zengsong_yhq_ll = finder.castView(view, R.id.advance_payment_detail_zengsong_yhq_ll, "field 'advance_payment_detail_zengsong_yhq_ll'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_yhq_no, "field 'advance_payment_detail_zengsong_yhq_no'");
    target.advance_payment_detail_zengsong_yhq_no = finder.castView(view, R.id.advance_payment_detail_zengsong_yhq_no, "field 'advance_payment_detail_zengsong_yhq_no'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_yhq_money, "field 'advance_payment_detail_zengsong_yhq_money'");
    target.advance_payment_detail_zengsong_yhq_money = finder.castView(view, R.id.advance_payment_detail_zengsong_yhq_money, "field 'advance_payment_detail_zengsong_yhq_money'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_zengsong_yhq_zong_money, "field 'advance_payment_detail_zengsong_yhq_zong_money'");
    target.advance_payment_detail_zengsong_yhq_zong_money = finder.castView(view, R.id.advance_payment_detail_zengsong_yhq_zong_money, "field 'advance_payment_detail_zengsong_yhq_zong_money'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_status, "field 'advance_payment_detail_status'");
    target.advance_payment_detail_status = finder.castView(view, R.id.advance_payment_detail_status, "field 'advance_payment_detail_status'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_method, "field 'advance_payment_detail_method'");
    target.advance_payment_detail_method = finder.castView(view, R.id.advance_payment_detail_method, "field 'advance_payment_detail_method'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_bankCard, "field 'advance_payment_detail_bankCard'");
    target.advance_payment_detail_bankCard = finder.castView(view, R.id.advance_payment_detail_bankCard, "field 'advance_payment_detail_bankCard'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_Cardholder_name, "field 'advance_payment_detail_Cardholder_name'");
    target.advance_payment_detail_Cardholder_name = finder.castView(view, R.id.advance_payment_detail_Cardholder_name, "field 'advance_payment_detail_Cardholder_name'");
    // This id does not share the advance_payment_detail prefix but is bound the same way; it is a
    // LinearLayout row that the activity makes visible for one specific payment way.
    view = finder.findRequiredView(source, R.id.tv_payment_recharge_detail_bank, "field 'tv_payment_recharge_detail_bank'");
    target.tv_payment_recharge_detail_bank = finder.castView(view, R.id.tv_payment_recharge_detail_bank, "field 'tv_payment_recharge_detail_bank'");
    view = finder.findRequiredView(source, R.id.advance_payment_detail_tradeNote, "field 'advance_payment_detail_tradeNote'");
    target.advance_payment_detail_tradeNote = finder.castView(view, R.id.advance_payment_detail_tradeNote, "field 'advance_payment_detail_tradeNote'");
    // The empty view is bound last; it holds the network-error state and retry action used by the
    // activity's request callback.
    view = finder.findRequiredView(source, R.id.advancepay_emptyview, "field 'advancepay_emptyview'");
    target.advancepay_emptyview = finder.castView(view, R.id.advancepay_emptyview, "field 'advancepay_emptyview'");
  }

  /**
   * Clears exactly the fields bind() set, so the activity no longer holds references to those
   * views; any code touching these fields after unbind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.advance_payment_detail_topview = null;
    target.advance_payment_detail_order_code = null;
    target.advance_payment_detail_time = null;
    target.advance_payment_detail_chongzhi_money = null;
    target.advance_payment_detail_type = null;
    target.advance_payment_detail_zengsong_type = null;
    target.advance_payment_detail_zengsong_money = null;
    target.advance_payment_detail_zengsong_money_ll = null;
    target.advance_payment_detail_zengsong_yhq_ll = null;
    target.advance_payment_detail_zengsong_yhq_no = null;
    target.advance_payment_detail_zengsong_yhq_money = null;
    target.advance_payment_detail_zengsong_yhq_zong_money = null;
    target.advance_payment_detail_status = null;
    target.advance_payment_detail_method = null;
    target.advance_payment_detail_bankCard = null;
    target.advance_payment_detail_Cardholder_name = null;
    target.tv_payment_recharge_detail_bank = null;
    target.advance_payment_detail_tradeNote = null;
    target.advancepay_emptyview = null;
  }
}
