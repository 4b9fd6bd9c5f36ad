/*
 * Draws the track of HistoryActivity on a Google MapView with its own layout; date picking,
 * loading and reply handling are inherited, and only the layout and draw change.
 */
package com.welneren.geozoncare.ui.activity;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HistoryListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryActivity on the Google map (stored MapType other than 0).
 */
public class HistoryGoogleActivity extends HistoryActivity {

    /**
     * The Google map is handed over through getMapAsync, so drawing runs later in the callback;
     * each callback clears the map first, so a later one replaces the track drawn by an earlier
     * one.
     */
    @Override
    protected void draw(List<HistoryListModel.ItemsBean> items) {
        ((MapView) findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                map.clear();
                List<LatLng> line = new ArrayList<>();
                for (HistoryListModel.ItemsBean item : items) {
                    line.add(new LatLng(item.Lat, item.Lng));
                }
                // With no points the map is left cleared and the camera stays where it was.
                if (line.isEmpty()) return;
                map.addPolyline(new PolylineOptions().addAll(line).width(8).color(Color.BLUE));
                map.addMarker(new MarkerOptions().position(line.get(0)));
                map.addMarker(new MarkerOptions().position(line.get(line.size() - 1)));
                // Same view as on the AMap: last point, zoom 15, no tilt, no bearing.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(line.get(line.size() - 1), 15, 0, 0)));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_google;
    }
}
