/*
 * Binds AboutActivity's views. The constructor looks up four TextViews under a root view and
 * stores them in the activity's fields, and unbind nulls those fields again so the activity no
 * longer holds them.
 */
package com.welneren.geozoncare.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.geozoncare.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // The window's decor view is the root, so any view in the activity's layout can be found
        // by id.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the error message names the field.
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.Copright_tv = Utils.findRequiredViewAsType(source, R.id.Copright_tv, "field 'Copright_tv'", TextView.class);
        target.Email_TextView = Utils.findRequiredViewAsType(source, R.id.Email_TextView, "field 'Email_TextView'", TextView.class);
        target.CallUs_TextView = Utils.findRequiredViewAsType(source, R.id.CallUs_TextView, "field 'CallUs_TextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTv = null;
        target.Copright_tv = null;
        target.Email_TextView = null;
        target.CallUs_TextView = null;
    }
}
