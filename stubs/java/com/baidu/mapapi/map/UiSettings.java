// Stand-in for com.baidu.mapapi.map.UiSettings (Baidu map SDK): gesture and compass switches.
// The stand-in map answers no gestures and draws no compass, whatever is set.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean allGesturesEnabled = true;
    private boolean compassEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
