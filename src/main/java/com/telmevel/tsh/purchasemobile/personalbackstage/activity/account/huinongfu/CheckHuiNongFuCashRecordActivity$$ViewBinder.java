/*
 * Fills the five view fields of the cash trade record screen from its layout, and clears them.
 * bind looks up the title bar, the list, the no-records layout, the pull-to-refresh scroll view
 * and the empty view by id. Each view is required and is cast to its field's type. A missing id or
 * a view of the wrong type stops binding with an error that names the field. unbind sets the same
 * five fields to null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CheckHuiNongFuCashRecordActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.huinongfu.CheckHuiNongFuCashRecordActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.check_huinongfu_topview, "field 'check_huinongfu_topview'");
    target.check_huinongfu_topview = ((TopView)finder.castView(view, R.id.check_huinongfu_topview, "field 'check_huinongfu_topview'"));
    view = (View)finder.findRequiredView(source, R.id.check_huinongfu_listview, "field 'check_huinongfu_listview'");
    target.check_huinongfu_listview = ((MyListView)finder.castView(view, R.id.check_huinongfu_listview, "field 'check_huinongfu_listview'"));
    view = (View)finder.findRequiredView(source, R.id.rl_ll_no_huinongfu_Record, "field 'rl_ll_no_huinongfu_Record'");
    target.rl_ll_no_huinongfu_Record = ((RelativeLayout)finder.castView(view, R.id.rl_ll_no_huinongfu_Record, "field 'rl_ll_no_huinongfu_Record'"));
    // The activity pages its records through this view's pull-down and pull-up handlers, so it
    // must be bound before initEvent sets them.
    view = (View)finder.findRequiredView(source, R.id.check_huinongfu_PullToRefreshScrollView, "field 'check_huinongfu_PullToRefreshScrollView'");
    target.check_huinongfu_PullToRefreshScrollView = ((PullToRefreshScrollView)finder.castView(view, R.id.check_huinongfu_PullToRefreshScrollView, "field 'check_huinongfu_PullToRefreshScrollView'"));
    view = (View)finder.findRequiredView(source, R.id.check_huinongfu_emptyview, "field 'check_huinongfu_emptyview'");
    target.check_huinongfu_emptyview = ((EmptyView)finder.castView(view, R.id.check_huinongfu_emptyview, "field 'check_huinongfu_emptyview'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Called when the activity unbinds, so that it keeps no view references afterwards; the fields
    // stay null until bind runs again.
    target.check_huinongfu_topview = null;
    target.check_huinongfu_listview = null;
    target.rl_ll_no_huinongfu_Record = null;
    target.check_huinongfu_PullToRefreshScrollView = null;
    target.check_huinongfu_emptyview = null;
  }
}
