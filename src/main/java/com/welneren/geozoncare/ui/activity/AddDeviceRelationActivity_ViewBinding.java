/*
 * Wires nine views (relation_*_tv) of AddDeviceRelationActivity to its single onViewClicked
 * handler and later undoes that wiring. The constructor looks up each view by id, keeps it in a
 * field and attaches a debouncing click listener that forwards the clicked view. unbind clears the
 * target, removes every listener and drops every view reference. unbind may run only once. The
 * activity tells the nine choices apart only by the view it receives.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;

public class AddDeviceRelationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null as its already-cleared marker.
   */
  private AddDeviceRelationActivity target;
  /**
   * Each view is kept so unbind can detach its listener; without these fields the listeners would
   * stay on the views.
   */
  private View view_relation_dad_tv;
  private View view_relation_mom_tv;
  private View view_relation_sister_tv;
  private View view_relation_grandpa_tv;
  private View view_relation_grandma_tv;
  private View view_relation_brother_tv;
  private View view_relation_default_tv;
  private View view_relation_grandfather_tv;
  private View view_relation_grandmother_tv;

  /**
   * Uses the window's decor view as the root, so ids are searched in the whole activity layout;
   * the content view must already be set.
   */
  public AddDeviceRelationActivity_ViewBinding(AddDeviceRelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing, with the method name in the message, so a layout
   * lacking any of the nine views cannot be bound.
   */
  public AddDeviceRelationActivity_ViewBinding(final AddDeviceRelationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relation_dad_tv, "method 'onViewClicked'");
    view_relation_dad_tv = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same handler with the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_mom_tv, "method 'onViewClicked'");
    view_relation_mom_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_sister_tv, "method 'onViewClicked'");
    view_relation_sister_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandpa_tv, "method 'onViewClicked'");
    view_relation_grandpa_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandma_tv, "method 'onViewClicked'");
    view_relation_grandma_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_brother_tv, "method 'onViewClicked'");
    view_relation_brother_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_default_tv, "method 'onViewClicked'");
    view_relation_default_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandfather_tv, "method 'onViewClicked'");
    view_relation_grandfather_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandmother_tv, "method 'onViewClicked'");
    view_relation_grandmother_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners releases the anonymous classes, which capture the activity.
    view_relation_dad_tv.setOnClickListener(null);
    view_relation_dad_tv = null;
    view_relation_mom_tv.setOnClickListener(null);
    view_relation_mom_tv = null;
    view_relation_sister_tv.setOnClickListener(null);
    view_relation_sister_tv = null;
    view_relation_grandpa_tv.setOnClickListener(null);
    view_relation_grandpa_tv = null;
    view_relation_grandma_tv.setOnClickListener(null);
    view_relation_grandma_tv = null;
    view_relation_brother_tv.setOnClickListener(null);
    view_relation_brother_tv = null;
    view_relation_default_tv.setOnClickListener(null);
    view_relation_default_tv = null;
    view_relation_grandfather_tv.setOnClickListener(null);
    view_relation_grandfather_tv = null;
    view_relation_grandmother_tv.setOnClickListener(null);
    view_relation_grandmother_tv = null;
  }
}
