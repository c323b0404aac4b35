/*
 * Base class for config stores: subclasses supply storeSdk. store(config) runs it on the caller's
 * thread, and store(config, callback) runs it on a single-thread executor created on first async
 * use, so queued stores run in submission order.
 */
package com.webank.mbank.wepower;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SdkConfigStore<T extends SdkConfig> {

    private ExecutorService executor;

    /**
     * 存储sdk config
     * @param config sdk config
     */
    public void store(T config){
        storeSdk(config);
    }

    /**
     * 异步存储sdk config
     * @param config sdk config
     * @param callback 回调
     */
    public void store(final T config, final StoreCallback<T> callback){
        ensureExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    storeSdk(config);
                    // Because this is inside the try, a failure in onComplete also reaches
                    // onError, so a callback can see both calls for one store.
                    callback.onComplete();
                }catch (Throwable e) {
                    callback.onError(e);
                }
            }
        });
    }

    private void ensureExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * 存储sdk config
     * @param config sdk config
     */
    public abstract void storeSdk(T config);

    public interface StoreCallback<T> {
        void onComplete();
        void onError(Throwable e);
    }

}
