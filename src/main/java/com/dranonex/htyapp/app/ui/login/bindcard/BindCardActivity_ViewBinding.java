/*
 * Connects BindCardActivity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * target. For the two clickable views it also installs a listener that forwards to onViewClicked.
 * unbind reverses this by clearing the target's fields and the listeners. The one-argument
 * constructor searches from the window's decor view, so the layout must already be set.
 */
package com.dranonex.htyapp.app.ui.login.bindcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Kept so unbind can remove the listeners that hold a reference to the activity.
   */
  private View tvContinueView;
  private View tvBackorloginView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    // If the id is missing or has the wrong type, an exception is raised whose message uses the
    // field description string.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_numhint = Utils.findRequiredViewAsType(source, R.id.tv_numhint, "field 'tv_numhint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tv_continue' and method 'onViewClicked'");
    target.tv_continue = Utils.castView(view, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    tvContinueView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backorlogin, "field 'tv_backorlogin' and method 'onViewClicked'");
    target.tv_backorlogin = Utils.castView(view, R.id.tv_backorlogin, "field 'tv_backorlogin'", TextView.class);
    tvBackorloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_numhint = null;
    target.tv_continue = null;
    target.tv_backorlogin = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
    tvBackorloginView.setOnClickListener(null);
    tvBackorloginView = null;
  }
}
