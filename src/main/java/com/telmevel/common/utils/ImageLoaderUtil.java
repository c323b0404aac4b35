package com.telmevel.common.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Shows network images through Universal Image Loader. If the host app has not initialised the
 * loader yet, the first call does it with the default configuration.
 */
public class ImageLoaderUtil {
    /**
     * Suffixes appended to an image address on the object store to get a scaled-down copy: the
     * long side at most 494 / 200 pixels.
     */
    public static final String SIZE494 = "?x-oss-process=image/resize,m_lfit,w_494,h_494";
    public static final String SIZE200 = "?x-oss-process=image/resize,m_lfit,w_200,h_200";

    /** Thumbnails in lists: cached, 16-bit, the old picture cleared while the new one loads. */
    private static final DisplayImageOptions LIST_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** Large pictures (theme banners): cached, full colour, decoded at their own size. */
    private static final DisplayImageOptions FULL_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.NONE_SAFE)
            .build();

    private ImageLoaderUtil() {
    }

    private static ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        return loader;
    }

    public static void displayImage(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        loader(imageView).displayImage(uri, imageView, LIST_OPTIONS);
    }

    public static void displayImage1(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        loader(imageView).displayImage(uri, imageView, FULL_OPTIONS);
    }
}
