/*
 * Connects a DataManage screen to its layout: bind finds seven views in source by id, casts each
 * to its field's type (top bar, round icon, two text views, two rows and the header layout) and
 * stores it in the matching field, while unbind nulls the same seven fields. Every lookup is
 * required, so a missing id stops binding with the quoted field text in its error.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

public class DataManage$$ViewBinder<T extends DataManage> implements ButterKnife.ViewBinder<T> {
    /**
     * Invoked by ButterKnife.bind after the content view is set; the views assigned here are the
     * ones initView and initEvent later use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.data_manage_topview, "field 'data_manage_topview'");
        target.data_manage_topview = finder.castView(view, R.id.data_manage_topview, "field 'data_manage_topview'");
        view = finder.findRequiredView(source, R.id.datamanage_shop_icon, "field 'datamanage_shop_icon'");
        target.datamanage_shop_icon = finder.castView(view, R.id.datamanage_shop_icon, "field 'datamanage_shop_icon'");
        view = finder.findRequiredView(source, R.id.tv_person_new_shop_contact, "field 'tv_person_new_shop_contact'");
        target.tv_person_new_shop_contact = finder.castView(view, R.id.tv_person_new_shop_contact, "field 'tv_person_new_shop_contact'");
        view = finder.findRequiredView(source, R.id.tv_new_person_shop_name, "field 'tv_new_person_shop_name'");
        target.tv_new_person_shop_name = finder.castView(view, R.id.tv_new_person_shop_name, "field 'tv_new_person_shop_name'");
        view = finder.findRequiredView(source, R.id.ll_datanamage_address, "field 'll_datanamage_address'");
        target.ll_datanamage_address = finder.castView(view, R.id.ll_datanamage_address, "field 'll_datanamage_address'");
        view = finder.findRequiredView(source, R.id.ll_datanamage_password, "field 'll_datanamage_password'");
        target.ll_datanamage_password = finder.castView(view, R.id.ll_datanamage_password, "field 'll_datanamage_password'");
        view = finder.findRequiredView(source, R.id.rl_data_manage, "field 'rl_data_manage'");
        target.rl_data_manage = finder.castView(view, R.id.rl_data_manage, "field 'rl_data_manage'");
    }

    /**
     * Releases each view reference that bind set.
     */
    @Override public void unbind(T target) {
        target.data_manage_topview = null;
        target.datamanage_shop_icon = null;
        target.tv_person_new_shop_contact = null;
        target.tv_new_person_shop_name = null;
        target.ll_datanamage_address = null;
        target.ll_datanamage_password = null;
        target.rl_data_manage = null;
    }
}
