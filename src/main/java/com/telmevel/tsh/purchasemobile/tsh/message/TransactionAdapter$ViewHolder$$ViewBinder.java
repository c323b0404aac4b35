/*
 * Attaches the eight widget fields of a TransactionAdapter.ViewHolder to views found by id inside
 * a row view, and detaches them again. The ButterKnife.bind call in the holder's constructor
 * reaches bind, so the holder's fields are only usable after that call. unbind resets every field
 * to null.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class TransactionAdapter$ViewHolder$$ViewBinder<T extends TransactionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source and fails, quoting the
   * field description, if the layout lacks that id. castView then casts the found view to the
   * field's declared type, so a layout whose id names a different widget class fails here rather
   * than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_message_transaction_progress_status, "field 'itemMessageTransactionProgressStatus'");
    target.itemMessageTransactionProgressStatus = finder.castView(view, R.id.item_message_transaction_progress_status, "field 'itemMessageTransactionProgressStatus'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_date, "field 'itemMessageTransactionDate'");
    target.itemMessageTransactionDate = finder.castView(view, R.id.item_message_transaction_date, "field 'itemMessageTransactionDate'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_orderid_name, "field 'itemMessageTransactionOrderidName'");
    target.itemMessageTransactionOrderidName = finder.castView(view, R.id.item_message_transaction_orderid_name, "field 'itemMessageTransactionOrderidName'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_orderid, "field 'itemMessageTransactionOrderid'");
    target.itemMessageTransactionOrderid = finder.castView(view, R.id.item_message_transaction_orderid, "field 'itemMessageTransactionOrderid'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_refund_status, "field 'itemMessageTransactionRefundStatus'");
    target.itemMessageTransactionRefundStatus = finder.castView(view, R.id.item_message_transaction_refund_status, "field 'itemMessageTransactionRefundStatus'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_money_name, "field 'itemMessageTransactionMoneyName'");
    target.itemMessageTransactionMoneyName = finder.castView(view, R.id.item_message_transaction_money_name, "field 'itemMessageTransactionMoneyName'");
    view = finder.findRequiredView(source, R.id.item_message_transaction_money, "field 'itemMessageTransactionMoney'");
    target.itemMessageTransactionMoney = finder.castView(view, R.id.item_message_transaction_money, "field 'itemMessageTransactionMoney'");
    // The icon is the only ImageView; the other seven fields are TextViews.
    view = finder.findRequiredView(source, R.id.item_message_transaction_icon, "field 'itemMessageTransactionIcon'");
    target.itemMessageTransactionIcon = finder.castView(view, R.id.item_message_transaction_icon, "field 'itemMessageTransactionIcon'");
  }

  /**
   * Drops every view reference the holder keeps, so a released holder no longer keeps the row's
   * views reachable; any field read after this is null.
   */
  @Override public void unbind(T target) {
    target.itemMessageTransactionProgressStatus = null;
    target.itemMessageTransactionDate = null;
    target.itemMessageTransactionOrderidName = null;
    target.itemMessageTransactionOrderid = null;
    target.itemMessageTransactionRefundStatus = null;
    target.itemMessageTransactionMoneyName = null;
    target.itemMessageTransactionMoney = null;
    target.itemMessageTransactionIcon = null;
  }
}
