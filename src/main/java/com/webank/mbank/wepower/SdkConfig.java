/*
 * Holds a feature switch table (key to int value) and a property table; each falls back to an
 * attached base config when a key is missing. A config can be filled from an SdkConfigLoad or
 * saved with an SdkConfigStore, either on the caller's thread or asynchronously. The async paths
 * run on the loader's or store's executor and post results to a main-thread Handler. That Handler
 * replaces this config's tables with the loaded ones and then calls the registered callback. Each
 * async call returns a Subscription; once cancelled, it stops any result not yet posted.
 */
package com.webank.mbank.wepower;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk 配置抽象类
 * 提供 ：
 * 1. app 配置
 * 2. switch 配置
 * 3. property 配置
 */
public abstract class SdkConfig {

    protected Context context;

    /**
     * Fallback for missing keys. Bases can chain, since lookups delegate to the base's own lookup
     * methods.
     */
    private SdkConfig baseConfig;

    /**
     * Only one load callback is kept: a second loadAsync replaces it, and results of the first
     * load then go to the newer callback.
     */
    private SdkConfigLoad.LoadCallback loadCallback;

    private SdkConfigStore.StoreCallback storeCallback;

    /**
     * Default for getOpen(key) and property(key); isOpen(key) always passes true instead.
     */
    private boolean useBase = true;

    private Map<String, Integer> switchMap;

    private Map<String, Object> propertyMap;

    /**
     * Runs on the main looper, so callbacks and copyFrom happen on the main thread. Message codes:
     * 1 is load done, 0 is a load error, -1 is store done, -2 is a store error.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 加载成功
                SdkConfig config = (SdkConfig) msg.obj;
                if (config != null) {
                    copyFrom(config);
                } else {
                    // SdkConfig.this names the enclosing config rather than the anonymous Handler.
                    WeBankLogger.i("SdkConfig","load nothing for " + SdkConfig.this);
                }
                if (loadCallback != null) {
                    loadCallback.onComplete(config);
                }
            } else if (msg.what == -1){
                if (storeCallback != null) {
                    storeCallback.onComplete();
                }
            } else if (msg.what == 0) {
                if (loadCallback != null) {
                    // Errors from storeAsync use what -2, so they reach storeCallback rather
                    // than loadCallback.
                    loadCallback.onError((Throwable) msg.obj);
                }
            } else if (msg.what == -2) {
                if (storeCallback != null) {
                    storeCallback.onError((Throwable) msg.obj);
                }
            }

        }
    };

    public SdkConfig() {
        switchMap = new HashMap<>();
        propertyMap = new HashMap<>();
    }

    /**
     * 配置基础设置
     * @param baseConfig sdk基础config
     */
    public void attachBase(SdkConfig baseConfig) {
        if (baseConfig == null) {
            throw new IllegalArgumentException("base sdk config cannot be null.");
        }
        this.baseConfig = baseConfig;
        // The base context is inherited only when none was set; a later context call still
        // overrides it.
        if (context == null) {
            context = this.baseConfig.context;
        }
    }

    /**
     * 设置当前上下文
     * @param context app Context
     */
    public SdkConfig context(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("app context must not be null");
        }
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * 打开程序功能，此方法将key的值置为0
     * @param key 功能key
     */
    public SdkConfig open(String key) {
        return open(key,0);
    }

