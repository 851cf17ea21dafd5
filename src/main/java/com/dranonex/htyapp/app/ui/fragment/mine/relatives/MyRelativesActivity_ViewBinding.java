/*
 * Connects MyRelativesActivity's toolbar, refresh layout and list to its fields by looking each
 * one up by id, and unbind sets them back to null. findRequiredViewAsType throws when binding if
 * an id is absent or the view has another type.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.relatives;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRelativesActivity_ViewBinding implements Unbinder {
  private MyRelativesActivity target;

  public MyRelativesActivity_ViewBinding(MyRelativesActivity target) {
    // Without an explicit root view, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyRelativesActivity_ViewBinding(MyRelativesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyRelativesActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
