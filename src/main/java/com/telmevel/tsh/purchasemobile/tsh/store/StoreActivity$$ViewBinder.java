/*
 * Binds StoreActivity's view fields to the views in its layout. bind looks up each resource id in
 * source through the ButterKnife Finder, casts the result to the field's type and stores it on the
 * target. unbind sets the same fields back to null. The pairs here must match the @Bind fields on
 * StoreActivity one for one, so adding, renaming or retyping a bound view there needs the same
 * change in both methods.
 */
package com.telmevel.tsh.purchasemobile.tsh.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.TopView;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.tsh.utils.SuperSwipeRefreshLayout;

/**
 * The type bound lets bind write StoreActivity's package-private fields directly, which works
 * because both classes share a package.
 */
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run in declaration order, and findRequiredView throws when an id is absent from
     * source. The first missing view therefore stops binding, and every field after it stays
     * unset. The quoted description only labels the field in that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.store_topView, "field 'store_topView'");
        // castView checks the found view against the field type, so a layout that gives
        // store_topView a different view class fails here rather than later at first use.
        target.store_topView = (TopView) finder.castView(view, R.id.store_topView, "field 'store_topView'");

        view = finder.findRequiredView(source, R.id.iv_store_photo, "field 'ivStorePhoto'");
        target.ivStorePhoto = (ImageView) finder.castView(view, R.id.iv_store_photo, "field 'ivStorePhoto'");

        view = finder.findRequiredView(source, R.id.ll_store_coupon, "field 'llStoreCoupon'");
        target.llStoreCoupon = (LinearLayout) finder.castView(view, R.id.ll_store_coupon, "field 'llStoreCoupon'");

        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");

        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");

        view = finder.findRequiredView(source, R.id.tv_supplyName, "field 'tv_supplyName'");
        target.tv_supplyName = (TextView) finder.castView(view, R.id.tv_supplyName, "field 'tv_supplyName'");

        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
        target.tv_contact = (TextView) finder.castView(view, R.id.tv_contact, "field 'tv_contact'");

        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
        target.tv_tel = (TextView) finder.castView(view, R.id.tv_tel, "field 'tv_tel'");

        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");

        view = finder.findRequiredView(source, R.id.tv_goodsTotals, "field 'tv_goodsTotals'");
        target.tv_goodsTotals = (TextView) finder.castView(view, R.id.tv_goodsTotals, "field 'tv_goodsTotals'");

        view = finder.findRequiredView(source, R.id.tv_goodsSaleVolume, "field 'tv_goodsSaleVolume'");
        target.tv_goodsSaleVolume = (TextView) finder.castView(view, R.id.tv_goodsSaleVolume, "field 'tv_goodsSaleVolume'");

        view = finder.findRequiredView(source, R.id.tv_goodsTotals_wenzi, "field 'tv_goodsTotals_wenzi'");
        target.tv_goodsTotals_wenzi = (TextView) finder.castView(view, R.id.tv_goodsTotals_wenzi, "field 'tv_goodsTotals_wenzi'");

        view = finder.findRequiredView(source, R.id.tv_goodsSaleVolume_wenzi, "field 'tv_goodsSaleVolume_wenzi'");
        target.tv_goodsSaleVolume_wenzi = (TextView) finder.castView(view, R.id.tv_goodsSaleVolume_wenzi, "field 'tv_goodsSaleVolume_wenzi'");

        view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // v_line is declared as a plain View, so the found view is assigned without a cast.
        target.v_line = view;

        view = finder.findRequiredView(source, R.id.sort_rl, "field 'sort_rl'");
        target.sort_rl = (RelativeLayout) finder.castView(view, R.id.sort_rl, "field 'sort_rl'");

        view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
        target.go_top_iv = (ImageView) finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
        view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
        target.collect = (ImageView) finder.castView(view, R.id.collect, "field 'collect'");
        view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
        target.ll_collect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    }

    /**
     * Clears each of the eighteen fields that bind assigned, so the activity stops holding these
     * views after unbinding. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.store_topView = null;
        target.ivStorePhoto = null;
        target.llStoreCoupon = null;
        target.rvList = null;
        target.swipeLayout = null;
        target.tv_supplyName = null;
        target.tv_contact = null;
        target.tv_tel = null;
        target.tv_address = null;
        target.tv_goodsTotals = null;
        target.tv_goodsSaleVolume = null;
        target.tv_goodsTotals_wenzi = null;
        target.tv_goodsSaleVolume_wenzi = null;
        target.v_line = null;
        target.sort_rl = null;
        target.go_top_iv = null;
        target.collect=null;
        target.ll_collect=null;
    }


}
