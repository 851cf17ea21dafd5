/*
 * Fills the two text views of an adapter row holder from the row's inflated view, then clears them
 * again on unbind. The constructor must run before unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.active.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ActiveAdapterItem$MyViewHolder_ViewBinding implements Unbinder {
  private ActiveAdapterItem.MyViewHolder target;

  public ActiveAdapterItem$MyViewHolder_ViewBinding(ActiveAdapterItem.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveAdapterItem.MyViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content = null;
  }
}
