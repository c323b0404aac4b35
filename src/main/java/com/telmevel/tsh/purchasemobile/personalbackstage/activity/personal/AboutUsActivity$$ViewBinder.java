/*
 * Connects AboutUsActivity's single title-bar field to the view with id about_us_topview on bind
 * and clears it on unbind. If that view is missing or is not a TopView, bind fails.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.about_us_topview, "field 'about_us_topview'");
        target.about_us_topview = (TopView) finder.castView(view, R.id.about_us_topview, "field 'about_us_topview'");
    }

    @Override public void unbind(T target) {
        target.about_us_topview = null;
    }
}
