/*
 * Finds six views by id inside a health-check row and stores them in the matching MyViewHolder
 * fields, then sets those fields back to null on unbind so the holder stops referring to the row's
 * views.
 */
package com.dranonex.htyapp.app.ui.fragment.home.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HealthCheckAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HealthCheckAdapter.MyViewHolder target;

  @UiThread
  public HealthCheckAdapter$MyViewHolder_ViewBinding(HealthCheckAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the row layout or the view found is
    // not of the given class; the quoted field name goes into that failure message.
    target.tv_check_name = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tv_check_name'", TextView.class);
    target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
    target.rl_limited = Utils.findRequiredViewAsType(source, R.id.rl_limited, "field 'rl_limited'", RelativeLayout.class);
    target.rl_function = Utils.findRequiredViewAsType(source, R.id.rl_function, "field 'rl_function'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthCheckAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw instead of
    // clearing again.
    this.target = null;

    target.tv_check_name = null;
    target.tv_check_count = null;
    target.rl_limited = null;
    target.rl_function = null;
    target.tv_count = null;
    target.iv_icon = null;
  }
}
