/*
 * Wires a home knowledge row holder to its views: the constructor resolves the image and two text
 * views by id with type checks, and unbind nulls all three so the holder stops referencing the
 * row.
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

public class HomeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MyViewHolder target;

  @UiThread
  public HomeAdapter$MyViewHolder_ViewBinding(HomeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type aborts binding with an error that quotes the field
    // name.
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind call is rejected.
    this.target = null;

    target.iv_show = null;
    target.tv_title = null;
    target.tv_details = null;
  }
}
