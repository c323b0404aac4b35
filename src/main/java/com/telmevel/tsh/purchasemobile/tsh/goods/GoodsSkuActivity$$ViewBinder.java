/*
 * Connects the views of the goods specification screen's layout to the view fields of
 * GoodsSkuActivity, and later releases them. bind walks a fixed list of layout ids. For each one
 * it finds the view in source through the ButterKnife finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same 25 fields back to null. bind must run
 * before any of those fields is read, and after unbind every one of them is null again, so later
 * code that touches them hits null references.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter accepts GoodsSkuActivity or any subclass, so the same binder fills the
 * inherited fields of a subclass instance. The fields are assigned directly, which requires them
 * to be visible from this package.
 */
public class GoodsSkuActivity$$ViewBinder<T extends GoodsSkuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails when the view
   * is absent, naming the field in its error through the quoted description. castView then
   * converts the view to the field's type. Because every lookup is required, a layout that lacks
   * any of these ids stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from the lookup to the
    // cast on the following line.
    View view;
    view = finder.findRequiredView(source, R.id.goods_Img, "field 'goods_Img'");
    target.goods_Img = finder.castView(view, R.id.goods_Img, "field 'goods_Img'");
    view = finder.findRequiredView(source, R.id.goods_sku_lly, "field 'goods_sku_lly'");
    target.goods_sku_lly = finder.castView(view, R.id.goods_sku_lly, "field 'goods_sku_lly'");
    view = finder.findRequiredView(source, R.id.bottom_lly, "field 'bottom_lly'");
    target.bottom_lly = finder.castView(view, R.id.bottom_lly, "field 'bottom_lly'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goods_price_tv'");
    target.goods_price_tv = finder.castView(view, R.id.goods_price_tv, "field 'goods_price_tv'");
    view = finder.findRequiredView(source, R.id.goods_price_tv1, "field 'goods_price_tv1'");
    target.goods_price_tv1 = finder.castView(view, R.id.goods_price_tv1, "field 'goods_price_tv1'");
    view = finder.findRequiredView(source, R.id.goods_stockNum_tv, "field 'goods_stockNum_tv'");
    target.goods_stockNum_tv = finder.castView(view, R.id.goods_stockNum_tv, "field 'goods_stockNum_tv'");
    view = finder.findRequiredView(source, R.id.goods_choise_tv, "field 'goods_choise_tv'");
    target.goods_choise_tv = finder.castView(view, R.id.goods_choise_tv, "field 'goods_choise_tv'");
    view = finder.findRequiredView(source, R.id.goods_choise_tv1, "field 'goods_choise_tv1'");
    target.goods_choise_tv1 = finder.castView(view, R.id.goods_choise_tv1, "field 'goods_choise_tv1'");
    view = finder.findRequiredView(source, R.id.goods_submit_tv, "field 'goods_submit_tv'");
    target.goods_submit_tv = finder.castView(view, R.id.goods_submit_tv, "field 'goods_submit_tv'");
    view = finder.findRequiredView(source, R.id.goods_num_des, "field 'goods_num_des'");
    target.goods_num_des = finder.castView(view, R.id.goods_num_des, "field 'goods_num_des'");
    view = finder.findRequiredView(source, R.id.goods_num_add, "field 'goods_num_add'");
    target.goods_num_add = finder.castView(view, R.id.goods_num_add, "field 'goods_num_add'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goods_count'");
    target.goods_count = finder.castView(view, R.id.goods_count, "field 'goods_count'");
    view = finder.findRequiredView(source, R.id.close_tv, "field 'close_tv'");
    target.close_tv = finder.castView(view, R.id.close_tv, "field 'close_tv'");
    view = finder.findRequiredView(source, R.id.goods_ladder_lly, "field 'goods_ladder_lly'");
    target.goods_ladder_lly = finder.castView(view, R.id.goods_ladder_lly, "field 'goods_ladder_lly'");
    view = finder.findRequiredView(source, R.id.ladder_fl, "field 'ladder_fl'");
    target.ladder_fl = finder.castView(view, R.id.ladder_fl, "field 'ladder_fl'");
    view = finder.findRequiredView(source, R.id.ladder_tv, "field 'ladder_tv'");
    target.ladder_tv = finder.castView(view, R.id.ladder_tv, "field 'ladder_tv'");
    view = finder.findRequiredView(source, R.id.goods_moq_lly, "field 'goods_moq_lly'");
    target.goods_moq_lly = finder.castView(view, R.id.goods_moq_lly, "field 'goods_moq_lly'");
    view = finder.findRequiredView(source, R.id.goods_moq_tv, "field 'goods_moq_tv'");
    target.goods_moq_tv = finder.castView(view, R.id.goods_moq_tv, "field 'goods_moq_tv'");
    view = finder.findRequiredView(source, R.id.super_return_tv, "field 'super_return_tv'");
    target.super_return_tv = finder.castView(view, R.id.super_return_tv, "field 'super_return_tv'");
    view = finder.findRequiredView(source, R.id.unitName_tv, "field 'unitName_tv'");
    target.unitName_tv = finder.castView(view, R.id.unitName_tv, "field 'unitName_tv'");
    view = finder.findRequiredView(source, R.id.unitName_tv1, "field 'unitName_tv1'");
    target.unitName_tv1 = finder.castView(view, R.id.unitName_tv1, "field 'unitName_tv1'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goods_title'");
    target.goods_title = finder.castView(view, R.id.goods_title, "field 'goods_title'");
    view = finder.findRequiredView(source, R.id.presale_price_tv, "field 'presale_price_tv'");
    target.presale_price_tv = finder.castView(view, R.id.presale_price_tv, "field 'presale_price_tv'");
    // A layout id, its description string and the assigned field must stay paired. Renaming a
    // field or an id in the activity means updating all three together here.
    view = finder.findRequiredView(source, R.id.goods_presale_price_ll, "field 'goods_presale_price_ll'");
    target.goods_presale_price_ll = finder.castView(view, R.id.goods_presale_price_ll, "field 'goods_presale_price_ll'");
    view = finder.findRequiredView(source, R.id.goods_presale_price_tv, "field 'goods_presale_price_tv'");
    target.goods_presale_price_tv = finder.castView(view, R.id.goods_presale_price_tv, "field 'goods_presale_price_tv'");
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order, so the activity stops holding
   * references to the views. Any binding added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.goods_Img = null;
    target.goods_sku_lly = null;
    target.bottom_lly = null;
    target.goods_price_tv = null;
    target.goods_price_tv1 = null;
    target.goods_stockNum_tv = null;
    target.goods_choise_tv = null;
    target.goods_choise_tv1 = null;
    target.goods_submit_tv = null;
    target.goods_num_des = null;
    target.goods_num_add = null;
    target.goods_count = null;
    target.close_tv = null;
    target.goods_ladder_lly = null;
    target.ladder_fl = null;
    target.ladder_tv = null;
    target.goods_moq_lly = null;
    target.goods_moq_tv = null;
    target.super_return_tv = null;
    target.unitName_tv = null;
    target.unitName_tv1 = null;
    target.goods_title = null;
    target.presale_price_tv = null;
    target.goods_presale_price_ll = null;
    target.goods_presale_price_tv = null;
  }
}
