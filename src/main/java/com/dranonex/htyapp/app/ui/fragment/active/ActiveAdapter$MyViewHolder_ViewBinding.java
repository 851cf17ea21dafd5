/*
 * Binds the four views of one activity row to the fields of an ActiveAdapter.MyViewHolder, and
 * clears them again on unbind. The constructor looks each view up by id and throws if any id is
 * missing or has the wrong view type, so the row layout must contain all four.
 */
package com.dranonex.htyapp.app.ui.fragment.active;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ActiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActiveAdapter.MyViewHolder target;

  public ActiveAdapter$MyViewHolder_ViewBinding(ActiveAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.rl_active_back = Utils.findRequiredViewAsType(source, R.id.rl_active_back, "field 'rl_active_back'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_check_hint = Utils.findRequiredViewAsType(source, R.id.tv_check_hint, "field 'tv_check_hint'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveAdapter.MyViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_active_back = null;
    target.tv_count = null;
    target.tv_check_hint = null;
    target.tv_address = null;
  }
}
