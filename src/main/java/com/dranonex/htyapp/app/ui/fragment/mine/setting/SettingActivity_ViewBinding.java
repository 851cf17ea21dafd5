/*
 * Connects SettingActivity to its layout: the constructor looks up each required view by id, casts
 * it into the activity's field, and gives four rows debounced click listeners that all call
 * onViewClicked. unbind() reverses this by clearing the fields and listeners and dropping the
 * target.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views are kept so that unbind can remove their listeners; rl_verson and tv_quit have no
   * field in the activity.
   */
  private View rlOpinionView;

  private View rlShareView;

  private View rlVersonView;

  private View tvQuitView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so the activity's content must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_check_report, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Opinion, "field 'rl_Opinion' and method 'onViewClicked'");
    target.rl_Opinion = Utils.castView(view, R.id.rl_Opinion, "field 'rl_Opinion'", RelativeLayout.class);
    rlOpinionView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_set_verson = Utils.findRequiredViewAsType(source, R.id.tv_set_verson, "field 'tv_set_verson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onViewClicked'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_verson, "method 'onViewClicked'");
    rlVersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every reference taken by the constructor so the activity's views and listeners can be
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_right = null;
    target.rl_Opinion = null;
    target.tv_set_verson = null;
    target.rl_share = null;

    rlOpinionView.setOnClickListener(null);
    rlOpinionView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlVersonView.setOnClickListener(null);
    rlVersonView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
