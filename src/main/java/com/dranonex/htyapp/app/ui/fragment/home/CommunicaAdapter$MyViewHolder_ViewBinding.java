/*
 * Fills the four view fields of a communication row holder from its inflated row. The constructor
 * looks up each view by id and casts it to the declared type. unbind drops every reference so the
 * holder no longer pins the row's views.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class CommunicaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommunicaAdapter.MyViewHolder target;

  @UiThread
  public CommunicaAdapter$MyViewHolder_ViewBinding(CommunicaAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is absent or has the
    // wrong view type, so a layout change surfaces here rather than as a later null.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicaAdapter.MyViewHolder target = this.target;
    // The binding is one-shot: after the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_count = null;
    target.tv_title = null;
    target.tv_detail = null;
  }
}
