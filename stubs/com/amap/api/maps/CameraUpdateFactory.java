// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which cannot be had here: draws no tiles; see AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
