// Stand-in for com.shizhefei.view.indicator.slidebar.ColorBar (shizhefei's ViewPagerIndicator):
// a slide bar that is a plain block of colour under the selected tab, as wide as the tab unless
// setWidth gives a width. Sizes are in pixels. It implements the app's own ScrollBar interface.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

import com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar.ScrollBar;

public class ColorBar implements ScrollBar {

    protected final Context context;
    protected final View view;
    protected final int color;
    protected int height;
    protected int width;

    public ColorBar(Context context, int color, int height) {
        this.context = context;
        this.color = color;
        this.height = height;
        this.view = new View(context);
        view.setBackgroundColor(color);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
