/*
 * Binds the withdrawal screen's thirteen views, looked up by resource id in the given source, to
 * the matching fields of the target activity, each cast to the field's declared type; unbind later
 * clears the same fields. bind must run only once the layout holding these ids is in place,
 * because every lookup is a required one.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.ClearEditText;

public class WithDrawalsActivity$$ViewBinder<T extends WithDrawalsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an exception that carries the given description if an id
   * is missing from the source, so a layout without any of these views fails here instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.withDrawal_detail_topview, "field 'withDrawal_detail_topview'");
    // castView converts the found view to the type of the field it is assigned to; if the view has
    // another type, the same description string appears in the resulting error.
    target.withDrawal_detail_topview = finder.castView(view, R.id.withDrawal_detail_topview, "field 'withDrawal_detail_topview'");
    view = finder.findRequiredView(source, R.id.et_tixian_money, "field 'et_tixian_money'");
    target.et_tixian_money = finder.castView(view, R.id.et_tixian_money, "field 'et_tixian_money'");
    view = finder.findRequiredView(source, R.id.tv_tixian_condition, "field 'tv_tixian_condition'");
    target.tv_tixian_condition = finder.castView(view, R.id.tv_tixian_condition, "field 'tv_tixian_condition'");
    view = finder.findRequiredView(source, R.id.et_tixian_password, "field 'et_tixian_password'");
    target.et_tixian_password = finder.castView(view, R.id.et_tixian_password, "field 'et_tixian_password'");
    view = finder.findRequiredView(source, R.id.tv_tixian_bankname, "field 'tv_tixian_bankname'");
    target.tv_tixian_bankname = finder.castView(view, R.id.tv_tixian_bankname, "field 'tv_tixian_bankname'");
    view = finder.findRequiredView(source, R.id.tx_tixian_bankcard_number, "field 'tx_tixian_bankcard_number'");
    target.tx_tixian_bankcard_number = finder.castView(view, R.id.tx_tixian_bankcard_number, "field 'tx_tixian_bankcard_number'");
    view = finder.findRequiredView(source, R.id.tv_tixian_next_step, "field 'tv_tixian_next_step'");
    target.tv_tixian_next_step = finder.castView(view, R.id.tv_tixian_next_step, "field 'tv_tixian_next_step'");
    view = finder.findRequiredView(source, R.id.vip_ll_choice_bank, "field 'vip_ll_choice_bank'");
    target.vip_ll_choice_bank = finder.castView(view, R.id.vip_ll_choice_bank, "field 'vip_ll_choice_bank'");
    view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    target.login_et_phone_number = finder.castView(view, R.id.login_et_phone_number, "field 'login_et_phone_number'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
    view = finder.findRequiredView(source, R.id.login_et_testwords, "field 'login_et_testwords'");
    target.login_et_testwords = finder.castView(view, R.id.login_et_testwords, "field 'login_et_testwords'");
    view = finder.findRequiredView(source, R.id.tv_tixian_explain, "field 'tv_tixian_explain'");
    target.tv_tixian_explain = finder.castView(view, R.id.tv_tixian_explain, "field 'tv_tixian_explain'");
    view = finder.findRequiredView(source, R.id.withdrawal_emptyview, "field 'withdrawal_emptyview'");
    target.withdrawal_emptyview = finder.castView(view, R.id.withdrawal_emptyview, "field 'withdrawal_emptyview'");
  }

  /**
   * Nulls every field set in bind so the activity no longer holds references to its views; this
   * list mirrors bind and has to be changed with it whenever a bound field is added or removed.
   */
  @Override public void unbind(T target) {
    target.withDrawal_detail_topview = null;
    target.et_tixian_money = null;
    target.tv_tixian_condition = null;
    target.et_tixian_password = null;
    target.tv_tixian_bankname = null;
    target.tx_tixian_bankcard_number = null;
    target.tv_tixian_next_step = null;
    target.vip_ll_choice_bank = null;
    target.login_et_phone_number = null;
    target.btn_send_code = null;
    target.login_et_testwords = null;
    target.tv_tixian_explain = null;
    target.withdrawal_emptyview = null;
  }
}
