/*
 * Central, switchable configuration for a group of SDK modules, plus a hook for crash reporting
 * and logging. One WeSdkConfig serves as the default (app-wide) config, and sub-SDK configs are
 * looked up or created on demand through sdk(name, version). The boolean and host setters and
 * getters act only on that default config. get() returns one lazily created shared instance, and
 * theme(name) keeps a separate instance for each non-empty theme string. Crash-related calls are
 * forwarded to an ICrashReport that setCrashReport must supply first; until then each of them only
 * logs an error.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 依赖了BaseSdk和BaseConfig,给SDK提供一个通用的基本配置和注意,下面是属性配置key：
 * <ul>
 * <li>_switch_debug: Base debug start</li>
 * <li>_switch_open_log: Base log open</li>
 * <li>_switch_open_http_log: Base HTTP log open</li>
 * <li>_switch_verify_cert: Base Http Verify SSL certificate</li>
 * <li>_switch_log_upload: Base crash can upload log</li>
 * <li>_switch_debug_online: Base debug app online</li>
 * <li>_property_version: Base version name</li>
 * <li>_property_host: Base server host</li>
 * </ul>
 */
public class WeBaseSdk extends BaseSdk<WeSdkConfig> implements BaseConfig<WeSdkConfig> {

    /**
     * Crash-report backend that the crash methods near the end of this class forward to; it must
     * be installed with setCrashReport before those methods have any effect.
     */
    public interface ICrashReport {
        void init();

        Context getContext();

        void log(int logLevel, String tag, Throwable throwable, String msg, Object... args);

        void addWhenCrash(WeBaseSdk.WhenCrash whenCrash);

        void removeWhenCrash(WeBaseSdk.WhenCrash whenCrash);

        void appId(String appId);

        String appId();

        void addSdk(String sdkName, String version, Bundle others);

        void close();
    }

    /**
     * Created on the first get() call and reused afterwards; instances made through theme() are
     * separate objects with their own default config.
     */
    private static WeBaseSdk sharedInstance;
    /**
     * Created on the first theme() call with a non-empty name; nothing here removes entries, so
     * each theme's instance lives as long as this class does.
     */
    private static Map<String, WeBaseSdk> themeSdks;
    /**
     * Default logger, used until setILog replaces it; it writes straight to the Android log.
     */
    private WeBankLogger.ILog iLog = new WeBankLogger.ILog2() {
        @Override
        public void log(int priority, String tag, Throwable tr, String msg, Object... args) {
            // The text is msg formatted with args, then a newline, then the stack trace text of
            // tr.
            Log.println(priority, tag, String.format(msg, args) + "\n" + Log.getStackTraceString(tr));
        }
    };

    private ICrashReport crashReport;

    public void printAllProperties() {
        // The default config is printed first, then each registered sub-SDK config in the map's
        // iteration order.
        defaultConfig.printProperties();
        for (WeSdkConfig config : configs.values()) {
            config.printProperties();
        }
    }

    public void printAllSwitches() {
        defaultConfig.printSwitches();
        for (WeSdkConfig config : configs.values()) {
            config.printSwitches();
        }
    }

