/*
 * Adds a clear button to an EditText by putting a drawable in the right compound-drawable slot and
 * treating a tap within that slot's horizontal span as a request to empty the text. The view
 * listens to its own focus and text changes to decide when the slot holds the icon. Touch handling
 * first checks whether the slot is filled, so a tap there does nothing while the icon is hidden.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telmevel.tsh.purchasemobile.R;

/**
 * An EditText with a clear icon at its right end, shown while it has focus and holds text; a tap
 * on the icon empties the field. An icon set in the layout as drawableRight is used, otherwise
 * the app's clear_edit_icon.
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Kept even while hidden, because hiding takes it out of the compound drawables and showing
     * puts this same object back.
     */
    private Drawable clearDrawable;
    /**
     * Mirrors the last onFocusChange value; onTextChanged checks it so that text set while
     * unfocused does not show the icon.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right slot in the order left, top, right, bottom.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.clear_edit_icon);
        }
        // The icon is an 18dp square; at density 2 that is 36x36 pixels. setCompoundDrawables uses
        // the bounds as already set, so without this call the icon would not show.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden because the field has no focus yet.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the total right padding, which includes the drawable, and the
            // plain right padding. Only x is tested, so a tap at any height in that column clears
            // the text.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() > iconLeft && event.getX() < iconRight) {
                setText("");
            }
        }
        // The event still reaches EditText, so the tap also moves focus and the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot is swapped; the left, top and bottom drawables are kept.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
