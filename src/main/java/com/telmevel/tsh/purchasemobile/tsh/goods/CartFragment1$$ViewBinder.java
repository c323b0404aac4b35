/*
 * Wires the views of the cart layout into the fields of a CartFragment1 and clears them again.
 * CartFragment1.onCreateView calls ButterKnife.bind(this, view), which reaches bind; there each id
 * is looked up in the inflated view and cast to the field's type. ButterKnife.unbind in
 * onDestroyView reaches unbind, which nulls the same eighteen fields. A field added to the
 * fragment with @Bind is filled only if a matching pair of lines is added here and the field is
 * also cleared in unbind.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * The type parameter lets subclasses of CartFragment1 be bound with the same lookups, because only
 * the fields declared in CartFragment1 are touched.
 */
public class CartFragment1$$ViewBinder<T extends CartFragment1> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. findRequiredView throws, naming the quoted field, when the layout
     * lacks the id, and castView throws when the view is not of the field's type. A layout change
     * therefore fails at bind time instead of leaving a null field that breaks later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        View view;
        view = finder.findRequiredView((Object) source, R.id.rl_top, "field \'rl_top\'");
        t.rl_top = (RelativeLayout) finder.castView(view, R.id.rl_top, "field \'rl_top\'");
        view = finder.findRequiredView((Object) source, R.id.top_leftbutton, "field \'top_leftbutton\'");
        t.top_leftbutton = (ImageView) finder.castView(view, R.id.top_leftbutton, "field \'top_leftbutton\'");
        view = finder.findRequiredView((Object) source, R.id.top_titletext, "field \'top_titletext\'");
        t.top_titletext = (TextView) finder.castView(view, R.id.top_titletext, "field \'top_titletext\'");
        view = finder.findRequiredView((Object) source, R.id.top_rightbutton, "field \'top_rightbutton\'");
        t.top_rightbutton = (TextView) finder.castView(view, R.id.top_rightbutton, "field \'top_rightbutton\'");
        view = finder.findRequiredView((Object) source, R.id.rv_list, "field \'rvList\'");
        t.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field \'rvList\'");
        view = finder.findRequiredView((Object) source, R.id.total_tv, "field \'total_tv\'");
        t.total_tv = (TextView) finder.castView(view, R.id.total_tv, "field \'total_tv\'");
        view = finder.findRequiredView((Object) source, R.id.empty_view, "field \'empty_view\'");
        t.empty_view = (EmptyView) finder.castView(view, R.id.empty_view, "field \'empty_view\'");
        view = finder.findRequiredView((Object) source, R.id.submit_tv, "field \'submit_tv\'");
        t.submit_tv = (TextView) finder.castView(view, R.id.submit_tv, "field \'submit_tv\'");
        view = finder.findRequiredView((Object) source, R.id.all_cb, "field \'all_cb\'");
        t.all_cb = (CheckBox) finder.castView(view, R.id.all_cb, "field \'all_cb\'");
        view = finder.findRequiredView((Object) source, R.id.bottom_ll, "field \'bottom_ll\'");
        t.bottom_ll = (RelativeLayout) finder.castView(view, R.id.bottom_ll, "field \'bottom_ll\'");
        view = finder.findRequiredView((Object) source, R.id.bottom_line, "field \'bottom_line\'");
        // bottom_line is declared as a plain View, so the found view is assigned without a cast.
        t.bottom_line = view;
        view = finder.findRequiredView((Object) source, R.id.activity_ll, "field \'activity_ll\'");
        t.activity_ll = (LinearLayout) finder.castView(view, R.id.activity_ll, "field \'activity_ll\'");
        view = finder.findRequiredView((Object) source, R.id.activity_list_ll, "field \'activity_list_ll\'");
        t.activity_list_ll = (LinearLayout) finder.castView(view, R.id.activity_list_ll, "field \'activity_list_ll\'");
        view = finder.findRequiredView((Object) source, R.id.realUsedMoney_tv, "field \'realUsedMoney_tv\'");
        t.realUsedMoney_tv = (TextView) finder.castView(view, R.id.realUsedMoney_tv, "field \'realUsedMoney_tv\'");
        view = finder.findRequiredView((Object) source, R.id.ll_submit, "field \'ll_submit\'");
        t.ll_submit = (LinearLayout) finder.castView(view, R.id.ll_submit, "field \'ll_submit\'");
        view = finder.findRequiredView((Object) source, R.id.ll_del, "field \'ll_del\'");
        t.ll_del = (LinearLayout) finder.castView(view, R.id.ll_del, "field \'ll_del\'");
        view = finder.findRequiredView((Object) source, R.id.del_count_tv, "field \'del_count_tv\'");
        t.del_count_tv = (TextView) finder.castView(view, R.id.del_count_tv, "field \'del_count_tv\'");
        view = finder.findRequiredView((Object) source, R.id.del_tv, "field \'del_tv\'");
        t.del_tv = (TextView) finder.castView(view, R.id.del_tv, "field \'del_tv\'");
    }

    /**
     * Drops every view reference so the fragment stops holding the destroyed view tree. A callback
     * that arrives after this sees null in all of these fields.
     */
    @Override
    public void unbind(T t) {
        t.rl_top = null;
        t.top_leftbutton = null;
        t.top_titletext = null;
        t.top_rightbutton = null;
        t.rvList = null;
        t.total_tv = null;
        t.empty_view = null;
        t.submit_tv = null;
        t.all_cb = null;
        t.bottom_ll = null;
        t.bottom_line = null;
        t.activity_ll = null;
        t.activity_list_ll = null;
        t.realUsedMoney_tv = null;
        t.ll_submit = null;
        t.ll_del = null;
        t.del_count_tv = null;
        t.del_tv = null;
    }
}
