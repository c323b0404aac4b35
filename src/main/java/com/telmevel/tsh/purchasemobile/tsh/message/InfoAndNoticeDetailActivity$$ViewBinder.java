/*
 * Binds InfoAndNoticeDetailActivity's top bar and root layout by looking each up by id in the
 * source, casting it to TopView or LinearLayout and storing it in the activity field. A missing
 * view raises an error naming the field. unbind nulls both fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class InfoAndNoticeDetailActivity$$ViewBinder<T extends InfoAndNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.message_detail_topview, "field 'messageDetailTopview'");
    target.messageDetailTopview = (TopView) finder.castView(view, R.id.message_detail_topview, "field 'messageDetailTopview'");
    view = (View) finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = (LinearLayout) finder.castView(view, R.id.rootview, "field 'rootview'");
  }

  /**
   * Only the two bound fields are cleared; the activity builds its WebView itself and releases it
   * on its own.
   */
  @Override public void unbind(T target) {
    target.messageDetailTopview = null;
    target.rootview = null;
  }
}
