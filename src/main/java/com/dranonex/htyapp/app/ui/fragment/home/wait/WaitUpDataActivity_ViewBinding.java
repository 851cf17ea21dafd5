/*
 * Connects WaitUpDataActivity's view fields and its click handler to the layout, and undoes that
 * link on unbind.
 */
package com.dranonex.htyapp.app.ui.fragment.home.wait;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

import pl.droidsonroids.gif.GifImageView;

public class WaitUpDataActivity_ViewBinding implements Unbinder {
  private WaitUpDataActivity target;

  private View quitwaitView;

  private View tvOnlineView;

  /**
   * Without a given source view, lookups run against the activity window's decor view.
   */
  public WaitUpDataActivity_ViewBinding(WaitUpDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is looked up by id and cast to the field's type; a missing view or a wrong
   * type fails here, and the quoted field name appears in the message.
   */
  public WaitUpDataActivity_ViewBinding(final WaitUpDataActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.report_wait = Utils.findRequiredViewAsType(source, R.id.report_wait, "field 'report_wait'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.quitwait, "field 'quitwait' and method 'onViewClicked'");
    target.quitwait = Utils.castView(view, R.id.quitwait, "field 'quitwait'", TextView.class);
    // Kept so unbind can remove this view's listener.
    quitwaitView = view;
    // Both buttons forward to the same onViewClicked, which switches on the view id;
    // DebouncingOnClickListener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'onViewClicked'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WaitUpDataActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.report_wait = null;
    target.quitwait = null;
    target.tv_online = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    quitwaitView.setOnClickListener(null);
    quitwaitView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
  }
}