    /**
     * isOpen tests only presence, so any value, even -1, marks the key open. Example: open("x", 3)
     * makes isOpen true and getOpen 3.
     */
    public SdkConfig open(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key must not be empty");
        }
        switchMap.put(key,value);
        return this;
    }

    /**
     * 关闭程序功能
     * @param key 功能key
     */
    public SdkConfig close(String key) {
        // Removing the key makes this config defer to the base again on lookups that use it.
        switchMap.remove(key);
        return this;
    }

    /**
     * 是否使用基础配置
     * @param flag true使用，false不使用
     */
    public SdkConfig useBase(boolean flag) {
        useBase = flag;
        return this;
    }

    /**
     * 获取当前值的开关
     * @param key 功能key
     * @return true 开启，false 关闭
     */
    public boolean isOpen(String key) {
        return isOpen(key,true);
    }

    /**
     * 获取当前值得开关
     * @param key 功能key
     * @param useBase 是否使用基础配置
     * @return true 开启，false 关闭
     */
    public boolean isOpen(String key, boolean useBase) {
        boolean contains = switchMap.containsKey(key);
        if (!contains && useBase && baseConfig != null) {
            // The base is asked with its one-argument isOpen, so it in turn always consults its
            // own base.
            return baseConfig.isOpen(key);
        }
        return contains;
    }

    /**
     * 获取当前功能的值
     * @param key 功能key
     */
    public int getOpen(String key) {
        return getOpen(key,useBase);
    }

    public int getOpen(String key, boolean useBase) {
        // Example: if the key is absent here, useBase is true and the base holds 5, the result is
        // 5; if the key is absent everywhere, or there is no base, the result is -1. The base
        // answers through its own useBase flag.
        return switchMap.containsKey(key) ? switchMap.get(key) : (useBase && baseConfig != null) ? baseConfig.getOpen(key) :  -1;
    }

    /**
     * 设置属性值
     * @param key 属性key
     * @param value 属性值
     */
    public SdkConfig property(String key,Object value) {
        propertyMap.put(key,value);
        return this;
    }

    /**
     * 查找key对应的属性值
     * @param key 属性key
     */
    public Object property(String key) {
        return getProperty(key,useBase);
    }

    public Object getProperty(String key, boolean useBase) {
        Object value = propertyMap.get(key);
        // A null value counts as absent, so property(key, null) lets the base's value show
        // through.
        return value == null && useBase && baseConfig != null ? baseConfig.property(key) : value;
    }

    /**
     * 返回当前config关联的属性
     */
    public Map<String, Object> properties() {
        // 仅返回只读的map
        return Collections.unmodifiableMap(propertyMap);
    }

    /**
     * 返回当前config关联的开关
     */
    public Map<String, Integer> switches() {
        // These are views of the current maps. They follow later open and property calls, but
        // copyFrom swaps the maps, after which an earlier view still shows the old ones.
        return Collections.unmodifiableMap(switchMap);
    }

    /**
     * 加载sdk config
     * @param loader sdkConfig load
     * @param callback 回调
     */
    public Subscription loadAsync(SdkConfigLoad loader, SdkConfigLoad.LoadCallback callback) {
        if (loader == null) {
            throw  new IllegalArgumentException("load cannot be null");
        }
        loadCallback = callback;
        final Subscription subscription = new Subscription();
        // These callbacks run on the loader's executor thread, and the cancel check happens there.
        // Cancelling after the message is posted no longer stops copyFrom or the callback.
        loader.load(new SdkConfigLoad.LoadCallback() {
            @Override
            public void onComplete(SdkConfig sdkConfig) {
                if (subscription.isCancel()) {
                    Log.d("SdkConfig","load has canceled.");
                } else {
                    handler.obtainMessage(1,sdkConfig).sendToTarget();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (subscription.isCancel()) {
                    Log.d("SdkConfig","load has canceled.");
                } else {
                    handler.obtainMessage(0,e).sendToTarget();
                }
            }
        });
        return subscription;
    }

    /**
     * 加载sdk config
     */
    public void load(SdkConfigLoad loader) {
        if (loader == null) {
            throw  new IllegalArgumentException("load cannot be null");
        }
        // Runs loadSdk on the caller's thread; its exceptions propagate to the caller.
        SdkConfig sdkConfig = loader.load();
        if (sdkConfig != null) {
            copyFrom(sdkConfig);
        } else {
            WeBankLogger.i("SdkConfig","load nothing for " + SdkConfig.this);
        }
    }

    /**
     * 存储sdk config
     * @param store 存储sdk config
     */
    public void store(SdkConfigStore store) {
        if (store == null) {
            throw  new IllegalArgumentException("store cannot be null.");
        }
        // Synchronous: storeSdk runs on the caller's thread.
        store.store(this);
    }

    /**
     * 存储sdk config
     * @param store 存储sdk config
     * @param callback 异步回调
     */
    public Subscription storeAsync(SdkConfigStore store, SdkConfigStore.StoreCallback callback) {
        if (store == null) {
            throw  new IllegalArgumentException("store cannot be null.");
        }
        final Subscription subscription = new Subscription();
        // Replaces any earlier store callback, as with loadCallback.
        SdkConfig.this.storeCallback = callback;
        store.store(this, new SdkConfigStore.StoreCallback() {
            @Override
            public void onComplete() {
                if (subscription.isCancel()) {
                    Log.d("SdkConfig","store config has canceled.");
                } else {
                    handler.obtainMessage(-1).sendToTarget();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (subscription.isCancel()) {
                    Log.d("SdkConfig","store config has canceled.");
                } else {
                    handler.obtainMessage(-2,e).sendToTarget();
                }
            }
        });
        return subscription;
    }

    private void copyFrom(SdkConfig config) {
        // Takes the loaded config's maps by reference, not by copy. Afterwards both configs share
        // them, so open or property on either changes the other. baseConfig, context and useBase
        // keep their values.
        propertyMap = config.propertyMap;
        switchMap = config.switchMap;
    }

    public static class Subscription {
        /**
         * volatile because cancel is called on one thread while the executor thread reads the
         * flag.
         */
        private volatile boolean isCancel = false;
        public void cancel() {
            isCancel = true;
        }
        public boolean isCancel() {
            return isCancel;
        }
    }

}
