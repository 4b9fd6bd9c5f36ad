/*
 * Binds RealTimeTrackingActivity's map, image, checkbox and layout fields to views under a root.
 * Clicks on eight views are routed to the activity's one onViewClicked handler through debouncing
 * listeners. Each clickable view is also kept in its own field so unbind can detach its listener,
 * then all references are nulled. The history row gets a listener but no activity field.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welneren.geozoncare.R;

public class RealTimeTrackingActivity_ViewBinding implements Unbinder {
  private RealTimeTrackingActivity target;

  /**
   * The view fields below exist only so unbind can remove the click listeners set on these views.
   */
  private View view7f0901ab;

  private View view7f0904c3;

  private View view7f0902e6;

  private View view7f0902bb;

  private View view7f0901d6;

  private View view7f09030f;

  private View view7f0901d9;

  private View view7f090205;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public RealTimeTrackingActivity_ViewBinding(RealTimeTrackingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeTrackingActivity_ViewBinding(final RealTimeTrackingActivity target,
      View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    View view;
    // findRequiredView throws if the id is absent from the root, naming the field and method from
    // this text in the message.
    view = Utils.findRequiredView(source, R.id.electricity_iv, "field 'electricityIv' and method 'onViewClicked'");
    target.electricityIv = Utils.castView(view, R.id.electricity_iv, "field 'electricityIv'", ImageView.class);
    view7f0901ab = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // released, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this handler, so the activity must tell them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signal_iv, "field 'signalIv' and method 'onViewClicked'");
    target.signalIv = Utils.castView(view, R.id.signal_iv, "field 'signalIv'", ImageView.class);
    view7f0904c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views, like locationTypeIv and the two fab buttons further down, are bound without
    // a click listener here.
    target.satellite_iv = Utils.findRequiredViewAsType(source, R.id.satellite_iv, "field 'satellite_iv'", ImageView.class);
    target.maptypeSatelliteIv = Utils.findRequiredViewAsType(source, R.id.maptype_satellite_iv, "field 'maptypeSatelliteIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.navigation_iv, "field 'navigationIv' and method 'onViewClicked'");
    target.navigationIv = Utils.castView(view, R.id.navigation_iv, "field 'navigationIv'", ImageView.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTypeIv = Utils.findRequiredViewAsType(source, R.id.location_type_iv, "field 'locationTypeIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fab_fence_btn = Utils.findRequiredViewAsType(source, R.id.fab_fence_btn, "field 'fab_fence_btn'", ImageView.class);
    target.fab_history_btn = Utils.findRequiredViewAsType(source, R.id.fab_history_btn, "field 'fab_history_btn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_rl, "field 'pop_rl' and method 'onViewClicked'");
    target.pop_rl = Utils.castView(view, R.id.pop_rl, "field 'pop_rl'", RelativeLayout.class);
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_ll, "field 'fence_ll' and method 'onViewClicked'");
    target.fence_ll = Utils.castView(view, R.id.fence_ll, "field 'fence_ll'", LinearLayout.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeTrackingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mapView = null;
    target.electricityIv = null;
    target.signalIv = null;
    target.satellite_iv = null;
    target.maptypeSatelliteIv = null;
    target.navigationIv = null;
    target.locationIv = null;
    target.locationTypeIv = null;
    target.fab = null;
    target.fab_fence_btn = null;
    target.fab_history_btn = null;
    target.pop_rl = null;
    target.fence_ll = null;

    // The anonymous listeners capture target, so clearing them drops those references as well as
    // the click handling.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0904c3.setOnClickListener(null);
    view7f0904c3 = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
