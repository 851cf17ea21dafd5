/*
 * ButterKnife view binding for SetNameActivity. The constructor looks up each required view under
 * the given root, casts it and assigns it to the activity's field. It also routes taps on tv_age
 * and tv_finish to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.message.myinfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View tvAgeView;

  private View tvFinishView;

  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // Uses the window's decor view as the root, so it must run after the content layout is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", ClearEditText.class);
    View view;
    // tv_age is both a field and a click target, so one lookup serves both; the view is kept so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onViewClicked'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_finish has no field on the activity, only a click handler, so tvFinishView is the only
    // reference unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNameActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_name = null;
    target.et_name = null;
    target.tv_age = null;

    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
