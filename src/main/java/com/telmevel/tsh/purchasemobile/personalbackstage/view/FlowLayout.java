package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new row when the next child would not fit,
 * like words in a paragraph: the common library's {@link com.telmevel.common.view.FlowLayout}
 * under the name this package's layouts use.
 */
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
