/*
 * Connects InterpreReportActivity's ButterKnife fields and its tv_week click handler to views
 * found in the layout, and undoes all of it in unbind. Every lookup is required, so a missing or
 * wrongly typed view fails during construction instead of leaving a null field.
 */
package com.dranonex.htyapp.app.ui.fragment.home.interprete;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.X5WebView;

public class InterpreReportActivity_ViewBinding implements Unbinder {
  private InterpreReportActivity target;

  private View view7f08035d;

  public InterpreReportActivity_ViewBinding(InterpreReportActivity target) {
    // With no source view given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InterpreReportActivity_ViewBinding(final InterpreReportActivity target, View source) {
    this.target = target;

    View view;
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.navigationview = Utils.findRequiredViewAsType(source, R.id.navigationview, "field 'navigationview'", NavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_week is looked up once and serves both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tv_week' and method 'onViewClicked'");
    target.tv_week = Utils.castView(view, R.id.tv_week, "field 'tv_week'", TextView.class);
    // Kept so that unbind can remove the listener set below.
    view7f08035d = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    InterpreReportActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerlayout = null;
    target.coordinatorlayout = null;
    target.navigationview = null;
    target.toolbar = null;
    target.tv_title = null;
    target.tv_week = null;
    target.webView = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    view7f08035d.setOnClickListener(null);
    view7f08035d = null;
  }
}
