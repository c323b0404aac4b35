/*
 * getTransformation wraps the field's text in a MaskedText. That wrapper reports the text's length
 * but returns the mask at every index, so the shown mask follows each edit.
 */
package com.telmevel.cashierlibrary.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password field as "*". Only what is drawn changes: the field's text
 * keeps the typed characters.
 */
public class WordReplacement extends PasswordTransformationMethod {

    private static final char MASK = '*';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A new wrapper is made on each call. It holds the source itself, not a copy, so its
        // length follows the live text.
        return new MaskedText(source);
    }

    private static class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, and every position reads as MASK.
            return MASK;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A sub-range is masked too, and its length is end − start.
            return new MaskedText(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // For example, source "abc" gives "***".
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, MASK);
            return new String(chars);
        }
    }
}
