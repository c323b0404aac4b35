/*
 * Attaches AccountActivity's view fields to the views of a given source through ButterKnife, and
 * detaches them again. bind looks up each id with findRequiredView, checks its type with castView
 * and stores the result straight into the matching field of the target. Those fields must
 * therefore stay non-private, and this class must share the activity's package. unbind sets the
 * same eighteen fields back to null. Each field name and id appears in both methods, so adding,
 * renaming or removing a bound view means editing bind, unbind and the field in AccountActivity
 * together.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * Generic over T so the same binder also serves subclasses of AccountActivity; ButterKnife finds
 * this class from the activity's class name plus the $$ViewBinder suffix.
 */
public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order and stops at the first failure. findRequiredView throws when
   * the id is absent from source, and castView throws when the view is not of the field's type; in
   * both cases the quoted description names the field in the message. When bound with
   * ButterKnife.bind(this), source is the activity itself, and the single local view is reused for
   * every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_manage_topview, "field 'account_manage_topview'");
    target.account_manage_topview = (TopView) finder.castView(view, R.id.account_manage_topview, "field 'account_manage_topview'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_shop_name, "field 'tv_account_manage_shop_name'");
    target.tv_account_manage_shop_name = (TextView) finder.castView(view, R.id.tv_account_manage_shop_name, "field 'tv_account_manage_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_zhanghao, "field 'tv_account_manage_zhanghao'");
    target.tv_account_manage_zhanghao = (TextView) finder.castView(view, R.id.tv_account_manage_zhanghao, "field 'tv_account_manage_zhanghao'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_cash, "field 'tv_account_manage_cash'");
    target.tv_account_manage_cash = (TextView) finder.castView(view, R.id.tv_account_manage_cash, "field 'tv_account_manage_cash'");
    // The LinearLayout rows are bound as plain containers, and AccountActivity registers click
    // listeners on them right after binding, so they need no type beyond LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_account_manager_xianjing, "field 'll_account_manager_xianjing'");
    target.ll_account_manager_xianjing = (LinearLayout) finder.castView(view, R.id.ll_account_manager_xianjing, "field 'll_account_manager_xianjing'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_pre_money, "field 'tv_account_manage_pre_money'");
    target.tv_account_manage_pre_money = (TextView) finder.castView(view, R.id.tv_account_manage_pre_money, "field 'tv_account_manage_pre_money'");
    view = finder.findRequiredView(source, R.id.ll_account_manager_yufufei, "field 'll_account_manager_yufufei'");
    target.ll_account_manager_yufufei = (LinearLayout) finder.castView(view, R.id.ll_account_manager_yufufei, "field 'll_account_manager_yufufei'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_daijiesuan_money, "field 'tv_account_manage_daijiesuan_money'");
    target.tv_account_manage_daijiesuan_money = (TextView) finder.castView(view, R.id.tv_account_manage_daijiesuan_money, "field 'tv_account_manage_daijiesuan_money'");
    view = finder.findRequiredView(source, R.id.ll_account_manager_daijiesuan, "field 'll_account_manager_daijiesuan'");
    target.ll_account_manager_daijiesuan = (LinearLayout) finder.castView(view, R.id.ll_account_manager_daijiesuan, "field 'll_account_manager_daijiesuan'");
    view = finder.findRequiredView(source, R.id.tv_account_manage_bankcard_sum, "field 'tv_account_manage_bankcard_sum'");
    target.tv_account_manage_bankcard_sum = (TextView) finder.castView(view, R.id.tv_account_manage_bankcard_sum, "field 'tv_account_manage_bankcard_sum'");
    view = finder.findRequiredView(source, R.id.ll_account_manager_yinhangka, "field 'll_account_manager_yinhangka'");
    target.ll_account_manager_yinhangka = (LinearLayout) finder.castView(view, R.id.ll_account_manager_yinhangka, "field 'll_account_manager_yinhangka'");
    view = finder.findRequiredView(source, R.id.ll_account_manager_password, "field 'll_account_manager_password'");
    target.ll_account_manager_password = (LinearLayout) finder.castView(view, R.id.ll_account_manager_password, "field 'll_account_manager_password'");
    view = finder.findRequiredView(source, R.id.tv_account_chongzhi, "field 'tv_account_chongzhi'");
    target.tv_account_chongzhi = (TextView) finder.castView(view, R.id.tv_account_chongzhi, "field 'tv_account_chongzhi'");
    view = finder.findRequiredView(source, R.id.tv_account_tixian, "field 'tv_account_tixian'");
    target.tv_account_tixian = (TextView) finder.castView(view, R.id.tv_account_tixian, "field 'tv_account_tixian'");
    view = finder.findRequiredView(source, R.id.tv_account_yufufei, "field 'tv_account_yufufei'");
    target.tv_account_yufufei = (TextView) finder.castView(view, R.id.tv_account_yufufei, "field 'tv_account_yufufei'");
    view = finder.findRequiredView(source, R.id.account_forget_pay_password, "field 'account_forget_pay_password'");
    target.account_forget_pay_password = (TextView) finder.castView(view, R.id.account_forget_pay_password, "field 'account_forget_pay_password'");
    view = finder.findRequiredView(source, R.id.tv_account_center_update_password, "field 'tv_account_center_update_password'");
    target.tv_account_center_update_password = (TextView) finder.castView(view, R.id.tv_account_center_update_password, "field 'tv_account_center_update_password'");
    view = finder.findRequiredView(source, R.id.tv_account_center_shezhi_password, "field 'tv_account_center_shezhi_password'");
    target.tv_account_center_shezhi_password = (TextView) finder.castView(view, R.id.tv_account_center_shezhi_password, "field 'tv_account_center_shezhi_password'");
  }

  /**
   * Clears every field bound above so the activity no longer holds its views; once this has run,
   * any later use of those fields, such as a late network callback setting text, would throw
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.account_manage_topview = null;
    target.tv_account_manage_shop_name = null;
    target.tv_account_manage_zhanghao = null;
    target.tv_account_manage_cash = null;
    target.ll_account_manager_xianjing = null;
    target.tv_account_manage_pre_money = null;
    target.ll_account_manager_yufufei = null;
    target.tv_account_manage_daijiesuan_money = null;
    target.ll_account_manager_daijiesuan = null;
    target.tv_account_manage_bankcard_sum = null;
    target.ll_account_manager_yinhangka = null;
    target.ll_account_manager_password = null;
    target.tv_account_chongzhi = null;
    target.tv_account_tixian = null;
    target.tv_account_yufufei = null;
    target.account_forget_pay_password = null;
    target.tv_account_center_update_password = null;
    target.tv_account_center_shezhi_password = null;
  }
}
