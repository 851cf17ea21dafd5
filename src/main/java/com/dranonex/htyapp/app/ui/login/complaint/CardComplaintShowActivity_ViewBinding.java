/*
 * Finds CardComplaintShowActivity's toolbar and commit views by id under a given root and clears
 * them in unbind. No click listeners are attached here. A second unbind throws
 * IllegalStateException because target has already been set to null.
 */
package com.dranonex.htyapp.app.ui.login.complaint;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class CardComplaintShowActivity_ViewBinding implements Unbinder {
  private CardComplaintShowActivity target;

  /**
   * Searches the whole activity window by using its decor view as the root.
   */
  public CardComplaintShowActivity_ViewBinding(CardComplaintShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardComplaintShowActivity_ViewBinding(CardComplaintShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, and fails if the id is absent or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  public void unbind() {
    CardComplaintShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commit = null;
  }
}
