/*
 * Configures a map view for display only and places a single marker on it. initSimpleMap hides the
 * zoom controls and compass, turns off gestures and the my-location layer, and returns the map
 * that addMarkerToMap and moveMap then work on.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.telmevel.tsh.purchasemobile.R;

public class MapUtil {

	/**
	 * As an ARGB color, 0 is fully transparent, so the accuracy circle fill and stroke are
	 * invisible.
	 */
	private static final int accuracyCircleFillColor = 0;
	private static final int accuracyCircleStrokeColor = 0;
	
	public static BaiduMap initSimpleMap(MapView mapView) {
		mapView.cancelRenderMap();
		mapView.showZoomControls(false);
		BaiduMap baiduMap = mapView.getMap();
		MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		BitmapDescriptor mCurrentMarker = null;
		MyLocationConfiguration config = new MyLocationConfiguration(
				mCurrentMode, false, mCurrentMarker, accuracyCircleFillColor,
				accuracyCircleStrokeColor);
		baiduMap.setMyLocationConfiguration(config);
		baiduMap.getUiSettings().setAllGesturesEnabled(false);
		baiduMap.setMyLocationEnabled(false);
		baiduMap.getUiSettings().setCompassEnabled(false);
		return baiduMap;
	}
	
	public static void addMarkerToMap(BaiduMap baiduMap, LatLng posLatLng) {
		// Every overlay is removed first, so repeated calls leave only the newest marker.
		baiduMap.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.choose_pos_maker);
		OverlayOptions option = new MarkerOptions().position(posLatLng).icon(bitmap);
		baiduMap.addOverlay(option);
	}
	
	public static void moveMap(BaiduMap baiduMap, LatLng posLatLng) {
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(posLatLng);
		// Centres on the point at zoom level 18, set at once rather than animated.
		builder.zoom(18.0f);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
	}
}
