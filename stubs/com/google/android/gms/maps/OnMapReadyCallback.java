// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which cannot be had here: draws no tiles; see
// GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
