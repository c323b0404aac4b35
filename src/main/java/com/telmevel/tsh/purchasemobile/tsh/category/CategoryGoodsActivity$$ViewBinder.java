/*
 * Connects the views of the category goods screen's layout to the activity's annotated fields.
 * bind looks each view up by resource id in the given source through the ButterKnife finder, casts
 * it to the field's declared type and stores it on the target. unbind later sets those same
 * eighteen fields back to null, so the target's view fields hold values only between the two
 * calls.
 */
package com.telmevel.tsh.purchasemobile.tsh.category;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.advertplugins.SlideShowView;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LineXGridView;
import com.telmevel.common.view.PullToRefreshTopFloatScrollView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class CategoryGoodsActivity$$ViewBinder<T extends CategoryGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails here instead of leaving a
   * null field; the quoted text names the field in what the finder reports. One local variable is
   * reused for each lookup before the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = finder.castView(view, R.id.top_view, "field 'topView'");
    view = finder.findRequiredView(source, R.id.top_rv, "field 'top_rv'");
    target.top_rv = finder.castView(view, R.id.top_rv, "field 'top_rv'");
    view = finder.findRequiredView(source, R.id.float_view, "field 'float_view'");
    target.float_view = finder.castView(view, R.id.float_view, "field 'float_view'");
    view = finder.findRequiredView(source, R.id.float_ll1, "field 'float_ll1'");
    target.float_ll1 = finder.castView(view, R.id.float_ll1, "field 'float_ll1'");
    view = finder.findRequiredView(source, R.id.float_ll2, "field 'float_ll2'");
    target.float_ll2 = finder.castView(view, R.id.float_ll2, "field 'float_ll2'");
    view = finder.findRequiredView(source, R.id.category_ll, "field 'category_ll'");
    target.category_ll = finder.castView(view, R.id.category_ll, "field 'category_ll'");
    view = finder.findRequiredView(source, R.id.category_second_ll, "field 'category_second_ll'");
    target.category_second_ll = finder.castView(view, R.id.category_second_ll, "field 'category_second_ll'");
    view = finder.findRequiredView(source, R.id.triangle_iv, "field 'triangle_iv'");
    target.triangle_iv = finder.castView(view, R.id.triangle_iv, "field 'triangle_iv'");
    view = finder.findRequiredView(source, R.id.ssv, "field 'ssv'");
    target.ssv = finder.castView(view, R.id.ssv, "field 'ssv'");
    // The field name differs from its id here: the view with id scrollview_category_goods_activity
    // goes into the field scrollview.
    view = finder.findRequiredView(source, R.id.scrollview_category_goods_activity, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview_category_goods_activity, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.xgridview, "field 'xgridview'");
    target.xgridview = finder.castView(view, R.id.xgridview, "field 'xgridview'");
    view = finder.findRequiredView(source, R.id.category_second_tv, "field 'category_second_tv'");
    target.category_second_tv = finder.castView(view, R.id.category_second_tv, "field 'category_second_tv'");
    view = finder.findRequiredView(source, R.id.moretab_indicator, "field 'moretab_indicator'");
    target.moretab_indicator = finder.castView(view, R.id.moretab_indicator, "field 'moretab_indicator'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'id_viewpager'");
    target.id_viewpager = finder.castView(view, R.id.id_viewpager, "field 'id_viewpager'");
    // line_view and view are declared as plain View on the target, so the found view is stored
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.castView(view, R.id.empty_view, "field 'empty_view'");
    view = finder.findRequiredView(source, R.id.sort_rl, "field 'sort_rl'");
    target.sort_rl = finder.castView(view, R.id.sort_rl, "field 'sort_rl'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Releases the view references by nulling every field that bind set, so the activity no longer
   * holds the layout's views once unbound.
   */
  @Override public void unbind(T target) {
    target.topView = null;
    target.top_rv = null;
    target.float_view = null;
    target.float_ll1 = null;
    target.float_ll2 = null;
    target.category_ll = null;
    target.category_second_ll = null;
    target.triangle_iv = null;
    target.ssv = null;
    target.scrollview = null;
    target.xgridview = null;
    target.category_second_tv = null;
    target.moretab_indicator = null;
    target.id_viewpager = null;
    target.line_view = null;
    target.empty_view = null;
    target.sort_rl = null;
    target.view = null;
  }
}
