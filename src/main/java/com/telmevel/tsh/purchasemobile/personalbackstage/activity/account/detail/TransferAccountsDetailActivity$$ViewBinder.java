/*
 * Connects the nine view fields of the transfer detail screen to their views and later releases
 * them. bind fetches each id from source with findRequiredView, then castView converts the result
 * to the declared field type. The quoted field name is what appears in the error when an id is
 * absent or its view has another type. unbind sets all nine fields back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class TransferAccountsDetailActivity$$ViewBinder<T extends TransferAccountsDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Reached through ButterKnife.bind(this) in TransferAccountsDetailActivity once its layout is
   * set; each id here has to exist in that layout, or findRequiredView fails.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The single local view is overwritten by each lookup and only hands the found view to
    // castView.
    View view = (View)finder.findRequiredView(source, R.id.transfer_detail_topview, "field 'transfer_detail_topview'");
    target.transfer_detail_topview = ((TopView)finder.castView(view, R.id.transfer_detail_topview, "field 'transfer_detail_topview'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_order_code, "field 'transfer_detail_order_code'");
    target.transfer_detail_order_code = ((TextView)finder.castView(view, R.id.transfer_detail_order_code, "field 'transfer_detail_order_code'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_time, "field 'transfer_detail_time'");
    target.transfer_detail_time = ((TextView)finder.castView(view, R.id.transfer_detail_time, "field 'transfer_detail_time'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_type, "field 'transfer_detail_type'");
    target.transfer_detail_type = ((TextView)finder.castView(view, R.id.transfer_detail_type, "field 'transfer_detail_type'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_chongzhi_money, "field 'transfer_detail_chongzhi_money'");
    target.transfer_detail_chongzhi_money = ((TextView)finder.castView(view, R.id.transfer_detail_chongzhi_money, "field 'transfer_detail_chongzhi_money'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_zengsong_money, "field 'transfer_detail_zengsong_money'");
    target.transfer_detail_zengsong_money = ((TextView)finder.castView(view, R.id.transfer_detail_zengsong_money, "field 'transfer_detail_zengsong_money'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_status, "field 'transfer_detail_status'");
    target.transfer_detail_status = ((TextView)finder.castView(view, R.id.transfer_detail_status, "field 'transfer_detail_status'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_detail_method, "field 'transfer_detail_method'");
    target.transfer_detail_method = ((TextView)finder.castView(view, R.id.transfer_detail_method, "field 'transfer_detail_method'"));
    view = (View)finder.findRequiredView(source, R.id.transfer_emptyview, "field 'transfer_emptyview'");
    target.transfer_emptyview = ((EmptyView)finder.castView(view, R.id.transfer_emptyview, "field 'transfer_emptyview'"));
  }

  /**
   * Keeps the same field list as bind; any field added there needs a matching null here, or it
   * would hold its view after unbinding.
   */
  @Override
  public void unbind(T target)
  {
    target.transfer_detail_topview = null;
    target.transfer_detail_order_code = null;
    target.transfer_detail_time = null;
    target.transfer_detail_type = null;
    target.transfer_detail_chongzhi_money = null;
    target.transfer_detail_zengsong_money = null;
    target.transfer_detail_status = null;
    target.transfer_detail_method = null;
    target.transfer_emptyview = null;
  }
}
