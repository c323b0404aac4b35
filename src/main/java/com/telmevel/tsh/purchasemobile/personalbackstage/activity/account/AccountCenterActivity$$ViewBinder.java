/*
 * Fills the account-center screen's package-private view fields by looking up each layout id in
 * the source, then casting the view to the field's declared type, and sets all of them back to
 * null on unbind. bind must run before the activity touches any of these fields. Each field is
 * listed once in bind and once in unbind, so a new field has to be added to both methods. The
 * quoted description names the field in the error the finder raises when the layout has no view
 * with that id.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * The bound on T lets this binder assign the target's fields directly, which works only because
 * those fields have no access modifier and this class sits in the same package.
 */
public class AccountCenterActivity$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.account.AccountCenterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The local view is reused as scratch for every lookup. findRequiredView fails with the field
     * description when the id is absent from source, so a layout missing any of these ids stops
     * binding at that field.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tp_homepage_topview, "field 'tp_homepage_topview'");
        target.tp_homepage_topview = finder.castView(view, R.id.tp_homepage_topview, "field 'tp_homepage_topview'");
        view = (View) finder.findRequiredView(source, R.id.accountcenter_emptyview, "field 'accountcenter_emptyview'");
        target.accountcenter_emptyview = finder.castView(view, R.id.accountcenter_emptyview, "field 'accountcenter_emptyview'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_yufufei, "field 'tv_account_centre_yufufei'");
        target.tv_account_centre_yufufei = finder.castView(view, R.id.tv_account_centre_yufufei, "field 'tv_account_centre_yufufei'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_charge, "field 'tv_account_centre_charge'");
        target.tv_account_centre_charge = finder.castView(view, R.id.tv_account_centre_charge, "field 'tv_account_centre_charge'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_cash, "field 'tv_account_centre_cash'");
        target.tv_account_centre_cash = finder.castView(view, R.id.tv_account_centre_cash, "field 'tv_account_centre_cash'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_credit, "field 'tv_account_centre_credit'");
        target.tv_account_centre_credit = finder.castView(view, R.id.tv_account_centre_credit, "field 'tv_account_centre_credit'");
        view = (View) finder.findRequiredView(source, R.id.ll_account_centre_cash, "field 'll_account_centre_cash'");
        target.ll_account_centre_cash = finder.castView(view, R.id.ll_account_centre_cash, "field 'll_account_centre_cash'");
        view = (View) finder.findRequiredView(source, R.id.ll_account_webank_cash, "field 'll_account_webank_cash'");
        target.ll_account_webank_cash = finder.castView(view, R.id.ll_account_webank_cash, "field 'll_account_webank_cash'");
        // btn_open_webank is declared as a plain View, so the found view is stored without a
        // castView step.
        view = (View) finder.findRequiredView(source, R.id.btn_open_webank, "field 'btn_open_webank'");
        target.btn_open_webank = view;
        // imv_webank_arrow is also typed View and is assigned uncast.
        view = (View) finder.findRequiredView(source, R.id.imv_webank_arrow, "field 'imv_webank_arrow'");
        target.imv_webank_arrow = view;
        view = (View) finder.findRequiredView(source, R.id.tv_account_weizhong_balance, "field 'tv_account_weizhong_balance'");
        target.tv_account_weizhong_balance = finder.castView(view, R.id.tv_account_weizhong_balance, "field 'tv_account_weizhong_balance'");
        view = (View) finder.findRequiredView(source, R.id.ll_account_centre_settle, "field 'll_account_centre_settle'");
        target.ll_account_centre_settle = finder.castView(view, R.id.ll_account_centre_settle, "field 'll_account_centre_settle'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_settle, "field 'tv_account_centre_settle'");
        target.tv_account_centre_settle = finder.castView(view, R.id.tv_account_centre_settle, "field 'tv_account_centre_settle'");
        view = (View) finder.findRequiredView(source, R.id.ll_account_centre_credit, "field 'll_account_centre_credit'");
        target.ll_account_centre_credit = finder.castView(view, R.id.ll_account_centre_credit, "field 'll_account_centre_credit'");
        view = (View) finder.findRequiredView(source, R.id.rl_yufufei, "field 'rl_yufufei'");
        target.rl_yufufei = finder.castView(view, R.id.rl_yufufei, "field 'rl_yufufei'");
        view = (View) finder.findRequiredView(source, R.id.rl_credit_activate, "field 'rl_credit_activate'");
        target.rl_credit_activate = finder.castView(view, R.id.rl_credit_activate, "field 'rl_credit_activate'");
        // view_huinongfu_centre is a bare View divider, assigned without a cast like the two
        // Webank views above.
        view = (View) finder.findRequiredView(source, R.id.view_huinongfu_centre, "field 'view_huinongfu_centre'");
        target.view_huinongfu_centre = view;
        view = (View) finder.findRequiredView(source, R.id.ll_account_centre_huinongfu, "field 'll_account_centre_huinongfu'");
        target.ll_account_centre_huinongfu = finder.castView(view, R.id.ll_account_centre_huinongfu, "field 'll_account_centre_huinongfu'");
        view = (View) finder.findRequiredView(source, R.id.rl_huilonghu_activate, "field 'rl_huilonghu_activate'");
        target.rl_huilonghu_activate = finder.castView(view, R.id.rl_huilonghu_activate, "field 'rl_huilonghu_activate'");
        view = (View) finder.findRequiredView(source, R.id.tv_huilonghu_activate, "field 'tv_huilonghu_activate'");
        target.tv_huilonghu_activate = finder.castView(view, R.id.tv_huilonghu_activate, "field 'tv_huilonghu_activate'");
        view = (View) finder.findRequiredView(source, R.id.tv_account_centre_huinonghu, "field 'tv_account_centre_huinonghu'");
        target.tv_account_centre_huinonghu = finder.castView(view, R.id.tv_account_centre_huinonghu, "field 'tv_account_centre_huinonghu'");
        view = (View) finder.findRequiredView(source, R.id.huinongfu_iv_explain, "field 'huinongfu_iv_explain'");
        target.huinongfu_iv_explain = finder.castView(view, R.id.huinongfu_iv_explain, "field 'huinongfu_iv_explain'");
        view = (View) finder.findRequiredView(source, R.id.tv_credit_activate, "field 'tv_credit_activate'");
        target.tv_credit_activate = finder.castView(view, R.id.tv_credit_activate, "field 'tv_credit_activate'");
    }

    /**
     * Clears exactly the fields bound in bind, in the same order, so the activity no longer holds
     * references to its views.
     */
    public void unbind(T target) {
        target.tp_homepage_topview = null;
        target.accountcenter_emptyview = null;
        target.tv_account_centre_yufufei = null;
        target.tv_account_centre_charge = null;
        target.tv_account_centre_cash = null;
        target.tv_account_centre_credit = null;
        target.ll_account_centre_cash = null;
        target.ll_account_webank_cash = null;
        target.btn_open_webank = null;
        target.imv_webank_arrow = null;
        target.tv_account_weizhong_balance = null;
        target.ll_account_centre_settle = null;
        target.tv_account_centre_settle = null;
        target.ll_account_centre_credit = null;
        target.rl_yufufei = null;
        target.rl_credit_activate = null;
        target.view_huinongfu_centre = null;
        target.ll_account_centre_huinongfu = null;
        target.rl_huilonghu_activate = null;
        target.tv_huilonghu_activate = null;
        target.tv_account_centre_huinonghu = null;
        target.huinongfu_iv_explain = null;
        target.tv_credit_activate = null;
    }
}
