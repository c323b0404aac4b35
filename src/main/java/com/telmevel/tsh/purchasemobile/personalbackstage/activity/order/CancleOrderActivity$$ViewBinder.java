/*
 * Binds eleven views of the cancel-order layout into the matching fields of CancleOrderActivity by
 * resource id. bind looks up each id in source through the Finder and casts it to the field's
 * type. unbind sets the same eleven fields back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CancleOrderActivity$$ViewBinder<T extends CancleOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, with a message that
   * names the field. castView converts the found view to the type of the field it is stored in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancle_order_topview, "field 'cancle_order_topview'");
    target.cancle_order_topview = finder.castView(view, R.id.cancle_order_topview, "field 'cancle_order_topview'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_deitMoney, "field 'tv_deitMoney'");
    target.tv_deitMoney = finder.castView(view, R.id.tv_deitMoney, "field 'tv_deitMoney'");
    view = finder.findRequiredView(source, R.id.tv_sifuMoney, "field 'tv_sifuMoney'");
    target.tv_sifuMoney = finder.castView(view, R.id.tv_sifuMoney, "field 'tv_sifuMoney'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_tsh_yhq, "field 'll_tsh_yhq'");
    target.ll_tsh_yhq = finder.castView(view, R.id.ll_tsh_yhq, "field 'll_tsh_yhq'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view = finder.findRequiredView(source, R.id.cancelorder_emptyview, "field 'cancelorder_emptyview'");
    target.cancelorder_emptyview = finder.castView(view, R.id.cancelorder_emptyview, "field 'cancelorder_emptyview'");
  }

  /**
   * Clears every field set in bind, so the activity drops its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.cancle_order_topview = null;
    target.ll_top = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_deitMoney = null;
    target.tv_sifuMoney = null;
    target.rv_list = null;
    target.ll_tsh_yhq = null;
    target.tv_submit = null;
    target.cancelorder_emptyview = null;
  }
}
