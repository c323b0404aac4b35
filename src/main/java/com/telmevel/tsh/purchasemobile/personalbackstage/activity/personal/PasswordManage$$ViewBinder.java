/*
 * Connects four views from a layout source to fields of the password-management screen, and clears
 * them again. bind looks up each view by id with findRequiredView, which fails with the given
 * field description if the id is missing. It then casts the view to the field's declared type.
 * unbind sets the same four fields to null, so the target no longer holds the views.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class PasswordManage$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.PasswordManage>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder,
			final T target, Object source) {
		View view;
		// The quoted text only names the field in the failure message. It does not affect the
		// lookup.
		view = (View) finder.findRequiredView(source, R.id.new_password__top_view, "field 'new_password__top_view'");
		target.new_password__top_view = (TopView) finder.castView(view, R.id.new_password__top_view, "field 'new_password__top_view'");
		view = (View) finder.findRequiredView(source, R.id.ll_modify_login_password, "field 'll_modify_login_password'");
		target.ll_modify_login_password = (RelativeLayout) finder.castView(view, R.id.ll_modify_login_password, "field 'll_modify_login_password'");
		view = (View) finder.findRequiredView(source, R.id.ll_modify_zhifu_password, "field 'll_modify_zhifu_password'");
		target.ll_modify_zhifu_password = (RelativeLayout) finder.castView(view, R.id.ll_modify_zhifu_password, "field 'll_modify_zhifu_password'");
		view = (View) finder.findRequiredView(source, R.id.ll_forget_zhifu_password, "field 'll_forget_zhifu_password'");
		target.ll_forget_zhifu_password = (RelativeLayout) finder.castView(view, R.id.ll_forget_zhifu_password, "field 'll_forget_zhifu_password'");
	}

	@Override
	public void unbind(T target) {
		// This list must match the fields assigned in bind, or a stale view reference stays on the
		// target.
		target.new_password__top_view = null;
		target.ll_modify_login_password = null;
		target.ll_modify_zhifu_password = null;
		target.ll_forget_zhifu_password = null;
	}
}
