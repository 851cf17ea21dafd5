/*
 * Binds the empty-state holder's single text view: the constructor looks it up by id in the
 * inflated row and stores it in the holder, and unbind drops that reference and the held target,
 * so a second unbind call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MonCollectAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private MonCollectAdapter.MyViewEmptyHolder target;

  public MonCollectAdapter$MyViewEmptyHolder_ViewBinding(MonCollectAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    MonCollectAdapter.MyViewEmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
