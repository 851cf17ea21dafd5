/*
 * Connects OpinionActivity's toolbar, the two WEditText inputs and the submit TextView to its
 * fields by looking each one up by id, and unbind sets them back to null. findRequiredViewAsType
 * throws when binding if an id is absent or the view has another type.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.WEditText;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Without an explicit root view, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edit_contant = Utils.findRequiredViewAsType(source, R.id.edit_contant, "field 'edit_contant'", WEditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", WEditText.class);
    target.admit = Utils.findRequiredViewAsType(source, R.id.admit, "field 'admit'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edit_contant = null;
    target.edit_phone = null;
    target.admit = null;
  }
}
