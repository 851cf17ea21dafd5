/*
 * Binds OpenNoticeActivity's three fields to views by id and sends clicks on each of them to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears the fields and
 * detaches the listeners through the stored view references, and it may run once.
 */
package com.dranonex.htyapp.app.ui.main.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.widget.BamButton;

public class OpenNoticeActivity_ViewBinding implements Unbinder {
  private OpenNoticeActivity target;

  private View view2131230802;

  private View view2131231535;

  private View view2131230994;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be in place.
   */
  public OpenNoticeActivity_ViewBinding(OpenNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenNoticeActivity_ViewBinding(final OpenNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing under source.
    // castView then checks that the view really is a BamButton.
    view = Utils.findRequiredView(source, R.id.bt_open, "field 'bt_open' and method 'onViewClicked'");
    target.bt_open = Utils.castView(view, R.id.bt_open, "field 'bt_open'", BamButton.class);
    view2131230802 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tv_quit' and method 'onViewClicked'");
    target.tv_quit = Utils.castView(view, R.id.tv_quit, "field 'tv_quit'", TextView.class);
    view2131231535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenNoticeActivity target = this.target;
    // The first call sets target to null, so any later call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_open = null;
    target.tv_quit = null;
    target.iv_close = null;

    // Removing the listeners releases the anonymous classes, which hold the captured activity.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
