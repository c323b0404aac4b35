/*
 * Looks up each of the fragment's widgets by resource id in the inflated view and stores it in the
 * matching field of the target, then sets those same fields back to null on unbind. Each of the 31
 * fields goes through two steps: a required-view lookup, then a type-checked cast. A layout that
 * lacks one of these ids, or declares it on a widget of another type, stops binding at that field
 * with an error that carries the description string. ButterKnife.bind in the fragment's
 * onCreateView runs bind, and ButterKnife.unbind in onDestroyView runs unbind.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;

/**
 * The generic bound lets the same binder fill any NewPersonFramgent subclass. The target's fields
 * must not be private, because this class assigns them directly from the same package.
 */
public class NewPersonFramgent$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.fragment.NewPersonFramgent> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched; for the fragment, source is the root view inflated
   * in onCreateView. The single local view is reused for every lookup, and each lookup result is
   * only held long enough to be cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is not looked up anywhere. It only appears in the error raised when the id
    // is missing, so it names the field rather than the id.
    view = (View) finder.findRequiredView(source, R.id.new_shop_icon, "field 'new_shop_icon'");
    // The cast is checked against CircleImageView. If the layout has a plain ImageView under this
    // id, binding fails here instead of failing later in ImageLoaderUtil.displayImage.
    target.new_shop_icon = (CircleImageView) finder.castView(view, R.id.new_shop_icon, "field 'new_shop_icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_memeber_lever, "field 'tv_memeber_lever'");
    target.tv_memeber_lever = (TextView) finder.castView(view, R.id.tv_memeber_lever, "field 'tv_memeber_lever'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_new_shop_contact, "field 'tv_person_new_shop_contact'");
    target.tv_person_new_shop_contact = (TextView) finder.castView(view, R.id.tv_person_new_shop_contact, "field 'tv_person_new_shop_contact'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_person_shop_name, "field 'tv_new_person_shop_name'");
    target.tv_new_person_shop_name = (TextView) finder.castView(view, R.id.tv_new_person_shop_name, "field 'tv_new_person_shop_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_exit_out, "field 'tv_exit_out'");
    target.tv_exit_out = (ImageView) finder.castView(view, R.id.tv_exit_out, "field 'tv_exit_out'");
    // Field and id names differ here: the field tv_shop_lastname is filled from
    // R.id.tv_person_shoplastname. Any rename must keep this id pairing as well as the field name
    // in the description.
    view = (View) finder.findRequiredView(source, R.id.tv_person_shoplastname, "field 'tv_shop_lastname'");
    target.tv_shop_lastname = (TextView) finder.castView(view, R.id.tv_person_shoplastname, "field 'tv_shop_lastname'");
    view = (View) finder.findRequiredView(source, R.id.ll_fund_centre, "field 'll_fund_centre'");
    target.ll_fund_centre = (LinearLayout) finder.castView(view, R.id.ll_fund_centre, "field 'll_fund_centre'");
    view = (View) finder.findRequiredView(source, R.id.ll_data_manager, "field 'll_data_manager'");
    target.ll_data_manager = (LinearLayout) finder.castView(view, R.id.ll_data_manager, "field 'll_data_manager'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_collect, "field 'll_new_collect'");
    target.ll_new_collect = (LinearLayout) finder.castView(view, R.id.ll_new_collect, "field 'll_new_collect'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_person_about_us, "field 'll_new_person_about_us'");
    target.ll_new_person_about_us = (LinearLayout) finder.castView(view, R.id.ll_new_person_about_us, "field 'll_new_person_about_us'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_check_daifukuang_order, "field 'll_new_check_daifukuang_order'");
    target.ll_new_check_daifukuang_order = (LinearLayout) finder.castView(view, R.id.ll_new_check_daifukuang_order, "field 'll_new_check_daifukuang_order'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_check_daifahuo_order, "field 'll_new_check_daifahuo_order'");
    target.ll_new_check_daifahuo_order = (LinearLayout) finder.castView(view, R.id.ll_new_check_daifahuo_order, "field 'll_new_check_daifahuo_order'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_check_tuikuang_order, "field 'll_new_check_tuikuang_order'");
    target.ll_new_check_tuikuang_order = (LinearLayout) finder.castView(view, R.id.ll_new_check_tuikuang_order, "field 'll_new_check_tuikuang_order'");
    view = (View) finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = (LinearLayout) finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_check_daishouhuo_order, "field 'll_new_check_daishouhuo_order'");
    target.ll_new_check_daishouhuo_order = (LinearLayout) finder.castView(view, R.id.ll_new_check_daishouhuo_order, "field 'll_new_check_daishouhuo_order'");
    view = (View) finder.findRequiredView(source, R.id.ll_youhuijuan, "field 'll_youhuijuan'");
    target.ll_youhuijuan = (LinearLayout) finder.castView(view, R.id.ll_youhuijuan, "field 'll_youhuijuan'");
    view = (View) finder.findRequiredView(source, R.id.ll_yi_wan_cheng, "field 'll_yi_wan_cheng'");
    target.ll_yi_wan_cheng = (LinearLayout) finder.castView(view, R.id.ll_yi_wan_cheng, "field 'll_yi_wan_cheng'");
    // The field is named tv_withdraw_bankcard but is cast to LinearLayout from
    // R.id.ll_withdraw_bankcard. The fragment's @Bind declaration uses the same id and type.
    view = (View) finder.findRequiredView(source, R.id.ll_withdraw_bankcard, "field 'tv_withdraw_bankcard'");
    target.tv_withdraw_bankcard = (LinearLayout) finder.castView(view, R.id.ll_withdraw_bankcard, "field 'tv_withdraw_bankcard'");
    view = (View) finder.findRequiredView(source, R.id.ll_wuliu, "field 'll_wuliu'");
    target.ll_wuliu = (LinearLayout) finder.castView(view, R.id.ll_wuliu, "field 'll_wuliu'");
    view = (View) finder.findRequiredView(source, R.id.ll_password, "field 'll_password'");
    target.ll_password = (LinearLayout) finder.castView(view, R.id.ll_password, "field 'll_password'");
    view = (View) finder.findRequiredView(source, R.id.ll_new_check_all_order, "field 'll_new_check_all_order'");
    // Despite the ll_ prefix, this entry is cast to RelativeLayout. The layout must declare
    // ll_new_check_all_order on a RelativeLayout or a subclass of it.
    target.ll_new_check_all_order = (RelativeLayout) finder.castView(view, R.id.ll_new_check_all_order, "field 'll_new_check_all_order'");
    // The rl_daifukuang and rl_daifahuo fields come from ids that carry an extra "new_" segment
    // (rl_new_daifukuang, rl_new_daifahuo).
    view = (View) finder.findRequiredView(source, R.id.rl_new_daifukuang, "field 'rl_daifukuang'");
    target.rl_daifukuang = (RelativeLayout) finder.castView(view, R.id.rl_new_daifukuang, "field 'rl_daifukuang'");
    view = (View) finder.findRequiredView(source, R.id.rl_new_daifahuo, "field 'rl_daifahuo'");
    target.rl_daifahuo = (RelativeLayout) finder.castView(view, R.id.rl_new_daifahuo, "field 'rl_daifahuo'");
    view = (View) finder.findRequiredView(source, R.id.rl_new_tuikuang_tuihuo, "field 'rl_new_tuikuang_tuihuo'");
    target.rl_new_tuikuang_tuihuo = (RelativeLayout) finder.castView(view, R.id.rl_new_tuikuang_tuihuo, "field 'rl_new_tuikuang_tuihuo'");
    view = (View) finder.findRequiredView(source, R.id.tv_person_register, "field 'tv_person_register'");
    target.tv_person_register = (TextView) finder.castView(view, R.id.tv_person_register, "field 'tv_person_register'");
    view = (View) finder.findRequiredView(source, R.id.tv_register_now, "field 'tv_register_now'");
    target.tv_register_now = (TextView) finder.castView(view, R.id.tv_register_now, "field 'tv_register_now'");
    // These five TextViews are the count labels that the fragment's getOrderStatusCount shows,
    // fills or hides after each resume.
    view = (View) finder.findRequiredView(source, R.id.tv_daifu, "field 'tvDaifu'");
    target.tvDaifu = (TextView) finder.castView(view, R.id.tv_daifu, "field 'tvDaifu'");
    view = (View) finder.findRequiredView(source, R.id.tv_daishou, "field 'tvDaishou'");
    target.tvDaishou = (TextView) finder.castView(view, R.id.tv_daishou, "field 'tvDaishou'");
    view = (View) finder.findRequiredView(source, R.id.tv_tui, "field 'tvTui'");
    target.tvTui = (TextView) finder.castView(view, R.id.tv_tui, "field 'tvTui'");
    view = (View) finder.findRequiredView(source, R.id.tv_daifa, "field 'tv_daifa'");
    target.tv_daifa = (TextView) finder.castView(view, R.id.tv_daifa, "field 'tv_daifa'");
    view = (View) finder.findRequiredView(source, R.id.tv_wancheng, "field 'tv_wancheng'");
    target.tv_wancheng = (TextView) finder.castView(view, R.id.tv_wancheng, "field 'tv_wancheng'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references to the destroyed
   * view hierarchy. A field added to bind but left out here would stay pointing at the old views
   * after onDestroyView.
   */
  @Override public void unbind(T target) {
    target.new_shop_icon = null;
    target.tv_memeber_lever = null;
    target.tv_person_new_shop_contact = null;
    target.tv_new_person_shop_name = null;
    target.tv_exit_out = null;
    target.tv_shop_lastname = null;
    target.ll_fund_centre = null;
    target.ll_data_manager = null;
    target.ll_new_collect = null;
    target.ll_new_person_about_us = null;
    target.ll_new_check_daifukuang_order = null;
    target.ll_new_check_daifahuo_order = null;
    target.ll_new_check_tuikuang_order = null;
    target.ll_help = null;
    target.ll_new_check_daishouhuo_order = null;
    target.ll_youhuijuan = null;
    target.ll_yi_wan_cheng = null;
    target.tv_withdraw_bankcard = null;
    target.ll_wuliu = null;
    target.ll_password = null;
    target.ll_new_check_all_order = null;
    target.rl_daifukuang = null;
    target.rl_daifahuo = null;
    target.rl_new_tuikuang_tuihuo = null;
    target.tv_person_register = null;
    target.tv_register_now = null;
    target.tvDaifu = null;
    target.tvDaishou = null;
    target.tvTui = null;
    target.tv_daifa = null;
    target.tv_wancheng = null;
  }
}
