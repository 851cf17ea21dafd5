/*
 * ButterKnife binding for UnBindDevActivity. It fills the toolbar, code field and two button
 * fields from the layout and sends clicks on both buttons to onViewClicked. unbind clears the
 * fields and detaches those listeners. Every lookup is required, so a layout missing one of these
 * ids throws during construction.
 */
package com.dranonex.htyapp.app.ui.fragment.mine.device;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class UnBindDevActivity_ViewBinding implements Unbinder {
  private UnBindDevActivity target;

  private View viewSendVerCode;

  private View viewUnBindAdmit;

  public UnBindDevActivity_ViewBinding(UnBindDevActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UnBindDevActivity_ViewBinding(final UnBindDevActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.send_verCode, "field 'send_verCode' and method 'onViewClicked'");
    target.send_verCode = Utils.castView(view, R.id.send_verCode, "field 'send_verCode'", TextView.class);
    // The clickable view is kept so unbind can remove its listener after the target field is
    // cleared.
    viewSendVerCode = view;
    // The debouncing listener drops taps that follow too closely, so one quick double tap yields
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unBind_Admit, "field 'unBind_Admit' and method 'onViewClicked'");
    target.unBind_Admit = Utils.castView(view, R.id.unBind_Admit, "field 'unBind_Admit'", TextView.class);
    viewUnBindAdmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UnBindDevActivity target = this.target;
    // Binding is single-use: after the first unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.vercode = null;
    target.send_verCode = null;
    target.unBind_Admit = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewSendVerCode.setOnClickListener(null);
    viewSendVerCode = null;
    viewUnBindAdmit.setOnClickListener(null);
    viewUnBindAdmit = null;
  }
}
