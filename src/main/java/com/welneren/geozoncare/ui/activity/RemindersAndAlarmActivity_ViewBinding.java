/*
 * Butter Knife view binding for RemindersAndAlarmActivity. The constructor finds the recycler view
 * and the SpringView in a view tree and puts them into the activity's fields, and unbind clears
 * them again. The one-argument form searches the whole window decor view of the activity.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class RemindersAndAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RemindersAndAlarmActivity target;

  public RemindersAndAlarmActivity_ViewBinding(RemindersAndAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindersAndAlarmActivity_ViewBinding(RemindersAndAlarmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    RemindersAndAlarmActivity target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springview = null;
  }
}
