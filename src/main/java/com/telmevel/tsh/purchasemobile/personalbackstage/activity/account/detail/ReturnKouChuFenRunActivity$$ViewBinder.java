/*
 * Copies the views of the return-deduction detail screen into the fields of a
 * ReturnKouChuFenRunActivity, and later clears them. For each of the seven fields, bind looks up
 * the view by its resource id in the given source, casts it to the field's type and assigns it.
 * unbind sets the same seven fields back to null, so bind must run before the fields are used.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ReturnKouChuFenRunActivity$$ViewBinder<T extends ReturnKouChuFenRunActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup and holds the raw view until castView
    // converts it to the field's type.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so binding stops at the first missing view and later fields stay unassigned.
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
    view = finder.findRequiredView(source, R.id.returnkouchu_emptyview, "field 'returnkouchu_emptyview'");
    target.returnkouchu_emptyview = finder.castView(view, R.id.returnkouchu_emptyview, "field 'returnkouchu_emptyview'");
  }

  /**
   * Drops the view references so the target holds no views after unbinding; the fields cleared
   * here match those bound above one to one.
   */
  @Override
  public void unbind(T target) {
    target.advance_payment_detail_topview = null;
    target.advance_payment_detail_order_code = null;
    target.advance_payment_detail_time = null;
    target.advance_payment_detail_type = null;
    target.advance_payment_detail_chongzhi_money = null;
    target.advance_payment_detail_zengsong_money = null;
    target.returnkouchu_emptyview = null;
  }
}
