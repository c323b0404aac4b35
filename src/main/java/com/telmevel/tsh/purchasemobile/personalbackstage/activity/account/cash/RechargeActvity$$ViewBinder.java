/*
 * Attaches the recharge screen's title bar and its two option rows to the matching fields of a
 * RechargeActvity. bind looks up each id as a required view in the given source, so a missing id
 * makes ButterKnife throw, and then casts the view to the field's type. unbind nulls the same
 * three fields, so the two methods must always name the same set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.cash;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class RechargeActvity$$ViewBinder<T extends RechargeActvity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recharge_topview, "field 'recharge_topview'");
        target.recharge_topview = finder.castView(view, R.id.recharge_topview, "field 'recharge_topview'");
        view = finder.findRequiredView(source, R.id.ll_recharge_vip_chongzhi, "field 'll_recharge_vip_chongzhi'");
        target.ll_recharge_vip_chongzhi = finder.castView(view, R.id.ll_recharge_vip_chongzhi, "field 'll_recharge_vip_chongzhi'");
        view = finder.findRequiredView(source, R.id.ll_recharge_replace_vip_chongzhi, "field 'll_recharge_replace_vip_chongzhi'");
        target.ll_recharge_replace_vip_chongzhi = finder.castView(view, R.id.ll_recharge_replace_vip_chongzhi, "field 'll_recharge_replace_vip_chongzhi'");
    }

    /**
     * After this runs, the target's view fields are null and must not be used until bind is called
     * again.
     */
    @Override public void unbind(T target) {
        target.recharge_topview = null;
        target.ll_recharge_vip_chongzhi = null;
        target.ll_recharge_replace_vip_chongzhi = null;
    }
}
