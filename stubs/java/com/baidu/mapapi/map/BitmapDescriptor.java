// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK): the image of a marker,
// named by its drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
