/*
 * Binds MonitorFragment's views by resource id and routes taps on five of them to onViewClicked.
 * The constructor fills the fragment's fields and attaches a debouncing click listener to each
 * clickable view, and unbind nulls those fields, detaches the listeners and can be called only
 * once.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorFragment_ViewBinding implements Unbinder {
  private MonitorFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners later.
   */
  private View view2131231045;
  private View view2131231141;
  private View view2131231140;
  private View view2131231139;
  private View view2131231026;

  /**
   * findRequiredView fails at once if the layout lacks an id, instead of leaving a field null.
   */
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_follow, "field 'monitorFollow' and method 'onViewClicked'");
    target.monitorFollow = Utils.castView(view, R.id.monitor_ll_icon_follow, "field 'monitorFollow'", LinearLayout.class);
    view2131231140 = view;
    // DebouncingOnClickListener drops a repeat tap that comes in while the previous one is still
    // being handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_popular, "field 'monitorPopular' and method 'onViewClicked'");
    target.monitorPopular = Utils.castView(view, R.id.monitor_ll_icon_popular, "field 'monitorPopular'", LinearLayout.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_ll_icon_carefully, "field 'monitorCarefully' and method 'onViewClicked'");
    target.monitorCarefully = Utils.castView(view, R.id.monitor_ll_icon_carefully, "field 'monitorCarefully'", LinearLayout.class);
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join, "field 'iv_join' and method 'onViewClicked'");
    target.iv_join = Utils.castView(view, R.id.iv_join, "field 'iv_join'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view gets a click listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitorFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.monitorFollow = null;
    target.monitorPopular = null;
    target.monitorCarefully = null;
    target.iv_join = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners lets the views stop holding a reference to the fragment.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
  }
}
