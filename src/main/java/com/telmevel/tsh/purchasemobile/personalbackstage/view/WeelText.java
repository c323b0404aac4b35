/*
 * Implementers expose a single text value through getText.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.view;

public interface WeelText {
	String getText();
}
