/*
 * Finds the activity's toolbar, title, refresh layout and list by id and stores them in its
 * fields; unbind sets the same four fields back to null.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.follow;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorFollowActivity_ViewBinding implements Unbinder {
  private MonitorFollowActivity target;

  public MonitorFollowActivity_ViewBinding(MonitorFollowActivity target) {
    // Views are looked up under the window's decor view, and findRequiredViewAsType throws if an
    // id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  public MonitorFollowActivity_ViewBinding(MonitorFollowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonitorFollowActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
