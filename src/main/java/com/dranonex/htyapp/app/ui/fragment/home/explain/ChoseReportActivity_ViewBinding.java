/*
 * Connects ChoseReportActivity's views to its fields and its click handler, following the Butter
 * Knife binding pattern. The constructor finds each required view under the root, assigns it to
 * the activity's field, and sends clicks on four views to onViewClicked through debouncing
 * listeners. Those four clickable views are also kept here so that unbind can remove their
 * listeners. unbind clears every field and listener and may run only once.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoseReportActivity_ViewBinding implements Unbinder {
  private ChoseReportActivity target;

  private View tvMyReportView;
  private View tvMtReleaReportView;
  private View tvFindReportView;
  private View ivSearchView;

  @UiThread
  public ChoseReportActivity_ViewBinding(ChoseReportActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseReportActivity_ViewBinding(final ChoseReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_myReport, "field 'tv_myReport' and method 'onViewClicked'");
    target.tv_myReport = Utils.castView(view, R.id.tv_myReport, "field 'tv_myReport'", TextView.class);
    tvMyReportView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives right after another, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport' and method 'onViewClicked'");
    target.tv_mtReleaReport = Utils.castView(view, R.id.tv_mtReleaReport, "field 'tv_mtReleaReport'", TextView.class);
    tvMtReleaReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_report, "field 'tv_find_report' and method 'onViewClicked'");
    target.tv_find_report = Utils.castView(view, R.id.tv_find_report, "field 'tv_find_report'", TextView.class);
    tvFindReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_mon_check_count = Utils.findRequiredViewAsType(source, R.id.tv_mon_check_count, "field 'tv_mon_check_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_search has no field in the activity. Only its click is bound, and the view is stored here
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseReportActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_myReport = null;
    target.tv_mtReleaReport = null;
    target.tv_find_report = null;
    target.toolbar = null;
    target.tv_mon_check_count = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    tvMyReportView.setOnClickListener(null);
    tvMyReportView = null;
    tvMtReleaReportView.setOnClickListener(null);
    tvMtReleaReportView = null;
    tvFindReportView.setOnClickListener(null);
    tvFindReportView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
