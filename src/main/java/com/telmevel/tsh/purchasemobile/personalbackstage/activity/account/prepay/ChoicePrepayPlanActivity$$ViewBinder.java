/*
 * Looks up three required views in the source by their layout ids and casts each one to the type
 * of the matching activity field: a title bar, a plan list and an empty-state view. The cast views
 * are stored directly on the target. unbind clears the same three fields so the activity stops
 * holding those views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class ChoicePrepayPlanActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.prepay.ChoicePrepayPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is the description the finder uses to name the field when the view is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.choice_title_topView, "field 'choice_title_topView'");
    target.choice_title_topView = (TopView) finder.castView(view, R.id.choice_title_topView, "field 'choice_title_topView'");
    view = finder.findRequiredView(source, R.id.prepay_lv, "field 'prepay_lv'");
    target.prepay_lv = (MyListView) finder.castView(view, R.id.prepay_lv, "field 'prepay_lv'");
    view = finder.findRequiredView(source, R.id.choiceprepayplan_emptyview, "field 'choiceprepayplan_emptyview'");
    target.choiceprepayplan_emptyview = (EmptyView) finder.castView(view, R.id.choiceprepayplan_emptyview, "field 'choiceprepayplan_emptyview'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is reset here.
    target.choice_title_topView = null;
    target.prepay_lv = null;
    target.choiceprepayplan_emptyview = null;
  }
}
