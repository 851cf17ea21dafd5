/*
 * Binds the single tv_empty TextView of MonCheckAdapter's empty-state holder from the holder's
 * root view and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MonCheckAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MonCheckAdapter.MyViewEmptyHolder target;

  public MonCheckAdapter$MyViewEmptyHolder_ViewBinding(MonCheckAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    // The lookup fails if the inflated layout has no tv_empty.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MonCheckAdapter.MyViewEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
