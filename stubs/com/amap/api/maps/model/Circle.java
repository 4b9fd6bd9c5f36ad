// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which cannot be had here: draws no tiles; see AMap.
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }
}
