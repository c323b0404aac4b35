/*
 * Connects the seventeen views in ShopInfoActivity's layout to the activity's package-visible
 * fields, and clears those fields again. bind looks up each view by its resource id in the given
 * source through the ButterKnife Finder and casts it to the field's declared type. unbind sets the
 * same fields back to null. Both methods must cover the same set of fields, so a view added to the
 * activity's @Bind list needs a matching lookup in bind and a matching null assignment in unbind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The class is generic over the activity type so that subclasses of ShopInfoActivity can use this
 * binder too. It writes the fields directly, which is why the activity cannot make them private.
 */
public class ShopInfoActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.ShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails at
   * once instead of leaving a field null. The quoted text only names the field in that failure
   * message. The single local view is reused for each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_topview, "field 'account_topview'");
    // castView casts to the type of the field being assigned. If the view in the layout is of an
    // incompatible class, binding fails here rather than later when the field is used.
    target.account_topview = finder.castView(view, R.id.account_topview, "field 'account_topview'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_shop_code, "field 'tv_shop_code'");
    target.tv_shop_code = finder.castView(view, R.id.tv_shop_code, "field 'tv_shop_code'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_shopkeeper_name, "field 'tv_shopkeeper_name'");
    target.tv_shopkeeper_name = finder.castView(view, R.id.tv_shopkeeper_name, "field 'tv_shopkeeper_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.ll_phone_number, "field 'll_phone_number'");
    target.ll_phone_number = finder.castView(view, R.id.ll_phone_number, "field 'll_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address'");
    target.tv_shop_address = finder.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'");
    view = finder.findRequiredView(source, R.id.shopinfo_iv_phototore, "field 'shopinfo_iv_phototore'");
    target.shopinfo_iv_phototore = finder.castView(view, R.id.shopinfo_iv_phototore, "field 'shopinfo_iv_phototore'");
    view = finder.findRequiredView(source, R.id.shopinfo_iv_cardFront, "field 'shopinfo_iv_cardFront'");
    target.shopinfo_iv_cardFront = finder.castView(view, R.id.shopinfo_iv_cardFront, "field 'shopinfo_iv_cardFront'");
    view = finder.findRequiredView(source, R.id.shopinfo_iv_cardOpposite, "field 'shopinfo_iv_cardOpposite'");
    target.shopinfo_iv_cardOpposite = finder.castView(view, R.id.shopinfo_iv_cardOpposite, "field 'shopinfo_iv_cardOpposite'");
    view = finder.findRequiredView(source, R.id.shopinfo_iv_contract, "field 'shopinfo_iv_contract'");
    target.shopinfo_iv_contract = finder.castView(view, R.id.shopinfo_iv_contract, "field 'shopinfo_iv_contract'");
    view = finder.findRequiredView(source, R.id.tv_imei_number, "field 'tv_imei_number'");
    target.tv_imei_number = finder.castView(view, R.id.tv_imei_number, "field 'tv_imei_number'");
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit'");
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
    view = finder.findRequiredView(source, R.id.shop_icon_info, "field 'shop_icon_info'");
    target.shop_icon_info = finder.castView(view, R.id.shop_icon_info, "field 'shop_icon_info'");
    view = finder.findRequiredView(source, R.id.rl_shop_info_manage, "field 'rl_shop_info_manage'");
    target.rl_shop_info_manage = finder.castView(view, R.id.rl_shop_info_manage, "field 'rl_shop_info_manage'");
    view = finder.findRequiredView(source, R.id.shop_emptyview, "field 'shop_emptyview'");
    target.shop_emptyview = finder.castView(view, R.id.shop_emptyview, "field 'shop_emptyview'");
  }

  /**
   * Drops the activity's references to all seventeen views, in the same order they were bound. Any
   * code that touches these fields after unbinding sees null.
   */
  @Override public void unbind(T target) {
    target.account_topview = null;
    target.tv_account = null;
    target.tv_shop_code = null;
    target.tv_shop_name = null;
    target.tv_shopkeeper_name = null;
    target.tv_phone_number = null;
    target.ll_phone_number = null;
    target.tv_shop_address = null;
    target.shopinfo_iv_phototore = null;
    target.shopinfo_iv_cardFront = null;
    target.shopinfo_iv_cardOpposite = null;
    target.shopinfo_iv_contract = null;
    target.tv_imei_number = null;
    target.tv_exit = null;
    target.shop_icon_info = null;
    target.rl_shop_info_manage = null;
    target.shop_emptyview = null;
  }
}
