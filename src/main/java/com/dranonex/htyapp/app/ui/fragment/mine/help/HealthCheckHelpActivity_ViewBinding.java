/*
 * ButterKnife binding that fills only the toolbar field of HealthCheckHelpActivity and clears it
 * once on unbind. The lookup is required, so a missing toolbar id throws at construction.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.help;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HealthCheckHelpActivity_ViewBinding implements Unbinder {
  private HealthCheckHelpActivity target;

  public HealthCheckHelpActivity_ViewBinding(HealthCheckHelpActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthCheckHelpActivity_ViewBinding(HealthCheckHelpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HealthCheckHelpActivity target = this.target;
    // Binding is single-use; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
