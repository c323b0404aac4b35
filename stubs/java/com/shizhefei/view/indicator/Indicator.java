// Stand-in for com.shizhefei.view.indicator.Indicator (shizhefei's ViewPagerIndicator): a row of
// tabs built from an IndicatorAdapter, with a selected tab, a slide bar under it and listeners
// for tab taps and for the selected/unselected look of each tab. The slide bar type is the app's
// own personalbackstage.view.indicator.slidebar.ScrollBar, so its LayoutBar plugs in as well.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    /** Replaces the listener told when the user taps a tab. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /** Selects a tab without telling the OnItemSelectedListener. */
    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /** The view the adapter made for this tab, or null. */
    View getItemView(int item);

    /** Follows a pager between two pages: the slide bar and the tab looks move with it. */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab, 0 for the others, in between while paging. */
        void onTransition(View view, int position, float selectPercent);
    }

    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unRegistDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
