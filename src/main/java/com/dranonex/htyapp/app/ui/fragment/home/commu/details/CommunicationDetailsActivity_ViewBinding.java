/*
 * Wires CommunicationDetailsActivity to its layout: it finds the toolbar, list, refresh layout,
 * image viewer and report text, and routes taps on three views to the activity's onViewClicked.
 * The constructor must run after the activity's content view is set, because the lookups start at
 * the window's decor view. Unbind reverses this by nulling the fields and detaching the three
 * click listeners.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.details;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunicationDetailsActivity_ViewBinding implements Unbinder {
  private CommunicationDetailsActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener set on it.
   */
  private View view7f0802ba;

  private View view7f080345;

  private View view7f080233;

  public CommunicationDetailsActivity_ViewBinding(CommunicationDetailsActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommunicationDetailsActivity_ViewBinding(final CommunicationDetailsActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // tv_accusation is both stored in a field and made clickable, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_accusation, "field 'tv_accusation' and method 'onViewClicked'");
    target.tv_accusation = Utils.castView(view, R.id.tv_accusation, "field 'tv_accusation'", TextView.class);
    view7f0802ba = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, then passes the view to onViewClicked, which can tell the three sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    // tv_showKeys and rl_priase serve only as click sources, so no field of the activity holds
    // them.
    view = Utils.findRequiredView(source, R.id.tv_showKeys, "method 'onViewClicked'");
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_priase, "method 'onViewClicked'");
    view7f080233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunicationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_accusation = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mImageWatcher = null;

    // Listeners are removed before the view references are dropped; the target check above makes
    // this run only once.
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
    view7f080345.setOnClickListener(null);
    view7f080345 = null;
    view7f080233.setOnClickListener(null);
    view7f080233 = null;
  }
}
