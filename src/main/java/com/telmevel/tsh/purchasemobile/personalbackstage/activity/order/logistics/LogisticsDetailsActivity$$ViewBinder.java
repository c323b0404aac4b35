/*
 * Connects the logistics-details layout to the four view fields of LogisticsDetailsActivity and
 * releases them. bind finds each required view by ID and casts it to the field type, failing with
 * the quoted field name if the view is absent or of another class. unbind sets the same four
 * fields to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class LogisticsDetailsActivity$$ViewBinder<T extends LogisticsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistics_topview, "field 'logistics_topview'");
    target.logistics_topview = (TopView) finder.castView(view, R.id.logistics_topview, "field 'logistics_topview'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_logistics, "field 'rl_ll_no_logistics'");
    target.rl_ll_no_logistics = (RelativeLayout) finder.castView(view, R.id.rl_ll_no_logistics, "field 'rl_ll_no_logistics'");
    view = finder.findRequiredView(source, R.id.logistcs_emptyview, "field 'logistcs_emptyview'");
    target.logistcs_emptyview = (EmptyView) finder.castView(view, R.id.logistcs_emptyview, "field 'logistcs_emptyview'");
    view = finder.findRequiredView(source, R.id.logistics_exlistview, "field 'logistics_exlistview'");
    target.logistics_exlistview = (ExpandableListView) finder.castView(view, R.id.logistics_exlistview, "field 'logistics_exlistview'");
  }

  /**
   * Clears the fields in the order bind set them; a new field needs a line in both methods.
   */
  @Override
  public void unbind(T target) {
    target.logistics_topview = null;
    target.rl_ll_no_logistics = null;
    target.logistcs_emptyview = null;
    target.logistics_exlistview = null;
  }
}
