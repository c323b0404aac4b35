/*
 * Fills the view fields of a CartFragment from its inflated layout and clears them again. bind
 * looks up each id through the ButterKnife finder, which requires the view to be present, then
 * casts it to the field's declared type. unbind nulls the same eight fields, so the fields hold
 * views only between the two calls.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each id names the target field, so the finder can name it when a lookup
    // or cast fails.
    view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (TopView) finder.castView(view, R.id.top_view, "field 'topView'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (ExpandableListView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.total_tv, "field 'total_tv'");
    target.total_tv = (TextView) finder.castView(view, R.id.total_tv, "field 'total_tv'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = (EmptyView) finder.castView(view, R.id.empty_view, "field 'empty_view'");
    view = (View) finder.findRequiredView(source, R.id.submit_tv, "field 'submit_tv'");
    target.submit_tv = (TextView) finder.castView(view, R.id.submit_tv, "field 'submit_tv'");
    view = (View) finder.findRequiredView(source, R.id.all_cb, "field 'all_cb'");
    target.all_cb = (CheckBox) finder.castView(view, R.id.all_cb, "field 'all_cb'");
    view = (View) finder.findRequiredView(source, R.id.bottom_ll, "field 'bottom_ll'");
    target.bottom_ll = (RelativeLayout) finder.castView(view, R.id.bottom_ll, "field 'bottom_ll'");
    // bottom_line is declared as a plain View, so it is assigned directly with no cast step.
    view = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = view;
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references to views from a destroyed
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.topView = null;
    target.rvList = null;
    target.total_tv = null;
    target.empty_view = null;
    target.submit_tv = null;
    target.all_cb = null;
    target.bottom_ll = null;
    target.bottom_line = null;
  }
}
