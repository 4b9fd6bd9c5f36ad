/*
 * Binds HomeFragment's fields to the views under a given root view and sends clicks on fifteen of
 * those views to the fragment's onViewClicked. The constructor looks up each id in the source view
 * and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field and sets a listener. unbind() reverses this: it clears the fragment's fields and removes
 * each stored listener. It works once, and a second call throws.
 */
package com.welneren.geozoncare.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Butter Knife's Unbinder contract: the holder of this object calls unbind() when the fragment's
 * views are released.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null afterwards marks the bindings as
   * released.
   */
  private HomeFragment target;

  /**
   * Each view* field keeps a clickable view so unbind() can detach its listener later; for
   * switch_device_btn, which has no fragment field, this is the only reference.
   */
  private View viewTrunkActivationBtn;

  private View viewCallLl;

  private View viewLocationLl;

  private View viewChatLl;

  private View viewMoreLl;

  private View viewHeaderImg;

  private View viewSwitchDeviceBtn;

  private View viewLocationStv;

  private View viewStepStv;

  private View viewSleepStv;

  private View viewHeartrateStv;

  private View viewBloodpressureStv;

  private View viewTemperatureStv;

  private View viewIvWeb;

  private View viewIvWeb2;

  /**
   * source is the root to search. Each required lookup fails with an exception when the id is
   * missing or the view has the wrong type, and the description string names the field in that
   * message.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the fragment's field, stored in its
    // view* field, then given a listener.
    View view;
    // springView and progressActivity have no click handler, so a single required lookup both
    // finds and casts them.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.call_ll, "field 'callLl' and method 'onViewClicked'");
    target.callLl = Utils.castView(view, R.id.call_ll, "field 'callLl'", LinearLayout.class);
    viewCallLl = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, then passes
    // the clicked view to onViewClicked, so that one handler receives the clicks of every bound
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_ll, "field 'locationLl' and method 'onViewClicked'");
    target.locationLl = Utils.castView(view, R.id.location_ll, "field 'locationLl'", LinearLayout.class);
    viewLocationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_ll, "field 'chatLl' and method 'onViewClicked'");
    target.chatLl = Utils.castView(view, R.id.chat_ll, "field 'chatLl'", LinearLayout.class);
    viewChatLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_ll, "field 'moreLl' and method 'onViewClicked'");
    target.moreLl = Utils.castView(view, R.id.more_ll, "field 'moreLl'", LinearLayout.class);
    viewMoreLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    viewHeaderImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are found and cast in one step, with no view* field and no listener.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.electricityIv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricityIv'", AppCompatImageView.class);
    target.electricityTv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricityTv'", AppCompatTextView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'moreList'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.step_stv, "field 'stepStv' and method 'onViewClicked'");
    target.stepStv = Utils.castView(view, R.id.step_stv, "field 'stepStv'", SuperTextView.class);
    viewStepStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_stv, "field 'sleepStv' and method 'onViewClicked'");
    target.sleepStv = Utils.castView(view, R.id.sleep_stv, "field 'sleepStv'", SuperTextView.class);
    viewSleepStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_stv, "field 'heartrateStv' and method 'onViewClicked'");
    target.heartrateStv = Utils.castView(view, R.id.heartrate_stv, "field 'heartrateStv'", SuperTextView.class);
    viewHeartrateStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodpressure_stv, "field 'bloodpressureStv' and method 'onViewClicked'");
    target.bloodpressureStv = Utils.castView(view, R.id.bloodpressure_stv, "field 'bloodpressureStv'", SuperTextView.class);
    viewBloodpressureStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_stv, "field 'temperatureStv' and method 'onViewClicked'");
    target.temperatureStv = Utils.castView(view, R.id.temperature_stv, "field 'temperatureStv'", SuperTextView.class);
    viewTemperatureStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_stv, "field 'locationStv' and method 'onViewClicked'");
    target.locationStv = Utils.castView(view, R.id.location_stv, "field 'locationStv'", SuperTextView.class);
    viewLocationStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The trunk activation button is both stored on the fragment and clickable, like the rows
    // above.
    view = Utils.findRequiredView(source, R.id.trunk_activation_btn, "field 'trunk_activation_btn' and method 'onViewClicked'");
    target.trunk_activation_btn = Utils.castView(view, R.id.trunk_activation_btn, "field 'trunk_activation_btn'", Button.class);
    viewTrunkActivationBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // trunk_rl is only displayed, so it gets no listener and nothing for unbind() to detach.
    target.trunk_rl = Utils.findRequiredViewAsType(source, R.id.trunk_rl, "field 'trunk_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_web, "field 'ivWeb' and method 'onViewClicked'");
    target.ivWeb = Utils.castView(view, R.id.iv_web, "field 'ivWeb'", ImageView.class);
    viewIvWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_2, "field 'ivWeb2' and method 'onViewClicked'");
    target.ivWeb2 = Utils.castView(view, R.id.iv_web_2, "field 'ivWeb2'", ImageView.class);
    viewIvWeb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layout containers are bound for display only.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.container_sub = Utils.findRequiredViewAsType(source, R.id.container_sub, "field 'container_sub'", ConstraintLayout.class);
    // Both the AMap TextureMapView and the Google MapView are required lookups, so the layout must
    // contain both ids or binding fails.
    target.gaodeMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'gaodeMapView'", TextureMapView.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", MapView.class);
    // The five image views are display-only and are cleared in unbind() like every other fragment
    // field.
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.call_iv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'call_iv'", ImageView.class);
    target.chat_iv = Utils.findRequiredViewAsType(source, R.id.chat_iv, "field 'chat_iv'", ImageView.class);
    target.more_iv = Utils.findRequiredViewAsType(source, R.id.more_iv, "field 'more_iv'", ImageView.class);
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    // switch_device_btn is only clicked and never stored on the fragment, so there is no cast and
    // no field assignment.
    view = Utils.findRequiredView(source, R.id.switch_device_btn, "method 'onViewClicked'");
    viewSwitchDeviceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and nulled first, so a second unbind() throws instead of clearing again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference set on the fragment in the constructor is nulled, so the fragment no
    // longer holds views from this root.
    target.springView = null;
    target.progressActivity = null;
    target.callLl = null;
    target.locationLl = null;
    target.chatLl = null;
    target.moreLl = null;
    target.headerImg = null;
    target.nameTv = null;
    target.electricityIv = null;
    target.electricityTv = null;
    target.moreList = null;
    target.stepStv = null;
    target.sleepStv = null;
    target.heartrateStv = null;
    target.bloodpressureStv = null;
    target.temperatureStv = null;
    target.locationStv = null;
    target.trunk_activation_btn = null;
    target.trunk_rl = null;
    target.ivWeb = null;
    target.ivWeb2 = null;
    target.container = null;
    target.container_sub = null;
    target.gaodeMapView = null;
    target.googleMapView = null;
    target.location_iv = null;
    target.call_iv = null;
    target.chat_iv = null;
    target.more_iv = null;
    target.status_iv = null;

    // Listeners are removed from the stored views, including switch_device_btn, so a late click
    // cannot reach onViewClicked after the fragment's fields are null. Each stored field is then
    // nulled too.
    viewTrunkActivationBtn.setOnClickListener(null);
    viewTrunkActivationBtn = null;
    viewCallLl.setOnClickListener(null);
    viewCallLl = null;
    viewLocationLl.setOnClickListener(null);
    viewLocationLl = null;
    viewChatLl.setOnClickListener(null);
    viewChatLl = null;
    viewMoreLl.setOnClickListener(null);
    viewMoreLl = null;
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewSwitchDeviceBtn.setOnClickListener(null);
    viewSwitchDeviceBtn = null;
    viewLocationStv.setOnClickListener(null);
    viewLocationStv = null;
    viewStepStv.setOnClickListener(null);
    viewStepStv = null;
    viewSleepStv.setOnClickListener(null);
    viewSleepStv = null;
    viewHeartrateStv.setOnClickListener(null);
    viewHeartrateStv = null;
    viewBloodpressureStv.setOnClickListener(null);
    viewBloodpressureStv = null;
    viewTemperatureStv.setOnClickListener(null);
    viewTemperatureStv = null;
    viewIvWeb.setOnClickListener(null);
    viewIvWeb = null;
    viewIvWeb2.setOnClickListener(null);
    viewIvWeb2 = null;
  }
}
