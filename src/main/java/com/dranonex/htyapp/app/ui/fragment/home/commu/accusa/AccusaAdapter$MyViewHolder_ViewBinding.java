/*
 * Binds the two views of an AccusaAdapter.MyViewHolder by resource id when the holder is built,
 * and clears them again on unbind; each lookup searches under source and casts the found view to
 * the given type.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.accusa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class AccusaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AccusaAdapter.MyViewHolder target;

  public AccusaAdapter$MyViewHolder_ViewBinding(AccusaAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AccusaAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.tv_name = null;
  }
}
