/*
 * Stand-in for com.webank.mbank.web.BackType of the bank's web SDK (outside code, not served by any
 * registry): what the browser's back button does. BACK goes back in the page history, CLOSE closes
 * the browser, BY_H5 hands the press to the page, HIDDEN hides the button.
 */
package com.webank.mbank.web;

public enum BackType {
    BACK, CLOSE, BY_H5, HIDDEN
}
