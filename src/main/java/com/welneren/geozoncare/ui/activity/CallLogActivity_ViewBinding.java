/*
 * Binds CallLogActivity's springView field to R.id.springview through ButterKnife and clears it on
 * unbind. Calling unbind a second time throws.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class CallLogActivity_ViewBinding implements Unbinder {
  private CallLogActivity target;

  public CallLogActivity_ViewBinding(CallLogActivity target) {
    // Looks the view up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CallLogActivity_ViewBinding(CallLogActivity target, View source) {
    this.target = target;

    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    CallLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
  }
}
