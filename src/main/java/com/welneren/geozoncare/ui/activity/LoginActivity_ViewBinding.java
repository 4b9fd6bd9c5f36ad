/*
 * Wires the login screen's views to LoginActivity. The constructor finds each required view in the
 * root, which defaults to the window's decor view, and assigns it to the activity's field. Four of
 * these views also get click listeners that forward to onViewClicked. The clickable views are kept
 * in their own fields so that unbind can detach the listeners as well as null the activity's
 * fields. Unbind may run once; a second call throws.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f090326;

  private View view7f0902bf;

  private View view7f090473;

  private View view7f0901e7;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    // The eye icon is both a field and a click target, so it is found as a plain View first and
    // then cast, letting one reference serve both roles.
    view = Utils.findRequiredView(source, R.id.pwd_right_icon, "field 'pwd_right_icon' and method 'onViewClicked'");
    target.pwd_right_icon = Utils.castView(view, R.id.pwd_right_icon, "field 'pwd_right_icon'", ImageView.class);
    view7f090326 = view;
    // DebouncingOnClickListener passes taps on to doClick, so all four views share the one switch
    // in onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPermit = Utils.findRequiredViewAsType(source, R.id.tv_permit, "field 'tvPermit'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.tvJiguang = Utils.findRequiredViewAsType(source, R.id.tv_jiguang, "field 'tvJiguang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdt = null;
    target.passwordEdt = null;
    target.pwd_right_icon = null;
    target.tvPermit = null;
    target.checkBox = null;
    target.tvJiguang = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // listener that reaches back to the activity.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}
