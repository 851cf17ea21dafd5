/*
 * Assigns HistoryReportActivity's toolbar and recyclerView fields from views found by id, failing
 * if either is missing or has the wrong type. unbind clears both fields. The one-argument
 * constructor uses the activity window's decor view as the search root.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class HistoryReportActivity_ViewBinding implements Unbinder {
  private HistoryReportActivity target;

  public HistoryReportActivity_ViewBinding(HistoryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryReportActivity_ViewBinding(HistoryReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryReportActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
