/*
 * Stand-in for com.webank.mbank.web.Config of the bank's web SDK: the class named by
 * BrowserActivity.KEY_CONFIG is created by BrowserUtils and configures the browser once it exists.
 */
package com.webank.mbank.web;

public interface Config {
    void config(Browser browser);
}
