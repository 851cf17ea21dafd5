/*
 * Butter Knife binding for GridViewAdapter.MyViewHolder that fills textView and imageView from the
 * item view by id. Each view must exist with the stated type, or the lookup fails naming the
 * field. unbind nulls both fields and the holder reference, so a second call throws
 * IllegalStateException.
 */
package com.dranonex.htyapp.app.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class GridViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.MyViewHolder target;

  public GridViewAdapter$MyViewHolder_ViewBinding(GridViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_function, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
