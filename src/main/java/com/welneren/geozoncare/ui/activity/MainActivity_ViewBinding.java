/*
 * Binds MainActivity's tab RadioGroup, its ViewPager and the four tab RadioButtons, home, message,
 * family and my, to views found by id, and sets all six fields back to null in unbind.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a root view the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so a layout without
    // one of these views fails when binding.
    target.contentRg = Utils.findRequiredViewAsType(source, R.id.content_rg, "field 'contentRg'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabRbHome = Utils.findRequiredViewAsType(source, R.id.tab_rb_home, "field 'tabRbHome'", RadioButton.class);
    target.tabRbMessage = Utils.findRequiredViewAsType(source, R.id.tab_rb_message, "field 'tabRbMessage'", RadioButton.class);
    target.tabRbFamily = Utils.findRequiredViewAsType(source, R.id.tab_rb_family, "field 'tabRbFamily'", RadioButton.class);
    target.tabRbMy = Utils.findRequiredViewAsType(source, R.id.tab_rb_my, "field 'tabRbMy'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind works only once and a second call throws.
    this.target = null;

    target.contentRg = null;
    target.viewPager = null;
    target.tabRbHome = null;
    target.tabRbMessage = null;
    target.tabRbFamily = null;
    target.tabRbMy = null;
  }
}
