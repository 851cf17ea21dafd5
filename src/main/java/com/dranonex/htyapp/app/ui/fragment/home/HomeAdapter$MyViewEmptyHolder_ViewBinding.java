/*
 * Ties the home list's empty-state holder to its layout: the text view is looked up by id when the
 * binding is built and released again by unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HomeAdapter$MyViewEmptyHolder_ViewBinding implements Unbinder {
  private HomeAdapter.MyViewEmptyHolder target;

  @UiThread
  public HomeAdapter$MyViewEmptyHolder_ViewBinding(HomeAdapter.MyViewEmptyHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the inflated placeholder layout lacks a TextView with
    // this id.
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.MyViewEmptyHolder target = this.target;
    // After the first unbind target is null, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty = null;
  }
}
