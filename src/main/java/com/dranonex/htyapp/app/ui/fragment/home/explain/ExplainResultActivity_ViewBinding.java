/*
 * Binds ExplainResultActivity's toolbar field to its layout view and clears it on unbind; a
 * missing or mistyped toolbar view fails the lookup, and a second unbind call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ExplainResultActivity_ViewBinding implements Unbinder {
  private ExplainResultActivity target;

  /**
   * Looks the toolbar up under the window's decor view, so the content view must already be set.
   */
  public ExplainResultActivity_ViewBinding(ExplainResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplainResultActivity_ViewBinding(ExplainResultActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ExplainResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
