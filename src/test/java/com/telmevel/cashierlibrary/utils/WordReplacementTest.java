/*
 * Checks that WordReplacement masks the field's text one character for one star, while the
 * EditText keeps the raw text.
 */
package com.telmevel.cashierlibrary.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password fields draw every character as "*" while their text keeps what was typed. */
@RunWith(RobolectricTestRunner.class)
public class WordReplacementTest {

    @Test
    public void passwordIsDrawnMaskedAndReadBackRaw() {
        EditText edt = new EditText(RuntimeEnvironment.getApplication());
        edt.setTransformationMethod(new WordReplacement());
        edt.setText("ab1234");
        // Calls getTransformation directly on the field's text, so the masked form can be read
        // without drawing the view; six characters give six stars.
        CharSequence shown = new WordReplacement().getTransformation(edt.getText(), edt);
        assertEquals("******", shown.toString());
        assertEquals('*', shown.charAt(2));
        // Reading the field still returns exactly what was typed.
        assertEquals("ab1234", edt.getText().toString());
    }
}
