// Stand-in for com.baidu.mapapi.map.MapView (Baidu map SDK). There are no map tiles here: the view
// draws a plain background and the markers of its BaiduMap, placed around the map status target
// by the Web Mercator projection at the map status zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private static final int BACKGROUND_COLOR = 0xffeae6dd;
    private static final int TILE_SIZE_DP = 256;

    private final BaiduMap map = new BaiduMap(this);
    private boolean showZoomControls = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No tiles are rendered by the stand-in, so there is nothing to cancel. */
    public void cancelRenderMap() {
    }

    /** The stand-in has no zoom controls to show. */
    public void showZoomControls(boolean show) {
        showZoomControls = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND_COLOR);
        MapStatus status = map.getMapStatus();
        double worldSize = TILE_SIZE_DP * getResources().getDisplayMetrics().density * Math.pow(2, status.zoom);
        double centerX = projectX(status.target, worldSize);
        double centerY = projectY(status.target, worldSize);
        for (MarkerOptions marker : map.getMarkers()) {
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = ContextCompat.getDrawable(getContext(), marker.icon.resourceId);
            if (icon == null) {
                continue;
            }
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
            // The marker's bottom centre stands on its position.
            int x = (int) Math.round(getWidth() / 2.0 + projectX(marker.position, worldSize) - centerX);
            int y = (int) Math.round(getHeight() / 2.0 + projectY(marker.position, worldSize) - centerY);
            icon.setBounds(x - w / 2, y - h, x - w / 2 + w, y);
            icon.draw(canvas);
        }
    }

    private static double projectX(LatLng point, double worldSize) {
        return (point.longitude + 180.0) / 360.0 * worldSize;
    }

    private static double projectY(LatLng point, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, point.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }
}
