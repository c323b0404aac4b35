/*
 * Looks up each child view of a GoodsFragment layout by resource id and stores it in the matching
 * fragment field, then unbind sets those same fields back to null. bind must run after the layout
 * has been inflated into source and before the fragment reads any of these fields. bind and unbind
 * cover the same 49 fields in the same order, so a field added to one must be added to the other.
 * Fields are assigned directly on the target, so none of them can be private in GoodsFragment.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The bound on T lets one binder serve GoodsFragment or any subclass, since only fields declared
 * on GoodsFragment are touched.
 */
public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every pair below works the same way. findRequiredView searches source for the id and throws,
   * naming the quoted field, if the view is absent. castView then converts the View to the field's
   * declared type and fails the same way if the types differ. Because every lookup is required, a
   * layout lacking any one of these ids makes the whole bind fail, and the fields after the
   * failing one stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the found view between lookup and cast; each pair overwrites it, so nothing
    // depends on its value once a pair ends.
    View view;
    // The quoted text is used only in the error message and repeats the field name exactly,
    // whether the field is camelCase like detailSlideShowView or snake_case like
    // goods_ship_address_tv. Keeping it equal to the field makes a failed lookup point at the
    // right member.
    view = finder.findRequiredView(source, R.id.detail_slide_show_view, "field 'detailSlideShowView'");
    // castView takes its target type from the field being assigned, so changing a field's type
    // needs no edit here. The view with that id in the layout must then be of that type or a
    // subclass of it.
    target.detailSlideShowView = finder.castView(view, R.id.detail_slide_show_view, "field 'detailSlideShowView'");
    view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'");
    target.goodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'goodsNameTv'");
    view = finder.findRequiredView(source, R.id.goods_price_tv, "field 'goodsPriceTv'");
    target.goodsPriceTv = finder.castView(view, R.id.goods_price_tv, "field 'goodsPriceTv'");
    // goodsPriceTv1 binds its own id goods_price_tv1, separate from goods_price_tv, so the two
    // price fields never refer to the same view.
    view = finder.findRequiredView(source, R.id.goods_price_tv1, "field 'goodsPriceTv1'");
    target.goodsPriceTv1 = finder.castView(view, R.id.goods_price_tv1, "field 'goodsPriceTv1'");
    view = finder.findRequiredView(source, R.id.goods_sale_number_tv, "field 'goodsSaleNumberTv'");
    target.goodsSaleNumberTv = finder.castView(view, R.id.goods_sale_number_tv, "field 'goodsSaleNumberTv'");
    view = finder.findRequiredView(source, R.id.goods_ship_address_tv, "field 'goods_ship_address_tv'");
    target.goods_ship_address_tv = finder.castView(view, R.id.goods_ship_address_tv, "field 'goods_ship_address_tv'");
    // The store views start here; store_go_ll keeps the snake_case spelling of its id while its
    // neighbours use camelCase.
    view = finder.findRequiredView(source, R.id.store_img_riv, "field 'storeImgRiv'");
    target.storeImgRiv = finder.castView(view, R.id.store_img_riv, "field 'storeImgRiv'");
    view = finder.findRequiredView(source, R.id.store_go_ll, "field 'store_go_ll'");
    target.store_go_ll = finder.castView(view, R.id.store_go_ll, "field 'store_go_ll'");
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.store_goods_count_tv, "field 'storeGoodsCountTv'");
    target.storeGoodsCountTv = finder.castView(view, R.id.store_goods_count_tv, "field 'storeGoodsCountTv'");
    view = finder.findRequiredView(source, R.id.store_sales_tv, "field 'storeSalesTv'");
    target.storeSalesTv = finder.castView(view, R.id.store_sales_tv, "field 'storeSalesTv'");
    view = finder.findRequiredView(source, R.id.super_return_tv, "field 'super_return_tv'");
    target.super_return_tv = finder.castView(view, R.id.super_return_tv, "field 'super_return_tv'");
    view = finder.findRequiredView(source, R.id.service_fl, "field 'service_fl'");
    target.service_fl = finder.castView(view, R.id.service_fl, "field 'service_fl'");
    view = finder.findRequiredView(source, R.id.tag_fl, "field 'tag_fl'");
    target.tag_fl = finder.castView(view, R.id.tag_fl, "field 'tag_fl'");
    view = finder.findRequiredView(source, R.id.theme_info_ll, "field 'theme_info_ll'");
    target.theme_info_ll = finder.castView(view, R.id.theme_info_ll, "field 'theme_info_ll'");
    view = finder.findRequiredView(source, R.id.actprice_tv, "field 'actprice_tv'");
    target.actprice_tv = finder.castView(view, R.id.actprice_tv, "field 'actprice_tv'");
    view = finder.findRequiredView(source, R.id.saleprice_tv, "field 'saleprice_tv'");
    target.saleprice_tv = finder.castView(view, R.id.saleprice_tv, "field 'saleprice_tv'");
    view = finder.findRequiredView(source, R.id.sales_progress, "field 'sales_progress'");
    target.sales_progress = finder.castView(view, R.id.sales_progress, "field 'sales_progress'");
    view = finder.findRequiredView(source, R.id.actSalesVolume_tv, "field 'actSalesVolume_tv'");
    target.actSalesVolume_tv = finder.castView(view, R.id.actSalesVolume_tv, "field 'actSalesVolume_tv'");
    view = finder.findRequiredView(source, R.id.cdv_time, "field 'cdv_time'");
    target.cdv_time = finder.castView(view, R.id.cdv_time, "field 'cdv_time'");
    view = finder.findRequiredView(source, R.id.tfl_activity, "field 'tfl_activity'");
    target.tfl_activity = finder.castView(view, R.id.tfl_activity, "field 'tfl_activity'");
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'll_activity'");
    target.ll_activity = finder.castView(view, R.id.ll_activity, "field 'll_activity'");
    view = finder.findRequiredView(source, R.id.tv_activity_more, "field 'tv_activity_more'");
    target.tv_activity_more = finder.castView(view, R.id.tv_activity_more, "field 'tv_activity_more'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    // collect and ll_collect are separate ids and fields; removing either id from the layout
    // breaks the whole bind, not only these two fields.
    view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
    target.collect = finder.castView(view, R.id.collect, "field 'collect'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view = finder.findRequiredView(source, R.id.goods_price_ll, "field 'goods_price_ll'");
    target.goods_price_ll = finder.castView(view, R.id.goods_price_ll, "field 'goods_price_ll'");
    view = finder.findRequiredView(source, R.id.goods_presale_price_ll, "field 'goods_presale_price_ll'");
    target.goods_presale_price_ll = finder.castView(view, R.id.goods_presale_price_ll, "field 'goods_presale_price_ll'");
    // The presale group runs through presale_target_tv1. Several names differ only by a trailing
    // 1, such as presale_price_tv and presale_price_tv1, or presale_target_tv and
    // presale_target_tv1, and each binds its own id.
    view = finder.findRequiredView(source, R.id.presale_ll, "field 'presale_ll'");
    target.presale_ll = finder.castView(view, R.id.presale_ll, "field 'presale_ll'");
    view = finder.findRequiredView(source, R.id.presale_price_type_tv, "field 'presale_price_type_tv'");
    target.presale_price_type_tv = finder.castView(view, R.id.presale_price_type_tv, "field 'presale_price_type_tv'");
    view = finder.findRequiredView(source, R.id.presale_price_tv, "field 'presale_price_tv'");
    target.presale_price_tv = finder.castView(view, R.id.presale_price_tv, "field 'presale_price_tv'");
    view = finder.findRequiredView(source, R.id.presale_total_price_tv, "field 'presale_total_price_tv'");
    target.presale_total_price_tv = finder.castView(view, R.id.presale_total_price_tv, "field 'presale_total_price_tv'");
    view = finder.findRequiredView(source, R.id.presale_price_tv1, "field 'presale_price_tv1'");
    target.presale_price_tv1 = finder.castView(view, R.id.presale_price_tv1, "field 'presale_price_tv1'");
    view = finder.findRequiredView(source, R.id.presale_endtext_tv, "field 'presale_endtext_tv'");
    target.presale_endtext_tv = finder.castView(view, R.id.presale_endtext_tv, "field 'presale_endtext_tv'");
    view = finder.findRequiredView(source, R.id.presale_cdv, "field 'presale_cdv'");
    target.presale_cdv = finder.castView(view, R.id.presale_cdv, "field 'presale_cdv'");
    view = finder.findRequiredView(source, R.id.presale_target_tv, "field 'presale_target_tv'");
    target.presale_target_tv = finder.castView(view, R.id.presale_target_tv, "field 'presale_target_tv'");
    view = finder.findRequiredView(source, R.id.presale_progress, "field 'presale_progress'");
    target.presale_progress = finder.castView(view, R.id.presale_progress, "field 'presale_progress'");
    view = finder.findRequiredView(source, R.id.presale_progress_tv, "field 'presale_progress_tv'");
    target.presale_progress_tv = finder.castView(view, R.id.presale_progress_tv, "field 'presale_progress_tv'");
    view = finder.findRequiredView(source, R.id.presale_rule_tv, "field 'presale_rule_tv'");
    target.presale_rule_tv = finder.castView(view, R.id.presale_rule_tv, "field 'presale_rule_tv'");
    view = finder.findRequiredView(source, R.id.presale_end_time_tv, "field 'presale_end_time_tv'");
    target.presale_end_time_tv = finder.castView(view, R.id.presale_end_time_tv, "field 'presale_end_time_tv'");
    view = finder.findRequiredView(source, R.id.presale_target_ll, "field 'presale_target_ll'");
    target.presale_target_ll = finder.castView(view, R.id.presale_target_ll, "field 'presale_target_ll'");
    view = finder.findRequiredView(source, R.id.presale_target_tv1, "field 'presale_target_tv1'");
    target.presale_target_tv1 = finder.castView(view, R.id.presale_target_tv1, "field 'presale_target_tv1'");
    // Like every entry above, the preheat views are required, so the layout must contain them
    // whatever their visibility.
    view = finder.findRequiredView(source, R.id.ll_preheat, "field 'll_preheat'");
    target.ll_preheat = finder.castView(view, R.id.ll_preheat, "field 'll_preheat'");
    view = finder.findRequiredView(source, R.id.tv_preheat, "field 'tv_preheat'");
    target.tv_preheat = finder.castView(view, R.id.tv_preheat, "field 'tv_preheat'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.goods_send_postage_tv, "field 'goods_send_postage_tv'");
    target.goods_send_postage_tv = finder.castView(view, R.id.goods_send_postage_tv, "field 'goods_send_postage_tv'");
    view = finder.findRequiredView(source, R.id.tv_jySalePrice, "field 'tv_jySalePrice'");
    target.tv_jySalePrice = finder.castView(view, R.id.tv_jySalePrice, "field 'tv_jySalePrice'");
    view = finder.findRequiredView(source, R.id.tv_batch_production, "field 'tv_batch_production'");
    target.tv_batch_production = finder.castView(view, R.id.tv_batch_production, "field 'tv_batch_production'");
    // The last binding maps the camelCase field flSerityTag to the id fl_serity_tag; the name must
    // match the field in GoodsFragment exactly as spelled.
    view = finder.findRequiredView(source, R.id.fl_serity_tag, "field 'flSerityTag'");
    target.flSerityTag = finder.castView(view, R.id.fl_serity_tag, "field 'flSerityTag'");
  }

  /**
   * Sets every field assigned in bind back to null so the fragment keeps no reference to these
   * views afterwards. It takes only the target and looks nothing up, so it cannot fail on a
   * missing id.
   */
  @Override public void unbind(T target) {
    // The order mirrors bind one to one, which makes it easy to check that a new field has both an
    // assignment and a reset.
    target.detailSlideShowView = null;
    target.goodsNameTv = null;
    target.goodsPriceTv = null;
    target.goodsPriceTv1 = null;
    target.goodsSaleNumberTv = null;
    target.goods_ship_address_tv = null;
    target.storeImgRiv = null;
    target.store_go_ll = null;
    target.storeNameTv = null;
    target.storeGoodsCountTv = null;
    target.storeSalesTv = null;
    target.super_return_tv = null;
    target.service_fl = null;
    target.tag_fl = null;
    target.theme_info_ll = null;
    target.actprice_tv = null;
    target.saleprice_tv = null;
    target.sales_progress = null;
    target.actSalesVolume_tv = null;
    target.cdv_time = null;
    target.tfl_activity = null;
    target.ll_activity = null;
    target.tv_activity_more = null;
    target.ll_coupon = null;
    target.collect = null;
    target.ll_collect = null;
    target.goods_price_ll = null;
    target.goods_presale_price_ll = null;
    target.presale_ll = null;
    target.presale_price_type_tv = null;
    target.presale_price_tv = null;
    target.presale_total_price_tv = null;
    target.presale_price_tv1 = null;
    target.presale_endtext_tv = null;
    target.presale_cdv = null;
    target.presale_target_tv = null;
    target.presale_progress = null;
    target.presale_progress_tv = null;
    target.presale_rule_tv = null;
    target.presale_end_time_tv = null;
    target.presale_target_ll = null;
    target.presale_target_tv1 = null;
    target.ll_preheat = null;
    target.tv_preheat = null;
    target.tv_subtitle = null;
    target.goods_send_postage_tv = null;
    target.tv_jySalePrice = null;
    target.tv_batch_production = null;
    // flSerityTag is cleared last, matching its place as the last binding.
    target.flSerityTag = null;
  }
}
