package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that reports an edit only once the text has stayed unchanged for the given delay,
 * so typing an amount sends one request instead of one per key. Each new edit restarts the wait;
 * the three callbacks run on the main thread with the arguments of the last edit.
 */
public abstract class DelayTextWatcher implements TextWatcher {
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CharSequence beforeText;
    private int beforeStart, beforeCount, beforeAfter;
    private CharSequence changedText;
    private int changedStart, changedBefore, changedCount;
    private Editable afterText;

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            beforeTextChangedDelayed(beforeText, beforeStart, beforeCount, beforeAfter);
            onTextChangedDelayed(changedText, changedStart, changedBefore, changedCount);
            afterTextChangedDelayed(afterText);
        }
    };

    public DelayTextWatcher(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public abstract void beforeTextChangedDelayed(CharSequence s, int start, int count, int after);

    public abstract void onTextChangedDelayed(CharSequence s, int start, int before, int count);

    public abstract void afterTextChangedDelayed(Editable s);

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeText = s;
        beforeStart = start;
        beforeCount = count;
        beforeAfter = after;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        changedText = s;
        changedStart = start;
        changedBefore = before;
        changedCount = count;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        afterText = s;
        handler.removeCallbacks(fire);
        handler.postDelayed(fire, delayMillis);
    }
}
