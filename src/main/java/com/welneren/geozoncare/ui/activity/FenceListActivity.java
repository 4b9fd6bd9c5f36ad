/*
 * Manages the safe areas of the stored watch. getData asks the presenter for the areas. showData
 * refills the shared fences list, refreshes the rows and redraws a marker and circle per area.
 * Switch toggles, saves and deletes all go to the presenter, and their replies reach
 * showStateData, which loads the list again. A new or edited area takes its centre from the map
 * camera at the moment of saving, so where the map points decides where the area goes.
 */
package com.welneren.geozoncare.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.welneren.geozoncare.R;
import com.welneren.geozoncare.model.FenceStatusChangeModel;
import com.welneren.geozoncare.model.GeoFenceModel;
import com.welneren.geozoncare.model.GeofenceListModel;
import com.welneren.geozoncare.model.GeofenceListRequestModel;
import com.welneren.geozoncare.model.GeofenceRequestModel;
import com.welneren.geozoncare.model.StateModel;
import com.welneren.geozoncare.present.FenceListPresent;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * The safe areas of the selected watch: circles on the map and a list whose switches turn each
 * on or off. A row opens it for editing or deleting; the add icon makes a new one. An area is
 * centred where the map is centred when it is saved.
 */
public class FenceListActivity extends XActivity<FenceListPresent> implements SpringView.OnFreshListener {
    /**
     * Set in init() and read by token(), getData and the dialog.
     */
    private SharedPref sp;
    private AMap map;
    private SpringView springView;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private final List<GeoFenceModel> fences = new ArrayList<>();

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        map = ((MapView) findViewById(R.id.map)).getMap();
        springView = findViewById(R.id.Fence_SpringView);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.Fence_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<GeoFenceModel> adapter = new BaseQuickAdapter<GeoFenceModel>(R.layout.fence_list_item_layout, fences) {
            @Override
            protected void convert(BaseViewHolder helper, GeoFenceModel fence) {
                ((TextView) helper.getView(R.id.Name_TextView)).setText(fence.FenceName + " (" + fence.Radius + " m)");
                ((TextView) helper.getView(R.id.Address_TextView)).setText(fence.Address);
                Switch inUse = helper.getView(R.id.Switch_CheckBox);
                // The listener is removed before setChecked. Otherwise a recycled row's old
                // listener would fire and send a switch request just for showing the stored state.
                inUse.setOnCheckedChangeListener(null);
                // Only a true InUse turns the switch on.
                inUse.setChecked(Boolean.TRUE.equals(fence.InUse));
                inUse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        FenceStatusChangeModel model = new FenceStatusChangeModel();
                        model.DeviceId = fence.DeviceId;
                        model.FenceId = fence.FenceId;
                        model.InUse = checked;
                        // The token goes both in the request body and as the call's own argument.
                        model.Token = token();
                        getP().geofenceSwitch(token(), model);
                    }
                });
            }
        };
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The map moves to the area before the dialog opens. Saving without panning then
                // keeps the area's centre, since save reads the map centre.
                moveTo(fences.get(position));
                edit(fences.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.add_fence_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh model opens the same dialog; there, FenceId 0 means an area not yet
                // saved.
                edit(new GeoFenceModel());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * An empty string when no token is stored.
     */
    private String token() {
        return sp.getString("Access_Token", "");
    }

    private void getData() {
        GeofenceListRequestModel model = new GeofenceListRequestModel();
        // -1 when no watch Id is stored.
        model.DeviceId = sp.getInt("Id", -1);
        getP().getGeofenceList(token(), model);
    }

    private void moveTo(GeoFenceModel fence) {
        // The coordinates are stored as strings and parsed here; Double.parseDouble throws on text
        // that is not a number.
        LatLng center = new LatLng(Double.parseDouble(fence.Latitude), Double.parseDouble(fence.Longitude));
        // Zoom 15 with no tilt and north up.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 15, 0, 0)));
    }

    /**
     * Name and radius in a dialog; saving centres the area on the map's centre. A saved area can
     * also be deleted here.
     */
    private void edit(GeoFenceModel fence) {
        View view = getLayoutInflater().inflate(R.layout.dialog_fence_edit, null);
        EditText name = view.findViewById(R.id.Name_EditText);
        EditText radius = view.findViewById(R.id.Radius_EditText);
        name.setText(fence.FenceName);
        // String.valueOf puts the current radius in the field.
        radius.setText(String.valueOf(fence.Radius));
        // The request wraps this same fence object, so values set on save are what the presenter
        // sends.
        GeofenceRequestModel model = new GeofenceRequestModel();
        model.Item = fence;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view)
                .setPositiveButton(R.string.App_Save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (name.getText().toString().trim().isEmpty()) {
                            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                            return;
                        }
                        // The map centre at save time; for example, after a row tap it is that
                        // area's own centre.
                        LatLng center = map.getCameraPosition().target;
                        fence.FenceName = name.getText().toString().trim();
                        // A blank radius field keeps the current radius; for example, a blank
                        // field on a 200 m area stays 200.
                        fence.Radius = radius.getText().toString().isEmpty() ? fence.Radius : Integer.parseInt(radius.getText().toString());
                        fence.Latitude = String.valueOf(center.latitude);
                        fence.Longitude = String.valueOf(center.longitude);
                        // FenceId 0 selects creation, and only then is the stored device Id set on
                        // the area.
                        if (fence.FenceId == 0) {
                            fence.DeviceId = sp.getInt("Id", -1);
                            getP().createGeofence(token(), model);
                        } else {
                            getP().editGeofence(token(), model);
                        }
                    }
                })
                .setNegativeButton(R.string.App_Cancel, null);
        // Delete is offered only for areas that already exist on the server.
        if (fence.FenceId != 0) {
            builder.setNeutralButton(R.string.App_Delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Delete sends the area as loaded, because the dialog's edits are applied only
                    // on save.
                    getP().deleteGeofence(token(), model);
                }
            });
        }
        builder.show();
    }

    public void showData(GeofenceListModel model) {
        // The refresh indicator stops first, whatever the reply says.
        springView.onFinishFreshAndLoad();
        // A failed reply leaves the list and the map as they were.
        if (model.State != 0) return;
        // The camera jumps to the first area only while the list is still empty, so later reloads
        // keep the user's view.
        if (fences.isEmpty() && !model.Items.isEmpty()) moveTo(model.Items.get(0));
        fences.clear();
        fences.addAll(model.Items);
        ((RecyclerView) findViewById(R.id.Fence_RecyclerView)).getAdapter().notifyDataSetChanged();
        // The map is cleared before redrawing, so deleted areas lose their markers and circles.
        map.clear();
        for (GeoFenceModel fence : fences) {
            LatLng center = new LatLng(Double.parseDouble(fence.Latitude), Double.parseDouble(fence.Longitude));
            map.addMarker(new MarkerOptions().position(center));
            // The circle radius is in metres, as the row label shows; the fill is a translucent
            // blue.
            map.addCircle(new CircleOptions().center(center).radius(fence.Radius).strokeColor(Color.BLUE).fillColor(0x301E88E5));
        }
    }

    /**
     * A refused change shows the server's message; the list is read again either way, so it
     * shows what the server holds.
     */
    public void showStateData(StateModel model) {
        if (model.State != 0) getvDelegate().toastShort(model.Message);
        getData();
    }

    public void showError(NetError error) {
        // Stops the pull-to-refresh indicator even though no data came.
        springView.onFinishFreshAndLoad();
        getvDelegate().toastShort(getString(R.string.App_Tips_NetWorkFailed));
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * There is no paging, so load-more does nothing.
     */
    @Override
    public void onLoadmore() {
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.LocationVC_SafeArea);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_list;
    }

    @Override
    public FenceListPresent newP() {
        return new FenceListPresent();
    }
}
