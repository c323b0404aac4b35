/*
 * Binds the five views of NegotiationDetailsActivity from their layout ids into the activity's
 * fields, and clears them again. bind looks up each id in the source, casts the view to the
 * field's type and assigns it; unbind sets every field back to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class NegotiationDetailsActivity$$ViewBinder<T extends NegotiationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so the finder throws if an id is missing from the layout, and the
   * quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.negotiation_topview, "field 'negotiation_topview'");
    target.negotiation_topview = finder.castView(view, R.id.negotiation_topview, "field 'negotiation_topview'");
    view = finder.findRequiredView(source, R.id.negotiation_listview, "field 'negotiation_listview'");
    target.negotiation_listview = finder.castView(view, R.id.negotiation_listview, "field 'negotiation_listview'");
    view = finder.findRequiredView(source, R.id.negotiation_et_info, "field 'negotiation_et_info'");
    target.negotiation_et_info = finder.castView(view, R.id.negotiation_et_info, "field 'negotiation_et_info'");
    view = finder.findRequiredView(source, R.id.negotiation_et_queding, "field 'negotiation_et_queding'");
    target.negotiation_et_queding = finder.castView(view, R.id.negotiation_et_queding, "field 'negotiation_et_queding'");
    view = finder.findRequiredView(source, R.id.negotiation_emptyview, "field 'negotiation_emptyview'");
    target.negotiation_emptyview = finder.castView(view, R.id.negotiation_emptyview, "field 'negotiation_emptyview'");
  }

  /**
   * Nulling the fields keeps the target from holding on to views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.negotiation_topview = null;
    target.negotiation_listview = null;
    target.negotiation_et_info = null;
    target.negotiation_et_queding = null;
    target.negotiation_emptyview = null;
  }
}
