/*
 * ButterKnife binding that fills only the toolbar field of HealthNotReceiveHelpActivity and clears
 * it on unbind. The required lookup throws if the layout lacks the toolbar id.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.help;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HealthNotReceiveHelpActivity_ViewBinding implements Unbinder {
  private HealthNotReceiveHelpActivity target;

  public HealthNotReceiveHelpActivity_ViewBinding(HealthNotReceiveHelpActivity target) {
    // Binds against the decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthNotReceiveHelpActivity_ViewBinding(HealthNotReceiveHelpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HealthNotReceiveHelpActivity target = this.target;
    // Binding is single-use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
