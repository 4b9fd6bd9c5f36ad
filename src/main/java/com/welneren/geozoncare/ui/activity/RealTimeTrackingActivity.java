/*
 * Requests the selected device's latest position using the user id, device "Id" and token from
 * SharedPref. showData draws it on the AMap as a marker with a radius circle, fills the status
 * panel, and then asks for the address of the item's OLat/OLng, which showAddressData writes.
 * RealTimeTrackingService runs only between onResume and onPause. Each RealTimeRefresh on the bus
 * repeats the request through a subscription bound to the activity's lifecycle. The static
 * showStatus and onControlClicked take the screen and its last item as arguments, so
 * RealTimeTrackingGoogleActivity reuses them. The MapView receives the activity's lifecycle calls.
 */
package com.welneren.geozoncare.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.RealTimeTrackingService;
import com.welneren.geozoncare.event.RealTimeRefresh;
import com.welneren.geozoncare.model.AddressModel;
import com.welneren.geozoncare.model.AddressRequestModel;
import com.welneren.geozoncare.model.PersonTrackingModel;
import com.welneren.geozoncare.model.PersonTrackingRequestModel;
import com.welneren.geozoncare.present.RealTimeTrackingPresent;
import com.welneren.geozoncare.utils.DeviceListUtil;
import com.welneren.geozoncare.utils.ToolsClassNew;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import butterknife.BindView;

import rx.functions.Action1;

/**
 * The selected watch's live position on the AMap, with its battery, time and address, refreshed
 * on each RealTimeRefresh that RealTimeTrackingService posts while the screen shows. The Google
 * map screen shares the controls' handling (onControlClicked, showStatus).
 */
