/*
 * Binds the empty-state holder's single text view: the constructor looks it up by id in the
 * inflated row and stores it, and unbind drops that reference and the held target, so a second
 * unbind call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MonHotsAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MonHotsAdapter.MyViewEmptyHolder target;

  public MonHotsAdapter$MyViewEmptyHolder_ViewBinding(MonHotsAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MonHotsAdapter.MyViewEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
