package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.util.AttributeSet;

import com.telmevel.common.view.XGridView;

/**
 * A GridView that is as tall as all its rows and does not scroll itself, for grids inside a
 * scrolling container or popup (the common library's {@link XGridView}).
 */
public class NoScrollGridView extends XGridView {
    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
