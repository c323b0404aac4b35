/*
 * Base class for config loaders: subclasses supply loadSdk. load() runs it on the caller's thread,
 * and load(callback) runs it on a per-instance single-thread executor, so async loads from one
 * loader run one after another.
 */
package com.webank.mbank.wepower;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SdkConfigLoad<T extends SdkConfig> {

    private ExecutorService executor;

    /**
     * 异步加载sdk config
     * @param callback 回调
     */
    public void load(final LoadCallback<T> callback){
        ensureExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    T config = loadSdk();
                    // onComplete runs inside the try, so an exception thrown by the callback
                    // itself is also reported through onError.
                    callback.onComplete(config);
                }catch (Throwable e) {
                    callback.onError(e);
                }
            }
        });
    }

    public T load() {
        return loadSdk();
    }

    private void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * 加载sdk config
     * @return sdk config
     */
    public abstract T loadSdk();

    public interface LoadCallback<T extends SdkConfig> {
        void onComplete(T sdkConfig);
        void onError(Throwable e);
    }

}
