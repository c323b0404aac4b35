/*
 * Looks up the two views that MainPageActivity marks with @Bind in the given source, casts them to
 * their declared types and stores them in the activity's fields. unbind later sets both fields
 * back to null.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class MainPageActivity$$ViewBinder<T extends MainPageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent, so a layout
    // without moretab_indicator stops binding at this step.
    view = finder.findRequiredView(source, R.id.moretab_indicator, "field 'moretabIndicator'");
    target.moretabIndicator = (FixedIndicatorView) finder.castView(view, R.id.moretab_indicator, "field 'moretabIndicator'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
    target.idViewpager = (SViewPager) finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.moretabIndicator = null;
    target.idViewpager = null;
  }
}
