/*
 * Binds the empty-state holder's tv_empty field to the TextView with id tv_empty inside the given
 * item view, and sets that field back to null on unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HealthCheckAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private HealthCheckAdapter.MyViewEmptyHolder target;

  @UiThread
  public HealthCheckAdapter$MyViewEmptyHolder_ViewBinding(HealthCheckAdapter.MyViewEmptyHolder target, View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCheckAdapter.MyViewEmptyHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding object can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
