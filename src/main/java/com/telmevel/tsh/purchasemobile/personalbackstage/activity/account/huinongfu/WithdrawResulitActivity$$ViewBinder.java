/*
 * Binds the withdrawal result screen's title bar, status image, description text and next button
 * to the activity's fields. Unbind nulls all four, so the activity holds no views after unbinding.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class WithdrawResulitActivity$$ViewBinder<T extends WithdrawResulitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so the layout must contain all four ids; a missing one makes bind
    // throw, naming the field in the message.
    view = finder.findRequiredView(source, R.id.huinongfu_withdraw_topview, "field 'huinongfu_withdraw_topview'");
    target.huinongfu_withdraw_topview = finder.castView(view, R.id.huinongfu_withdraw_topview, "field 'huinongfu_withdraw_topview'");
    view = finder.findRequiredView(source, R.id.huinongfu_withdraw_iv_success, "field 'huinongfu_withdraw_iv_success'");
    target.huinongfu_withdraw_iv_success = finder.castView(view, R.id.huinongfu_withdraw_iv_success, "field 'huinongfu_withdraw_iv_success'");
    view = finder.findRequiredView(source, R.id.tv_huinongfu_withdraw_discribe, "field 'tv_huinongfu_withdraw_discribe'");
    target.tv_huinongfu_withdraw_discribe = finder.castView(view, R.id.tv_huinongfu_withdraw_discribe, "field 'tv_huinongfu_withdraw_discribe'");
    view = finder.findRequiredView(source, R.id.next_withdraw_btn, "field 'next_withdraw_btn'");
    target.next_withdraw_btn = finder.castView(view, R.id.next_withdraw_btn, "field 'next_withdraw_btn'");
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same set that bind assigns.
    target.huinongfu_withdraw_topview = null;
    target.huinongfu_withdraw_iv_success = null;
    target.tv_huinongfu_withdraw_discribe = null;
    target.next_withdraw_btn = null;
  }
}
