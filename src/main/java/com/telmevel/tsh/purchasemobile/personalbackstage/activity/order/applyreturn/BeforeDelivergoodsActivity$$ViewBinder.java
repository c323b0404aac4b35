/*
 * Connects the activity's view fields to the views in its layout and later disconnects them.
 * ButterKnife calls bind with a target activity and a source to search. For each field, bind looks
 * up the view by its resource id, casts it to the field's type and stores it on the target. unbind
 * sets the same fields back to null, so the target holds no view references afterwards. bind has
 * to run before the activity reads any of these fields. After unbind, the fields are null until
 * bind runs again.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.applyreturn;

import android.view.View;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;

/**
 * ButterKnife finds this class by its name, which is the target class name plus "$$ViewBinder".
 * The bound T extends BeforeDelivergoodsActivity, so a subclass of that activity can also be bound
 * through this class.
 */
public class BeforeDelivergoodsActivity$$ViewBinder<T extends BeforeDelivergoodsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The fields are filled one at a time in source order. If a lookup or cast throws, binding
     * stops there: fields assigned before it keep their views and every later field keeps its old
     * value.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. It only carries the found view from
        // findRequiredView to the matching castView call.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source. The
        // quoted text names the field, so an error message says which binding failed.
        view = finder.findRequiredView(source, R.id.apply_topview, "field 'apply_topview'");
        // castView casts to whatever type the target field declares, inferred from the assignment.
        // If the layout gives this id a different widget type, the cast fails here rather than
        // later in the activity.
        target.apply_topview = finder.castView(view, R.id.apply_topview, "field 'apply_topview'");
        view = finder.findRequiredView(source, R.id.ll_apply_tuikuan, "field 'll_apply_tuikuan'");
        target.ll_apply_tuikuan = finder.castView(view, R.id.ll_apply_tuikuan, "field 'll_apply_tuikuan'");
        view = finder.findRequiredView(source, R.id.ll_apply_all_tuikuan, "field 'll_apply_all_tuikuan'");
        target.ll_apply_all_tuikuan = finder.castView(view, R.id.ll_apply_all_tuikuan, "field 'll_apply_all_tuikuan'");
        view = finder.findRequiredView(source, R.id.ll_apply_tuihuo, "field 'll_apply_tuihuo'");
        target.ll_apply_tuihuo = finder.castView(view, R.id.ll_apply_tuihuo, "field 'll_apply_tuihuo'");
        // The ck_ fields are bound by the same lookup-then-cast pair. Any id missing from the
        // layout aborts bind at that point.
        view = finder.findRequiredView(source, R.id.ck_apply_tuikuan, "field 'ck_apply_tuikuan'");
        target.ck_apply_tuikuan = finder.castView(view, R.id.ck_apply_tuikuan, "field 'ck_apply_tuikuan'");
        view = finder.findRequiredView(source, R.id.ck_apply_all_tuikuan, "field 'ck_apply_all_tuikuan'");
        target.ck_apply_all_tuikuan = finder.castView(view, R.id.ck_apply_all_tuikuan, "field 'ck_apply_all_tuikuan'");
        view = finder.findRequiredView(source, R.id.ck_apply_tuihuo, "field 'ck_apply_tuihuo'");
        target.ck_apply_tuihuo = finder.castView(view, R.id.ck_apply_tuihuo, "field 'ck_apply_tuihuo'");
        view = finder.findRequiredView(source, R.id.ll_apply_weishouhuo, "field 'll_apply_weishouhuo'");
        target.ll_apply_weishouhuo = finder.castView(view, R.id.ll_apply_weishouhuo, "field 'll_apply_weishouhuo'");
        view = finder.findRequiredView(source, R.id.ll_apply_yishouhuo, "field 'll_apply_yishouhuo'");
        target.ll_apply_yishouhuo = finder.castView(view, R.id.ll_apply_yishouhuo, "field 'll_apply_yishouhuo'");
        view = finder.findRequiredView(source, R.id.ck_apply_weishouhuo, "field 'ck_apply_weishouhuo'");
        target.ck_apply_weishouhuo = finder.castView(view, R.id.ck_apply_weishouhuo, "field 'ck_apply_weishouhuo'");
        view = finder.findRequiredView(source, R.id.ck_apply_yishouhuo, "field 'ck_apply_yishouhuo'");
        target.ck_apply_yishouhuo = finder.castView(view, R.id.ck_apply_yishouhuo, "field 'ck_apply_yishouhuo'");
        // The id passed to castView must match the one just passed to findRequiredView. Otherwise
        // the error text would name the wrong view when the cast fails.
        view = finder.findRequiredView(source, R.id.ll_apply_refund_reason, "field 'll_apply_refund_reason'");
        target.ll_apply_refund_reason = finder.castView(view, R.id.ll_apply_refund_reason, "field 'll_apply_refund_reason'");
        view = finder.findRequiredView(source, R.id.tv_apply_refund_reason, "field 'tv_apply_refund_reason'");
        target.tv_apply_refund_reason = finder.castView(view, R.id.tv_apply_refund_reason, "field 'tv_apply_refund_reason'");
        view = finder.findRequiredView(source, R.id.tv_my_tuikuang, "field 'tv_my_tuikuang'");
        target.tv_my_tuikuang = finder.castView(view, R.id.tv_my_tuikuang, "field 'tv_my_tuikuang'");
        view = finder.findRequiredView(source, R.id.tv_zhengdan, "field 'tv_zhengdan'");
        target.tv_zhengdan = finder.castView(view, R.id.tv_zhengdan, "field 'tv_zhengdan'");
        view = finder.findRequiredView(source, R.id.tv_tuihuo, "field 'tv_tuihuo'");
        target.tv_tuihuo = finder.castView(view, R.id.tv_tuihuo, "field 'tv_tuihuo'");
        view = finder.findRequiredView(source, R.id.tv_no_goods, "field 'tv_no_goods'");
        target.tv_no_goods = finder.castView(view, R.id.tv_no_goods, "field 'tv_no_goods'");
        view = finder.findRequiredView(source, R.id.tv_has_goods, "field 'tv_has_goods'");
        target.tv_has_goods = finder.castView(view, R.id.tv_has_goods, "field 'tv_has_goods'");
        view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
        target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
        // The apply_et_ and apply_tv_ fields follow the same pattern. Each description string has
        // to match its field name so failures point to the right field.
        view = finder.findRequiredView(source, R.id.apply_et_refund_money, "field 'apply_et_refund_money'");
        target.apply_et_refund_money = finder.castView(view, R.id.apply_et_refund_money, "field 'apply_et_refund_money'");
        view = finder.findRequiredView(source, R.id.apply_et_refund_number, "field 'apply_et_refund_number'");
        target.apply_et_refund_number = finder.castView(view, R.id.apply_et_refund_number, "field 'apply_et_refund_number'");
        view = finder.findRequiredView(source, R.id.apply_tv_sum_money, "field 'apply_tv_sum_money'");
        target.apply_tv_sum_money = finder.castView(view, R.id.apply_tv_sum_money, "field 'apply_tv_sum_money'");
        view = finder.findRequiredView(source, R.id.apply_tv_sum_number, "field 'apply_tv_sum_number'");
        target.apply_tv_sum_number = finder.castView(view, R.id.apply_tv_sum_number, "field 'apply_tv_sum_number'");
        view = finder.findRequiredView(source, R.id.apply_et_refund_instructions, "field 'apply_et_refund_instructions'");
        target.apply_et_refund_instructions = finder.castView(view, R.id.apply_et_refund_instructions, "field 'apply_et_refund_instructions'");
        view = finder.findRequiredView(source, R.id.ll_apply_collect_status, "field 'll_apply_collect_status'");
        target.ll_apply_collect_status = finder.castView(view, R.id.ll_apply_collect_status, "field 'll_apply_collect_status'");
        // Each view is found by id alone, whatever the view's type. The declared type of
        // refund_seller_gv decides what castView returns.
        view = finder.findRequiredView(source, R.id.refund_seller_gv, "field 'refund_seller_gv'");
        target.refund_seller_gv = finder.castView(view, R.id.refund_seller_gv, "field 'refund_seller_gv'");
        view = finder.findRequiredView(source, R.id.apply_btn_submit, "field 'apply_btn_submit'");
        target.apply_btn_submit = finder.castView(view, R.id.apply_btn_submit, "field 'apply_btn_submit'");
        // The dummy_ fields are required like the others. A layout without these ids makes bind
        // throw even if the activity never reads them.
        view = finder.findRequiredView(source, R.id.dummy_tv_freight_money, "field 'dummy_tv_freight_money'");
        target.dummy_tv_freight_money = finder.castView(view, R.id.dummy_tv_freight_money, "field 'dummy_tv_freight_money'");
        view = finder.findRequiredView(source, R.id.dummy_et_freight_money, "field 'dummy_et_freight_money'");
        target.dummy_et_freight_money = finder.castView(view, R.id.dummy_et_freight_money, "field 'dummy_et_freight_money'");
        view = finder.findRequiredView(source, R.id.tv_total_order_money, "field 'tv_total_order_money'");
        target.tv_total_order_money = finder.castView(view, R.id.tv_total_order_money, "field 'tv_total_order_money'");
        // beforede_emptyview is bound as a plain field like the rest. Nothing in this class sets
        // up a relation between it and any other view.
        view = finder.findRequiredView(source, R.id.beforede_emptyview, "field 'beforede_emptyview'");
        target.beforede_emptyview = finder.castView(view, R.id.beforede_emptyview, "field 'beforede_emptyview'");
        // This last group holds four fields: two ll_ containers, the et_ field and the tv_ field
        // for compenstate_money. Removing an id here without removing its field and its unbind
        // line would leave unbind clearing a field that bind never set.
        view = finder.findRequiredView(source, R.id.ll_refund_compenstate_money, "field 'll_refund_compenstate_money'");
        target.ll_refund_compenstate_money = finder.castView(view, R.id.ll_refund_compenstate_money, "field 'll_refund_compenstate_money'");
        view = finder.findRequiredView(source, R.id.ll_compenstate_money, "field 'll_compenstate_money'");
        target.ll_compenstate_money = finder.castView(view, R.id.ll_compenstate_money, "field 'll_compenstate_money'");
        view = finder.findRequiredView(source, R.id.et_refund_compenstate_money, "field 'et_refund_compenstate_money'");
        target.et_refund_compenstate_money = finder.castView(view, R.id.et_refund_compenstate_money, "field 'et_refund_compenstate_money'");
        view = finder.findRequiredView(source, R.id.tv_refund_compenstate_money, "field 'tv_refund_compenstate_money'");
        target.tv_refund_compenstate_money = finder.castView(view, R.id.tv_refund_compenstate_money, "field 'tv_refund_compenstate_money'");
    }

    /**
     * Clears each of the 35 fields that bind assigns, in the same order, so the target no longer
     * keeps its views reachable. It does not check whether bind succeeded, and setting null on an
     * already-null field does nothing.
     */
    @Override
    public void unbind(T target) {
        // Assigning null is all unbind does. Code that reads these fields after unbind sees null
        // and has to guard for it.
        target.apply_topview = null;
        target.ll_apply_tuikuan = null;
        target.ll_apply_all_tuikuan = null;
        target.ll_apply_tuihuo = null;
        target.ck_apply_tuikuan = null;
        target.ck_apply_all_tuikuan = null;
        target.ck_apply_tuihuo = null;
        target.ll_apply_weishouhuo = null;
        target.ll_apply_yishouhuo = null;
        target.ck_apply_weishouhuo = null;
        target.ck_apply_yishouhuo = null;
        target.ll_apply_refund_reason = null;
        target.tv_apply_refund_reason = null;
        target.tv_my_tuikuang = null;
        target.tv_zhengdan = null;
        target.tv_tuihuo = null;
        target.tv_no_goods = null;
        target.tv_has_goods = null;
        target.ll_money = null;
        // The field list here has to stay in step with bind. A field added to bind but not here
        // keeps its view after unbind.
        target.apply_et_refund_money = null;
        target.apply_et_refund_number = null;
        target.apply_tv_sum_money = null;
        target.apply_tv_sum_number = null;
        target.apply_et_refund_instructions = null;
        target.ll_apply_collect_status = null;
        target.refund_seller_gv = null;
        target.apply_btn_submit = null;
        target.dummy_tv_freight_money = null;
        target.dummy_et_freight_money = null;
        target.tv_total_order_money = null;
        target.beforede_emptyview = null;
        target.ll_refund_compenstate_money = null;
        target.ll_compenstate_money = null;
        target.et_refund_compenstate_money = null;
        // The last cleared field matches the last one bound. A later call to bind sets all 35
        // fields again.
        target.tv_refund_compenstate_money = null;
    }
}
