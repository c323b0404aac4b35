package com.telmevel.tsh.purchasemobile.tsh.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout that tells a listener when the soft keyboard goes away. With adjustResize the
 * window shrinks while the keyboard is up; when the height grows back by more than a quarter of
 * the screen, the keyboard is taken as hidden.
 */
public class CommonLinearLayout extends LinearLayout {

    private onKeyboardShowOrhide keyboardListener;

    public CommonLinearLayout(Context context) {
        super(context);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(onKeyboardShowOrhide listener) {
        this.keyboardListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, which is not a keyboard change.
        if (oldh == 0 || w != oldw) {
            return;
        }
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (h - oldh > threshold && keyboardListener != null) {
            keyboardListener.onKeyboardHide();
        }
    }

    public interface onKeyboardShowOrhide {
        void onKeyboardHide();
    }
}
