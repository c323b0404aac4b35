// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK): the state of a MapView, that is its
// markers and its map status. Changes redraw the view.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();
    private MyLocationConfiguration myLocationConfiguration;
    private boolean myLocationEnabled;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Removes every overlay. */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    /** Adds a marker; other overlay kinds are not drawn by the stand-in. */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            mapView.invalidate();
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        mapView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    List<MarkerOptions> getMarkers() {
        return markers;
    }
}
