// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which cannot be had here: draws no tiles; see AMap.
// The stand-in map has no gestures and no controls, so these settings are taken and dropped.
package com.amap.api.maps;

public class UiSettings {

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
