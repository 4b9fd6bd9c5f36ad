/*
 * Shows the same live position as RealTimeTrackingActivity, but on a Google MapView looked up with
 * findViewById. The map arrives asynchronously, so the first position request is sent from
 * onMapReady. Later requests come from RealTimeRefresh events and the locate control. A loop
 * attaches every control to the shared onControlClicked, and showStatus fills the panel. The
 * service and the MapView follow the activity's lifecycle in the same way as on the AMap screen.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.RealTimeTrackingService;
import com.welneren.geozoncare.event.RealTimeRefresh;
import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.model.PersonTrackingRequestModel;
import com.welneren.geozoncare.present.RealTimeTrackingGooglePresent;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import rx.functions.Action1;

/**
 * RealTimeTrackingActivity on the Google map. The position is asked once the map is ready.
 */
public class RealTimeTrackingGoogleActivity extends XActivity<RealTimeTrackingGooglePresent> implements OnMapReadyCallback {
    private SharedPref sp;
    private MapView mapView;
    /**
     * Null until onMapReady; the satellite switch checks it.
     */
    private GoogleMap googleMap;
    private Intent service;
    /**
     * The last item drawn, null until the first successful response, and handed to the controls at
     * click time.
     */
    private PersonTrackingModel.ItemsBean item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking_google;
    }

    @Override
    public RealTimeTrackingGooglePresent newP() {
        return new RealTimeTrackingGooglePresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.text_location);
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        service = new Intent(context, RealTimeTrackingService.class);
    }

    @Override
    protected void initView() {
        mapView = findViewById(R.id.map);
        ((TextView) findViewById(R.id.address_tv)).setText(getIntent().getStringExtra("BAIDU_ADDRESS"));
    }

    @Override
    protected void initListener() {
        // Each id listed here must have a case in onControlClicked, or its clicks do nothing.
        for (int id : new int[]{R.id.electricity_iv, R.id.signal_iv, R.id.navigation_iv, R.id.location_iv, R.id.fab, R.id.pop_rl, R.id.fence_ll, R.id.history_ll}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is read when the click happens, so the handler sees the latest
                    // position.
                    RealTimeTrackingActivity.onControlClicked(RealTimeTrackingGoogleActivity.this, v, item, new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    });
                }
            });
        }
        ((CheckBox) findViewById(R.id.maptype_satellite_iv)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The switch can be toggled before the map is ready, so nothing changes until
                // then.
                if (googleMap != null) {
                    googleMap.setMapType(checked ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
                }
            }
        });
        // Bound to the lifecycle, so refresh events stop when the activity ends.
        BusProvider.getBus().toObservable(RealTimeRefresh.class).compose(this.<RealTimeRefresh>bindToLifecycle()).subscribe(new Action1<RealTimeRefresh>() {
            @Override
            public void call(RealTimeRefresh event) {
                getData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView needs onCreate before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        googleMap = map;
        // The first request is made here so that showData has a map to draw on.
        getData();
    }

    private void getData() {
        PersonTrackingRequestModel model = new PersonTrackingRequestModel();
        model.UserId = sp.getInt("UserId", -1);
        model.DeviceId = sp.getInt("Id", -1);
        getP().personTracking(sp.getString("Access_Token", ""), model);
    }

    public void showData(PersonTrackingModel model) {
        if (model.State != 0 || model.Items == null || model.Items.isEmpty()) {
            return;
        }
        // Only the first item is used.
        item = model.Items.get(0);
        LatLng latLng = new LatLng(item.Latitude, item.Longitude);
        // Removes the previous marker and circle before the new position is drawn.
        googleMap.clear();
        googleMap.addCircle(new CircleOptions().center(latLng).radius(item.Radius).fillColor(0x301E88E5).strokeColor(0x801E88E5).strokeWidth(1));
        // The marker icon is a bitmap decoded from the mipmap resource.
        googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_big))).position(latLng));
        // Centres on the position at zoom 16 with no tilt or bearing.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
        // Fills the battery icon, the time and the address panel the same way the AMap screen
        // does.
        RealTimeTrackingActivity.showStatus(this, item);
        AddressRequestModel addressRequestModel = new AddressRequestModel();
        // The address is looked up from OLat/OLng, not from the plotted coordinates.
        addressRequestModel.Lat = item.OLat;
        addressRequestModel.Lng = item.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    public void showAddressData(AddressModel model) {
        ((TextView) findViewById(R.id.address_tv)).setText(TextUtils.isEmpty(model.Address) ? getString(R.string.HealthVC_NoAddress) : model.Address);
    }

    public void showError(NetError error) {
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service runs only while the screen is in the foreground.
        mapView.onResume();
        startService(service);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        stopService(service);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView keep its own state across recreation.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The Google MapView must receive onLowMemory from its host.
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity itself.
        mapView.onDestroy();
        super.onDestroy();
    }
}
