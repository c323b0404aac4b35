/*
 * Keeps one location client, built on the application context, that returns a single fix on
 * request. asyncRequstLocate stores an optional listener and starts the client. The inner callback
 * copies city, address, coordinates and radius into fields, hands them to the listener as a map,
 * and stops the client. The getters return the last stored fix, or 0 and null before the first
 * one. destroy stops the client and drops the instance, so the next getInstance builds a fresh
 * one.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.PurchaseApplication;

import java.util.HashMap;
import java.util.Map;

public class LocationUtil {

	private static LocationUtil sIntance = null;
	private float mRadius;
	private double mLatitude;
	private double mLongitude;
	private String mCity, mAddress;
	private LocationClient mLocClient;
	private LocationListener mLocListener;
	private MyLocationListenner myListener = new MyLocationListenner();
	
	private LocationUtil() {
		init();
	}
	
	public static LocationUtil getInstance() {
		if (null == sIntance) {
			// The second null check inside the lock keeps two threads that both saw null from each
			// creating a client.
			synchronized (LocationUtil.class) {
				if (null == sIntance)
					sIntance = new LocationUtil();
			}
		}
		return sIntance;
	}
	
	private void init() {
		mLocClient = new LocationClient(PurchaseApplication.getInstance());
	    mLocClient.registerLocationListener(myListener);
	    LocationClientOption option = new LocationClientOption();
	    option.setOpenGps(true);
	    // Fixes come back in gcj02 coordinates with a street address and description. The 1000 ms
	    // scan span has little effect because the callback stops the client after the first fix.
	    option.setCoorType("gcj02");
	    option.setScanSpan(1000);
	    option.setIsNeedAddress(true);
	    option.setIsNeedLocationDescribe(true);
	    mLocClient.setLocOption(option);
	}
	
	public void asyncRequstLocate(LocationListener locListener) {
		// This replaces any earlier listener, while the no-argument overload keeps the one already
		// stored.
		mLocListener = locListener;
		mLocClient.start();
	}
	
	public void asyncRequstLocate() {
		mLocClient.start();
	}
	
	public void destroy() {
		mLocClient.stop();
		mLocListener = null;
		sIntance = null;
	}
	
	public static double calcDistance(double aLat, double aLng, double bLat, double bLng) {
		LatLng aPos = new LatLng(aLat, aLng);
		LatLng bPos = new LatLng(bLat, bLng);
		return DistanceUtil.getDistance(aPos, bPos);
	}
	
	public String getCity() {
		return mCity;
	}
	
	public String getAddress() {
		return mAddress;
	}
	
	public double getLatitude() {
		return mLatitude;
	}
	
	public double getLongitude() {
		return mLongitude;
	}
	
	public double getRadius() {
		return mRadius;
	}
	
	/**
	 * 定位SDK回调类
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
	        	return;
			mCity = location.getCity();
			mAddress = location.getAddrStr();
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			mRadius = location.getRadius();
			
			Map<String, Object> allLocationInfo = new HashMap<String, Object>();
			// Drops the first two characters of the address, both in the field and in the map.
			// Left as is when getAddrStr() is null or shorter than two characters.
			if (mAddress != null && mAddress.length() >= 2)
				mAddress = mAddress.substring(2);
			
			allLocationInfo.put("city", mCity); // 城市
			allLocationInfo.put("address", mAddress); // 详细地址
			allLocationInfo.put("radius", mRadius); // 定位误差范围
			allLocationInfo.put("latitude", String.valueOf(mLatitude)); // 纬度
			allLocationInfo.put("longitude", String.valueOf(mLongitude)); // 经度
			
			// Only the listener stored by the latest asyncRequstLocate call is told. Without a
			// listener the fix is still kept in the fields.
			if (mLocListener != null)
				mLocListener.onLocationSuccess(mLatitude, mLongitude, allLocationInfo);
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation location) {
		}
	}
	
	/**
	 * 定位监听器
	 */
	public interface LocationListener {
		
		/**
		 * 定位成功调用该方法
		 */
		public void onLocationSuccess(double latitude, double longitude, Map<String, Object> info);
	}
}
