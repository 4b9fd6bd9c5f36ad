// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which cannot be had here: draws no tiles; see
// GoogleMap. The stand-in map has no gestures, controls or toolbar, so these settings are taken and dropped.
package com.google.android.gms.maps;

public class UiSettings {

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
