// Stand-in for com.shizhefei.view.indicator.transition.OnTransitionTextListener (shizhefei's
// ViewPagerIndicator): colours each tab's text between the unselected and the selected colour by
// how selected the tab is. The tab view itself is taken as the TextView.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private boolean hasColor;
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener() {
    }

    public final OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        this.selectColor = ContextCompat.getColor(context, selectColorId);
        this.unSelectColor = ContextCompat.getColor(context, unSelectColorId);
        this.hasColor = true;
        return this;
    }

    /** The TextView inside a tab; the tab itself by default. */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (hasColor) {
            getTextView(view, position).setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
    }

    private static int blend(int from, int to, float fraction) {
        int a = mix(from >>> 24, to >>> 24, fraction);
        int r = mix((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
        int g = mix((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
        int b = mix(from & 0xff, to & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
