/*
 * Connects JoinActivity's fields to the views in its layout. It sends taps on the agreement row,
 * the law text and the join button to onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind clears every field and removes each click listener, and it may be
 * called only once.
 */
package com.dranonex.htyapp.app.ui.fragment.active.join;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class JoinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private JoinActivity target;

  /**
   * The clickable views are kept here and in the next two fields, so unbind can remove the
   * listeners set on them.
   */
  private View llReadView;

  private View tvLawView;

  private View tvJoinView;

  public JoinActivity_ViewBinding(JoinActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_active = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'iv_active'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.active_name = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'active_name'", ClearEditText.class);
    target.active_phonee = Utils.findRequiredViewAsType(source, R.id.active_phonee, "field 'active_phonee'", ClearEditText.class);
    // Each clickable view is found once and then cast, so one lookup serves both the field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'll_read' and method 'onViewClicked'");
    target.ll_read = Utils.castView(view, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    llReadView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law, "field 'tv_law' and method 'onViewClicked'");
    target.tv_law = Utils.castView(view, R.id.tv_law, "field 'tv_law'", TextView.class);
    tvLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_read has no click handler; taps on the surrounding ll_read row toggle it instead.
    target.iv_read = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'iv_read'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onViewClicked'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinActivity target = this.target;
    // A second unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_active = null;
    target.tv_time = null;
    target.tv_address = null;
    target.tv_person = null;
    target.active_name = null;
    target.active_phonee = null;
    target.ll_read = null;
    target.tv_law = null;
    target.iv_read = null;
    target.tv_join = null;

    // The listeners are removed so these views stop holding the activity through the anonymous
    // click classes.
    llReadView.setOnClickListener(null);
    llReadView = null;
    tvLawView.setOnClickListener(null);
    tvLawView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
