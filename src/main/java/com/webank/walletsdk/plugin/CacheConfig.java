/*
 * Holds static cache settings. The enabled flag and the memory size come from fields, while the
 * disk and thumbnail getters return fixed values.
 */
package com.webank.walletsdk.plugin;

/**
 * 缓存配置
 */

public class CacheConfig {
    protected static boolean enabled = true;
    /**
     * 内存缓存
     */
    protected static int memoryCacheSize = 512 * 1024; // bytes 512K
    /**
     * 硬盘缓存
     */
    protected static int diskCacheSize = 30 * 1024 * 1024; //bytes 30M
    /**
     * 缩略图
     */
    protected static int thumbnailSize = 800 * 1024; // bytes 800K

    public static boolean isEnabled(){
        return enabled;
    }

    public static int getMemoryCacheSize(){
        return memoryCacheSize;
    }

    public static int getThumbnailSize(){
        // Returns the literal 800K, so changing thumbnailSize does not affect this result;
        // getDiskCacheSize behaves the same way.
        return 800 * 1024;
    }

    public static int getDiskCacheSize(){
        return 30 * 1024 * 1024;
    }
}
