/*
 * Fills NoticeDetailActivity's four @Bind fields, the top bar, web view, title and date views, by
 * finding each id in source and casting it to the declared type. findRequiredView fails with the
 * field name as its description if an id is absent. unbind nulls the same fields, so the ids and
 * types here must stay in step with the annotations in NoticeDetailActivity.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class NoticeDetailActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.store.NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topView = finder.<TopView>castView(view, R.id.topView, "field 'topView'");
    view = finder.findRequiredView(source, R.id.wv_contant, "field 'wv_contant'");
    target.wv_contant = finder.<WebView>castView(view, R.id.wv_contant, "field 'wv_contant'");
    view = finder.findRequiredView(source, R.id.notice_title_tv, "field 'notice_title_tv'");
    target.notice_title_tv = finder.<TextView>castView(view, R.id.notice_title_tv, "field 'notice_title_tv'");
    view = finder.findRequiredView(source, R.id.notice_date_tv, "field 'notice_date_tv'");
    target.notice_date_tv = finder.<TextView>castView(view, R.id.notice_date_tv, "field 'notice_date_tv'");
  }

  @Override
  public void unbind(T target) {
    target.topView = null;
    target.wv_contant = null;
    target.notice_title_tv = null;
    target.notice_date_tv = null;
  }
}
