/*
 * Looks up the five views the detail screen needs in a layout source and assigns them to the
 * activity's fields, then clears those fields on unbind. bind has to run before the activity
 * touches any of these fields, and unbind drops the view references again.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A required lookup reports an error naming the quoted field when the id is absent, and
        // castView checks that the found view fits the field's type.
        view = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.topView = (TopView) finder.castView(view, R.id.top_view, "field 'topView'");
        view = (View) finder.findRequiredView(source, R.id.add_cart_tv1, "field 'add_cart_tv1'");
        target.add_cart_tv1 = (TextView) finder.castView(view, R.id.add_cart_tv1, "field 'add_cart_tv1'");
        view = (View) finder.findRequiredView(source, R.id.buy_now_tv1, "field 'buy_now_tv1'");
        target.buy_now_tv1 = (TextView) finder.castView(view, R.id.buy_now_tv1, "field 'buy_now_tv1'");
        view = (View) finder.findRequiredView(source, R.id.collect_wenzi, "field 'collect_wenzi'");
        target.collect_wenzi = (TextView) finder.castView(view, R.id.collect_wenzi, "field 'collect_wenzi'");
        view = (View) finder.findRequiredView(source, R.id.car_tv, "field 'car_tv'");
        target.car_tv = (TextView) finder.castView(view, R.id.car_tv, "field 'car_tv'");
    }

    @Override
    public void unbind(T target) {
        // Each bound field is set to null so the target no longer holds its views; the fields must
        // not be read after this.
        target.topView = null;
        target.add_cart_tv1 = null;
        target.buy_now_tv1 = null;
        target.collect_wenzi = null;
        target.car_tv = null;
    }
}
