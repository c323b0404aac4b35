/*
 * Stand-in for com.webank.mbank.wepower.BaseConfig of the bank's SDK base: the switches shared by
 * the SDK base (WeBaseSdk) and each SDK's own config (WeSdkConfig), set in a chain.
 */
package com.webank.mbank.wepower;

public interface BaseConfig<T> {
    T debug(boolean debug);

    T log(boolean log);

    T logLevel(int level);

    T httpLog(boolean log);

    T verifyCert(boolean verify);

    T host(String host);

    boolean isDebug();

    boolean isOpenLog();

    int logLevel();

    boolean isOpenHttpLog();

    boolean isVerifyCert();

    String host();
}
