/*
 * Copies views from an inflated layout into the fields of a DetailFragment and clears them again.
 * bind looks up each view by resource id and casts it to the field's declared type. unbind sets
 * the same ten fields back to null. Both methods must list the same fields, or a view would stay
 * referenced after teardown.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.tsh.purchasemobile.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DetailFragment$$ViewBinder<T extends com.telmevel.tsh.purchasemobile.tsh.goods.DetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The string argument names the target field, so
        // ButterKnife can name it when an id is missing from the layout or a view has the wrong
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'attrs_fl'");
        target.attrs_fl = finder.castView(view, R.id.id_flowlayout, "field 'attrs_fl'");
        view = finder.findRequiredView(source, R.id.attrs_lly, "field 'attrs_lly'");
        target.attrs_lly = finder.castView(view, R.id.attrs_lly, "field 'attrs_lly'");
        view = finder.findRequiredView(source, R.id.caveats_tv, "field 'caveats_tv'");
        target.caveats_tv = finder.castView(view, R.id.caveats_tv, "field 'caveats_tv'");
        view = finder.findRequiredView(source, R.id.caveats_lly, "field 'caveats_lly'");
        target.caveats_lly = finder.castView(view, R.id.caveats_lly, "field 'caveats_lly'");
        view = finder.findRequiredView(source, R.id.notes_tv, "field 'notes_tv'");
        target.notes_tv = finder.castView(view, R.id.notes_tv, "field 'notes_tv'");
        view = finder.findRequiredView(source, R.id.notes_lly, "field 'notes_lly'");
        target.notes_lly = finder.castView(view, R.id.notes_lly, "field 'notes_lly'");
        view = finder.findRequiredView(source, R.id.lly_goods_text, "field 'llyGoodsText'");
        target.llyGoodsText = finder.castView(view, R.id.lly_goods_text, "field 'llyGoodsText'");
        view = finder.findRequiredView(source, R.id.tv_goods_text, "field 'tvGoodsText'");
        target.tvGoodsText = finder.castView(view, R.id.tv_goods_text, "field 'tvGoodsText'");
        // line_view is declared as a plain View, so the found view is assigned without castView.
        view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.line_view = view;
        view = finder.findRequiredView(source, R.id.goods_img_ll, "field 'goods_img_ll'");
        target.goods_img_ll = finder.castView(view, R.id.goods_img_ll, "field 'goods_img_ll'");
    }

    @Override
    public void unbind(T target) {
        // Reached through ButterKnife.unbind in the fragment's onDestroyView. Because attrs_fl
        // becomes null here, a late network response can tell that the views are gone.
        target.attrs_fl = null;
        target.attrs_lly = null;
        target.caveats_tv = null;
        target.caveats_lly = null;
        target.notes_tv = null;
        target.notes_lly = null;
        target.llyGoodsText = null;
        target.tvGoodsText = null;
        target.line_view = null;
        target.goods_img_ll = null;
    }
}
