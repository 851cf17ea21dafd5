/*
 * Looks up the views of WeiXinBindActivity, stores them in its fields and routes taps on bt_send,
 * tv_address, admit and ll_agree to onViewClicked. The clicked views are also kept here so unbind
 * can detach their listeners and drop every reference. unbind may only run once.
 */
package com.dranonex.htyapp.app.ui.login.bind;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class WeiXinBindActivity_ViewBinding implements Unbinder {
  private WeiXinBindActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View btSendView;

  private View addressView;

  private View admitView;

  private View agreeView;

  public WeiXinBindActivity_ViewBinding(WeiXinBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeiXinBindActivity_ViewBinding(final WeiXinBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.et_vero = Utils.findRequiredViewAsType(source, R.id.et_vero, "field 'et_vero'", ClearEditText.class);
    // Fetching it as a plain View first lets the same view receive both the field assignment and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'bt_send' and method 'onViewClicked'");
    target.bt_send = Utils.castView(view, R.id.bt_send, "field 'bt_send'", TextView.class);
    btSendView = view;
    // The debouncing listener filters out rapid repeated taps, then passes the tapped view on to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admit, "field 'admit' and method 'onViewClicked'");
    target.admit = Utils.castView(view, R.id.admit, "field 'admit'", TextView.class);
    admitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_agree has no field in the activity, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onViewClicked'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeiXinBindActivity target = this.target;
    // target becomes null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.phone = null;
    target.et_vero = null;
    target.bt_send = null;
    target.tv_address = null;
    target.admit = null;

    // Listeners are cleared so these views no longer call back into the released activity.
    btSendView.setOnClickListener(null);
    btSendView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    admitView.setOnClickListener(null);
    admitView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
