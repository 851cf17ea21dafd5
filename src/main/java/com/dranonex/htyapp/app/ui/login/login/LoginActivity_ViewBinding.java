/*
 * Connects LoginActivity's annotated fields and its click handler to views found under a given
 * root view, and undoes those links on unbind. The constructor looks up the phone field, the
 * address text and the code button, casting each to its declared type. It routes clicks on four
 * views to onViewClicked through debouncing listeners. unbind may run only once: it clears the
 * activity fields and the listeners, and throws if the bindings were already cleared.
 */
package com.dranonex.htyapp.app.ui.login.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvAddressView;

  private View vercodeView;

  private View ivWeixinView;

  private View llAgreementView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is not in the layout.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vercode, "field 'btnver' and method 'onViewClicked'");
    target.btnver = Utils.castView(view, R.id.vercode, "field 'btnver'", TextView.class);
    vercodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeiXin icon and the agreement row have no field; their views are kept only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'onViewClicked'");
    ivWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onViewClicked'");
    llAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvAddress = null;
    target.btnver = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    vercodeView.setOnClickListener(null);
    vercodeView = null;
    ivWeixinView.setOnClickListener(null);
    ivWeixinView = null;
    llAgreementView.setOnClickListener(null);
    llAgreementView = null;
  }
}
