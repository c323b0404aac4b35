/*
 * Wires the fragment's eleven view fields to views found by id in its inflated layout, then clears
 * them again. bind looks up each id as a required view, casts it to the field's declared type and
 * assigns it. unbind sets the same eleven fields back to null. The fragment must call bind before
 * it touches any of these fields, and unbind when its view is torn down.
 */
package com.telmevel.tsh.purchasemobile.tsh.main;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class B2BMainFragment$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.main.B2BMainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description when the
   * id is absent from source, and castView fails when the found view does not match the field's
   * type. So a bad layout stops binding at once rather than leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, because each value is only needed until the
    // matching castView call.
    view = finder.findRequiredView(source, R.id.ssv, "field 'ssv'");
    target.ssv = finder.castView(view, R.id.ssv, "field 'ssv'");
    view = finder.findRequiredView(source, R.id.search_txt, "field 'searchTxt'");
    target.searchTxt = finder.castView(view, R.id.search_txt, "field 'searchTxt'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.lv_special, "field 'lvSpecial'");
    target.lvSpecial = finder.castView(view, R.id.lv_special, "field 'lvSpecial'");
    view = finder.findRequiredView(source, R.id.main_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.main_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
    target.go_top_iv = finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
    view = finder.findRequiredView(source, R.id.ll_hitegg, "field 'll_hitegg'");
    target.ll_hitegg = finder.castView(view, R.id.ll_hitegg, "field 'll_hitegg'");
    view = finder.findRequiredView(source, R.id.ll_yhq, "field 'll_yhq'");
    target.ll_yhq = finder.castView(view, R.id.ll_yhq, "field 'll_yhq'");
    view = finder.findRequiredView(source, R.id.ll_wdsc, "field 'll_wdsc'");
    target.ll_wdsc = finder.castView(view, R.id.ll_wdsc, "field 'll_wdsc'");
    view = finder.findRequiredView(source, R.id.ll_yjbh, "field 'll_yjbh'");
    target.ll_yjbh = finder.castView(view, R.id.ll_yjbh, "field 'll_yjbh'");
    view = finder.findRequiredView(source, R.id.ll_purchase_theme, "field 'll_purchase_theme'");
    target.ll_purchase_theme = finder.castView(view, R.id.ll_purchase_theme, "field 'll_purchase_theme'");
  }

  /**
   * Nulling the fields means the fragment keeps no references into a destroyed layout; code that
   * runs after this sees null in every bound field.
   */
  @Override public void unbind(T target) {
    target.ssv = null;
    target.searchTxt = null;
    target.searchLl = null;
    target.lvSpecial = null;
    target.scrollView = null;
    target.go_top_iv = null;
    target.ll_hitegg = null;
    target.ll_yhq = null;
    target.ll_wdsc = null;
    target.ll_yjbh = null;
    target.ll_purchase_theme = null;
  }
}
