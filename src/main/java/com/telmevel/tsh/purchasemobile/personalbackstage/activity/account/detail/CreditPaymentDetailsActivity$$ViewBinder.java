/*
 * Looks up each view that CreditPaymentDetailsActivity marks with @Bind and stores it in the
 * matching field, then clears those fields again in unbind. bind resolves every id inside source
 * with findRequiredView and casts the result to the field's declared type with castView. The
 * quoted field name is only used to word the error if an id is absent or a view has the wrong
 * type. The activity's ButterKnife.bind(this) drives bind, so it must run before any of these
 * fields is read.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CreditPaymentDetailsActivity$$ViewBinder<T extends CreditPaymentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast and
    // assigned.
    View view;
    // findRequiredView throws when the id is not in source, so a layout missing any of the seven
    // ids fails here at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.refund_topview, "field 'refund_topview'");
    target.refund_topview = finder.castView(view, R.id.refund_topview, "field 'refund_topview'");
    view = finder.findRequiredView(source, R.id.tv_repayment_money, "field 'tv_repayment_money'");
    target.tv_repayment_money = finder.castView(view, R.id.tv_repayment_money, "field 'tv_repayment_money'");
    view = finder.findRequiredView(source, R.id.tv_supplier, "field 'tv_supplier'");
    target.tv_supplier = finder.castView(view, R.id.tv_supplier, "field 'tv_supplier'");
    view = finder.findRequiredView(source, R.id.tv_tradeTime, "field 'tv_tradeTime'");
    target.tv_tradeTime = finder.castView(view, R.id.tv_tradeTime, "field 'tv_tradeTime'");
    view = finder.findRequiredView(source, R.id.tv_billMonth, "field 'tv_billMonth'");
    target.tv_billMonth = finder.castView(view, R.id.tv_billMonth, "field 'tv_billMonth'");
    view = finder.findRequiredView(source, R.id.tv_publish_money, "field 'tv_publish_money'");
    target.tv_publish_money = finder.castView(view, R.id.tv_publish_money, "field 'tv_publish_money'");
    view = finder.findRequiredView(source, R.id.creditpay_emptyview, "field 'creditpay_emptyview'");
    target.creditpay_emptyview = finder.castView(view, R.id.creditpay_emptyview, "field 'creditpay_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // Every bound field is set back to null, so the target must not use these views after unbind
    // until it is bound again.
    target.refund_topview = null;
    target.tv_repayment_money = null;
    target.tv_supplier = null;
    target.tv_tradeTime = null;
    target.tv_billMonth = null;
    target.tv_publish_money = null;
    target.creditpay_emptyview = null;
  }
}
