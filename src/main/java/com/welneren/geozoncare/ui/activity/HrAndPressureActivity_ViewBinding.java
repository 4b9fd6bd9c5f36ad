/*
 * Binds HrAndPressureActivity's recyclerView and springview fields to the views with those ids,
 * and sets both fields back to null in unbind.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HrAndPressureActivity_ViewBinding implements Unbinder {
  private HrAndPressureActivity target;

  public HrAndPressureActivity_ViewBinding(HrAndPressureActivity target) {
    // With no root given, the window's decor view is the root the views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  public HrAndPressureActivity_ViewBinding(HrAndPressureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    HrAndPressureActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springview = null;
  }
}