    public void printAllVersions() {
        WeBankLogger.d("WeBaseSdk", "-------------------------sdk-version-start-------------------------");
        Map<String, String> versions = versions();
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            WeBankLogger.d("WeBaseSdk", entry.getKey() + ":\t" + entry.getValue());
        }
        WeBankLogger.d("WeBaseSdk", "--------------------------sdk-version-end--------------------------");
    }

    /**
     * 获取所有的版本信息
     */
    public Map<String, String> versions() {
        // Keys are config names, so two configs with the same name keep only the later one. Before
        // context() runs, the default config has no name and its entry is keyed by null.
        Map<String, String> versions = new HashMap<>();
        versions.put(defaultConfig.name(), defaultConfig.version());
        for (WeSdkConfig config : configs.values()) {
            versions.put(config.name(), config.version());
        }
        return versions;
    }

    public WeBaseSdk open(String startSwitch, boolean open, boolean allSubs) {
        // The flag picks one target and never both: with allSubs true, every sub-SDK config is
        // switched and the default config is left as it was; with false, only the default config
        // changes. For example, open("_switch_debug", true, true) leaves isDebug() on this object
        // unchanged.
        if (allSubs) {
            for (WeSdkConfig config : configs.values()) {
                if (open)
                    config.open(startSwitch);
                else
                    config.close(startSwitch);
            }
        } else {
            if (open)
                defaultConfig.open(startSwitch);
            else
                defaultConfig.close(startSwitch);
        }
        return this;
    }


    /**
     * 同open(startSwitch,isOpen,false)
     */
    public void open(String startSwitch, boolean isOpen) {
        open(startSwitch, isOpen, false);
    }

    /**
     * 如果allSubs为true,表示配置所有的子SDK,方便在外部配置一些属性，不用过多的调用sdk(subSdkName,version)去获取子SDK模块对象
     *
     * @param allSubs 是否配置所有的子SDK
     */
    public WeBaseSdk property(String pptKey, String value, boolean allSubs) {
        // Same split as open(): allSubs writes to every sub-SDK config but not the default, and
        // false writes only to the default config.
        if (allSubs) {
            for (WeSdkConfig config : configs.values()) {
                config.property(pptKey, value);
            }
        } else {
            defaultConfig.property(pptKey, value);
        }
        return this;
    }

    /* 禁止外部实例化 */
    private WeBaseSdk() {
        // Every instance starts with its own default config, owned by this instance and unnamed
        // until context() is called.
        defaultConfig = new WeSdkConfig(this);
    }

    /**
     * 给SDK的Log日志打印提供扩展口子，没有意外的话用于把SDK的日志导入到APP主体APP的日志系统，免去APP开发去分散了解SDK的日志打印
     * 方式，这个只是一个建议，开发者可以是按照自己的喜好设置日志打印方式。
     */
    public void setILog(WeBankLogger.ILog iLog) {
        // Null is rejected so that getILog never hands callers a null logger.
        if (iLog == null) throw new IllegalArgumentException("iLog cannot be null");
        this.iLog = iLog;
    }

    public WeBankLogger.ILog getILog() {
        return iLog;
    }


    /**
     * theme独立了一份WeBaseSdk配置,用于一个APP运行不同模块不同SDK用,不同数值尽量用唯一，而且多使用英文.
     */
    public static WeBaseSdk theme(String theme) {
        // A null or empty theme falls through to the shared instance, so theme("") and get()
        // return the same object.
        if (TextUtils.isEmpty(theme)) {
            return get();
        } else {
            WeBaseSdk sdks;
            if (themeSdks == null) {
                themeSdks = new HashMap<>();
            }
            if (themeSdks.containsKey(theme)) {
                sdks = themeSdks.get(theme);
            } else {
                Log.d("WeBaseSdk", "new sdks config");
                sdks = new WeBaseSdk();
                themeSdks.put(theme, sdks);
            }
            return sdks;
        }
    }

    public WeSdkConfig sdk(String sdkName) {
        // Calls BaseSdk's lookup directly and not the override below, so when no config is
        // registered under this name nothing is created or registered here.
        return super.sdk(sdkName, null);
    }

    /**
     * 如果找不到WeSdkConfig对象，将自动构建一个，而且其他配置从App全局配置获取，如果对应的SDK的其他配置不是所有SDK同用的配置
     * 开发者可以自行修改不影响其他SDK模块的配置。
     *
     * @return WeSdkConfig 用于操作部分子SDK相关配置
     */
    @Override
    public WeSdkConfig sdk(String sdkName, String version) {
        // When the lookup finds nothing, a new config is created, linked to the default config
        // through attachBase, and registered, so later calls with the same name get this object
        // back. Creating one requires a non-blank version, because WeSdkConfig's constructor
        // throws for a null or blank version.
        WeSdkConfig config = super.sdk(sdkName, version);
        if (config == null) {
            config = new WeSdkConfig(this, sdkName, version);
            config.attachBase(defaultConfig);
            addSdkConfig(sdkName, config);
        }
        return config;
    }

    public static WeBaseSdk get() {
        return get(null);
    }

    /**
     * 获取默认的WeBaseSdk对象，全局配置，所有子共用一份，如果想独立于其他SDK模块配置，使用theme
     *
     * @param context 不为空时被用来当作上下文给WeBaseSdk配置提供appName及appVersion信息
     */

    public static WeBaseSdk get(Context context) {
        // A non-null context is applied on every call, not only the first, so each get(context)
        // resets the default config's name and version from that context.
        if (sharedInstance == null) {
            sharedInstance = new WeBaseSdk();
        }
        if (context != null)
            sharedInstance.context(context);
        return sharedInstance;
    }

    public WeSdkConfig appConfig() {
        return defaultConfig;
    }

    @Override
    public WeBaseSdk context(Context context) {
        // The default config's name becomes the app package name and its version the app version
        // name, or "UnKnown" when the version can't be read.
        super.context(context);
        //get Appname,AppVersion by context
        defaultConfig.name(WeInfo.appPackageName(context, "UnKnown"));
        defaultConfig.version(WeInfo.appVersion(context, "UnKnown"));
        return this;
    }

    /**
     * These setters and getters read and write only the default config; sub-SDK configs are not
     * touched here, and callers use open(...)/property(..., true) for that.
     */
    @Override
    public WeSdkConfig debug(boolean debug) {
        return defaultConfig.debug(debug);
    }

    @Override
    public WeSdkConfig log(boolean log) {
        return defaultConfig.log(log);
    }

    @Override
    public WeSdkConfig logLevel(int level) {
        return defaultConfig.logLevel(level);
    }

    @Override
    public WeSdkConfig httpLog(boolean log) {
        return defaultConfig.httpLog(log);
    }

    @Override
    public WeSdkConfig verifyCert(boolean verify) {
        return defaultConfig.verifyCert(verify);
    }

    @Override
    public WeSdkConfig host(String host) {
        return defaultConfig.host(host);
    }

    @Override
    public boolean isDebug() {
        return defaultConfig.isDebug();
    }

    @Override
    public boolean isOpenLog() {
        return defaultConfig.isOpenLog();
    }

    @Override
    public int logLevel() {
        return defaultConfig.logLevel();
    }

    @Override
    public boolean isOpenHttpLog() {
        return defaultConfig.isOpenHttpLog();
    }

    @Override
    public boolean isVerifyCert() {
        return defaultConfig.isVerifyCert();
    }

    @Override
    public String host() {
        return defaultConfig.host();
    }


    /**
     * 预加载x5WebView
     */
    private BaseSdk.IThirdSdkConfig thirdSdkConfig;

    public void initX5() {
        initTbs();
    }

    /**
     * 获得腾讯TBS支持预加载
     */
    public WeBaseSdk initTbs() {
        // The X5SdkConfig is built once and reused on later calls, then passed to callSdkConfig
        // under the key "_config_x5".
        if (thirdSdkConfig == null) {
            thirdSdkConfig = new X5SdkConfig();
        }
        callSdkConfig("_config_x5", thirdSdkConfig);
        return this;
    }

    public void setCrashReport(ICrashReport crashReport) {
        // The reporter is stored here and also handed to CrashReportLogger. Setting null sends the
        // crash methods below back to only logging an error.
        this.crashReport = crashReport;
        CrashReportLogger.setICrashReport(crashReport);
    }

    public WeBaseSdk addWhenCrash(final WeBaseSdk.WhenCrash crash) {
        // Without a reporter the callback is not kept anywhere, so it must be added again after
        // setCrashReport is called.
        if (crashReport != null)
            crashReport.addWhenCrash(crash);
        else
            Log.e("WeBaseSdk", "addWhenCrash: 必须先设置ICrashReport接口");
        return this;
    }

    public WeBaseSdk removeWhenCrash(final WeBaseSdk.WhenCrash crash) {
        if (crashReport != null)
            crashReport.removeWhenCrash(crash);
        else
            Log.e("WeBaseSdk", "removeWhenCrash: 必须先设置ICrashReport接口");
        return this;
    }


    public ICrashReport getICrashReport() {
        return crashReport;
    }

    public WeBaseSdk setCrashReportAppId(String appId) {
        if (crashReport != null)
            crashReport.appId(appId);
        else
            Log.e("WeBaseSdk", "setCrashReportAppId: 必须先设置ICrashReport接口");
        return this;
    }

    public void addCrashReportSdk(String sdkName, String version) {
        this.addCrashReportSdk(sdkName, version, null);
    }

    public void addCrashReportSdk(String sdkName, String version, Bundle others) {
        if (crashReport != null)
            crashReport.addSdk(sdkName, version, others);
        else
            Log.e("WeBaseSdk", "addCrashReportSdk: 必须先设置ICrashReport接口");
    }

    public void closeCrashReport() {
        if (crashReport != null)
            crashReport.close();
        else
            Log.e("WeBaseSdk", "closeCrashReport: 必须先设置ICrashReport接口");
    }


    @Deprecated
    public WeBaseSdk buglyAppId(String appId) {
        return setCrashReportAppId(appId);
    }

    @Deprecated
    public void addBuglySdk(String sdkName, String version) {
        addCrashReportSdk(sdkName, version);
    }

    @Deprecated
    public void closeBugly() {
        closeCrashReport();
    }

    @Deprecated
    public WeBaseSdk addCrashStartCallback(final WeBaseSdk.WhenCrash crash) {
        return addWhenCrash(crash);
    }

    @Deprecated
    public WeBaseSdk removeCrashStartCallback(final WeBaseSdk.WhenCrash crash) {
        return removeWhenCrash(crash);
    }

    @Deprecated
    public void initBugly(String appId) {
        // The app id is passed to the reporter before its init() runs.
        buglyAppId(appId);
        // Like the other crash methods, this only logs an error when no reporter is set.
        if (crashReport != null)
            crashReport.init();
    }

    /**
     * Callback handed to the crash reporter; onCrash returns the extra key-value fields to attach
     * to a crash.
     */
    public static abstract class WhenCrash {
        //自定义要增加的字段信息
        public abstract Map<String, String> onCrash();
    }
}
