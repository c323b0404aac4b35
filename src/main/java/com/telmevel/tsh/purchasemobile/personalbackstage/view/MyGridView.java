package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telmevel.common.view.XGridView;

/**
 * A GridView that is as tall as all its rows and does not scroll itself, for grids inside a
 * scrolling container or popup (the common library's {@link XGridView}).
 */
public class MyGridView extends XGridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
