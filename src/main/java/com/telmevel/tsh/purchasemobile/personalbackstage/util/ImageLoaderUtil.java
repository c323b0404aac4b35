/*
 * Sets up the process-wide image loader and wraps it. initImageLoader builds the default display
 * options and a configuration with a disk cache under the SD card path. The other static methods
 * display images, clear the caches or report the cache folder through that same singleton, so
 * initImageLoader has to run first.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telmevel.tsh.purchasemobile.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderUtil {
	
	public static String getCachePath() {
		return ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath();
	}
	
	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}
	
	public static void clearImageCache() {
		// Memory is cleared first, then the disk files, so later displays download again.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
	
	public static void initImageLoader(Context context) {
		// Every display uses these options unless a call passes its own: one placeholder for
		// loading, empty URI and failure, RGB_565 bitmaps at two bytes per pixel instead of four,
		// and a 100 ms fade-in.
		DisplayImageOptions mGalleryOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_load)
				.showImageForEmptyUri(R.drawable.default_load)
				.showImageOnFail(R.drawable.default_load)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, SDCardUtils.getSDCardPath() + "imgcache");
		// Thread priority is 5 - 2 = 3. Downloads time out after 5000 ms to connect and 30000 ms
		// to read. LIFO loads the newest request first. The disk cache has no size limit, and each
		// file is named by the MD5 of its URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.defaultDisplayImageOptions(mGalleryOptions).build();
		ImageLoader.getInstance().init(config);
	}
}
