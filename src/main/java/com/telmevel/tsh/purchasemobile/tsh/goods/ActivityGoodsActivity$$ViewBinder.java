/*
 * Binds the views of ActivityGoodsActivity: bind finds each required view by id in the source and
 * casts it into the matching field, and unbind clears those fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class ActivityGoodsActivity$$ViewBinder<T extends ActivityGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used, so a layout lacking top_view or goods_prgv fails here rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.goods_prgv, "field 'goods_prgv'");
    target.goods_prgv = finder.castView(view, R.id.goods_prgv, "field 'goods_prgv'");
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.goods_prgv = null;
  }
}
