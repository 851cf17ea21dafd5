/*
 * Looks up the toolbar, refresh layout and recycler view by id in the activity's view tree,
 * assigns them to its fields, and clears them again on unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.home.changeuser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeHealthCheckActivity_ViewBinding implements Unbinder {
  private ChangeHealthCheckActivity target;

  public ChangeHealthCheckActivity_ViewBinding(ChangeHealthCheckActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeHealthCheckActivity_ViewBinding(ChangeHealthCheckActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or of another type. The quoted name
    // identifies the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeHealthCheckActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
