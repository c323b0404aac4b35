/*
 * Connects the fill-in-logistics screen's layout views to the fields of FillInLogisticsInfo and
 * later detaches them. bind looks up each view by resource ID in the source and casts it to the
 * field's declared type. unbind clears the same eleven fields so the activity stops holding those
 * views. bind can only succeed after the layout holding all eleven IDs has been set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

/**
 * The bound T extends FillInLogisticsInfo so the binder can assign the activity's fields directly,
 * which works because those fields are package-private in the same package.
 */
public class FillInLogisticsInfo$$ViewBinder<T extends FillInLogisticsInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each field is assigned from the cast
    // result rather than kept in this variable.
    View view;
    // findRequiredView fails instead of returning null when the ID is absent, and the quoted text
    // names the field in that failure, so a layout lacking fill_topview stops binding at this
    // step.
    view = finder.findRequiredView(source, R.id.fill_topview, "field 'fill_topview'");
    // castView checks that the found view matches the field's type, so a layout element of another
    // class fails here with the same field description.
    target.fill_topview = (TopView) finder.castView(view, R.id.fill_topview, "field 'fill_topview'");
    view = finder.findRequiredView(source, R.id.ll_choice_wuliu_company, "field 'll_choice_wuliu_company'");
    target.ll_choice_wuliu_company = (LinearLayout) finder.castView(view, R.id.ll_choice_wuliu_company, "field 'll_choice_wuliu_company'");
    view = finder.findRequiredView(source, R.id.tv_choice_wuliu_company, "field 'tv_choice_wuliu_company'");
    target.tv_choice_wuliu_company = (TextView) finder.castView(view, R.id.tv_choice_wuliu_company, "field 'tv_choice_wuliu_company'");
    view = finder.findRequiredView(source, R.id.tv_wuliu_company_sign, "field 'tv_wuliu_company_sign'");
    target.tv_wuliu_company_sign = (TextView) finder.castView(view, R.id.tv_wuliu_company_sign, "field 'tv_wuliu_company_sign'");
    view = finder.findRequiredView(source, R.id.tv_wuliu_order_number_sign, "field 'tv_wuliu_order_number_sign'");
    target.tv_wuliu_order_number_sign = (TextView) finder.castView(view, R.id.tv_wuliu_order_number_sign, "field 'tv_wuliu_order_number_sign'");
    view = finder.findRequiredView(source, R.id.et_wuliu_order_number, "field 'et_wuliu_order_number'");
    target.et_wuliu_order_number = (EditText) finder.castView(view, R.id.et_wuliu_order_number, "field 'et_wuliu_order_number'");
    view = finder.findRequiredView(source, R.id.et_wuliu_feight, "field 'et_wuliu_feight'");
    target.et_wuliu_feight = (EditText) finder.castView(view, R.id.et_wuliu_feight, "field 'et_wuliu_feight'");
    view = finder.findRequiredView(source, R.id.et_wuliu_phone, "field 'et_wuliu_phone'");
    target.et_wuliu_phone = (EditText) finder.castView(view, R.id.et_wuliu_phone, "field 'et_wuliu_phone'");
    view = finder.findRequiredView(source, R.id.apply_et_refund_instructions, "field 'apply_et_refund_instructions'");
    target.apply_et_refund_instructions = (EditText) finder.castView(view, R.id.apply_et_refund_instructions, "field 'apply_et_refund_instructions'");
    view = finder.findRequiredView(source, R.id.fill_btn_submit, "field 'fill_btn_submit'");
    target.fill_btn_submit = (Button) finder.castView(view, R.id.fill_btn_submit, "field 'fill_btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_yufei, "field 'tv_yufei'");
    target.tv_yufei = (TextView) finder.castView(view, R.id.tv_yufei, "field 'tv_yufei'");
  }

  /**
   * Clears the fields in the same order bind set them; a field added to bind needs a matching null
   * assignment here, or the activity keeps that view referenced.
   */
  @Override
  public void unbind(T target) {
    target.fill_topview = null;
    target.ll_choice_wuliu_company = null;
    target.tv_choice_wuliu_company = null;
    target.tv_wuliu_company_sign = null;
    target.tv_wuliu_order_number_sign = null;
    target.et_wuliu_order_number = null;
    target.et_wuliu_feight = null;
    target.et_wuliu_phone = null;
    target.apply_et_refund_instructions = null;
    target.fill_btn_submit = null;
    target.tv_yufei = null;
  }
}
