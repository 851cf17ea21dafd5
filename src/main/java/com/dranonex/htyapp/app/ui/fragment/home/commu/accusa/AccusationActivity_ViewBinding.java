/*
 * Connects AccusationActivity's fields to views found by id and sends clicks on the back icon and
 * the submit view to its onViewClicked. unbind clears those fields and listeners; a second call
 * throws. Each lookup fails with an error naming the field if the id is missing from the layout.
 */
package com.dranonex.htyapp.app.ui.fragment.home.commu.accusa;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.SoftInputRelativeLayout;
import com.dranonex.htyapp.app.views.WEditText;

public class AccusationActivity_ViewBinding implements Unbinder {
  private AccusationActivity target;

  private View viewIvBack;

  private View viewTvCommint;

  public AccusationActivity_ViewBinding(AccusationActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AccusationActivity_ViewBinding(final AccusationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
    // step, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", WEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.soft_layout = Utils.findRequiredViewAsType(source, R.id.soft_layout, "field 'soft_layout'", SoftInputRelativeLayout.class);
    // This view has no field on the activity, so viewTvCommint is the only reference kept to
    // remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tv_commint, "method 'onViewClicked'");
    viewTvCommint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccusationActivity target = this.target;
    // target is nulled just below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.edit_content = null;
    target.recyclerView = null;
    target.soft_layout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCommint.setOnClickListener(null);
    viewTvCommint = null;
  }
}
