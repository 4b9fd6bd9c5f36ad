/*
 * Looks up the RecyclerView, SpringView and add ImageView of HospitalRemindActivity by id and
 * stores them in its fields. The lookup throws if a view is missing or has another type. unbind
 * clears those fields so that the activity's views are released.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HospitalRemindActivity_ViewBinding implements Unbinder {
  private HospitalRemindActivity target;

  public HospitalRemindActivity_ViewBinding(HospitalRemindActivity target) {
    // With no root given, the activity window's decor view is searched, so this constructor needs
    // the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalRemindActivity_ViewBinding(HospitalRemindActivity target, View source) {
    this.target = target;

    target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_fence_iv, "field 'addIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HospitalRemindActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FenceRecyclerView = null;
    target.FenceSpringView = null;
    target.addIv = null;
  }
}
