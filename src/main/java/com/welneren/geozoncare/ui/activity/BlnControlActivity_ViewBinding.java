/*
 * Connects BlnControlActivity's seven view fields to their layout ids and clears them again on
 * unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails with the quoted field
 * name if the id is missing or the view has a different type.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;

public class BlnControlActivity_ViewBinding implements Unbinder {
  private BlnControlActivity target;

  /**
   * Searches the whole window through its decor view.
   */
  public BlnControlActivity_ViewBinding(BlnControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlnControlActivity_ViewBinding(BlnControlActivity target, View source) {
    this.target = target;

    target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", LinearLayout.class);
    target.llPinLv = Utils.findRequiredViewAsType(source, R.id.ll_pinlv, "field 'llPinLv'", LinearLayout.class);
    target.tvPinLv = Utils.findRequiredViewAsType(source, R.id.tv_pinlv, "field 'tvPinLv'", TextView.class);
    target.swDeng = Utils.findRequiredViewAsType(source, R.id.sw_deng, "field 'swDeng'", Switch.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLightTime = Utils.findRequiredViewAsType(source, R.id.tv_light_time, "field 'tvLightTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BlnControlActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call. The fields are then
    // nulled so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLight = null;
    target.llPinLv = null;
    target.tvPinLv = null;
    target.swDeng = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvLightTime = null;
  }
}
