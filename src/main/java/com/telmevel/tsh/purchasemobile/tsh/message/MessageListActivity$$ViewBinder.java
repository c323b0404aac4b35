/*
 * Binds the five view fields of MessageListActivity from a layout source and releases them again.
 * bind looks up each view by its resource id and casts it to the field's type, and unbind sets the
 * same fields back to null.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.message_list_topview, "field 'messageListTopview'");
    target.messageListTopview = (TopView) finder.castView(view, R.id.message_list_topview, "field 'messageListTopview'");
    view = (View) finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    // viewOne is declared as a plain View, so it is assigned without a cast.
    target.viewOne = view;
    view = (View) finder.findRequiredView(source, R.id.message_list_emptyview, "field 'messageListEmptyview'");
    target.messageListEmptyview = (EmptyView) finder.castView(view, R.id.message_list_emptyview, "field 'messageListEmptyview'");
    view = (View) finder.findRequiredView(source, R.id.lv_message_list, "field 'lvMessageList'");
    target.lvMessageList = (ListView) finder.castView(view, R.id.lv_message_list, "field 'lvMessageList'");
    view = (View) finder.findRequiredView(source, R.id.indicator_go_top_iv, "field 'indicatorGoTopIv'");
    target.indicatorGoTopIv = (ImageView) finder.castView(view, R.id.indicator_go_top_iv, "field 'indicatorGoTopIv'");
  }

  @Override
  public void unbind(T target) {
    target.messageListTopview = null;
    target.viewOne = null;
    target.messageListEmptyview = null;
    target.lvMessageList = null;
    target.indicatorGoTopIv = null;
  }
}
