/*
 * Per-module configuration built on SdkConfig's switch and property maps, with named wrappers for
 * the debug, log, HTTP-log, certificate-check, log-upload and online-debug switches and for the
 * version and host properties. Several switches are linked. Opening debug also opens logging.
 * Closing logging also closes HTTP logging. Closing debug closes both and turns certificate
 * checking on. The log level is stored as the integer value of the log switch. Name and version
 * reject null or blank values, and the version is kept as the "_property_version" property.
 */
package com.webank.mbank.wepower;

import android.text.TextUtils;

import java.util.Map;

public class WeSdkConfig extends SdkConfig implements BaseConfig<WeSdkConfig> {
    private WeBaseSdk owner;
    private String sdkName;

    /**
     * Used for the default config, which has no name or version until they are set.
     */
    public WeSdkConfig(WeBaseSdk owner) {
        this.owner = owner;
    }

    /**
     * version() throws for a null or blank version, so this constructor fails with such a value.
     */
    protected WeSdkConfig(WeBaseSdk owner, String sdkName, String version) {
        this.owner = owner;
        this.sdkName = sdkName;
        version(version);
    }

    public void printProperties() {
        // An empty map prints one line; otherwise the entries are printed between start and end
        // markers labelled with the SDK name.
        if (properties().size() <= 0) {
            WeBankLogger.d("WeSdkConfig", sdkName + " no config property." );
        } else {
            WeBankLogger.d("WeSdkConfig", "--------------------------" + sdkName + "-properties-start------------------------" );
            for (Map.Entry<String, Object> entry : properties().entrySet()) {
                WeBankLogger.d("WeSdkConfig", entry.getKey() + ":\t" + entry.getValue() );
            }
            WeBankLogger.d("WeSdkConfig", "--------------------------" + sdkName + "-properties--end-------------------------");
        }
    }

    public void printSwitches() {
        if (switches().size() <= 0) {
            WeBankLogger.d("WeSdkConfig", sdkName + " no config switch.");
        } else {
            WeBankLogger.d("WeSdkConfig", "--------------------------" + sdkName + "-switch-start------------------------");
            for (Map.Entry<String, Integer> entry : switches().entrySet()) {
                WeBankLogger.d("WeSdkConfig", entry.getKey() + ":\t" + entry.getValue());
            }
            WeBankLogger.d("WeSdkConfig", "--------------------------" + sdkName + "-switch--end-------------------------");
        }
    }

    public String name() {
        return sdkName;
    }

    public WeSdkConfig name(String sdkName) {
        // A blank name such as "  " is rejected like null, because isEmpty trims before it
        // compares.
        if (isEmpty(sdkName)) {
            throw new NullPointerException("sdkName cannot be empty.");
        }
        this.sdkName = sdkName;
        return this;
    }

    /**
     * 配置当前的SDK模块版本信息
     */
    public WeSdkConfig version(String version) {
        if (isEmpty(version)) {
            throw new NullPointerException("version cannot be empty.");
        }
        property("_property_version", version);
        return this;
    }

    /**
     * 获取当前的SDK模块版本信息
     */
    public String version() {
        // This reads the same property key that version(String) writes.
        return (String) getProperty("_property_version", false);
    }

    /**
     * 控制是否上传Crash日志进行分析
     */
    public WeSdkConfig logUpload(boolean logUpload) {
        if (logUpload) {
            open("_switch_log_upload");
        } else {
            close("_switch_log_upload");
        }
        return this;
    }

    public boolean logUpload() {
        return isOpen("_switch_log_upload");
    }

    /**
     * APP是否在线开启Debug调试
     */
    public boolean debugOnLine() {
        return isOpen("_switch_debug_online");
    }

    /**
     * 配置当前是否在线Debug调试
     */
    public WeSdkConfig debugOnLine(boolean debugOnline) {
        if (debugOnline) {
            open("_switch_debug_online");
        } else {
            close("_switch_debug_online");
        }
        return this;
    }


    @Override
    public WeSdkConfig debug(boolean debug) {
        if (debug) {
            openDebug();
        } else {
            closeDebug();
        }
        return this;
    }

    @Override
    public WeSdkConfig log(boolean log) {
        if (log) {
            openLog();
        } else {
            closeLog();
        }
        return this;
    }

    @Override
    public WeSdkConfig logLevel(int logLevel) {
        // The level is stored as the value of the log switch itself, so logLevel() reads it back
        // with getOpen on that key.
        open("_switch_open_log", logLevel);
        return this;
    }

    @Override
    public WeSdkConfig httpLog(boolean log) {
        if (log) {
            openHttpLog();
        } else {
            closeHttpLog();
        }
        return this;
    }

    @Override
    public WeSdkConfig verifyCert(boolean verify) {
        if (verify) {
            openVerifyCert();
        } else {
            closeVerifyCert();
        }
        return this;
    }

    @Override
    public WeSdkConfig host(String host) {
        // A null or empty host is ignored and any existing host is kept.
        if (!TextUtils.isEmpty(host))
            property("_property_host", host);
        return this;
    }

    public void openDebug() {
        open("_switch_debug");
        // Debug also turns on logging, but not HTTP logging.
        openLog();
    }

    public void openLog() {
        open("_switch_open_log");
    }

    public void openHttpLog() {
        open("_switch_open_http_log");
    }

    public void openVerifyCert() {
        open("_switch_verify_cert");
    }

    public void closeDebug() {
        close("_switch_debug");
        // closeLog also closes HTTP logging, and certificate checking is turned back on, so a
        // config that leaves debug mode always ends up verifying certificates.
        closeLog();
        //当release需要HTTPS校验时
        openVerifyCert();
    }

    public void closeLog() {
        close("_switch_open_log");
        // HTTP logging is closed together with general logging.
        closeHttpLog();
    }

    public void closeHttpLog() {
        close("_switch_open_http_log");
    }

    public void closeVerifyCert() {
        close("_switch_verify_cert");
    }

    /**
     * 获取Config的Host地址
     */
    @Override
    public String host() {
        return (String) property("_property_host");
    }

    @Override
    public boolean isDebug() {
        return isOpen("_switch_debug");
    }

    @Override
    public boolean isOpenLog() {
        return isOpen("_switch_open_log");
    }

    @Override
    public int logLevel() {
        return getOpen("_switch_open_log");
    }

    @Override
    public boolean isOpenHttpLog() {
        return isOpen("_switch_open_http_log");
    }

    @Override
    public boolean isVerifyCert() {
        return isOpen("_switch_verify_cert");
    }

    public static boolean isEmpty(String value) {
        // True for null or for strings made only of whitespace.
        return value == null || value.trim().equals("");
    }

    @Override
    public String toString() {
        // The name and version are joined with no separator, so name "face" and version "1.0" give
        // "SdkConfig(face1.0)".
        return "SdkConfig(" + sdkName + version() + ")";
    }
}
