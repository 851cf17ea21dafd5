/*
 * Binds MyDeviceActivity's toolbar, its two device rows and tv_unbind to its fields, and routes
 * clicks on those three views to onViewClicked, which switches on the view id.
 */
package com.dranonex.htyapp.app.ui.fragment.home.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  private View view7f080171;

  private View view7f080172;

  private View view7f080355;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // Views are looked up under the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_device_01, "field 'll_device_01' and method 'onViewClicked'");
    target.ll_device_01 = Utils.castView(view, R.id.ll_device_01, "field 'll_device_01'", LinearLayout.class);
    view7f080171 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task posted to the main
    // thread has run, so a quick double tap does not start the bind screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each clickable view, so each one is first stored in
    // its own field, where unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_device_02, "field 'll_device_02' and method 'onViewClicked'");
    target.ll_device_02 = Utils.castView(view, R.id.ll_device_02, "field 'll_device_02'", LinearLayout.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tv_unbind' and method 'onViewClicked'");
    target.tv_unbind = Utils.castView(view, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
    view7f080355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ll_device_01 = null;
    target.ll_device_02 = null;
    target.tv_unbind = null;

    // Listeners are cleared through the stored views rather than target's fields, because those
    // fields were set to null just above.
    view7f080171.setOnClickListener(null);
    view7f080171 = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f080355.setOnClickListener(null);
    view7f080355 = null;
  }
}
