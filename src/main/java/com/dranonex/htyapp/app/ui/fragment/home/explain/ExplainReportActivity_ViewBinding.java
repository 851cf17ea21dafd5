/*
 * Connects ExplainReportActivity's annotated fields and its back-icon click to views in the
 * layout, and undoes that on unbind. Each required lookup fails with an error naming the field if
 * the view is missing or has another type. unbind can run only once: it clears every bound field
 * and removes the click listener, and any later call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranonex.htyapp.R;

public class ExplainReportActivity_ViewBinding implements Unbinder {
  private ExplainReportActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set.
   */
  public ExplainReportActivity_ViewBinding(ExplainReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplainReportActivity_ViewBinding(final ExplainReportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back icon is bound both as a field and as a click source; DebouncingOnClickListener
    // drops clicks that follow too soon after one it has just handled, then forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept here so unbind can still remove the listener after the activity's field has been set to
    // null.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rl_active_back = Utils.findRequiredViewAsType(source, R.id.rl_active_back, "field 'rl_active_back'", RelativeLayout.class);
    target.tv_usedPersion = Utils.findRequiredViewAsType(source, R.id.tv_usedPersion, "field 'tv_usedPersion'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExplainReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.title = null;
    target.rl_active_back = null;
    target.tv_usedPersion = null;
    target.appbar = null;
    target.collapsing_toolbar = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
