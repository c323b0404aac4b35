/*
 * Stand-in for com.webank.mbank.web.SDKParam of the bank's web SDK: the launch parameters of one
 * SDK, read from the launching Bundle, checked, and turned into the page address.
 */
package com.webank.mbank.web;

import android.os.Bundle;

public interface SDKParam<T> {
    T getData();

    void get(Bundle bundle);

    boolean isValid();

    String getStartUrl(String baseStartUrl);
}
