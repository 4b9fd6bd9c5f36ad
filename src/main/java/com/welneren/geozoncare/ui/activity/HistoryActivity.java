/*
 * Shows one day's movement track of the selected watch on an AMap. initData and each date chosen
 * in the picker call getData, which formats the day, sends a request for that whole day and shows
 * the date; the presenter answers through showData or showError. showData hands the points to
 * draw, which subclasses override to draw on another map.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.welneren.geozoncare.Constant;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.HistoryListModel;
import com.welneren.geozoncare.model.HistoryRequestModel;
import com.welneren.geozoncare.present.HistoryPresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The track of the selected watch on one day (Location/History) on the AMap: a line through its
 * points and a marker at each end. Tapping the date picks another day. HistoryGoogleActivity
 * draws the same on the Google map.
 */
public class HistoryActivity extends XActivity<HistoryPresent> {
    private TextView dateTv;
    /**
     * The shown day, today at first; the date picker writes into it and getData reads it, so both
     * work on the same instance.
     */
    private final Calendar day = Calendar.getInstance();

    @Override
    protected void initView() {
        dateTv = findViewById(R.id.date_tv);
        dateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int y, int m, int d) {
                        // The picker's month is zero-based, as Calendar's is, so it is stored
                        // unchanged.
                        day.set(y, m, d);
                        getData();
                    }
                }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // "%tF" gives the ISO year-month-day form, which is shown and also builds the two bounds
        // of the request.
        String date = String.format(Locale.US, "%tF", day);
        dateTv.setText(date);
        SharedPref sp = SharedPref.getInstance(context);
        HistoryRequestModel model = new HistoryRequestModel();
        // With no stored Id the request carries -1.
        model.DeviceId = sp.getInt("Id", -1);
        model.MapType = Constant.MapType;
        model.StartTime = date + " 00:00:00";
        model.EndTime = date + " 23:59:59";
        getP().getHistory(sp.getString("Access_Token", ""), model);
    }

    public void showData(HistoryListModel model) {
        // A failed reply and an empty one both give the no-data toast.
        if (model.State != 0 || model.Items.isEmpty()) {
            getvDelegate().toastShort(getString(R.string.App_NoData));
        }
        // A failed reply still goes to draw with an empty list, so the previous day's track is
        // cleared.
        draw(model.State == 0 ? model.Items : new ArrayList<>());
    }

    public void showError(NetError error) {
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }

    /**
     * Draws the points, oldest first, and centres the map on the last one.
     */
    protected void draw(List<HistoryListModel.ItemsBean> items) {
        AMap map = ((MapView) findViewById(R.id.map)).getMap();
        // Clearing first removes the earlier day's line and markers even when the new list is
        // empty.
        map.clear();
        List<LatLng> line = new ArrayList<>();
        for (HistoryListModel.ItemsBean item : items) {
            line.add(new LatLng(item.Lat, item.Lng));
        }
        // With no points the map stays empty and the camera stays where it was.
        if (line.isEmpty()) return;
        map.addPolyline(new PolylineOptions().addAll(line).width(8).color(Color.BLUE));
        // The first point gets the start marker and the last the end marker; a single point gets
        // both at the same spot.
        map.addMarker(new MarkerOptions().position(line.get(0)));
        map.addMarker(new MarkerOptions().position(line.get(line.size() - 1)));
        // The camera centres on the last point at zoom 15 with no tilt and no bearing.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(line.get(line.size() - 1), 15, 0, 0)));
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.LocationVC_History);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public HistoryPresent newP() {
        return new HistoryPresent();
    }
}
