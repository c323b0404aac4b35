/*
 * Groups one SDK's settings: a default SdkConfig, extra configs keyed by app id, and a registry of
 * third-party config hooks. callSdkConfig runs a hook's call at most once per name unless forced,
 * and records the hook so endSdk can later invoke onEnd on each recorded hook. getContext and
 * context both reach through defaultConfig, so a subclass must assign defaultConfig before either
 * is used.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有 SDK 的基类,提供 SDK 归类和不同sdk配置存储能力
 */
public abstract class BaseSdk<T extends SdkConfig> {

    /**
     * Names whose hook has already run; a missing entry reads as not run.
     */
    private Map<String,Boolean> calledConfigs = new HashMap<>();
    /**
     * Latest hook registered under each name. A forced re-call under the same name replaces the
     * earlier hook, so only that one gets onEnd.
     */
    private Map<String,IThirdSdkConfig> thirdSdkConfigs = new HashMap<>();

    /**
     * 当前sdk的默认配置
     */
    protected T defaultConfig;

    /**
     * 当前sdk的其他配置
     */
    protected Map<String, T> configs;

    protected BaseSdk(){}

    /**
     * 获取当前SDK的配置
     * @param appId 可为null，为空时返回默认配置
     */
    public T sdk(String appId, String versionName) {
        if (appId == null || appId.equals("")) {
            return defaultConfig;
        }
        if (configs == null) {
            configs = new HashMap<>();
        }
        // An id never registered through addSdkConfig yields null, not the default config.
        return configs.get(appId);
    }

    protected void addSdkConfig(String appId, T sdkConfig) {
        // The first registration wins. An empty id, a null config or an id already present is
        // silently ignored. configs is created here if no earlier call has created it.
        if (configs == null) {
            configs = new HashMap<>();
        }
        if (!TextUtils.isEmpty(appId) && sdkConfig != null && !configs.containsKey(appId)) {
            configs.put(appId, sdkConfig);
        }
    }

    public Context getContext() {
        return defaultConfig.context;
    }

    /**
     * 设置当前上下文
     * @param context app Context
     */
    public BaseSdk context(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("app context must not be null");
        }
        // Stores the application context, not the one passed in.
        defaultConfig.context(context.getApplicationContext());
        return this;
    }

    /**
     * destroy当前sdk.主要在destroy 三方依赖得sdk时使用
     */
    public void endSdk() {
        // Runs only once: the name is not forced, so a second endSdk finds it marked and does
        // nothing.
        callSdkConfig("_endSdk", new IThirdSdkConfig() {
            @Override
            public void call(BaseSdk baseSdk) {
                for (Map.Entry<String,IThirdSdkConfig> thirdSdkConfig : thirdSdkConfigs.entrySet()){
                    // callSdkConfig records this hook under _endSdk before running it, so the loop
                    // must skip it here.
                    if (!"_endSdk".equals(thirdSdkConfig.getKey())) {
                        IThirdSdkConfig iThirdSdkConfig = thirdSdkConfig.getValue();
                        if (iThirdSdkConfig != null) {
                            iThirdSdkConfig.onEnd(baseSdk);
                        }
                    }
                }
            }
        });
    }

    /**
     * 调用第三方sdk配置
     * @param name sdk配置key
     * @param config 三方sdk配置
     */
    public BaseSdk callSdkConfig(String name,IThirdSdkConfig config) {
        return callSdkConfig(name,config,false);
    }

    public BaseSdk callSdkConfig(String name,IThirdSdkConfig config,boolean reCall) {
        boolean hasSdkConfig = hasConfig(name);
        if (reCall || !hasSdkConfig) {
            WeBankLogger.i("BaseSdk","call sdk config:forceCall=" + reCall + ",hasConfig=" + hasSdkConfig);
            // Example: calling addSdk twice on BuglyCrashReport passes reCall true both times, so
            // both hooks run call and the second replaces the first here.
            thirdSdkConfigs.put(name,config);
            // The name is marked before call runs, so it counts as called even if call throws.
            markCalled(name);
            config.call(this);
        }
        return this;
    }

    private boolean hasConfig(String name) {
        Boolean has = calledConfigs.get(name);
        return has != null ? has : false;
    }

    private void markCalled(String name) {
        calledConfigs.put(name,true);
    }

    /**
     * 三方sdk配置
     */
    public static abstract class IThirdSdkConfig<T extends BaseSdk> {

        private Map<String,Object> properties = new HashMap<>();

        public abstract void call(T baseSdk);

        public void onStart(T baseSdk) {
        }

        public void onEnd(T baseSdk) {
        }

        public void property(String key,Object value) {
            properties.put(key,value);
        }

        public Object property(String key) {
            return properties.get(key);
        }

    }

}
