/*
 * Binds and releases the ten view fields of CheckBalanceRecordActivity for ButterKnife. bind looks
 * up each view by its layout id in the source through the Finder, casts it to the field's declared
 * type and stores it on the target. unbind sets the same ten fields back to null. Every lookup
 * goes through findRequiredView, so the layout must contain all ten ids.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.budget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * T is bounded by the activity, so the binder can assign the activity's package-private fields
 * directly; this works because both classes share a package.
 */
public class CheckBalanceRecordActivity$$ViewBinder<T extends CheckBalanceRecordActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each field takes two steps. findRequiredView fails if the id is absent from source, and
	 * castView fails if the view is not of the field's type; the quoted field name is the text
	 * those failures report.
	 */
	@Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for every lookup.
    View view;
    view = finder.findRequiredView(source, R.id.check_balance_topview, "field 'check_balance_topview'");
    target.check_balance_topview = (TopView) finder.castView(view, R.id.check_balance_topview, "field 'check_balance_topview'");
    view = finder.findRequiredView(source, R.id.check_balance_listview, "field 'check_balance_listview'");
    target.check_balance_listview = (MyListView) finder.castView(view, R.id.check_balance_listview, "field 'check_balance_listview'");
    view = finder.findRequiredView(source, R.id.rl_ll_no_check_balance, "field 'rl_ll_no_check_balance'");
    target.rl_ll_no_check_balance = (RelativeLayout) finder.castView(view, R.id.rl_ll_no_check_balance, "field 'rl_ll_no_check_balance'");
    view = finder.findRequiredView(source, R.id.ll_jiaoyi, "field 'll_jiaoyi'");
    target.ll_jiaoyi = (LinearLayout) finder.castView(view, R.id.ll_jiaoyi, "field 'll_jiaoyi'");
    view = finder.findRequiredView(source, R.id.check_balance_PullToRefreshScrollView, "field 'check_balance_PullToRefreshScrollView'");
    target.check_balance_PullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.check_balance_PullToRefreshScrollView, "field 'check_balance_PullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.balance_tv_income, "field 'balance_tv_income'");
    target.balance_tv_income = (TextView) finder.castView(view, R.id.balance_tv_income, "field 'balance_tv_income'");
    view = finder.findRequiredView(source, R.id.balance_tv_expenditure, "field 'balance_tv_expenditure'");
    target.balance_tv_expenditure = (TextView) finder.castView(view, R.id.balance_tv_expenditure, "field 'balance_tv_expenditure'");
    view = finder.findRequiredView(source, R.id.balance_tv_start_time, "field 'balance_tv_start_time'");
    target.balance_tv_start_time = (TextView) finder.castView(view, R.id.balance_tv_start_time, "field 'balance_tv_start_time'");
    view = finder.findRequiredView(source, R.id.balance_tv_end_time, "field 'balance_tv_end_time'");
    target.balance_tv_end_time = (TextView) finder.castView(view, R.id.balance_tv_end_time, "field 'balance_tv_end_time'");
    view = finder.findRequiredView(source, R.id.checkbalance_emptyview, "field 'checkbalance_emptyview'");
    target.checkbalance_emptyview = (EmptyView) finder.castView(view, R.id.checkbalance_emptyview, "field 'checkbalance_emptyview'");
  }

	/**
	 * Clears exactly the fields bind set, so the activity stops referencing its views; any later
	 * access to them sees null.
	 */
	@Override
  public void unbind(T target) {
    target.check_balance_topview = null;
    target.check_balance_listview = null;
    target.rl_ll_no_check_balance = null;
    target.ll_jiaoyi = null;
    target.check_balance_PullToRefreshScrollView = null;
    target.balance_tv_income = null;
    target.balance_tv_expenditure = null;
    target.balance_tv_start_time = null;
    target.balance_tv_end_time = null;
    target.checkbalance_emptyview = null;
  }
}
