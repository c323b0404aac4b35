/*
 * Stand-in for com.webank.mbank.web.debug.NetConfig of the bank's web SDK: the network settings of
 * its debug tools. The stand-in has none to change; the wallet SDK only hands the instance out.
 */
package com.webank.mbank.web.debug;

public class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();

    private NetConfig() {
    }

    public static NetConfig get() {
        return INSTANCE;
    }
}
