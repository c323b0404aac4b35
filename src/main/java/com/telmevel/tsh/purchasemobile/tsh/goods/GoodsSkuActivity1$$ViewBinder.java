/*
 * Connects the layout's views to the fields of GoodsSkuActivity1. bind looks up twelve views by
 * resource id from the source and stores each one in the matching field. unbind sets those same
 * fields back to null. ButterKnife calls bind once the layout exists and unbind when the binding
 * is torn down, so both methods must name the same fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.RoundImageView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.CommonLinearLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class GoodsSkuActivity1$$ViewBinder<T extends GoodsSkuActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a required view and casts it to the field's declared type. The quoted
   * text names the field in the error ButterKnife raises when the id is missing or the view has
   * the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.goods_Img, "field 'goods_Img'");
    target.goods_Img = finder.castView(view, R.id.goods_Img, "field 'goods_Img'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goods_title'");
    target.goods_title = finder.castView(view, R.id.goods_title, "field 'goods_title'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    view = finder.findRequiredView(source, R.id.iv_left_jiantou, "field 'iv_left_jiantou'");
    target.iv_left_jiantou = finder.castView(view, R.id.iv_left_jiantou, "field 'iv_left_jiantou'");
    view = finder.findRequiredView(source, R.id.moretab_indicator, "field 'moretab_indicator'");
    target.moretab_indicator = finder.castView(view, R.id.moretab_indicator, "field 'moretab_indicator'");
    view = finder.findRequiredView(source, R.id.iv_right_jiantou, "field 'iv_right_jiantou'");
    target.iv_right_jiantou = finder.castView(view, R.id.iv_right_jiantou, "field 'iv_right_jiantou'");
    view = finder.findRequiredView(source, R.id.vp_viewpager, "field 'vp_viewpager'");
    target.vp_viewpager = finder.castView(view, R.id.vp_viewpager, "field 'vp_viewpager'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tv_goods_count'");
    target.tv_goods_count = finder.castView(view, R.id.tv_goods_count, "field 'tv_goods_count'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.goods_submit_tv, "field 'goods_submit_tv'");
    target.goods_submit_tv = finder.castView(view, R.id.goods_submit_tv, "field 'goods_submit_tv'");
    // view_out is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_out, "field 'view_out'");
    target.view_out = view;
  }

  /**
   * Nulls every field set in bind so the target no longer holds the view hierarchy. Listeners the
   * activity attached to those views are left untouched.
   */
  @Override public void unbind(T target) {
    target.ll_main = null;
    target.goods_Img = null;
    target.goods_title = null;
    target.iv_close = null;
    target.iv_left_jiantou = null;
    target.moretab_indicator = null;
    target.iv_right_jiantou = null;
    target.vp_viewpager = null;
    target.tv_goods_count = null;
    target.tv_total_money = null;
    target.goods_submit_tv = null;
    target.view_out = null;
  }
}