public class RealTimeTrackingActivity extends XActivity<RealTimeTrackingPresent> {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.electricity_iv)
    ImageView electricityIv;
    @BindView(R.id.signal_iv)
    ImageView signalIv;
    @BindView(R.id.satellite_iv)
    ImageView satellite_iv;
    @BindView(R.id.maptype_satellite_iv)
    CheckBox maptypeSatelliteIv;
    @BindView(R.id.navigation_iv)
    ImageView navigationIv;
    @BindView(R.id.location_iv)
    ImageView locationIv;
    @BindView(R.id.location_type_iv)
    CheckBox locationTypeIv;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.fab_fence_btn)
    ImageView fab_fence_btn;
    @BindView(R.id.fab_history_btn)
    ImageView fab_history_btn;
    @BindView(R.id.pop_rl)
    RelativeLayout pop_rl;
    @BindView(R.id.fence_ll)
    LinearLayout fence_ll;

    private SharedPref sp;
    /**
     * Taken from mapView in initView; every drawing call goes through it.
     */
    private AMap aMap;
    /**
     * The same intent is used for startService and stopService, so the pause stops the service
     * started on resume.
     */
    private Intent service;
    /**
     * The last item drawn, null until the first successful response; the control handlers check it
     * before use.
     */
    private PersonTrackingModel.ItemsBean item;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_time_tracking;
    }

    @Override
    public RealTimeTrackingPresent newP() {
        return new RealTimeTrackingPresent();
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
        // The address label first shows the caller's "BAIDU_ADDRESS" extra, until the lookup in
        // showData replaces it.
        aMap = mapView.getMap();
        ((TextView) findViewById(R.id.address_tv)).setText(getIntent().getStringExtra("BAIDU_ADDRESS"));
    }

    @Override
    protected void initListener() {
        maptypeSatelliteIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                aMap.setMapType(checked ? AMap.MAP_TYPE_SATELLITE : AMap.MAP_TYPE_NORMAL);
            }
        });
        // bindToLifecycle ends the subscription with the activity, so later events no longer call
        // getData on a finished screen.
        BusProvider.getBus().toObservable(RealTimeRefresh.class).compose(this.<RealTimeRefresh>bindToLifecycle()).subscribe(new Action1<RealTimeRefresh>() {
            @Override
            public void call(RealTimeRefresh event) {
                getData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must get onCreate before the first response draws on aMap.
        mapView.onCreate(savedInstanceState);
        getData();
    }

    private void getData() {
        PersonTrackingRequestModel model = new PersonTrackingRequestModel();
        model.UserId = sp.getInt("UserId", -1);
        // "Id" is the selected device's id, -1 when none is stored.
        model.DeviceId = sp.getInt("Id", -1);
        getP().personTracking(sp.getString("Access_Token", ""), model);
    }

    public void showData(PersonTrackingModel model) {
        // A failed or empty response keeps the previous drawing and item.
        if (model.State != 0 || model.Items == null || model.Items.isEmpty()) {
            return;
        }
        // Only the first item is used, even if the response holds more.
        item = model.Items.get(0);
        LatLng latLng = new LatLng(item.Latitude, item.Longitude);
        // Clearing removes the previous marker and circle, so only the current position is shown.
        aMap.clear();
        // Circle of the item's Radius around the position; fill and stroke share one colour, with
        // the fill more transparent.
        aMap.addCircle(new CircleOptions().center(latLng).radius(item.Radius).fillColor(0x301E88E5).strokeColor(0x801E88E5).strokeWidth(1));
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.location_big);
        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(icon)).position(latLng));
        // Centres on the position at zoom 16 with no tilt or bearing.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
        showStatus(this, item);
        AddressRequestModel addressRequestModel = new AddressRequestModel();
        // The address is looked up from OLat/OLng, not from the Latitude/Longitude that are
        // plotted.
        addressRequestModel.Lat = item.OLat;
        addressRequestModel.Lng = item.OLng;
        getP().address(sp.getString("Access_Token", ""), addressRequestModel);
    }

    /**
     * A null or empty address shows the no-address text.
     */
    public void showAddressData(AddressModel model) {
        ((TextView) findViewById(R.id.address_tv)).setText(TextUtils.isEmpty(model.Address) ? getString(R.string.HealthVC_NoAddress) : model.Address);
    }

    public void showError(NetError error) {
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }

    public void onViewClicked(View view) {
        // The current item, possibly null, and a re-request of the position are handed to the
        // shared handler.
        onControlClicked(this, view, item, new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    /**
     * The battery icon (electricity0, 1, 10 ... 100), the time of the position and the address
     * panel.
     */
    static void showStatus(Activity activity, PersonTrackingModel.ItemsBean item) {
        // A level of 0 or 1 is kept (negatives become 0); higher values round up to the next ten,
        // capped at 100. For example, 47 gives (56)/10*10 = 50, 91 gives 100, and 150 gives 100.
        // The result picks the mipmap "electricity" + level by name.
        int level = item.Battery <= 1 ? Math.max(item.Battery, 0) : Math.min(100, (item.Battery + 9) / 10 * 10);
        ((ImageView) activity.findViewById(R.id.electricity_iv)).setImageResource(activity.getResources().getIdentifier("electricity" + level, "mipmap", activity.getPackageName()));
        ((TextView) activity.findViewById(R.id.time_tv)).setText(TextUtils.isEmpty(item.DeviceUtcTime) ? "" : ToolsClassNew.getStringToCal(item.DeviceUtcTime));
        // Showing the panel reopens it if the user closed it through pop_rl.
        activity.findViewById(R.id.pop_rl).setVisibility(View.VISIBLE);
    }

    /**
     * The controls of both tracking screens: battery and signal as a message, navigation to the
     * watch, locate now (command 0039, then the position again), the menu of the safe areas and
     * the history (on the screen's own map), closing the address panel.
     */
    static void onControlClicked(XActivity activity, View view, PersonTrackingModel.ItemsBean item, Runnable refresh) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.electricity_iv:
            case R.id.signal_iv:
                // Nothing happens before the first position has arrived.
                if (item != null) {
                    activity.getvDelegate().toastShort(item.Battery + "%  GSM " + item.Signal + "  GPS " + item.Satellite);
                }
                break;
            case R.id.navigation_iv:
                if (item != null) {
                    // A position of 1.5,2.5 gives "geo:1.5,2.5?q=1.5,2.5"; the chooser lets the
                    // user pick the app.
                    String position = item.Latitude + "," + item.Longitude;
                    activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position)), null));
                }
                break;
            case R.id.location_iv:
                // refresh runs at once, without waiting for the result of the command.
                new DeviceListUtil(activity).sendCommand("0039", "");
                refresh.run();
                break;
            case R.id.fab:
                // The fence and history entries are toggled together, based on the fence entry's
                // current visibility.
                int visibility = activity.findViewById(R.id.fence_ll).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                activity.findViewById(R.id.fence_ll).setVisibility(visibility);
                activity.findViewById(R.id.history_ll).setVisibility(visibility);
                break;
            case R.id.pop_rl:
                view.setVisibility(View.GONE);
                break;
            case R.id.fence_ll:
                Router.newIntent(activity).to(FenceListActivity.class).launch();
                break;
            case R.id.history_ll:
                // Opens the history screen that matches the calling screen's map.
                Router.newIntent(activity).to(activity instanceof RealTimeTrackingActivity ? HistoryActivity.class : HistoryGoogleActivity.class).launch();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking updates from the service run only while the screen is in the foreground.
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity itself.
        mapView.onDestroy();
        super.onDestroy();
    }
}
