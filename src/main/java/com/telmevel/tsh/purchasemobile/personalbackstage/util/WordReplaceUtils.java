package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows every character of a password field as '*' (instead of the system dots); the text itself
 * is not changed.
 */
public class WordReplaceUtils extends ReplacementTransformationMethod {
    private static final char[] ORIGINAL = buildOriginal();
    private static final char[] REPLACEMENT = buildReplacement();

    /** Every printable ASCII character, digits and letters included. */
    private static char[] buildOriginal() {
        char[] chars = new char[127 - 32];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (32 + i);
        }
        return chars;
    }

    private static char[] buildReplacement() {
        char[] chars = new char[127 - 32];
        java.util.Arrays.fill(chars, '*');
        return chars;
    }

    @Override
    protected char[] getOriginal() {
        return ORIGINAL;
    }

    @Override
    protected char[] getReplacement() {
        return REPLACEMENT;
    }
}
