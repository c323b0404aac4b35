/*
 * Connects the four views of the payment-record screen to the activity's fields and clears them
 * again. For each field, bind looks up the view by resource id with findRequiredView and then
 * casts it with castView to the field's type. The quoted field label is the name ButterKnife
 * reports if the view is missing or of the wrong type. unbind sets the same four fields back to
 * null.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.creditaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyListView;
import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PaymentRecordActivity$$ViewBinder<T extends PaymentRecordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // A single local is reused for every lookup, so each pair of lines must keep the same id
        // for both the find and the cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.payment_record_topview, "field 'payment_record_topview'");
        target.payment_record_topview = (TopView) finder.castView(view, R.id.payment_record_topview, "field 'payment_record_topview'");
        view = (View) finder.findRequiredView(source, R.id.payment_record_listview, "field 'payment_record_listview'");
        target.payment_record_listview = (MyListView) finder.castView(view, R.id.payment_record_listview, "field 'payment_record_listview'");
        view = (View) finder.findRequiredView(source, R.id.payment_record_pull_scrollview, "field 'payment_record_pull_scrollview'");
        target.payment_record_pull_scrollview = (PullToRefreshScrollView) finder.castView(view, R.id.payment_record_pull_scrollview, "field 'payment_record_pull_scrollview'");
        view = (View) finder.findRequiredView(source, R.id.payment_record_emptyview, "field 'payment_record_emptyview'");
        target.payment_record_emptyview = (EmptyView) finder.castView(view, R.id.payment_record_emptyview, "field 'payment_record_emptyview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views; any later code that
        // touches them will find null.
        target.payment_record_topview = null;
        target.payment_record_listview = null;
        target.payment_record_pull_scrollview = null;
        target.payment_record_emptyview = null;
    }
}
