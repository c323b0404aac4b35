/*
 * Looks up six views of a NewShopInfoActivity by resource id and stores each one in the matching
 * package-visible field of that activity. unbind clears the same fields again. bind has to run
 * after the activity's layout is set, because every lookup is a required one and ButterKnife
 * throws if the id is not found or the view has another type.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.view.CircleImageView;

public class NewShopInfoActivity$$ViewBinder<T extends NewShopInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines first finds the view under source, then casts it to the field's declared
     * type. The quoted text is used only in the error message when the view is missing or cannot
     * be cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.new_shop_topview, "field 'new_shop_topview'");
        target.new_shop_topview = finder.castView(view, R.id.new_shop_topview, "field 'new_shop_topview'");
        view = finder.findRequiredView(source, R.id.new_shop_icon, "field 'new_shop_icon'");
        target.new_shop_icon = finder.castView(view, R.id.new_shop_icon, "field 'new_shop_icon'");
        view = finder.findRequiredView(source, R.id.tv_new_shop_name, "field 'tv_new_shop_name'");
        target.tv_new_shop_name = finder.castView(view, R.id.tv_new_shop_name, "field 'tv_new_shop_name'");
        view = finder.findRequiredView(source, R.id.rl_new_data_manage, "field 'rl_new_data_manage'");
        target.rl_new_data_manage = finder.castView(view, R.id.rl_new_data_manage, "field 'rl_new_data_manage'");
        view = finder.findRequiredView(source, R.id.ll_new_shop_phone, "field 'll_new_shop_phone'");
        target.ll_new_shop_phone = finder.castView(view, R.id.ll_new_shop_phone, "field 'll_new_shop_phone'");
        view = finder.findRequiredView(source, R.id.tv_new_shop_phone, "field 'tv_new_shop_phone'");
        target.tv_new_shop_phone = finder.castView(view, R.id.tv_new_shop_phone, "field 'tv_new_shop_phone'");
    }

    /**
     * Sets to null the same six fields that bind filled, so the activity keeps no view references
     * until it is bound again.
     */
    @Override public void unbind(T target) {
        target.new_shop_topview = null;
        target.new_shop_icon = null;
        target.tv_new_shop_name = null;
        target.rl_new_data_manage = null;
        target.ll_new_shop_phone = null;
        target.tv_new_shop_phone = null;
    }
}
