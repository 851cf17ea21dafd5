/*
 * Binds NetChangeActivity's tv_cancle and tv_sure text views by id and routes clicks on both to
 * onViewClicked through debouncing listeners. unbind may run once; it clears both fields and
 * detaches the listeners through the saved view references.
 */
package com.dranonex.htyapp.app.ui.netchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class NetChangeActivity_ViewBinding implements Unbinder {
  private NetChangeActivity target;

  private View view2131231434;

  private View view2131231562;

  /**
   * Looks views up under the window's decor view, so this must run after the activity's content
   * view exists.
   */
  public NetChangeActivity_ViewBinding(NetChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetChangeActivity_ViewBinding(final NetChangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming the field and method, if tv_cancle is absent. Otherwise it
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClicked'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetChangeActivity target = this.target;
    // target is set to null just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancle = null;
    target.tv_sure = null;

    // The saved view references are used here because the activity fields were already set to null
    // above.
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
  }
}
