/*
 * Connects MyFragment to its inflated layout. The constructor looks up ten views by id in source,
 * stores five of them in the fragment's fields, and routes clicks on nine of them to the
 * fragment's single onViewClicked. That method receives the clicked view, so it must tell the
 * views apart by id. Each clickable view is also kept in a field here so that unbind can later
 * remove its listener. unbind may run only once, after the constructor; it clears the fragment's
 * fields and every click listener.
 */
package com.welneren.geozoncare.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind call is detected.
   */
  private MyFragment target;

  private View viewHeadRl;

  private View viewSwitchMapStv;

  private View viewSwitchingUserStv;

  private View viewChangePwdStv;

  private View viewAboutStv;

  private View viewIvShowMapType;

  private View viewNotificationStv;

  private View viewHeaderImg;

  private View viewHeadBgIv;

  /**
   * If an id is missing from source, findRequiredView throws with the given description. castView
   * throws if the view is not of the named class. So the layout must hold all ten ids with
   * matching types before the fragment can bind.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_rl, "field 'head_rl' and method 'onViewClicked'");
    target.head_rl = Utils.castView(view, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
    viewHeadRl = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread runs
    // again after a click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // name_tv gets a field but no click listener, so no View reference is kept for it.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    viewHeaderImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_map_type, "field 'ivShowMapType' and method 'onViewClicked'");
    target.ivShowMapType = Utils.castView(view, R.id.iv_show_map_type, "field 'ivShowMapType'", ImageView.class);
    viewIvShowMapType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_map_stv, "field 'switch_map_stv' and method 'onViewClicked'");
    target.switch_map_stv = Utils.castView(view, R.id.switch_map_stv, "field 'switch_map_stv'", SuperTextView.class);
    viewSwitchMapStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next five views take clicks but have no field in MyFragment. The View kept here is the
    // only way unbind can detach them.
    view = Utils.findRequiredView(source, R.id.switching_user_stv, "method 'onViewClicked'");
    viewSwitchingUserStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_stv, "method 'onViewClicked'");
    viewChangePwdStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_stv, "method 'onViewClicked'");
    viewAboutStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_stv, "method 'onViewClicked'");
    viewNotificationStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_bg_iv, "method 'onViewClicked'");
    viewHeadBgIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here instead of going on to call setOnClickListener on View fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_rl = null;
    target.name_tv = null;
    target.headerImg = null;
    target.ivShowMapType = null;
    target.switch_map_stv = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so views
    // that outlive this binding no longer reach it.
    viewHeadRl.setOnClickListener(null);
    viewHeadRl = null;
    viewSwitchMapStv.setOnClickListener(null);
    viewSwitchMapStv = null;
    viewSwitchingUserStv.setOnClickListener(null);
    viewSwitchingUserStv = null;
    viewChangePwdStv.setOnClickListener(null);
    viewChangePwdStv = null;
    viewAboutStv.setOnClickListener(null);
    viewAboutStv = null;
    viewIvShowMapType.setOnClickListener(null);
    viewIvShowMapType = null;
    viewNotificationStv.setOnClickListener(null);
    viewNotificationStv = null;
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewHeadBgIv.setOnClickListener(null);
    viewHeadBgIv = null;
  }
}
