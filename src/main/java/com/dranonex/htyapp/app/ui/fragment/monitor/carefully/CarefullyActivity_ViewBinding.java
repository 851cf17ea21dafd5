/*
 * Finds the views for CarefullyActivity in the given root and stores them in its fields. It also
 * routes taps on tv_input to onViewClicked through a debouncing listener. unbind clears those
 * fields and the click listener, and it may be called once only.
 */
package com.dranonex.htyapp.app.ui.fragment.monitor.carefully;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.dranonex.htyapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarefullyActivity_ViewBinding implements Unbinder {
  private CarefullyActivity target;

  private View view7f080306;

  @UiThread
  public CarefullyActivity_ViewBinding(CarefullyActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarefullyActivity_ViewBinding(final CarefullyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    view7f080306 = view;
    // DebouncingOnClickListener drops taps that follow too quickly after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarefullyActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mImageWatcher = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f080306.setOnClickListener(null);
    view7f080306 = null;
  }
}
