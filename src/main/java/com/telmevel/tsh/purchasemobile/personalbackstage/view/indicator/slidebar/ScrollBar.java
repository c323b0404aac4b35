/*
 * Contract for a tab indicator bar: it supplies its view and its placement relative to the tab,
 * sizes itself from the tab width and height passed in, and receives page-scroll progress.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
	enum Gravity {
		TOP, //滚动条在tab上方
		TOP_FLOAT, //滚动条在tab上方浮动
		BOTTOM, //滚动条在tab下方
		BOTTOM_FLOAT, //滚动条在tab下方浮动
		CENTENT, //滚动条在tab内部的上下居中
		CENTENT_BACKGROUND // 在tab内部中心滚动条背景
	}

	int getHeight(int tabHeight);

	int getWidth(int tabWidth);

	View getSlideView();

	Gravity getGravity();

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
