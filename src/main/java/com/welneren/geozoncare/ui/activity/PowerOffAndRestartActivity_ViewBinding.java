/*
 * Binds PowerOffAndRestartActivity's recyclerView and springview fields to views found under a
 * root, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root. Because unbind nulls target, a second call throws IllegalStateException.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class PowerOffAndRestartActivity_ViewBinding implements Unbinder {
  private PowerOffAndRestartActivity target;

  public PowerOffAndRestartActivity_ViewBinding(PowerOffAndRestartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerOffAndRestartActivity_ViewBinding(PowerOffAndRestartActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    PowerOffAndRestartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springview = null;
  }
}
