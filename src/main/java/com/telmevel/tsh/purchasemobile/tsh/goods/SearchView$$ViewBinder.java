/*
 * Connects each view field of a SearchView to the view with the matching layout id inside source,
 * and clears those same fields again. bind handles one field at a time in a fixed sequence:
 * findRequiredView fetches the view by id, then castView converts it to the field's declared type.
 * Both calls carry a text naming the field, which is used in error reports. unbind sets back to
 * null every one of the sixteen fields that bind fills, so the two methods have to list the same
 * fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets one binder serve SearchView or any subclass of it, because every field
 * written here is declared on SearchView and reached from the same package.
 */
public class SearchView$$ViewBinder<T extends SearchView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that is searched for the ids, and finder decides how that lookup is done. A
   * layout missing any of these ids makes findRequiredView fail, and a view of the wrong class
   * makes castView fail. Either failure stops bind at that field, so the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_search_back, "field 'ibtn_search_back'");
    target.ibtn_search_back = finder.castView(view, R.id.ibtn_search_back, "field 'ibtn_search_back'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
    target.top_ll = finder.castView(view, R.id.top_ll, "field 'top_ll'");
    view = finder.findRequiredView(source, R.id.search_edt, "field 'search_edt'");
    target.search_edt = finder.castView(view, R.id.search_edt, "field 'search_edt'");
    view = finder.findRequiredView(source, R.id.tv_search_btn, "field 'tv_search_btn'");
    target.tv_search_btn = finder.castView(view, R.id.tv_search_btn, "field 'tv_search_btn'");
    view = finder.findRequiredView(source, R.id.search_clear_iv, "field 'search_clear_iv'");
    target.search_clear_iv = finder.castView(view, R.id.search_clear_iv, "field 'search_clear_iv'");
    view = finder.findRequiredView(source, R.id.listview_miss_search, "field 'listview_miss_search'");
    target.listview_miss_search = finder.castView(view, R.id.listview_miss_search, "field 'listview_miss_search'");
    view = finder.findRequiredView(source, R.id.sort_rl, "field 'sort_rl'");
    target.sort_rl = finder.castView(view, R.id.sort_rl, "field 'sort_rl'");
    view = finder.findRequiredView(source, R.id.tv_sort_zh, "field 'tv_sort_zh'");
    target.tv_sort_zh = finder.castView(view, R.id.tv_sort_zh, "field 'tv_sort_zh'");
    view = finder.findRequiredView(source, R.id.tv_sort_jf, "field 'tv_sort_jf'");
    target.tv_sort_jf = finder.castView(view, R.id.tv_sort_jf, "field 'tv_sort_jf'");
    view = finder.findRequiredView(source, R.id.tv_sort_xl, "field 'tv_sort_xl'");
    target.tv_sort_xl = finder.castView(view, R.id.tv_sort_xl, "field 'tv_sort_xl'");
    view = finder.findRequiredView(source, R.id.tv_sort_zx, "field 'tv_sort_zx'");
    target.tv_sort_zx = finder.castView(view, R.id.tv_sort_zx, "field 'tv_sort_zx'");
    view = finder.findRequiredView(source, R.id.tv_no_jl, "field 'tv_no_jl'");
    target.tv_no_jl = finder.castView(view, R.id.tv_no_jl, "field 'tv_no_jl'");
    view = finder.findRequiredView(source, R.id.item_list, "field 'item_list'");
    target.item_list = finder.castView(view, R.id.item_list, "field 'item_list'");
    // The field is named scrollview while its layout id is scrollview_search_activity. The
    // description text uses the field name, so an error points at the Java field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.scrollview_search_activity, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview_search_activity, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.rl_nogoods, "field 'rl_nogoods'");
    target.rl_nogoods = finder.castView(view, R.id.rl_nogoods, "field 'rl_nogoods'");
    view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
    target.go_top_iv = finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
  }

  /**
   * After unbind, every read of these fields returns null, so the target must not touch its views
   * again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.ibtn_search_back = null;
    target.top_ll = null;
    target.search_edt = null;
    target.tv_search_btn = null;
    target.search_clear_iv = null;
    target.listview_miss_search = null;
    target.sort_rl = null;
    target.tv_sort_zh = null;
    target.tv_sort_jf = null;
    target.tv_sort_xl = null;
    target.tv_sort_zx = null;
    target.tv_no_jl = null;
    target.item_list = null;
    target.scrollview = null;
    target.rl_nogoods = null;
    target.go_top_iv = null;
  }
}
