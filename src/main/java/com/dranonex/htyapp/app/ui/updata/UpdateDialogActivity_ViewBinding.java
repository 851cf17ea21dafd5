/*
 * Connects UpdateDialogActivity's views to its fields. The constructor looks up bt_updata,
 * tv_cancle and tv_version in the source view and casts each one to its type. Clicks on the first
 * two are routed to onViewClicked through debouncing listeners. unbind reverses this once,
 * clearing the fields and listeners, and a second call throws. The single-argument constructor
 * searches the window's decor view, so the activity's content must already be set.
 */
package com.dranonex.htyapp.app.ui.updata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.widget.BamButton;

public class UpdateDialogActivity_ViewBinding implements Unbinder {
  private UpdateDialogActivity target;

  private View btUpdataView;

  private View tvCancleView;

  public UpdateDialogActivity_ViewBinding(UpdateDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialogActivity_ViewBinding(final UpdateDialogActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.bt_updata, "field 'bt_updata' and method 'onViewClicked'");
    target.bt_updata = Utils.castView(view, R.id.bt_updata, "field 'bt_updata'", BamButton.class);
    btUpdataView = view;
    // The debouncing listener filters rapid repeat taps, so one burst triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.bt_updata = null;
    target.tv_cancle = null;
    target.tv_version = null;

    btUpdataView.setOnClickListener(null);
    btUpdataView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
