/*
 * Binds and releases the single view of the add-row holder: the constructor looks up R.id.rl_chose
 * in the inflated row and stores it, and unbind drops it again.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ChangeCheckPersonAdapter$MyTypeAddViewHolder_ViewBinding implements Unbinder {
  private ChangeCheckPersonAdapter.MyTypeAddViewHolder target;

  public ChangeCheckPersonAdapter$MyTypeAddViewHolder_ViewBinding(ChangeCheckPersonAdapter.MyTypeAddViewHolder target,
      View source) {
    this.target = target;

    target.rl_chose = Utils.findRequiredViewAsType(source, R.id.rl_chose, "field 'rl_chose'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeCheckPersonAdapter.MyTypeAddViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_chose = null;
  }
}
