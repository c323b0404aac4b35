/*
 * Copies views from an inflated layout into the fields of a SearchSupplyView and clears them
 * again. bind looks up each id through the ButterKnife finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same ten fields to null so the target no longer
 * holds the view tree. bind has to run before any listener or adapter of the target touches these
 * fields.
 */
package com.telmevel.tsh.purchasemobile.tsh.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.MyRecyclerView;
import com.telmevel.tsh.purchasemobile.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets one binder fill any subclass of SearchSupplyView, since it only writes
 * fields declared there.
 */
public class SearchSupplyView$$ViewBinder<T extends SearchSupplyView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each view is held only until it is cast into its
		// field.
		View view;
		view = finder.findRequiredView(source, R.id.ibtn_search_back,
				"field 'ibtn_search_back'");
		target.ibtn_search_back = finder.castView(view,
				R.id.ibtn_search_back, "field 'ibtn_search_back'");
		view = finder.findRequiredView(source, R.id.top_ll, "field 'top_ll'");
		target.top_ll = finder.castView(view, R.id.top_ll, "field 'top_ll'");
		view = finder.findRequiredView(source, R.id.search_edt,
				"field 'search_edt'");
		target.search_edt = finder.castView(view, R.id.search_edt,
				"field 'search_edt'");
		// The layout id new_tv_search_btn feeds the field tv_search_btn, so the description string
		// names the field rather than the id.
		view = finder.findRequiredView(source, R.id.new_tv_search_btn,
				"field 'tv_search_btn'");
		target.tv_search_btn = finder.castView(view,
				R.id.new_tv_search_btn, "field 'tv_search_btn'");
		view = finder.findRequiredView(source, R.id.search_clear_iv,
				"field 'search_clear_iv'");
		target.search_clear_iv = finder.castView(view,
				R.id.search_clear_iv, "field 'search_clear_iv'");
		view = finder.findRequiredView(source, R.id.listview_miss_search,
				"field 'listview_miss_search'");
		target.listview_miss_search = finder.castView(view,
				R.id.listview_miss_search, "field 'listview_miss_search'");
		view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
		target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
		// The pull-to-refresh container with id view_supply_pull_scrollview is stored in the field
		// named scrollview.
		view = finder.findRequiredView(source, R.id.view_supply_pull_scrollview, "field 'scrollview'");
		target.scrollview = finder.castView(view, R.id.view_supply_pull_scrollview, "field 'scrollview'");
		view = finder.findRequiredView(source, R.id.go_top_iv, "field 'go_top_iv'");
		target.go_top_iv = finder.castView(view, R.id.go_top_iv, "field 'go_top_iv'");
		view = finder.findRequiredView(source, R.id.search_allcategory_emptyview, "field 'search_allcategory_emptyview'");
		target.search_allcategory_emptyview = finder.castView(view, R.id.search_allcategory_emptyview, "field 'search_allcategory_emptyview'");
	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the order bind filled them; any callback that runs after unbind
		// will find them null.
		target.ibtn_search_back = null;
		target.top_ll = null;
		target.search_edt = null;
		target.tv_search_btn = null;
		target.search_clear_iv = null;
		target.listview_miss_search = null;
		target.list_view = null;
		target.scrollview = null;
		target.go_top_iv = null;
		target.search_allcategory_emptyview=null;
	}
}
