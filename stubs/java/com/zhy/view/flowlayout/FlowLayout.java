// Stand-in for com.zhy.view.flowlayout.FlowLayout (hongyangAndroid FlowLayout): lays its children
// out left to right, starting a new line when the next child would not fit, with each child's
// margins and this view's padding respected - the same layout as the project's own
// com.telmevel.common.view.FlowLayout, which does the work.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.telmevel.common.view.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
