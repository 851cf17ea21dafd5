/*
 * Binds the five views that VerCodeActivity marks with @BindView by looking them up in a root
 * view, and clears them again on unbind. Every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
package com.dranonex.htyapp.app.ui.login.vercode;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.app.views.VerificationCodeView;

public class VerCodeActivity_ViewBinding implements Unbinder {
  private VerCodeActivity target;

  public VerCodeActivity_ViewBinding(VerCodeActivity target) {
    // With no root given, it searches the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerCodeActivity_ViewBinding(VerCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'codeView'", VerificationCodeView.class);
    target.tv_sendPhone = Utils.findRequiredViewAsType(source, R.id.tv_sendPhone, "field 'tv_sendPhone'", TextView.class);
    target.tv_sendAgain = Utils.findRequiredViewAsType(source, R.id.tv_sendAgain, "field 'tv_sendAgain'", TextView.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", TextView.class);
  }

  @Override
  public void unbind() {
    VerCodeActivity target = this.target;
    // Unbind can run only once; a second call throws, because the target reference is cleared on
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.codeView = null;
    target.tv_sendPhone = null;
    target.tv_sendAgain = null;
    target.vercode = null;
  }
}
