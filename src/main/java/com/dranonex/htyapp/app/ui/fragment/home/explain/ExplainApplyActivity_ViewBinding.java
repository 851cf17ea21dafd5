/*
 * Connects ExplainApplyActivity's fields to views in its layout and routes clicks on the apply
 * button and the report chooser row to onViewClicked. unbind undoes this by clearing the fields
 * and both listeners, and a second call throws.
 */
package com.dranonex.htyapp.app.ui.fragment.home.explain;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;

public class ExplainApplyActivity_ViewBinding implements Unbinder {
  private ExplainApplyActivity target;

  private View view7f0802c1;

  private View view7f080207;

  public ExplainApplyActivity_ViewBinding(ExplainApplyActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExplainApplyActivity_ViewBinding(final ExplainApplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type; the text names the field in the error
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later.
    view7f0802c1 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chose_name, "method 'onViewClicked'");
    view7f080207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExplainApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tv_name = null;
    target.tv_project = null;
    target.tv_phone = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view7f0802c1.setOnClickListener(null);
    view7f0802c1 = null;
    view7f080207.setOnClickListener(null);
    view7f080207 = null;
  }
}
