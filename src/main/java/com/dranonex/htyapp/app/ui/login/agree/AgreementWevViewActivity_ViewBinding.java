/*
 * Finds the toolbar and the web view of AgreementWevViewActivity in a view tree and stores them in
 * its fields, clearing them again on unbind.
 */
package com.dranonex.htyapp.app.ui.login.agree;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonex.htyapp.R;
import com.dranonex.htyapp.utils.X5WebView;

public class AgreementWevViewActivity_ViewBinding implements Unbinder {
  private AgreementWevViewActivity target;

  public AgreementWevViewActivity_ViewBinding(AgreementWevViewActivity target) {
    // Uses the window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementWevViewActivity_ViewBinding(AgreementWevViewActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AgreementWevViewActivity target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
