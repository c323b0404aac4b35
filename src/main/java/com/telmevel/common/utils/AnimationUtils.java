package com.telmevel.common.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for plain views used as buttons. The touch listener only changes the look while
 * the finger is down and returns false, so clicks are still delivered.
 */
public class AnimationUtils {
    /** Alpha while pressed: a darkening look on a light screen. */
    private static final float DARK_ALPHA = 0.6f;
    /** Alpha while pressed: a softer fade for coloured buttons. */
    private static final float LIGHT_ALPHA = 0.8f;

    private AnimationUtils() {
    }

    /** Dims the view noticeably while it is pressed. */
    public static void addTouchDrak(View view) {
        addPressAlpha(view, DARK_ALPHA);
    }

    /** Fades the view slightly while it is pressed. */
    public static void addTouchLight(View view) {
        addPressAlpha(view, LIGHT_ALPHA);
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void addPressAlpha(View view, final float pressedAlpha) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (v.isEnabled()) {
                            v.setAlpha(pressedAlpha);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
